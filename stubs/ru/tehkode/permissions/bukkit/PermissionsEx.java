// Replacement of PermissionsEx: one user per player name.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	private static final Map<String, PermissionUser> users = new HashMap<>();

	/**
	 * Users start without groups, whereas PermissionsEx loads them from its storage.
	 */
	public static PermissionUser getUser(Player player) {
		return users.computeIfAbsent(player.getName(), name -> new PermissionUser());
	}
}
