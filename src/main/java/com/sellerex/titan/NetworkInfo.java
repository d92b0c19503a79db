/*
 * Exposes the device's network state to the app through static lookups. One shared instance,
 * created by the androidx.startup initializer, registers an ActiveNetworkListener for validated
 * internet networks. The listener writes a transport code into activeNetworkTransportType, which
 * getNetworkTransportType reads. getNetworkType and getSimCountryIso query system services on
 * every call and do not depend on that registration.
 */
package com.sellerex.titan;

import amyspkup.ad;
import amyspkup.q;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NetworkInfo {

    /**
     * Codes held in activeNetworkTransportType. NONE means no callback has set a value yet;
     * UNKNOWN means a callback ran but the default network has no tracked transport.
     */
    public static final int TRANSPORT_NONE      = 0;
    public static final int TRANSPORT_WIFI      = 4;
    public static final int TRANSPORT_CELLULAR  = 3;
    public static final int TRANSPORT_OTHER     = 2;
    public static final int TRANSPORT_UNKNOWN   = 1;
    public static final int TRANSPORT_VPN       = 5;

    /**
     * volatile because the listener writes it from ConnectivityManager callbacks, while the static
     * getter may read it on any thread.
     */
    public volatile int activeNetworkTransportType = TRANSPORT_NONE;

    public NetworkInfo$ActiveNetworkListener listener;

    static {
        q.a(NetworkInfo.class, 15);
    }

    /**
     * Returns TRANSPORT_NONE until init has run and a callback has arrived.
     */
    public static int getNetworkTransportType() {
        return NetworkInfo$Holder.INSTANCE.activeNetworkTransportType;
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.hasSystemFeature(ad.a(359))) {
                TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(ad.a(360));
                if (teleMgr != null) {
                    return teleMgr.getDataNetworkType();
                }
            }
        } else {
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(ad.a(361));
            if (connectivityMgr != null) {
                android.net.NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    return activeNetwork.getSubtype();
                }
            }
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    @NonNull
    public static String getSimCountryIso(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(ad.a(362));
        if (telManager != null) {
            String simCode = telManager.getSimCountryIso();
            if (simCode != null) {
                return simCode.toUpperCase(Locale.ROOT);
            }
        }
        return ad.a(363);
    }

    /**
     * Each call builds a new listener and registers it; transport lookups mean nothing until this
     * has run.
     */
    public void init(Context ctx) {
        listener = new NetworkInfo$ActiveNetworkListener(this, ctx);

        final NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // The request repeats the capability test in onCapabilitiesChanged, so callbacks come only
        // for networks already usable for internet.
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        final NetworkRequest request = builder.build();
        final ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(ad.a(364));

        connectivityMgr.registerNetworkCallback(request, listener);
    }

    /**
     * Lets androidx.startup initialise the shared instance; the empty dependency list puts no
     * other initializer before it.
     */
    public static class NetworkInfoInitializer implements Initializer<NetworkInfo> {

        @NonNull
        @Override
        public NetworkInfo create(@NonNull Context context) {
            NetworkInfo instance = NetworkInfo$Holder.INSTANCE;
            instance.init(context);
            return instance;
        }

        @NonNull
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

}
