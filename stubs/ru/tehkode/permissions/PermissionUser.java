// Replacement of PermissionsEx: a user's groups.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public class PermissionUser {
	private final Set<String> groups = new HashSet<>();

	/**
	 * Checks direct groups only, unlike PermissionsEx, which also counts inherited groups.
	 */
	public boolean inGroup(String groupName) {
		return groups.contains(groupName);
	}

	public void addGroup(String groupName) {
		groups.add(groupName);
	}
}
