// Stand-in for a Bukkit server: loads the plug-in named by plugin.yml, then plays one player action or
// console command a line from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer implements ConsoleCommandSender, PluginManager, ScoreboardManager, BukkitScheduler {
	public static final StandInServer SERVER = new StandInServer();

	final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			SERVER.command(line);
		}
		plugin.onDisable();
	}

	public static JavaPlugin load() throws Exception {
		Scanner yml = new Scanner(StandInServer.class.getResourceAsStream("/plugin.yml"), "UTF-8");
		yml.findWithinHorizon("(?m)^main:\\s*(\\S+)", 0);
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.match().group(1)).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void command(String line) throws Exception {
		String[] a = line.split(" ");
		StandInPlayer p = a.length > 1 ? players.getOrDefault(a[1], new StandInPlayer(a[1])) : null;
		switch (a[0]) {
		case "join":
			for (int i = 2; i < a.length; i++) {
				if (a[i].equals("op")) {
					p.op = true;
				} else {
					p.permissions.add(a[i]);
				}
			}
			players.put(p.name, p);
			fire(new PlayerJoinEvent(p));
			break;
		case "quit":
			fire(new PlayerQuitEvent(p));
			players.remove(p.name);
			break;
		case "group":
			PermissionsEx.getUser(p).addGroup(a[2]);
			break;
		case "chat":
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line.split(" ", 3)[2]);
			fire(e);
			System.out.println(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
			break;
		case "tick":
			for (int n = Integer.parseInt(a[1]); n > 0; n--) {
				tick++;
				for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
					if (task.getValue()[0] == tick) {
						task.getValue()[0] += task.getValue()[1];
						task.getKey().run();
					}
				}
			}
			break;
		case "tab":
			List<String> rows = new ArrayList<>();
			for (StandInPlayer online : players.values()) {
				StandInBoard.StandInTeam team = online.scoreboard == null ? null
						: ((StandInBoard) online.scoreboard).entries.get(online.name);
				rows.add(team == null ? online.name : team.name + " " + team.prefix + online.name);
			}
			Collections.sort(rows);
			rows.forEach(System.out::println);
			break;
		default:
			System.out.println("Unknown command: " + line);
		}
	}

	private void fire(Object event) throws Exception {
		// Calls handlers in registration order, with no priorities. An exception a handler throws
		// propagates here, unlike Bukkit, which orders handlers by EventPriority and logs handler
		// exceptions.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public Scoreboard getNewScoreboard() {
		return new StandInBoard();
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
		// Returns the number of stored tasks as the id, and never -1 as Bukkit does on failure.
		return tasks.size();
	}

	static class StandInPlayer implements Player {
		final String name;
		final Set<String> permissions = new HashSet<>();
		boolean op;
		String displayName;
		Scoreboard scoreboard;

		StandInPlayer(String name) {
			this.name = displayName = name;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return op || permissions.contains(permission);
		}

		public boolean isOp() {
			return op;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public void setScoreboard(Scoreboard scoreboard) {
			this.scoreboard = scoreboard;
		}
	}

	static class StandInBoard implements Scoreboard {
		final Map<String, Team> teams = new HashMap<>();
		final Map<String, StandInTeam> entries = new HashMap<>();

		public Team registerNewTeam(String name) {
			// An existing team of the same name is silently replaced, unlike Bukkit, which throws
			// IllegalArgumentException for a name already in use.
			Team team = new StandInTeam(name);
			teams.put(name, team);
			return team;
		}

		public Team getTeam(String name) {
			return teams.get(name);
		}

		class StandInTeam implements Team {
			final String name;
			String prefix = "";

			StandInTeam(String name) {
				this.name = name;
			}

			public void setPrefix(String prefix) {
				this.prefix = prefix;
			}

			public String getPrefix() {
				return prefix;
			}

			public void addPlayer(OfflinePlayer player) {
				entries.put(player.getName(), this);
			}
		}
	}
}
