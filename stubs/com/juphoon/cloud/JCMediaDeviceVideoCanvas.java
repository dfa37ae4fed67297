// Stand-in for the Juphoon cloud SDK (no registry serves it): a video canvas, here a plain SurfaceView
// with no renderer behind it.
package com.juphoon.cloud;

import android.content.Context;
import android.view.SurfaceView;

public class JCMediaDeviceVideoCanvas {
    private final SurfaceView videoView;

    JCMediaDeviceVideoCanvas(Context context) {
        videoView = new SurfaceView(context);
    }

    public SurfaceView getVideoView() {
        return videoView;
    }

    public void setRenderMirror(JCMediaDevice.RenderMirrorType type) {
        videoView.setScaleX(type == JCMediaDevice.RenderMirrorType.MIRROR_HORIZONTAL ? -1f : 1f);
    }
}
