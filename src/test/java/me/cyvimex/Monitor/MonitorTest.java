/*
 * Drives the plug-in end to end. Each test feeds CraftServer.main a script of joins, clicks, waits
 * and commands, then compares all printed lines with the expected chat. Deleting the config before
 * every test makes each run start from the shipped config.yml.
 */
package me.cyvimex.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in with the shipped config.yml through the stand-in server. Counts and history stay
 * in static fields between tests, so each test has players of its own.
 */
public class MonitorTest {

	/**
	 * This is a relative path, so it resolves against the working directory, the same folder
	 * CraftServer.main puts the data folder under.
	 */
	static final File CONFIG = new File("plugins/CPSMonitor/config.yml");

	static String lines(String... lines) {
		// The trailing newline matches println's output and ends the last input line.
		return String.join("\n", lines) + "\n";
	}

	/**
	 * Starts the stand-in server, feeds it the input and returns what it printed.
	 */
	static String run(String input) throws Exception {
		// System.in and System.out are shared by the whole JVM, so the originals are put back in
		// finally. Otherwise a failed run would leave later tests reading spent input and printing
		// into this buffer.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			CraftServer.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Before
	public void shippedConfig() {
		// With no file present, saveDefaultConfig copies the shipped one.
		CONFIG.delete();
	}

	@Test
	public void startWritesConfigAndRegistersCommands() throws Exception {
		// The console is not a player, so all three commands are refused.
		assertEquals(lines("[console] Only players can execute this command.",
				"[console] Only players can execute this command.",
				"[console] Only players can execute this command."),
				run(lines("/rates Steve", "/alerts", "/cps")));
		assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8).contains("definite_rate: 20"));
	}

	@Test
	public void alertsStaffAtEachLevelAboveItsRate() throws Exception {
		// Over 20 ticks, 21, 20 and 14 clicks reach the three levels, and Dan's 10 reach none.
		// Only Admin, an operator, is alerted.
		assertEquals(lines("[Admin] [CPSMonitor] Alex is DEFINITELY auto-clicking (21 CPS, 40 ms, 20.0 TPS)",
				"[Admin] [CPSMonitor] Bob is PROBABLY auto-clicking (20 CPS, 50 ms, 20.0 TPS)",
				"[Admin] [CPSMonitor] Carl is POSSIBLY auto-clicking (14 CPS, 60 ms, 20.0 TPS)"),
				run(lines("join Admin 20 op", "join Steve 35", "join Alex 40", "join Bob 50", "join Carl 60", "join Dan 70",
						"click Alex 21", "click Bob 20", "click Carl 14", "click Dan 10", "wait 19", "wait 1")));
	}

	@Test
	public void countsOnlyLeftClicksInTheAir() throws Exception {
		// The 75 clicks of the other three actions leave Eve with no history.
		assertEquals(lines("[Admin] That player has no rate history."),
				run(lines("join Admin 20 op", "join Eve 10", "click Eve 25 LEFT_CLICK_BLOCK", "click Eve 25 RIGHT_CLICK_AIR",
						"click Eve 25 RIGHT_CLICK_BLOCK", "wait 20", "Admin /rates Eve")));
	}

	@Test
	public void ratesShowsFiveNewestOfOneCheckPerWindow() throws Exception {
		// Six windows give rates 3, 4, 5, 6, 7 and 8, where the last window's two bursts of 4 make
		// 8. Only the five newest are listed, newest first.
		assertEquals(lines("[Admin] Finn's Rate(s): 8, 7, 6, 5, 4"),
				run(lines("join Admin 20 op", "join Finn 10", "click Finn 3", "wait 100", "click Finn 4", "wait 100",
						"click Finn 5", "wait 100", "click Finn 6", "wait 100", "click Finn 7", "wait 100",
						"click Finn 4", "wait 10", "click Finn 4", "wait 90", "Admin /rates Finn")));
	}

	@Test
	public void alertsTogglesAlertsOffAndOn() throws Exception {
		// Mod's first /alerts turns alerts off, so only Ops hears the first report.
		assertEquals(lines("[Mod] Alerts have been turned off for you.",
				"[Ops] [CPSMonitor] Gil is DEFINITELY auto-clicking (25 CPS, 10 ms, 20.0 TPS)",
				"[Mod] Alerts have been turned on for you.",
				"[Mod] [CPSMonitor] Gil is DEFINITELY auto-clicking (25 CPS, 10 ms, 20.0 TPS)",
				"[Ops] [CPSMonitor] Gil is DEFINITELY auto-clicking (25 CPS, 10 ms, 20.0 TPS)"),
				run(lines("join Mod 20 op", "join Ops 20 op", "join Gil 10", "Mod /alerts", "click Gil 25", "wait 100",
						"Mod /alerts", "click Gil 25", "wait 20")));
	}

	@Test
	public void cpsShowsHelp() throws Exception {
		assertEquals(lines("[Admin] ", "[Admin]  CPSMonitor Commands",
				"[Admin]  \u00bb /rates <username> - Shows the rate history of player.",
				"[Admin]  \u00bb /alerts - Toggles alerts for your player.", "[Admin] "),
				run(lines("join Admin 20 op", "Admin /cps")));
	}

	@Test
	public void refusesWithoutPermissionOrTarget() throws Exception {
		// Hal is not an operator, so hasPermission refuses him every command.
		assertEquals(lines("[Hal] You do not have permission to do this.",
				"[Hal] You do not have permission to do this.",
				"[Hal] You do not have permission to do this.",
				"[Admin] You did not input a player's username.",
				"[Admin] That player is not online. Add the '-e' flag to check regardless."),
				run(lines("join Admin 20 op", "join Hal 10", "Hal /rates Admin", "Hal /alerts", "Hal /cps",
						"Admin /rates", "Admin /rates Nobody")));
	}

}
