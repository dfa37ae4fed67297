/*
 * Holds one lazily created wrapper around the Juphoon cloud SDK objects and exposes login, call
 * control and device queries as plain Boolean or number results. initDuo must run first, because
 * client, account, mediaDevice, messageChannel and call are lateinit and any method reading them
 * throws until it has. Every SDK callback registered here goes to the single JuphoonEventHandler
 * given to initDuo. The per-call methods act on call.activeCallItem and return false or -1 when
 * there is none.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import com.juphoon.cloud.JCAccount
import com.juphoon.cloud.JCAccountCallback
import com.juphoon.cloud.JCCall
import com.juphoon.cloud.JCCallCallback
import com.juphoon.cloud.JCCallItem
import com.juphoon.cloud.JCClient
import com.juphoon.cloud.JCClientCallback
import com.juphoon.cloud.JCMediaDevice
import com.juphoon.cloud.JCMediaDeviceCallback
import com.juphoon.cloud.JCMessageChannel
import com.juphoon.cloud.JCMessageChannelCallback
import com.juphoon.cloud.JCNet
import com.juphoon.cloud.JCNetCallback

// 单例类
@Suppress("SpellCheckingInspection")
class JCDuo private constructor() {
    companion object {
        private var instance: JCDuo? = null
        private fun getInstance(): JCDuo {
            if (instance == null) {
                instance = JCDuo()
            }
            return instance!!
        }

        /**
         * The lock is on the companion object, so two threads cannot both see instance as null and
         * build two JCDuo objects; getInstance itself takes no lock.
         */
        @Synchronized
        fun get(): JCDuo {
            return getInstance()
        }
    }

    // 创建net实例
    var net: JCNet = JCNet.getInstance()

    // 创建client实例
    lateinit var client: JCClient

    // 创建account实例
    lateinit var account: JCAccount

    // 媒体设备模块
    private lateinit var mediaDevice: JCMediaDevice

    // 消息模块
    private lateinit var messageChannel: JCMessageChannel

    // 创建call实例
    lateinit var call: JCCall

    // Initialize JCDuo
    fun initDuo(
        context: Context,
        appKey: String,
        logLevel: Int,
        rtcEngineEventHandler: JuphoonEventHandler,
    ) {
        // 监听网络
        JCNet.getInstance().addCallback(rtcEngineEventHandler)
        // 初始化client
        val jcCreateParam = JCClient.CreateParam(context)
        // The log level must be set before JCClient.create below, which receives this param.
        jcCreateParam.sdkLogLevel = logLevel
        // 初始化account
        account = JCAccount.create(rtcEngineEventHandler)
        // 初始化client
        client = JCClient.create(context, appKey, rtcEngineEventHandler, jcCreateParam)

        // The order matters: mediaDevice needs client, and call needs both client and mediaDevice.
        mediaDevice = JCMediaDevice.create(client, rtcEngineEventHandler)
        call = JCCall.create(client, mediaDevice, rtcEngineEventHandler)

        messageChannel = JCMessageChannel.create(client, rtcEngineEventHandler)
        // Requests a 1280 by 720 camera capture at 30 frames per second.
        mediaDevice.setCameraProperty(1280, 720, 30)
        mediaDevice.defaultSpeakerOn = true
        // Allowing one call at a time is what lets the methods below treat activeCallItem as the
        // only call.
        call.maxCallNum = 1
        // The preset applies to calls made after this point.
        val mediaConfig = JCCall.MediaConfig.generateByMode(JCCall.MediaConfig.MODE_IOT_LARGE)
        call.updateMediaConfig(mediaConfig)
    }

    // Login
    fun tryLogin(
        displayName: String,
        userId: String,
        token: String,
    ): Boolean {
        // True only means login was started; its outcome arrives later through the event handler.
        // Without a network the client is not touched and false is returned.
        if (net.hasNet()) {
            client.setDisplayName(displayName)
            client.login(userId, token, null)
            return true
        }
        return false
    }

    // Logout
    fun logout(): Boolean {
        return client.logout()
    }

    // Set display name
    fun setDisplayName(name: String) {
        client.setDisplayName(name)
    }

    // Set foreground
    fun setForeground(foreground: Boolean) {
        client.setForeground(foreground)
    }

    fun call(
        userID: String,
        ticket: String,
        isVideo: Boolean,
    ): Boolean {
        // Every outgoing call sends the fixed text "extraParam" together with the caller's ticket.
        val callParam = JCCall.CallParam("extraParam", ticket)
        return call.call(userID, isVideo, callParam)
    }

    fun term(): Boolean {
        val activeCallItem = call.activeCallItem
        // The result is whatever JCCall.term reports for the current active item.
        return call.term(activeCallItem, 0, null)
    }

    fun answer(isVideo: Boolean): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return call.answer(activeCallItem, isVideo)
        }
        return false
    }

    /**
     * Returns true whatever the SDK does with the request.
     */
    fun enableSpeaker(isSpeaker: Boolean): Boolean {
        mediaDevice.enableSpeaker(isSpeaker)
        return true
    }

    fun isActive(): Boolean {
        return call.activeCallItem != null
    }

    /**
     * Tears down the SDK's call module; a new one is only made by initDuo's JCCall.create.
     */
    fun destroyCall() {
        JCCall.destroy()
    }

    fun muteSpeaker(mute: Boolean): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return call.muteSpeaker(activeCallItem, mute)
        }
        return false
    }

    /**
     * False is returned both when there is no call and when the speaker is not muted, so callers
     * cannot tell the two apart.
     */
    fun getSpeakerMute(): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.speakerMute
        }
        return false
    }

    fun muteMicrophone(mute: Boolean): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return call.muteMicrophone(activeCallItem, mute)
        }
        return false
    }

    fun getMicrophoneMute(): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.microphoneMute
        }
        return false
    }

    fun hold(): Boolean {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return call.hold(activeCallItem)
        }
        return false
    }

    /**
     * -1 means no active call; any other value is the SDK's own state constant.
     */
    fun getJCCallItemState(): Int {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.state
        }
        return -1
    }

    fun getJCCallItemDirection(): Int {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.direction
        }
        return -1
    }

    /**
     * Both time getters return -1 when no call is active.
     */
    fun getTalkingBeginTime(): Long {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.talkingBeginTime
        }
        return -1
    }

    fun getBeginTime(): Long {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.beginTime
        }
        return -1
    }

    /**
     * The two video network status getters return -1 when no call is active.
     */
    fun getVideoNetSendStatus(): Int {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.videoNetSendStatus
        }
        return -1
    }

    fun getVideoNetReceiveStatus(): Int {
        val activeCallItem = call.activeCallItem
        if (activeCallItem != null) {
            return activeCallItem.videoNetReceiveStatus
        }
        return -1
    }

    /**
     * This and the media device methods below do not depend on an active call.
     */
    fun isCameraOpen(): Boolean {
        return mediaDevice.isCameraOpen
    }


    /**
     * 获取全局扬声器开关状态
     */
    fun isSpeakerOn(): Boolean {
        return mediaDevice.isSpeakerOn
    }

    /**
     * 获取全局麦克风开关状态
     *
     * @return true表示麦克风打开
     */
    fun isAudioStart(): Boolean {
        return mediaDevice.isAudioStart
    }

    /**
     * 切换摄像头
     *
     * @return true表示调用成功，false表示调用失败
     */
    fun switchCamera(): Boolean {
        return mediaDevice.switchCamera()
    }

    /**
     * 打开摄像头
     */
    fun startCamera(): Boolean {
        return mediaDevice.startCamera()
    }
}
