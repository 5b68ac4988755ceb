// Stand-in for the Bukkit API: hands out the stand-in server's parts.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Each getter returns the same StandInServer object, unlike Bukkit, where these are separate
 * server parts.
 */
public final class Bukkit {
	public static ConsoleCommandSender getConsoleSender() {
		return StandInServer.SERVER;
	}

	public static PluginManager getPluginManager() {
		return StandInServer.SERVER;
	}

	public static ScoreboardManager getScoreboardManager() {
		return StandInServer.SERVER;
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.SERVER;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return StandInServer.SERVER.players.values();
	}
}
