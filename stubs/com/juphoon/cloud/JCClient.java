// Stand-in for the Juphoon cloud SDK (no registry serves it): the client of the call server, which
// here logs in on this machine without connecting anywhere.
package com.juphoon.cloud;

import android.content.Context;

public class JCClient {
    public static final int STATE_NOT_INIT = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINED = 3;

    final Context context;
    private final JCClientCallback callback;
    private int state;
    private String displayName;
    private boolean foreground;

    private JCClient(Context context, String appKey, JCClientCallback callback) {
        this.context = context;
        this.callback = callback;
        this.state = appKey == null || appKey.isEmpty() ? STATE_NOT_INIT : STATE_IDLE;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, CreateParam param) {
        JCNet.getInstance().context = context.getApplicationContext();
        return new JCClient(context, appKey, callback);
    }

    public int getState() {
        return state;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** Logs in an idle client with a non-empty user and token. */
    public boolean login(String userId, String password, Object loginParam) {
        if (state != STATE_IDLE || userId == null || userId.isEmpty() || password == null || password.isEmpty()) {
            return false;
        }
        // This stub logs in at once and calls onLogin before login returns, skipping any
        // logging-in state. The Juphoon SDK contacts its server first and reports the result
        // through onLogin later.
        setState(STATE_LOGINED);
        callback.onLogin(true, 0);
        return true;
    }

    public boolean logout() {
        if (state != STATE_LOGINED) return false;
        setState(STATE_IDLE);
        callback.onLogout(0);
        return true;
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        callback.onClientStateChange(newState, oldState);
    }

    public static class CreateParam {
        public int sdkLogLevel;

        public CreateParam(Context context) {
        }
    }
}
