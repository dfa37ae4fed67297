/*
 * Starts Baidu map support through the base class and prepares Umeng push when the process starts.
 * Pre-initialisation always runs. Full PushHelper.init runs only after privacy consent: on a
 * background thread in the main process, and synchronously in any other process.
 */
package com.jallemex.tracker.app

import com.baidu.mapapi.base.BmfMapApplication
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.jallemex.tracker.app.helper.MyPreferences
import com.jallemex.tracker.app.helper.PushHelper

class MainApp : BmfMapApplication() {
    override fun onCreate() {
        super.onCreate()
        // SDK logging is switched on unconditionally, in every build.
        UMConfigure.setLogEnabled(true)
        // 包名为当前主包的包名
        PushAgent.getInstance(this).setResourcePackageName("com.jallemex.tracker.app")
        // 注意: 预初始化无论用户是否同意隐私协议都会执行
        PushHelper.preInit(this)
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            if (UMUtils.isMainProgress(this)) {
                // 主进程在工作线程中初始化sdk
                Thread(Runnable {
                    // Running on a worker thread keeps SDK setup from blocking main-process
                    // startup.
                    PushHelper.init(
                        applicationContext
                    )
                }).start()
            } else {
                // 其他进程同步初始化
                PushHelper.init(applicationContext)
            }
        }
    }
}
