/*
 * Plugin entry point that stores itself in the static m, logs to the console, registers the chat,
 * tab-list and join listeners, and builds the tab-list scoreboard; on disable it only logs.
 */
package de.QuabeRix.Tablist.main;

import de.QuabeRix.Chat.prefix;
import de.QuabeRix.event.Join;
import de.QuabeRix.tab.Tablist;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public static Main m;
	@Override
	public void onEnable() {
		m = this;
		Bukkit.getConsoleSender().sendMessage("§6§lTabChatPrefix §8: §7Das Plugin wurde geladen!");
		Bukkit.getPluginManager().registerEvents(new prefix(), this);
		Bukkit.getPluginManager().registerEvents(new Tablist(), this);
		Bukkit.getPluginManager().registerEvents(new Join(), this);
		// Must run after m is set, because sendPrefix passes Main.m to the scheduler.
		Tablist.sendPrefix();
		
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§6§lTabChatPrefix §8: §7Das Plugin wurde deaktiviert.");
		
	}

}
