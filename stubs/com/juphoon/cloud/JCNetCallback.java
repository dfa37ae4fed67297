// Stand-in for the Juphoon cloud SDK (no registry serves it): network changes.
package com.juphoon.cloud;

public interface JCNetCallback {
    void onNetChange(int curNet, int lastNet);
}
