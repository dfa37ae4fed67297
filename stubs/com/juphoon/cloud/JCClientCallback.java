// Stand-in for the Juphoon cloud SDK (no registry serves it): the client's events.
package com.juphoon.cloud;

public interface JCClientCallback {
    void onLogin(boolean result, int reason);

    void onLogout(int reason);

    void onClientStateChange(int state, int oldState);

    void onOnlineMessageReceive(String from, String uri);

    void onOnlineMessageSendResult(int requestId, boolean result);
}
