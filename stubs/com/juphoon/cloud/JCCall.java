// Stand-in for the Juphoon cloud SDK (no registry serves it): the call module. There is no call server:
// the other party's side of a call comes in through ring.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCCall {
    private static final List<JCCall> modules = new ArrayList<>();

    public int maxCallNum = 1;
    private final JCClient client;
    private final JCMediaDevice mediaDevice;
    private final JCCallCallback callback;
    private final List<JCCallItem> items = new ArrayList<>();
    private MediaConfig mediaConfig = MediaConfig.generateByMode(MediaConfig.MODE_IOT_LARGE);

    private JCCall(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        this.client = client;
        this.mediaDevice = mediaDevice;
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        JCCall call = new JCCall(client, mediaDevice, callback);
        modules.add(call);
        return call;
    }

    /** Ends every call of every call module. */
    public static void destroy() {
        for (JCCall call : modules) {
            while (!call.items.isEmpty()) call.term(call.items.get(0), 0, null);
        }
        modules.clear();
    }

    public boolean updateMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
        return true;
    }

    /** The newest call, or null when there is none. */
    public JCCallItem getActiveCallItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** Calls out from a logged-in client while fewer than maxCallNum calls are up. */
    public boolean call(String userId, boolean video, CallParam callParam) {
        if (!canTakeCall()) return false;
        JCCallItem item = new JCCallItem(client.context, JCCallItem.DIRECTION_OUT, video);
        items.add(item);
        callback.onCallItemAdd(item);
        return true;
    }

    /** The other party calls in; a call that can't be taken now is missed. */
    public boolean ring(String userId, boolean video) {
        JCCallItem item = new JCCallItem(client.context, JCCallItem.DIRECTION_IN, video);
        if (!canTakeCall()) {
            callback.onMissedCallItem(item);
            return false;
        }
        items.add(item);
        callback.onCallItemAdd(item);
        return true;
    }

    private boolean canTakeCall() {
        return client.getState() == JCClient.STATE_LOGINED && items.size() < maxCallNum;
    }

    /** Takes a ringing incoming call to talking. */
    public boolean answer(JCCallItem item, boolean video) {
        if (!items.contains(item) || item.direction != JCCallItem.DIRECTION_IN
                || item.state != JCCallItem.STATE_PENDING) {
            return false;
        }
        item.video = video;
        item.state = JCCallItem.STATE_TALKING;
        item.talkingBeginTime = System.currentTimeMillis();
        mediaDevice.setAudioStart(true);
        return update(item);
    }

    public boolean term(JCCallItem item, int reason, String description) {
        if (!items.remove(item)) return false;
        if (items.isEmpty()) mediaDevice.setAudioStart(false);
        callback.onCallItemRemove(item, reason, description);
        return true;
    }

    public boolean muteSpeaker(JCCallItem item, boolean mute) {
        if (!items.contains(item)) return false;
        item.speakerMute = mute;
        return update(item);
    }

    public boolean muteMicrophone(JCCallItem item, boolean mute) {
        if (!items.contains(item)) return false;
        item.microphoneMute = mute;
        return update(item);
    }

    /** Puts a talking call on hold, or takes it off hold. */
    public boolean hold(JCCallItem item) {
        if (!items.contains(item) || item.state != JCCallItem.STATE_TALKING) return false;
        item.hold = !item.hold;
        return update(item);
    }

    private boolean update(JCCallItem item) {
        callback.onCallItemUpdate(item, new JCCallItem.ChangeParam());
        return true;
    }

    public static class MediaConfig {
        public static final int MODE_IOT_LARGE = 1;

        final int mode;

        private MediaConfig(int mode) {
            this.mode = mode;
        }

        public static MediaConfig generateByMode(int mode) {
            return new MediaConfig(mode);
        }
    }

    public static class CallParam {
        final String extraParam;
        final String ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }
}
