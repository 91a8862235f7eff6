package cn.belvinex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells whether the traffic may be watched: a proxy is set or a VPN is up.
 */
public class WiresharkUtils {

    public static boolean isWireshark(Context context) {
        // The http.proxyHost system property counts only when set and not empty.
        if (System.getProperty("http.proxyHost") != null && !System.getProperty("http.proxyHost").isEmpty()) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, network or capabilities gives false. getActiveNetwork needs
        // ACCESS_NETWORK_STATE.
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
