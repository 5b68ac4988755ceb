package de.QuabeRix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The host's state is static: the plug-in is loaded once, and each test uses its own players.
class TabChatPrefixTest {
	static JavaPlugin plugin;
	static String enabled;

	/**
	 * Captures output only while the lines run, and the finally restores System.out even when a
	 * command throws.
	 */
	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			for (String line : lines) {
				if (line.equals("load")) {
					plugin = StandInServer.load();
				} else if (line.equals("disable")) {
					plugin.onDisable();
				} else {
					StandInServer.SERVER.command(line);
				}
			}
		} finally {
			System.setOut(out);
		}
		return b.toString("UTF-8");
	}

	@BeforeAll
	static void enable() throws Exception {
		enabled = run("load");
	}

	@AfterAll
	static void disable() throws Exception {
		assertEquals("§6§lTabChatPrefix §8: §7Das Plugin wurde deaktiviert.\n", run("disable"));
	}

	@Test
	void enablePrintsTheLoadLine() {
		assertEquals("§6§lTabChatPrefix §8: §7Das Plugin wurde geladen!\n", enabled);
	}

	@Test
	void joinAndQuitSortTheTabListByRank() throws Exception {
		// Tab rows sort as text, so the team name sets the order: op Ben comes first and groupless
		// Cy last. After Ben quits, the other two rows print again.
		String tab = run("group Ann Moderator", "join Ann", "join Ben op", "join Cy", "tab", "quit Ben", "tab");
		String rows = "00003Mod §cMod §8: §cAnn\n00013Spieler §7Cy\n";
		assertEquals("00000Admin §4Admin §8: §4Ben\n" + rows + rows, tab);
	}

	@Test
	void chatFormatFollowsRank() throws Exception {
		String chat = run("group Dee Admin", "group Dee Premium", "join Dee system.color", "join Eli op", "join Fay",
				"chat Dee &4hi", "chat Eli &lhi", "chat Fay &4hi", "quit Dee", "quit Eli", "quit Fay");
		// Fay has no group, op or permission, so her message keeps the default format and an
		// untranslated &4.
		assertEquals("§4Admin §8: §4Dee §8» §7§4hi\n§4Admin §8: §4Eli §8» §7§lhi\n<§7Fay> &4hi\n", chat);
	}

	@Test
	void refreshSetsTeamsEvery400Ticks() throws Exception {
		// Gus keeps the team he got at join until the clock reaches 400. One more tick runs the
		// refresh, which moves him to the Premium team.
		assertTrue(run("join Gus", "group Gus Premium", "tick 399", "tab").contains("00013Spieler §7Gus"));
		assertTrue(run("tick 1", "tab", "quit Gus").contains("00012P §6Gus"));
	}
}
