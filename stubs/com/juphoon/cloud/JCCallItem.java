// Stand-in for the Juphoon cloud SDK (no registry serves it): one call, outgoing or incoming, and its
// state, mute flags, hold, begin times and video.
package com.juphoon.cloud;

import android.content.Context;

public class JCCallItem {
    public static final int DIRECTION_IN = 0;
    public static final int DIRECTION_OUT = 1;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 2;
    public static final int NET_STATUS_DISCONNECTED = 0;
    public static final int NET_STATUS_GOOD = 4;

    final int direction;
    boolean video;
    int state = STATE_PENDING;
    boolean speakerMute, microphoneMute, hold;
    private final long beginTime = System.currentTimeMillis();
    long talkingBeginTime;
    private final Context context;
    private boolean selfVideo, otherVideo;

    JCCallItem(Context context, int direction, boolean video) {
        this.context = context;
        this.direction = direction;
        this.video = video;
    }

    public int getState() {
        return state;
    }

    public int getDirection() {
        return direction;
    }

    public boolean getSpeakerMute() {
        return speakerMute;
    }

    public boolean getMicrophoneMute() {
        return microphoneMute;
    }

    public long getBeginTime() {
        return beginTime;
    }

    /** 0 until the call is answered. */
    public long getTalkingBeginTime() {
        return talkingBeginTime;
    }

    /** Whether this side's video goes out: a talking video call with self video started. */
    public int getVideoNetSendStatus() {
        return video && selfVideo && state == STATE_TALKING && !hold ? NET_STATUS_GOOD : NET_STATUS_DISCONNECTED;
    }

    public int getVideoNetReceiveStatus() {
        return video && otherVideo && state == STATE_TALKING && !hold ? NET_STATUS_GOOD : NET_STATUS_DISCONNECTED;
    }

    public JCMediaDeviceVideoCanvas startSelfVideo(int renderType) {
        selfVideo = true;
        return new JCMediaDeviceVideoCanvas(context);
    }

    public JCMediaDeviceVideoCanvas startOtherVideo(int renderType) {
        otherVideo = true;
        return new JCMediaDeviceVideoCanvas(context);
    }

    public boolean stopSelfVideo() {
        selfVideo = false;
        return true;
    }

    public boolean stopOtherVideo() {
        otherVideo = false;
        return true;
    }

    public static class ChangeParam {
    }
}
