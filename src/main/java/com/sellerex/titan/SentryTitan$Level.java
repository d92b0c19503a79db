package com.sellerex.titan;

import io.sentry.SentryLevel;

/**
 * The levels that SentryTitan.addEventByParams maps the engine's level numbers 0-5 to. NONE has no
 * crash-reporting level, so its events carry none.
 */
public enum SentryTitan$Level {
    NONE(null),
    DEBUG(SentryLevel.DEBUG),
    INFO(SentryLevel.INFO),
    WARNING(SentryLevel.WARNING),
    ERROR(SentryLevel.ERROR),
    FATAL(SentryLevel.FATAL);

    public final SentryLevel value;

    SentryTitan$Level(SentryLevel value) {
        this.value = value;
    }
}
