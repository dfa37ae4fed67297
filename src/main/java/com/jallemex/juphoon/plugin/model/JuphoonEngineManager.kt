/*
 * Bridges a map-based plugin interface onto the shared JCDuo singleton. Most overrides read
 * arguments from params by key, cast them, call the matching JCDuo method and report through the
 * callback. Action methods answer with code -2 when a required key is absent, -1 when JCDuo
 * returns false, and 0 otherwise. Query methods instead pass JCDuo, or its client, to
 * callback.resolve with a getter lambda. initDuo has to run first: it installs the event handler
 * that feeds emit, and login depends on the client state it leaves.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import android.util.Log
import com.juphoon.cloud.JCCall
import com.juphoon.cloud.JCClient

/**
 * emit is the only state held here; it receives every engine event as a method name plus an
 * optional payload map.
 */
class JuphoonEngineManager(private val emit: (String, Map<String, Any?>?) -> Unit) : IJuphoonEngine.JuphoonEngineInterface {

    override fun initDuo(context: Context, params: Map<String, Any>, callback: Callback) {
        // Only the presence of appKey is checked; its type is enforced by the String cast below.
        if (params["appKey"] == null) {
            callback.code(-2)
            return
        }
        // logLevel falls back to 2 when absent, so params of just {"appKey": "k"} initialise with
        // level 2.
        JCDuo.get().initDuo(context, params["appKey"] as String, if (params["logLevel"] != null) params["logLevel"] as Int else 2,
                JuphoonEventHandler { methodName: String, map: Map<String, Any?>? ->
                    Log.d("JuphoonPlugin", methodName + map)
                    // Each engine event is logged and then forwarded unchanged, so event names
                    // seen by the caller are whatever JCDuo reports.
                    emit(methodName, map)
                })
        val client = JCDuo.get().client
        // The client counts as initialised only when its state is STATE_IDLE; login relies on the
        // same test.
        val mInit = client.state == JCClient.STATE_IDLE
        Log.d("JuphoonPlugin", "mInit = $mInit")
        // The caller receives the client's state through the getter; mInit is only logged, so a
        // non-idle client still resolves rather than returning an error code.
        callback.resolve(client) { it.state }

    }

    /**
     * params are ignored and 0 is reported unconditionally, whatever destroyCall did.
     */
    override fun destroy(params: Map<String, Any>, callback: Callback) {
        JCDuo.get().destroyCall()
        callback.code(0)
    }

    override fun login(params: Map<String, Any>, callback: Callback) {
        val client = JCDuo.get().client
        // The state is read before the arguments are checked, but the check order below means
        // missing keys win: an uninitialised client with no token yields -2, not -1.
        val mInit = client.state == JCClient.STATE_IDLE
        if (params["displayName"] != null && params["userId"] != null && params["token"] != null) {
            // tryLogin runs only on an initialised client (STATE_IDLE), and sends nothing without
            // network; in either case the caller gets -1.
            if (!mInit || !JCDuo.get().tryLogin(params["displayName"] as String, params["userId"] as String,
                    params["token"] as String)) {
                callback.code(-1)
                return
            }

            // A 0 here means the login request was sent; its outcome is not reported through this
            // callback.
            callback.code(0)
        } else {
            // Reached when any of displayName, userId or token is missing.
            callback.code(-2)
        }

    }

    override fun logout(params: Map<String, Any>, callback: Callback) {
        if (JCDuo.get().logout()) callback.code(0) else callback.code(-1)
    }

    override fun call(params: Map<String, Any>, callback: Callback) {
        // All three keys are required; isVideo must be a Boolean and the other two Strings, or the
        // casts throw.
        if (params["isVideo"] != null && params["ticket"] != null && params["userId"] != null) {
            // Arguments go to JCDuo.call in the order userId, ticket, isVideo, which differs from
            // the order they are checked in.
            val flag = JCDuo.get().call(params["userId"] as String, params["ticket"] as String, params["isVideo"] as Boolean)
            Log.d("JuphoonPlugin", "call flag = $flag")
            if (flag) callback.code(0) else
                callback.code(-1)
        } else {
            callback.code(-2)
        }

    }

    override fun term(params: Map<String, Any>, callback: Callback) {
        if (JCDuo.get().term()) callback.code(0) else
            callback.code(-1)
    }

    override fun setDisplayName(params: Map<String, Any>, callback: Callback) {
        if (params["displayName"] == null) {
            callback.code(-2)
            return
        }
        // The result of setDisplayName is not inspected, so success is reported once the key is
        // present.
        JCDuo.get().setDisplayName(params["displayName"] as String)
        callback.code(0)
    }

    override fun setForeground(params: Map<String, Any>, callback: Callback) {
        if (params["isForeground"] == null) {
            callback.code(-2)
            return
        }
        // Like setDisplayName, this reports 0 without looking at any result from JCDuo.
        JCDuo.get().setForeground(params["isForeground"] as Boolean)
        callback.code(0)
    }

    override fun answer(params: Map<String, Any>, callback: Callback) {
        if (params["isVideo"] == null) {
            callback.code(-2)
            return
        }
        // For {"isVideo": true} the call is answered with video; a false return from JCDuo becomes
        // -1.
        if (JCDuo.get().answer(params["isVideo"] as Boolean)) {
            callback.code(0)
        } else {
            callback.code(-1)
        }
    }

    override fun enableSpeaker(params: Map<String, Any>, callback: Callback) {
        if (params["isSpeaker"] == null) {
            callback.code(-2)
            return
        }
        if (JCDuo.get().enableSpeaker(params["isSpeaker"] as Boolean)) {
            callback.code(0)
        } else {
            callback.code(-1)
        }
    }

    override fun muteSpeaker(params: Map<String, Any>, callback: Callback) {
        if (params["isMute"] == null) {
            callback.code(-2)
            return
        }
        if (JCDuo.get().muteSpeaker(params["isMute"] as Boolean)) {
            callback.code(0)
        } else {
            callback.code(-1)
        }
    }

    override fun getSpeakerMute(params: Map<String, Any>, callback: Callback) {
        // Getter-style methods take no parameters and never produce -2.
        callback.resolve(JCDuo.get()) { it.getSpeakerMute() }
    }

    override fun muteMicrophone(params: Map<String, Any>, callback: Callback) {
        if (params["isMute"] == null) {
            callback.code(-2)
            return
        }
        if (JCDuo.get().muteMicrophone(params["isMute"] as Boolean)) {
            callback.code(0)
        } else {
            callback.code(-1)
        }
    }

    override fun getMicrophoneMute(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getMicrophoneMute() }
    }

    override fun hold(params: Map<String, Any>, callback: Callback) {
        if (JCDuo.get().hold()) {
            callback.code(0)
        } else {
            callback.code(-1)
        }
    }

    override fun getJCCallItemState(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getJCCallItemState() }
    }

    override fun getJCCallItemDirection(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getJCCallItemDirection() }
    }

    override fun getTalkingBeginTime(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getTalkingBeginTime() }
    }

    override fun getBeginTime(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getBeginTime() }
    }

    override fun getVideoNetSendStatus(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getVideoNetSendStatus() }
    }

    override fun getVideoNetReceiveStatus(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.getVideoNetReceiveStatus() }
    }

    override fun isCameraOpen(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.isCameraOpen() }
    }

    override fun isSpeakerOn(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.isSpeakerOn() }
    }

    override fun isAudioStart(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.isAudioStart() }
    }

    /**
     * switchCamera and startCamera are actions, but they go through resolve, so the caller gets
     * their return value rather than a 0/-1 code.
     */
    override fun switchCamera(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.switchCamera() }
    }

    override fun startCamera(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.startCamera() }
    }

    override fun isActive(params: Map<String, Any>, callback: Callback) {
        callback.resolve(JCDuo.get()) { it.isActive() }
    }

    /**
     * Unlike the other overrides, this returns the call object directly instead of answering
     * through a callback.
     */
    override fun getJCCall(): JCCall {
        return JCDuo.get().call
    }

}
