/*
 * Adds a SharedPreferencesBackupHelper covering two preference files to Android backup; onCreate
 * logs first and logs, rather than throws, any failure to add it.
 */
package com.sellerex.titan;

import amyspkup.ad;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

import io.sentry.android.core.ContextUtils;

public class PreferencesBackupAgent extends BackupAgentHelper {

    @Override
    public void onCreate() {
        ContextUtils.e(ad.a(192), ad.a(191));
        try {
            addHelper(ad.a(195), new SharedPreferencesBackupHelper(this, ad.a(193), ad.a(194)));
        } catch (Exception e) {
            ContextUtils.e(ad.a(192), ad.a(196), e);
        }
    }
}
