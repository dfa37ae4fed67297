// Stand-in for the Juphoon cloud SDK (no registry serves it): the camera, microphone and speaker.
package com.juphoon.cloud;

public class JCMediaDevice {
    public static final int RENDER_FULL_CONTENT = 1;
    public static final int RENDER_FULL_AUTO = 2;

    public enum RenderMirrorType { MIRROR_HORIZONTAL }

    /** The speaker's state when a call's audio starts. */
    public boolean defaultSpeakerOn;
    private final JCMediaDeviceCallback callback;
    private int cameraWidth, cameraHeight, cameraFrameRate;
    private boolean cameraOpen, frontCamera = true, speakerOn, audioStart;

    private JCMediaDevice(JCMediaDeviceCallback callback) {
        this.callback = callback;
    }

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        return new JCMediaDevice(callback);
    }

    public void setCameraProperty(int width, int height, int frameRate) {
        cameraWidth = width;
        cameraHeight = height;
        cameraFrameRate = frameRate;
    }

    public boolean startCamera() {
        cameraOpen = true;
        callback.onCameraUpdate();
        return true;
    }

    /** Turns between the front and back camera; only an open camera can. */
    public boolean switchCamera() {
        if (!cameraOpen) return false;
        frontCamera = !frontCamera;
        callback.onCameraUpdate();
        return true;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerOn = enable;
        return true;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isAudioStart() {
        return audioStart;
    }

    void setAudioStart(boolean start) {
        if (start && !audioStart) speakerOn = defaultSpeakerOn;
        audioStart = start;
    }
}
