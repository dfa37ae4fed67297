// Stand-in for the Juphoon cloud SDK (no registry serves it): the account module (contacts, user status).
package com.juphoon.cloud;

public class JCAccount {
    public static JCAccount create(JCAccountCallback callback) {
        return new JCAccount();
    }
}
