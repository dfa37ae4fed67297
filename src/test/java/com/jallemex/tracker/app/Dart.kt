package com.jallemex.tracker.app

import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side on a started MainActivity's engine: method calls, events and platform views. */
class Dart(activity: MainActivity) {
    private val engine = activity.flutterEngine
    val events = mutableListOf<Any?>()

    fun listen(): Boolean = engine.binaryMessenger.listen("juphoon_plugin/events") { events.add(it) }

    fun cancel() = engine.binaryMessenger.cancel("juphoon_plugin/events")

    /** The reply as text, after the main looper has run what the call posted. */
    fun invoke(channel: String, method: String, arguments: Map<String, Any?>?): String {
        var reply = "no reply"
        engine.binaryMessenger.invokeMethod(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success $result" }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode $errorMessage" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        idle()
        return reply
    }

    fun view(viewType: String): PlatformView = engine.platformViewRegistry.createView(viewType, null)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
