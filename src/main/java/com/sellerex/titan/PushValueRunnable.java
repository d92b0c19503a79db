package com.sellerex.titan;

/**
 * Hands queued push notification values to the engine on the game view's thread.
 */
public class PushValueRunnable implements Runnable {
    private final String userId;
    private final int gameId;
    private final String json;

    public PushValueRunnable(String userId, int gameId, int kind, String json) {
        this.userId = userId;
        this.gameId = gameId;
        this.json = json;
    }

    @Override
    public void run() {
        GameApp.setPushNotificationValues(gameId, userId, json);
    }
}
