package com.sellerex.titan;

/**
 * Marks the app module's activity that is handed, as an ActivityRunner, to a class named by hidden
 * strings; no code in this tree calls a member on it.
 */
public interface ActivityRunner {
}
