/*
 * Receives events from the Juphoon SDK modules it is registered with and forwards some of them to
 * a single emitter function. Each forwarded event becomes its method name plus a map whose "data"
 * key holds the event's arguments as a list. The event names match the on-prefixed constants in
 * JuphoonEvents. Call add, update, missed and remove events, login, logout, client-state and
 * network changes are forwarded. The other callbacks have empty bodies, so those events are
 * dropped.
 */
package com.jallemex.juphoon.plugin.model

import android.util.Log
import com.juphoon.cloud.JCAccountCallback
import com.juphoon.cloud.JCAccountContact
import com.juphoon.cloud.JCAccountItem
import com.juphoon.cloud.JCCallCallback
import com.juphoon.cloud.JCCallItem
import com.juphoon.cloud.JCClientCallback
import com.juphoon.cloud.JCMediaDeviceCallback
import com.juphoon.cloud.JCMediaDeviceVideoCanvas
import com.juphoon.cloud.JCMessageChannelCallback
import com.juphoon.cloud.JCMessageChannelConversation
import com.juphoon.cloud.JCMessageChannelItem
import com.juphoon.cloud.JCNetCallback

/**
 * emitter is the only outlet. Every forwarded event is passed to it from inside the SDK callback
 * that produced it.
 */
class JuphoonEventHandler(private val emitter: (String, Map<String, Any?>) -> Unit) :
        JCCallCallback,
        JCMediaDeviceCallback,
        JCMessageChannelCallback,
        JCClientCallback,
        JCNetCallback,
        JCAccountCallback {
    companion object {
        const val PREFIX = "org.ar.rtc."
    }

    /**
     * Wraps the vararg arguments as a list under "data". For example, callback("onNetChange", 1,
     * 0) emits ("onNetChange", {"data": [1, 0]}), and a call with no arguments emits an empty
     * list.
     */
    private fun callback(methodName: String, vararg data: Any?) {
        Log.d("JuphoonPlugin", "****callback**** methodName = $methodName ,data = $data")
        val map: HashMap<String, Any?> = hashMapOf("data" to data.toList())
        emitter.invoke(methodName, map)
    }

    /**
     * Only reason and description are sent, not the call item, so the payload alone cannot tell
     * which item was removed.
     */
    override fun onCallItemRemove(callItem: JCCallItem?, reason: Int, description: String?) {
        callback("onCallItemRemove", reason,description)
    }

    /**
     * Emitted with an empty data list. The item is dropped, so call details have to be read
     * elsewhere, for example through the engine's getters.
     */
    override fun onMissedCallItem(item: JCCallItem?) {
        callback("onMissedCallItem")
    }

    /**
     * Empty bodies like this one ignore their event, and nothing reaches the emitter.
     */
    override fun onAudioOutputTypeChange(audioOutputType: Int) {

    }


    override fun onDtmfReceived(callItem: JCCallItem?, digit: Int) {
    }


    override fun onCameraUpdate() {
    }

    override fun onNeedKeyFrame() {
    }

    /**
     * Only the event name is emitted, and data is an empty list.
     */
    override fun onCallItemAdd(item: JCCallItem?) {
        callback("onCallItemAdd")
    }

    /**
     * changeParam is not forwarded, so the receiver learns only that something changed.
     */
    override fun onCallItemUpdate(item: JCCallItem?, changeParam: JCCallItem.ChangeParam?) {
        callback("onCallItemUpdate")
    }

    /**
     * 当Logout时的回调
     * @param reason Logout的Reason
     */
    override fun onLogout(reason: Int) {
        callback("onLogout", reason)
    }

    /**
     * 当Login登录时回调
     * @param result Login结果: true 成功， false 登录失败
     * @param reason Login的结果或Reason
     */
    override fun onLogin(result: Boolean, reason: Int) {
        // Emits [result, reason]; a failed login, for example, gives data [false, reason].
        callback("onLogin", result,reason)
    }

    override fun onRenderReceived(canvas: JCMediaDeviceVideoCanvas) {
    }

    override fun onVideoError(canvas: JCMediaDeviceVideoCanvas) {
    }

    override fun onRenderStart(canvas: JCMediaDeviceVideoCanvas) {
    }

    /**
     * The account, contact and message-channel callbacks below have empty bodies, so none of those
     * events are forwarded.
     */
    override fun onContactsChange(contacts: MutableList<JCAccountContact>?) {
    }

    override fun onDealContact(requestId: Int, result: Boolean, reason: Int) {
    }

    override fun onSetContactDnd(requestId: Int, result: Boolean, reason: Int) {
    }

    override fun onRefreshContacts(requestId: Int, result: Boolean, contacts: MutableList<JCAccountContact>?, version: Long, hasMore: Boolean) {
    }

    override fun onQueryServerUidResult(requestId: Int, result: Boolean, uids: MutableMap<String, String>?) {
    }

    override fun onQueryUserIdResult(requestId: Int, result: Boolean, ids: MutableMap<String, String>?) {
    }

    override fun onQueryUserStatusResult(requestId: Int, result: Boolean, items: MutableList<JCAccountItem>?) {
    }

    override fun onMessageRecv(item: JCMessageChannelItem?) {
    }

    override fun onDrawBackMessageResult(requestId: Int, result: Boolean, reason: Int) {
    }

    override fun onRefreshConversation(requestId: Int, result: Boolean, conversations: MutableList<JCMessageChannelConversation>?, itemsCount: Int, hasMore: Long, lastMessageId: String?) {
    }

    override fun onFetchMessageResult(requestId: Int, result: Boolean, messageCount: Int) {
    }

    override fun onMessageSendUpdate(item: JCMessageChannelItem?) {
    }

    override fun onMessageListRecv(items: MutableList<JCMessageChannelItem>?) {
    }

    override fun onMarkRecvResult(requestId: Int, result: Boolean, reason: Int) {
    }

    override fun onMarkReadResult(requestId: Int, result: Boolean, reason: Int) {
    }

    override fun onReceiveMarkRecv(userId: String?, timestamp: Long) {
    }

    override fun onReceiveMarkRead(userId: String?, timestamp: Long) {
    }

    override fun onOnlineMessageReceive(from: String?, uri: String?) {
    }

    override fun onOnlineMessageSendResult(requestId: Int, result: Boolean) {
    }

    /**
     * Arguments go new state first, then old: [state, oldState].
     */
    override fun onClientStateChange(state: Int, oldState: Int) {
        callback("onClientStateChange", state, oldState)
    }

    override fun onMessageReceive(from: String?, message: String?, callItem: JCCallItem?) {
    }

    /**
     * 网络状态改变回调
     *
     * @param curNet 当前网络类型
     * @param lastNet 上次网络类型
     */
    override fun onNetChange(curNet: Int, lastNet: Int) {
        // curNet comes first and lastNet second, so a change from network type 0 to 1 gives data
        // [1, 0].
        callback("onNetChange", curNet, lastNet)
    }

}
