/*
 * Severity names that are put in place of $level in alert messages.
 */
package me.cyvimex.Monitor.type;

public enum Level {

	DEFINITELY,
	PROBABLY,
	POSSIBLY;
	
}
