// Stand-in for the Minecraft server's API (Bukkit), not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only four colours exist here; Bukkit's ChatColor has all sixteen plus formats.
	 */
	YELLOW('e'),
	RED('c'),
	LIGHT_PURPLE('d'),
	GRAY('7');

	/**
	 * Starts every colour or format code in a chat message.
	 */
	private static final char COLOR_CHAR = '\u00a7';

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}

	/**
	 * Turns altColorChar followed by a colour (0-9, a-f) or format (k-o, r) code into a chat code.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
				text[i] = COLOR_CHAR;
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}

}
