/*
 * Holds the resource ID of the network security config XML, set by the static initializer call.
 */
package com.sellerex.brawlstars;

import protection.ClassInit;

public final class R$xml {
	public static int network_security_config;

	static {
		ClassInit.init(R$xml.class, 30);
	}

	private R$xml() {
	}
}
