/*
 * Builds a JuphoonSelfVideoView for each Flutter platform view request, passing the application
 * context and the shared engine manager, and ignores the view id and creation arguments.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class JuphoonSelfVideoViewFactory(
    private val manager: JuphoonEngineManager
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(
        context: Context?,
        viewId: Int,
        args: Any?
    ): PlatformView {
        return JuphoonSelfVideoView(
            context!!.applicationContext,
            manager
        )
    }
}
