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
    private val juphoonEngineManager: JuphoonEngineManager,
) : PlatformView {
    private var otherVideoCallItem: JCCallItem? = null
    private var otherVideoRender: JCMediaDeviceVideoCanvas? = null

    /**
     * The active call is checked each time Flutter asks for the view, not when the view is
     * created; once the remote render has started, the same view is returned.
     */
    override fun getView(): View {
        Log.d("JuphoonPlugin", "getView")
        otherVideoRender?.let { return it.videoView }
        // Without an active call there is no remote video to show
        if (juphoonEngineManager.getJCCall().activeCallItem == null) {
            return TextView(context)
        }

        // Renders the other side's video of the active call, mirrored horizontally below.
        otherVideoCallItem = juphoonEngineManager.getJCCall().activeCallItem
        val otherVideoRender = otherVideoCallItem!!.startOtherVideo(
            JCMediaDevice.RENDER_FULL_AUTO
        )
        this.otherVideoRender = otherVideoRender
        otherVideoRender.setRenderMirror(JCMediaDevice.RenderMirrorType.MIRROR_HORIZONTAL)
        return otherVideoRender.videoView
    }

    override fun dispose() {
        otherVideoCallItem?.stopOtherVideo()
    }
}
