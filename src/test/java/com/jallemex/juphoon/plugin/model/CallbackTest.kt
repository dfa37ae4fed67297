/*
 * Checks how Callback maps result codes and values to success or failure, by recording every reply
 * as text in call order.
 */
package com.jallemex.juphoon.plugin.model

import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackTest {
    private val replies = mutableListOf<String>()
    private val callback = object : Callback() {
        override fun success(data: Any?) { replies.add("success $data") }
        override fun failure(code: String, message: String) { replies.add("failure $code") }
    }

    @Test
    fun codes() {
        callback.code(null)
        callback.code(-1)
        callback.code(-2)
        // As asserted, -7 yields two replies, success -3 and then failure -7, so eight replies
        // follow seven calls.
        callback.code(-7)
        callback.code(0)
        callback.code(5) { }
        callback.code(5) { it * 2 }
        assertEquals(listOf("success -200", "success -1", "success -2", "success -3", "failure -7",
                "success 0", "success 0", "success 10"), replies)
    }

    @Test
    fun resolve() {
        // A null value replies failure -1.
        callback.resolve<String>(null) { it.length }
        callback.resolve("abc") { it.length }
        callback.resolve("abc") { }
        assertEquals(listOf("failure -1", "success 3", "success 0"), replies)
    }
}
