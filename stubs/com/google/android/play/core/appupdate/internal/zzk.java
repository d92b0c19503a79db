package com.google.android.play.core.appupdate.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the in-app-update library's broadcast receiver of this name. */
public class zzk extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
