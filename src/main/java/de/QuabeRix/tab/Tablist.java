/*
 * Builds one shared scoreboard whose teams put a rank prefix before each player's name in the tab
 * list and sort the list by rank. sendPrefix creates the scoreboard and its teams and starts a
 * repeating refresh. setPrefix picks one player's team from their PermissionsEx groups, sets their
 * display name, and hands the scoreboard to every online player. sendPrefix must run before any
 * setPrefix call, because setPrefix reads the static sb.
 */
package de.QuabeRix.tab;

import de.QuabeRix.Tablist.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.Scoreboard;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Tablist implements Listener {

	/**
	 * Null until sendPrefix creates it, after which all players share this one scoreboard.
	 */
	static Scoreboard sb;

	public static void sendPrefix() {
		sb = Bukkit.getScoreboardManager().getNewScoreboard();

		// Numeric prefixes in the team names give the sort order in the tab list
		sb.registerNewTeam("00000Admin");
		sb.registerNewTeam("00001SrMod");
		sb.registerNewTeam("00002SrDev");
		sb.registerNewTeam("00003Mod");
		sb.registerNewTeam("00004Dev");
		sb.registerNewTeam("00005Supp");
		sb.registerNewTeam("00006Builder");
		sb.registerNewTeam("00007JrDev");
		sb.registerNewTeam("00008JrSupp");
		sb.registerNewTeam("00009JrBuilder");
		sb.registerNewTeam("00010YT");
		sb.registerNewTeam("00011P+");
		sb.registerNewTeam("00012P");
		sb.registerNewTeam("00013Spieler");
		sb.getTeam("00000Admin").setPrefix("§4Admin §8: §4");
		sb.getTeam("00001SrMod").setPrefix("§cSrMod §8: §c");
		sb.getTeam("00002SrDev").setPrefix("§bSrDev §8: §b");
		sb.getTeam("00003Mod").setPrefix("§cMod §8: §c");
		sb.getTeam("00004Dev").setPrefix("§bDev §8: §b");
		sb.getTeam("00005Supp").setPrefix("§3Sup §8: §3");
		sb.getTeam("00006Builder").setPrefix("§2Builder §8: §2");
		sb.getTeam("00007JrDev").setPrefix("§bDev §8: §b");
		sb.getTeam("00008JrSupp").setPrefix("§3Sup §8: §3");
		sb.getTeam("00009JrBuilder").setPrefix("§2Builder §8: §2");
		// From YT down, teams get only a color, so those names show without a tag.
		sb.getTeam("00010YT").setPrefix("§5");
		sb.getTeam("00011P+").setPrefix("§e");
		sb.getTeam("00012P").setPrefix("§6");
		sb.getTeam("00013Spieler").setPrefix("§7");

		// Refresh every player's team every 400 ticks
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {
			
			// Runs on the main server thread, so group changes show up within 400 ticks, which is
			// 20 seconds at the normal 20 ticks per second.
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					setPrefix(p);

				}

			}
		}, 400, 400);

	}

	/**
	 * Uses the same group order as the chat listener, but ends with an else that falls back to
	 * 00013Spieler, so team is never left empty.
	 */
	public static void setPrefix(Player p) {
		String team = "";
		if (PermissionsEx.getUser(p).inGroup("Admin")) {
			team = "00000Admin";
		} else if (p.isOp()) {
			team = "00000Admin";
		} else if (PermissionsEx.getUser(p).inGroup("SrModerator")) {
			team = "00001SrMod";
		} else if (PermissionsEx.getUser(p).inGroup("SrDeveloper")) {
			team = "00002SrDev";
		} else if (PermissionsEx.getUser(p).inGroup("Moderator")) {
			team = "00003Mod";
		} else if (PermissionsEx.getUser(p).inGroup("Developer")) {
			team = "00004Dev";
		} else if (PermissionsEx.getUser(p).inGroup("Supporter")) {
			team = "00005Supp";
		} else if (PermissionsEx.getUser(p).inGroup("Builder")) {
			team = "00006Builder";
		} else if (PermissionsEx.getUser(p).inGroup("JrDeveloper")) {
			team = "00007JrDev";
		} else if (PermissionsEx.getUser(p).inGroup("JrSupporter")) {
			team = "00008JrSupp";
		} else if (PermissionsEx.getUser(p).inGroup("JrBuilder")) {
			team = "00009JrBuilder";
		} else if (PermissionsEx.getUser(p).inGroup("YouTuber")) {
			team = "00010YT";
		} else if (PermissionsEx.getUser(p).inGroup("Premium+")) {
			team = "00011P+";
		} else if (PermissionsEx.getUser(p).inGroup("Premium")) {
			team = "00012P";
		} else {
			team = "00013Spieler";
		}

		// A player is in at most one team per scoreboard, so this replaces the team set on an
		// earlier call.
		sb.getTeam(team).addPlayer(p);

		// For an Admin, this gives the prefix '§4Admin §8: §4' followed by the name; chat
		// formatting does not use it, because it inserts getName directly.
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		// The scoreboard is re-sent to everyone on each call, so a player who just joined also
		// sees the teams of players already online.
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sb);
		}

	}

}
