/*
 * Hosts the Flutter UI and attaches native plugins to its engine. Push startup runs on creation
 * only once the stored privacy-consent flag is set. Umeng session tracking follows the activity's
 * pause and resume.
 */
package com.jallemex.tracker.app

import android.os.Bundle
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.jallemex.tracker.app.helper.MyPreferences
import com.jallemex.tracker.app.helper.UmengHelperPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Added by hand next to the generated registrant, which registers the remaining plugins.
        flutterEngine.plugins.add(UmengHelperPlugin())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注意: 仅在用户同意隐私协议后才启动推送
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            PushAgent.getInstance(this).onAppStart()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so each visible stretch of this activity is counted as one session.
        MobclickAgent.onResume(this)
    }
}
