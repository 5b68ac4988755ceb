// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

public interface Scoreboard {
	Team registerNewTeam(String name);

	Team getTeam(String teamName);
}
