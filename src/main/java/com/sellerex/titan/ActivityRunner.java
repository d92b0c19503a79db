package com.sellerex.titan;

/**
 * What the app module's activity offers to code that is handed it by reflection: running work
 * on its UI thread.
 */
public interface ActivityRunner {
    void runOnUiThread(Runnable action);
}
