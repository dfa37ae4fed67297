// Stand-in for the Juphoon cloud SDK (no registry serves it): the account module (contacts, user status).
package com.juphoon.cloud;

public class JCAccount {
    private final JCAccountCallback callback;

    private JCAccount(JCAccountCallback callback) {
        this.callback = callback;
    }

    public static JCAccount create(JCAccountCallback callback) {
        return new JCAccount(callback);
    }
}
