// Stand-in for the Juphoon cloud SDK (no registry serves it): the message module.
package com.juphoon.cloud;

public class JCMessageChannel {
    public static JCMessageChannel create(JCClient client, JCMessageChannelCallback callback) {
        return new JCMessageChannel();
    }
}
