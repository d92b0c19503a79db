package com.google.android.gms.games.event;

/** Stand-in for the play-services games class of this name. */
public final class EventEntity {
    public EventEntity(String p0, String p1, String p2, android.net.Uri p3, String p4, com.google.android.gms.games.PlayerEntity p5, long p6, String p7, boolean p8) {
    }
}
