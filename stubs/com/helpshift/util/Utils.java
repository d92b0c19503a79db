package com.helpshift.util;

import com.usercentrics.sdk.UsercentricsInternal;
import com.usercentrics.sdk.UsercentricsReadyStatus;
import com.usercentrics.sdk.UsercentricsSDKImpl;
import com.usercentrics.sdk.errors.UsercentricsError;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the support-chat SDK's utility class of this name. */
public final class Utils {
    private Utils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    // The shrinker filed the consent SDK's entry points under this name.
    public static void isReady(Function1<? super UsercentricsReadyStatus, Unit> onSuccess,
            Function1<? super UsercentricsError, Unit> onFailure) {
        UsercentricsInternal.INSTANCE.isReady(onSuccess::invoke, onFailure::invoke);
    }

    public static UsercentricsSDKImpl getInstance() {
        return UsercentricsInternal.INSTANCE.getInstance();
    }
}
