/*
 * Reassigns a player's tab-list team on join and quit through Tablist.setPrefix, which also
 * re-sends the shared scoreboard to every online player.
 */
package de.QuabeRix.event;

import de.QuabeRix.tab.Tablist;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Join implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Tablist.setPrefix(p);
		
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		Tablist.setPrefix(p);
	}
	
}
