/*
 * Starts the Umeng SDK and reads the app key, channel and message secret from the manifest's
 * application meta-data each time they are needed. init also registers the device with Umeng push
 * and only logs the outcome.
 */
package com.jallemex.tracker.app.helper

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Umeng's init. The app key, channel and message secret are the manifest's meta-data
 * UMENG_APPKEY, UMENG_CHANNEL and UMENG_MESSAGE_SECRET.
 */
object PushHelper {
    private const val TAG = "PushHelper"

    // 预初始化: 不采集设备信息, 隐私协议同意前也可调用
    fun preInit(context: Context) {
        UMConfigure.preInit(context, metaData(context, "UMENG_APPKEY"), metaData(context, "UMENG_CHANNEL"))
    }

    // 完整初始化并注册推送, 仅在用户同意隐私协议后调用
    fun init(context: Context) {
        UMConfigure.init(
            context, metaData(context, "UMENG_APPKEY"), metaData(context, "UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE, metaData(context, "UMENG_MESSAGE_SECRET")
        )
        // The outcome arrives through this callback, and the device token is only logged: it is
        // not stored or returned to callers.
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                Log.i(TAG, "deviceToken: $deviceToken")
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                Log.e(TAG, "register failed: $errCode $errDesc")
            }
        })
    }

    /**
     * A missing meta-data bundle or key yields null, which is passed to Umeng as it is.
     */
    private fun metaData(context: Context, key: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
}
