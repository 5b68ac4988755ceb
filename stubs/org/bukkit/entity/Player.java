// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a small part of Bukkit's Player interface.
 */
public interface Player extends OfflinePlayer {
	boolean hasPermission(String name);

	boolean isOp();

	String getDisplayName();

	void setDisplayName(String name);

	void setScoreboard(Scoreboard scoreboard);
}
