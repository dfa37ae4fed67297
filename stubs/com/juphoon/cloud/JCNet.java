// Stand-in for the Juphoon cloud SDK (no registry serves it): the device's network, here always on.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCNet {
    private static final JCNet INSTANCE = new JCNet();
    private final List<JCNetCallback> callbacks = new ArrayList<>();

    public static JCNet getInstance() {
        return INSTANCE;
    }

    public void addCallback(JCNetCallback callback) {
        callbacks.add(callback);
    }

    public boolean hasNet() {
        return true;
    }
}
