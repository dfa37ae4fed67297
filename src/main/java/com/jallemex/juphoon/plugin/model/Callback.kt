/*
 * Converts SDK results into calls on the subclass's success and failure hooks: code() handles
 * integer return codes and resolve() handles a nullable object, and both report a lambda that
 * returns Unit as success(0).
 */
package com.jallemex.juphoon.plugin.model

abstract class Callback {
    private val ERR_NOT_INITIALIZED = -1
    fun code(code: Int?, runnable: ((Int) -> Any?)? = null) {
        // A null code is reported as success(-200), and -1 and -2 are passed through as success
        // values. For any null or negative code the runnable is skipped.
        if (code == null || code < 0) {
            if (code == null) {
                success(-200)
            } else if (code == -1) {
                success(-1)
            } else if (code == -2) {
                success(-2)
            } else {
                success(-3)
                failure("$code", "其它错误")
            }
            return
        }
        when (val result = if (runnable != null) runnable.invoke(code) else Unit) {
            is Unit -> {
                success(0)
            }
            else -> {
                success(result)
            }
        }
    }

    abstract fun success(data: Any?)
    abstract fun failure(code: String, message: String)

    /**
     * A null source reports failure with code "-1"; otherwise the lambda's result is reported, for
     * example a String "x" becomes success("x").
     */
    fun <T> resolve(source: T?, runnable: (T) -> Any?) {
        if (source == null) {
            failure(ERR_NOT_INITIALIZED.toString(), "异常错误")
            return
        }
        val result = runnable.invoke(source)
        when (result) {
            is Unit -> {
                success(0)
            }
            else -> {
                success(result)
            }
        }
    }
}
