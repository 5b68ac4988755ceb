/*
 * Rewrites each chat message's format so it begins with a colored rank tag and the sender's name,
 * and lets players with the system.color permission use '&' color codes in their text. The rank is
 * the first match in a fixed order of PermissionsEx groups, with operators given the Admin tag if
 * they are not already in that group. A player in none of the listed groups keeps the format the
 * event already had.
 */
package de.QuabeRix.Chat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class prefix implements Listener{
	
	@EventHandler
	public void on(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// Without this permission, codes stay as typed, so '&ahi' is shown literally instead of as
		// green text.
		if(p.hasPermission("system.color")){
			e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
		}
		
		// %2$s is filled in with the chat message by the event
		if(PermissionsEx.getUser(p).inGroup("Admin")){
			// The first matching branch wins, so a player in both Moderator and Premium gets the M
			// tag.
			e.setFormat("§4Admin §8: §4" + p.getName() + " §8» §7%2$s");
		}else if(p.isOp()){
			e.setFormat("§4Admin §8: §4" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("SrModerator")){
			e.setFormat("§cSrM §8: §c" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("SrDeveloper")){
			e.setFormat("§bSrD §8: §b" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Moderator")){
			e.setFormat("§cM §8: §c" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Developer")){
			e.setFormat("§bD §8: §b" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Supporter")){
			e.setFormat("§3S §8: §3" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Builder")){
			e.setFormat("§2B §8: §2" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("JrDeveloper")){
			e.setFormat("§bJrD §8: §b" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("JrSupporter")){
			e.setFormat("§3JrS §8: §3" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("JrBuilder")){
			e.setFormat("§2JrB §8: §2" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("YouTuber")){
			e.setFormat("§5YT §8: §5" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Premium+")){
			e.setFormat("§eP+ §8: §e" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Premium")){
			e.setFormat("§6P §8: §6" + p.getName() + " §8» §7%2$s");
		}else if(PermissionsEx.getUser(p).inGroup("Spieler")){
			// There is no final else, so players outside every listed group keep the event's
			// default format.
			e.setFormat("§7Spieler §8: §7" + p.getName() + " §8» §7%2$s");
		}
		
	}

}
