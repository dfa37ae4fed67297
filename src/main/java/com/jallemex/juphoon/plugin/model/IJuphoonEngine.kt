/*
 * Declares the contract for an engine: an outer class whose only content is
 * JuphoonEngineInterface. Except for getJCCall, every operation takes an untyped parameter map
 * plus a Callback and returns nothing. Results therefore arrive through the callback's success or
 * failure, not through return values. Most names match JCDuo's operations, so an implementation
 * can read its arguments from the map and hand JCDuo's result to the callback.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import com.juphoon.cloud.JCCall

class IJuphoonEngine {
    interface JuphoonEngineInterface {
        /**
         * This is the only member that returns a value directly and takes no callback. It gives
         * access to the call module and its active call item.
         */
        fun getJCCall(): JCCall
        /**
         * Unlike the others, it also takes an Android Context, which JCDuo.initDuo needs to create
         * the client and its create parameters.
         */
        fun initDuo(
            context: Context,
            params: Map<String, Any>,
            callback: Callback,
        )

        /**
         * JCDuo.tryLogin needs a display name, a user id and a token, and returns false when there
         * is no network.
         */
        fun login(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun logout(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun setDisplayName(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun setForeground(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun call(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun term(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun answer(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun enableSpeaker(
            params: Map<String, Any>,
            callback: Callback,
        )

        /**
         * JCDuo's counterpart is true only while the call module has an active call item.
         */
        fun isActive(
            params: Map<String, Any>,
            callback: Callback,
        )

        /**
         * JCDuo names its matching operation destroyCall, which tears down the whole call module.
         */
        fun destroy(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun muteSpeaker(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getSpeakerMute(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun muteMicrophone(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getMicrophoneMute(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun hold(
            params: Map<String, Any>,
            callback: Callback,
        )

        /**
         * The state, direction, time and video-status getters on JCDuo return -1 when no call is
         * active, so a callback can receive -1 as a normal success value.
         */
        fun getJCCallItemState(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getJCCallItemDirection(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getTalkingBeginTime(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getBeginTime(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getVideoNetSendStatus(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun getVideoNetReceiveStatus(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun isCameraOpen(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun isSpeakerOn(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun isAudioStart(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun switchCamera(
            params: Map<String, Any>,
            callback: Callback,
        )

        fun startCamera(
            params: Map<String, Any>,
            callback: Callback,
        )
    }
}
