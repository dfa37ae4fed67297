// Stand-in for the Juphoon cloud SDK (no registry serves it): the call module's events.
package com.juphoon.cloud;

public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam changeParam);

    void onMissedCallItem(JCCallItem item);

    void onMessageReceive(String from, String message, JCCallItem item);

    void onDtmfReceived(JCCallItem item, int digit);
}
