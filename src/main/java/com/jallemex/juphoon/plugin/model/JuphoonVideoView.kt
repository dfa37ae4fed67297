package com.jallemex.juphoon.plugin.model

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.juphoon.cloud.JCMediaDevice
import io.flutter.plugin.platform.PlatformView

class JuphoonVideoView(
    val context: Context,
    manager: JuphoonEngineManager,
) : PlatformView {
    private val juphoonEngineManager: JuphoonEngineManager = manager

    /**
     * The active call is checked each time Flutter asks for the view, not when the view is
     * created.
     */
    override fun getView(): View {
        Log.d("JuphoonPlugin", "getView")
        // Without an active call there is no remote video to show
        if (juphoonEngineManager.getJCCall().activeCallItem == null) {
            return TextView(context)
        }

        // Renders the other side's video of the active call, mirrored horizontally below.
        val videoRenderSurfaceView = juphoonEngineManager.getJCCall().activeCallItem.startOtherVideo(
            JCMediaDevice.RENDER_FULL_AUTO
        )
        videoRenderSurfaceView.setRenderMirror(JCMediaDevice.RenderMirrorType.MIRROR_HORIZONTAL)
        return videoRenderSurfaceView.videoView
    }

    override fun dispose() {

    }
}
