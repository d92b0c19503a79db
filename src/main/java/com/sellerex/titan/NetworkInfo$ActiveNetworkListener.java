/*
 * Tracks which validated internet network is the default and which transport it uses, and writes
 * that into NetworkInfo.activeNetworkTransportType. Capability callbacks fill networkTypes with a
 * transport code for each network, link-property callbacks choose defaultNetwork from its routes,
 * and every callback ends in updateActiveNetwork, which looks up the default in the map. Below API
 * 26, onAvailable fetches both pieces itself and replays them through the same callbacks, since
 * only later versions deliver them right after onAvailable.
 */
package com.sellerex.titan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;

public final class NetworkInfo$ActiveNetworkListener extends ConnectivityManager.NetworkCallback {

    public final NetworkInfo networkInfo;
    public final ConnectivityManager connectivityManager;
    /**
     * A network has an entry only while it reports both the INTERNET and the VALIDATED capability.
     */
    public final HashMap<Network, Integer> networkTypes = new HashMap<>();
    /**
     * null until a network with a default route has been seen.
     */
    public Network defaultNetwork;

    public NetworkInfo$ActiveNetworkListener(NetworkInfo info, Context context) {
        this.networkInfo = info;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public final void onAvailable(Network network) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkCapabilities capability = connectivityManager.getNetworkCapabilities(network);
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (!(capability == null || linkProperties == null)) {
                onCapabilitiesChanged(network, capability);
                onLinkPropertiesChanged(network, linkProperties);
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // The order of the checks matters: a network that has both cellular and Wi-Fi transports
        // counts as cellular, and a VPN that also reports Wi-Fi counts as Wi-Fi.
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            int value;

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                value = NetworkInfo.TRANSPORT_CELLULAR;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                value = NetworkInfo.TRANSPORT_WIFI;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                value = NetworkInfo.TRANSPORT_VPN;
            } else {
                value = NetworkInfo.TRANSPORT_OTHER;
            }
            this.networkTypes.put(network, value);
        } else {
            // Dropping the entry makes the result TRANSPORT_UNKNOWN if this network was the
            // default.
            this.networkTypes.remove(network);
        }
        updateActiveNetwork();
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Network currentDefaultNetwork = null;
        // A network with any default route becomes the default. Otherwise it stops being the
        // default only if it is the current one; any other default is kept.
        Iterator<RouteInfo> iterator = linkProperties.getRoutes().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // Example: if the default is A and B reports no default route, A stays the
                // default; if A itself reports none, defaultNetwork becomes null.
                if (!network.equals(this.defaultNetwork)) {
                    currentDefaultNetwork = this.defaultNetwork;
                }
                this.defaultNetwork = currentDefaultNetwork;
                break;
            } else if (iterator.next().isDefaultRoute()) {
                this.defaultNetwork = network;
                break;
            }
        }
        updateActiveNetwork();
    }

    @Override
    public final void onLost(Network network) {
        // defaultNetwork is not cleared here; the missing map entry alone makes the result
        // TRANSPORT_UNKNOWN.
        this.networkTypes.remove(network);
        updateActiveNetwork();
    }

    /**
     * A null or unmapped default gives TRANSPORT_UNKNOWN; only the initial value of the field is
     * TRANSPORT_NONE. The write goes to a volatile field, so readers on other threads see the
     * latest value.
     */
    public final void updateActiveNetwork() {
        int transportType;
        Integer storedType = this.networkTypes.get(defaultNetwork);
        if (storedType == null) {
            transportType = NetworkInfo.TRANSPORT_UNKNOWN;
        } else {
            transportType = storedType.intValue();
        }
        this.networkInfo.activeNetworkTransportType = transportType;
    }

}
