// Stand-in for the Juphoon cloud SDK (no registry serves it): the message module.
package com.juphoon.cloud;

public class JCMessageChannel {
    private final JCClient client;
    private final JCMessageChannelCallback callback;

    private JCMessageChannel(JCClient client, JCMessageChannelCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCMessageChannel create(JCClient client, JCMessageChannelCallback callback) {
        return new JCMessageChannel(client, callback);
    }
}
