/*
 * Connects Flutter to a JuphoonEngineManager: calls on the "juphoon_plugin" method channel are
 * forwarded by name to the manager, and the manager's events flow back on the
 * "juphoon_plugin/events" event channel. Each forwarded call passes the call's argument map and a
 * ResultCallback wrapping the Flutter result, so the manager replies to Dart. Events leave the
 * manager through the lambda given at construction, which calls emit; emit hops to the main thread
 * and sends to whichever sink Flutter is listening with. The same manager instance also backs both
 * registered platform view factories. onAttachedToEngine must run before any call, since it sets
 * the lateinit context and channels.
 */
package com.jallemex.juphoon_plugin

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jallemex.juphoon.plugin.model.JuphoonEngineManager
import com.jallemex.juphoon.plugin.model.JuphoonSelfVideoViewFactory
import com.jallemex.juphoon.plugin.model.JuphoonVideoViewFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import org.ar.rtc_engine.ResultCallback

/** JuphoonPlugin */
class JuphoonPlugin: FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
  /**
   * These lateinit fields are set only in onAttachedToEngine, so reading one before attach throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var channel: MethodChannel
  private lateinit var applicationContext: Context
  private lateinit var eventChannel: EventChannel

  /**
   * Null until Flutter starts listening and again after cancel; while null, emitted events are
   * dropped.
   */
  private var eventSink: EventChannel.EventSink? = null

  /**
   * Built with the plugin instance, before any engine attach, and shared by the method handler and
   * both view factories, so views and calls work on one engine state.
   */
  private val manager = JuphoonEngineManager { methodName, data ->
    emit(methodName, data)
  }

  /**
   * Bound to the main looper so that events reach the sink on the main thread whatever thread the
   * manager's callback ran on.
   */
  private val handler =
          Handler(Looper.getMainLooper())

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "juphoon_plugin")

    channel.setMethodCallHandler(this)

    eventChannel = EventChannel(
      flutterPluginBinding.binaryMessenger,
      "juphoon_plugin/events"
    )

    eventChannel.setStreamHandler(this)

    // These view type strings must match the viewType used on the Dart side; both factories
    // receive the same manager.
    flutterPluginBinding.platformViewRegistry
            .registerViewFactory(
                    "JuphoonVideoView",
                    JuphoonVideoViewFactory(manager)
            )

    flutterPluginBinding.platformViewRegistry
            .registerViewFactory(
                    "JuphoonSelfVideoView",
                    JuphoonSelfVideoViewFactory(manager)
            )
  }

  /**
   * Every branch but getPlatformVersion needs a map argument: if Dart sends none, the !! throws
   * NullPointerException before the manager is reached.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      "initDuo"->{
        // initDuo is the only call given applicationContext, which is why attach must come first.
        manager.initDuo(applicationContext,call.
        arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "setDisplayName"->{
        manager.setDisplayName(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "login"->{
        manager.login(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }

      "logout"->{
        manager.logout(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "call"->{
        manager.call(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "answer"->{
        manager.answer(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getBeginTime"->{
        manager.getBeginTime(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getMicrophoneMute"->{
        manager.getMicrophoneMute(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "isCameraOpen"->{
        manager.isCameraOpen(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getJCCallItemState"->{
        manager.getJCCallItemState(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "hold"->{
        manager.hold(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "term"->{
        manager.term(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getJCCallItemDirection"->{
        manager.getJCCallItemDirection(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getTalkingBeginTime"->{
        manager.getTalkingBeginTime(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "muteMicrophone"->{
        manager.muteMicrophone(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "switchCamera"->{
        manager.switchCamera(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "isAudioStart"->{
        manager.isAudioStart(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "isActive"->{
        manager.isActive(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }


      "startCamera"->{
        manager.startCamera(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "muteSpeaker"->{
        manager.muteSpeaker(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "enableSpeaker"->{
        manager.enableSpeaker(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "isSpeakerOn"->{
        manager.isSpeakerOn(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }

      "getVideoNetReceiveStatus"->{
        manager.getVideoNetReceiveStatus(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getVideoNetSendStatus"->{
        manager.getVideoNetSendStatus(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "getSpeakerMute"->{
        manager.getSpeakerMute(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      "setForeground"->{
        manager.setForeground(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }

      "destroy"->{
        manager.destroy(call.arguments<Map<String, Any>>()!!.toMap(),ResultCallback(result))
      }
      else -> {
        // Unknown names reply notImplemented, which Dart surfaces as a MissingPluginException.
        result.notImplemented()

      }
    }
  }

  /**
   * Only the channel handlers are cleared; after this no further calls or listen requests reach
   * this instance.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
  }

  // ===== EventChannel =====

  override fun onListen(
    arguments: Any?,
    events: EventChannel.EventSink?
  ) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

  // ===== Emit =====

  // Sends the event, tagged with its method name, to Flutter on the main thread
  private fun emit(
    methodName: String,
    data: Map<*, *>?
  ) {
    // The body runs later, so eventSink is read at run time; an event posted just before a cancel
    // is dropped.
    handler.post {

      Log.d("JuphoonPlugin", "JuphoonPlugin methodName = $methodName$data")

      // For emit("x", mapOf("a" to 1)) the event becomes {"methodName": "x", "a": 1}; because
      // putAll runs after, a "methodName" key in data replaces the tag.
      val event = mutableMapOf<Any?, Any?>(
              "methodName" to methodName
      )

      if (data != null) {
        event.putAll(data)
      }

      Log.d("JuphoonPlugin", "JuphoonPlugin event = $event")


      // With no listener the safe call skips sending, so the event is lost, not queued.
      eventSink?.success(event)
    }
  }
}
