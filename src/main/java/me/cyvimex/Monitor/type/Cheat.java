/*
 * Holds the alert message template for each cheat type, built from the config prefix and the
 * cheat_alert message when the enum first loads.
 */
package me.cyvimex.Monitor.type;

import me.cyvimex.Monitor.Main;

public enum Cheat {
	
	AUTOCLICK(
			Main.getInstance().getConfig().getString("messages.prefix") +
			Main.getInstance().getConfig().getString("messages.cheat_alert")
			),
	;
	
	private String msg;
	
	private Cheat(String message) {
		
		this.msg = message;
		
	}
	
	public String getMsg() {
		
		return this.msg;
		
	}
	
}
