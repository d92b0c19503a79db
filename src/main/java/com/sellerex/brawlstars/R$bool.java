/*
 * Holds one boolean resource ID, which gets its value from the static initializer call.
 */
package com.sellerex.brawlstars;

import protection.ClassInit;

public final class R$bool {
	public static int firebaseGameTestLoopIntentFilter;

	static {
		ClassInit.init(R$bool.class, 25);
	}

	private R$bool() {
	}
}
