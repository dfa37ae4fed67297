// Stand-in for the Juphoon cloud SDK (no registry serves it): the message module's events.
package com.juphoon.cloud;

import java.util.List;

public interface JCMessageChannelCallback {
    void onMessageRecv(JCMessageChannelItem item);

    void onDrawBackMessageResult(int requestId, boolean result, int reason);

    void onRefreshConversation(int requestId, boolean result, List<JCMessageChannelConversation> conversations,
            int itemsCount, long hasMore, String lastMessageId);

    void onFetchMessageResult(int requestId, boolean result, int messageCount);

    void onMessageSendUpdate(JCMessageChannelItem item);

    void onMessageListRecv(List<JCMessageChannelItem> items);

    void onMarkRecvResult(int requestId, boolean result, int reason);

    void onMarkReadResult(int requestId, boolean result, int reason);

    void onReceiveMarkRecv(String userId, long timestamp);

    void onReceiveMarkRead(String userId, long timestamp);
}
