package com.jallemex.juphoon.plugin.model

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.juphoon.cloud.JCCallItem
import com.juphoon.cloud.JCMediaDevice
import com.juphoon.cloud.JCMediaDeviceVideoCanvas
import io.flutter.plugin.platform.PlatformView

class JuphoonVideoView(
    val context: Context,
    manager: JuphoonEngineManager,
) : PlatformView {
    private val juphoonEngineManager: JuphoonEngineManager = manager
    private var videoCallItem: JCCallItem? = null
    private var videoRenderSurfaceView: JCMediaDeviceVideoCanvas? = null

    /**
     * The active call is checked each time Flutter asks for the view, not when the view is
     * created; once the remote render has started, the same view is returned.
     */
    override fun getView(): View {
        Log.d("JuphoonPlugin", "getView")
        videoRenderSurfaceView?.let { return it.videoView }
        // Without an active call there is no remote video to show
        if (juphoonEngineManager.getJCCall().activeCallItem == null) {
            return TextView(context)
        }

        // Renders the other side's video of the active call, mirrored horizontally below.
        videoCallItem = juphoonEngineManager.getJCCall().activeCallItem
        val videoRenderSurfaceView = videoCallItem!!.startOtherVideo(
            JCMediaDevice.RENDER_FULL_AUTO
        )
        this.videoRenderSurfaceView = videoRenderSurfaceView
        videoRenderSurfaceView.setRenderMirror(JCMediaDevice.RenderMirrorType.MIRROR_HORIZONTAL)
        return videoRenderSurfaceView.videoView
    }

    override fun dispose() {
        videoCallItem?.stopOtherVideo()
    }
}
