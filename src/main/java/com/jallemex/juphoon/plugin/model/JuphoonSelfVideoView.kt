package com.jallemex.juphoon.plugin.model

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.juphoon.cloud.JCMediaDevice
import io.flutter.plugin.platform.PlatformView

class JuphoonSelfVideoView(val context: Context, private val juphoonEngineManager: JuphoonEngineManager) : PlatformView {
    override fun getView(): View {
        Log.d("JuphoonSelfVideoView", "getView")
        // With no active call, an empty TextView is returned; the view is chosen once, when
        // getView is called.
        if (juphoonEngineManager.getJCCall().activeCallItem == null) {
            return TextView(context)
        }
        // Starts local video for the active call, scaled to show the full content.
        val mDuoSelfVideoRender = juphoonEngineManager.getJCCall().activeCallItem.startSelfVideo(JCMediaDevice.RENDER_FULL_CONTENT)
        val selfVideoView: SurfaceView = mDuoSelfVideoRender.videoView
        return selfVideoView;
    }

    override fun dispose() {
    }
}
