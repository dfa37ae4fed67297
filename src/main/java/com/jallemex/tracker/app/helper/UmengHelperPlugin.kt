/*
 * Registers a method channel named umeng_helper when it is attached to a Flutter engine and clears
 * the handler on detach. agreePrivacyAgreement writes the consent flag through MyPreferences, then
 * calls PushHelper.init and replies null; other method names get notImplemented. Both steps use
 * the application context captured at attach.
 */
package com.jallemex.tracker.app.helper

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Dart records the user's consent to the privacy agreement here; push then starts at once. */
class UmengHelperPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var applicationContext: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "umeng_helper")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "agreePrivacyAgreement" -> {
                // Consent is saved first, so it stays recorded even if PushHelper.init throws.
                MyPreferences.getInstance(applicationContext).setAgreePrivacyAgreement(true)
                PushHelper.init(applicationContext)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
