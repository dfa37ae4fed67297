/*
 * Creates a new JuphoonVideoView for each Flutter platform view request, and ignores the view id
 * and creation arguments.
 */
package com.jallemex.juphoon.plugin.model

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/** JuphoonVideoViewFactory */
class JuphoonVideoViewFactory(
    private val manager: JuphoonEngineManager
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(
        context: Context?,
        viewId: Int,
        args: Any?
    ): PlatformView {

        // A null context throws a NullPointerException at the !! operator before any view is
        // built.
        return JuphoonVideoView(
            context!!.applicationContext,
            manager
        )
    }
}
