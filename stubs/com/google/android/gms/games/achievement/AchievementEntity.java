package com.google.android.gms.games.achievement;

/** Stand-in for the play-services games class of this name. */
public final class AchievementEntity {
    public AchievementEntity(String p0, int p1, String p2, String p3, android.net.Uri p4, String p5, android.net.Uri p6, String p7, int p8, String p9, com.google.android.gms.games.PlayerEntity p10, int p11, int p12, String p13, long p14, long p15, float p16, String p17) {
    }
}
