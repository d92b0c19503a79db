/*
 * Holds the IDs of four drawable resources. The static initializer call sets them, and the private
 * constructor blocks instances.
 */
package com.sellerex.brawlstars;

import protection.ClassInit;

public final class R$drawable {
	public static int ic_launcher;
	public static int ic_notification;
	public static int layer_background;
	public static int layer_foreground;

	static {
		ClassInit.init(R$drawable.class, 8);
	}

	private R$drawable() {
	}
}
