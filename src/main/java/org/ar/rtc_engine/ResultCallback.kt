/*
 * Forwards Callback outcomes to a Flutter MethodChannel.Result, and does nothing when that result
 * is null.
 */
package org.ar.rtc_engine

import com.jallemex.juphoon.plugin.model.Callback
import io.flutter.plugin.common.MethodChannel

class ResultCallback(private val result: MethodChannel.Result?) : Callback() {
    override fun success(data: Any?) {
        result?.success(data)
    }

    override fun failure(code: String, message: String) {
        // Sends no error details, only the code and message.
        result?.error(code, message, null)
    }
}
