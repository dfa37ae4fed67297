// Stand-in for the Juphoon cloud SDK (no registry serves it): the device's network, read from Android.
package com.juphoon.cloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.util.ArrayList;
import java.util.List;

public class JCNet {
    private static final JCNet INSTANCE = new JCNet();
    private final List<JCNetCallback> callbacks = new ArrayList<>();
    /** Set when a client is created. */
    Context context;

    public static JCNet getInstance() {
        return INSTANCE;
    }

    public void addCallback(JCNetCallback callback) {
        callbacks.add(callback);
    }

    public boolean hasNet() {
        if (context == null) return false;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
