// Stand-in for the support-chat SDK's MigrationFailureLogProvider; no migration runs locally.
package com.helpshift.migrator;

import android.content.Context;
import android.content.SharedPreferences;

import com.helpshift.concurrency.HSThreadingService;

public final class MigrationFailureLogProvider {
    public final SharedPreferences preferences;
    public final HSThreadingService hsThreadingService;

    public MigrationFailureLogProvider(Context context, Object httpTransport, Object persistentStorage,
            Object device, HSThreadingService threadingService) {
        this.preferences = null;
        this.hsThreadingService = threadingService;
    }
}
