// Stand-in for the Juphoon cloud SDK (no registry serves it): the account module's events.
package com.juphoon.cloud;

import java.util.List;
import java.util.Map;

public interface JCAccountCallback {
    void onContactsChange(List<JCAccountContact> contacts);

    void onDealContact(int requestId, boolean result, int reason);

    void onSetContactDnd(int requestId, boolean result, int reason);

    void onRefreshContacts(int requestId, boolean result, List<JCAccountContact> contacts, long version, boolean hasMore);

    void onQueryServerUidResult(int requestId, boolean result, Map<String, String> uids);

    void onQueryUserIdResult(int requestId, boolean result, Map<String, String> ids);

    void onQueryUserStatusResult(int requestId, boolean result, List<JCAccountItem> items);
}
