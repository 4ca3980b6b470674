/*
 * Runs the plug-in once with auto-ban switched on. It checks that a player clicking above the
 * definite rate is banned, while one clicking at that rate is only reported to staff.
 */
package me.cyvimex.Monitor;

import static me.cyvimex.Monitor.MonitorTest.CONFIG;
import static me.cyvimex.Monitor.MonitorTest.lines;
import static me.cyvimex.Monitor.MonitorTest.run;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Auto-ban on: the settings are read when the plug-in's classes load, so this runs in a JVM of its
 * own with its config.yml written before the start.
 */
public class AutoBanTest {

	@Test
	public void bansAtTheDefiniteLevelOnly() throws Exception {
		// The data folder may not exist yet, and Files.write fails without it.
		CONFIG.getParentFile().mkdirs();
		// Each replace changes nothing unless that exact text is in the shipped file. The added
		// placeholders make the console line show rate, ping and TPS.
		Files.write(CONFIG.toPath(), new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				StandardCharsets.UTF_8).replace("enabled: false", "enabled: true")
				.replace("'ban $cheater $reason'", "'ban $cheater $reason ($rate, $ping, $tps)'").getBytes(StandardCharsets.UTF_8));
		// Steve's 21 clicks are above the definite rate of 20, while Alex's 20 are not.
		assertEquals(lines("[Admin] Steve was auto-banned for auto-clicking.",
				"[Steve] Steve was auto-banned for auto-clicking.",
				"[Alex] Steve was auto-banned for auto-clicking.",
				"[server] console ran: ban Steve You have been banned for cheating (auto-clicking). (21, 35, 20.0)",
				"[Admin] [CPSMonitor] Steve is DEFINITELY auto-clicking (21 CPS, 35 ms, 20.0 TPS)",
				"[Admin] [CPSMonitor] Alex is PROBABLY auto-clicking (20 CPS, 50 ms, 20.0 TPS)"),
				run(lines("join Admin 20 op", "join Steve 35", "join Alex 50", "click Steve 21", "click Alex 20", "wait 20")));
	}

}
