/*
 * A Flutter platform view showing the local camera preview of the active call. getView starts self
 * video on the active call item the first time one exists, caches the render canvas and returns
 * that same view afterwards. Until a call exists it returns an empty TextView, so a later getView
 * can still start the video. dispose stops self video on the item it was started on.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.juphoon.cloud.JCCallItem
import com.juphoon.cloud.JCMediaDevice
import com.juphoon.cloud.JCMediaDeviceVideoCanvas
import io.flutter.plugin.platform.PlatformView

class JuphoonSelfVideoView(val context: Context, private val juphoonEngineManager: JuphoonEngineManager) : PlatformView {
    private var selfVideoCallItem: JCCallItem? = null
    private var selfVideoRender: JCMediaDeviceVideoCanvas? = null

    override fun getView(): View {
        Log.d("JuphoonSelfVideoView", "getView")
        // Once local video has started, the same view is returned.
        selfVideoRender?.let { return it.videoView }
        if (juphoonEngineManager.getJCCall().activeCallItem == null) {
            return TextView(context)
        }
        selfVideoCallItem = juphoonEngineManager.getJCCall().activeCallItem
        val selfVideoRender = selfVideoCallItem!!.startSelfVideo(JCMediaDevice.RENDER_FULL_CONTENT)
        this.selfVideoRender = selfVideoRender
        return selfVideoRender.videoView
    }

    override fun dispose() {
        // When video was never started this does nothing.
        selfVideoCallItem?.stopSelfVideo()
    }
}
