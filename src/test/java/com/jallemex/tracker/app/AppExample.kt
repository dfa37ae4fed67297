/*
 * Runs a script of calls against a started MainActivity one line at a time and then destroys the
 * activity. Blank lines and lines starting with # are skipped. ring raises an incoming call on the
 * call module, view prints the class of the created platform view, and any other line is a
 * channel, a method and optional JSON arguments. A RuntimeException prints as an error and the
 * script goes on.
 */
package com.jallemex.tracker.app

import com.jallemex.juphoon.plugin.model.JCDuo
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: Android (Robolectric) starts MainApp and MainActivity, and the lines of the file that
 * -Dcalls names play the Dart side. Each line's reply, and the events it caused, print under it.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = Dart(activity.get())
        dart.listen()
        for (line in File(System.getProperty("calls", "example/calls.txt")).readLines().map { it.trim() }) {
            if (line.isEmpty() || line.startsWith("#")) continue
            println(line)
            // The limit of 3 keeps JSON that contains spaces whole: juphoon_plugin login
            // {"userId": "ann"} gives three words.
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                when (words[0]) {
                    "ring" -> println("  ${JCDuo.get().call.ring(words[1], words[2].toBoolean())}")
                    "view" -> println("  ${dart.view(words[1]).view.javaClass.name}")
                    else -> {
                        val json = words.getOrNull(2)?.let { JSONObject(it) }
                        val arguments = json?.keys()?.asSequence()?.associateWith { json.get(it) }
                        println("  " + dart.invoke(words[0], words[1], arguments))
                    }
                }
            } catch (e: RuntimeException) {
                println("  error $e")
            }
            // Events are printed and cleared after each line, so each line shows only what it
            // caused.
            dart.idle()
            dart.events.forEach { println("  event $it") }
            dart.events.clear()
        }
        activity.pause().stop().destroy()
    }
}
