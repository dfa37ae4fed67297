/*
 * Drives the juphoon_plugin channel of a Robolectric-built MainActivity through Dart, which
 * returns each reply as text and collects events from juphoon_plugin/events. Each test gets a
 * fresh activity with a listener, and loggedIn and talking build up to a logged-in client and an
 * answered incoming call. The replies checked are 0 on success, -1 when the client, call or
 * network state refuses the request, and -2 for a missing argument.
 */
package com.jallemex.juphoon_plugin

import android.net.ConnectivityManager
import android.view.SurfaceView
import android.widget.TextView
import com.jallemex.juphoon.plugin.model.JCDuo
import com.jallemex.tracker.app.Dart
import com.jallemex.tracker.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JuphoonPluginTest {
    /**
     * Setup in start creates and resumes the activity, and one test later destroys it through this
     * same controller.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var dart: Dart

    private fun call(method: String, vararg arguments: Pair<String, Any?>) =
        dart.invoke("juphoon_plugin", method, mapOf(*arguments))

    /**
     * Events are maps with methodName and data keys, and only the names are kept, in arrival
     * order.
     */
    private fun eventNames() = dart.events.map { (it as Map<*, *>)["methodName"] }

    private fun loggedIn() {
        call("initDuo", "appKey" to "key")
        call("login", "displayName" to "Ann", "userId" to "ann", "token" to "t")
    }

    /** The other party calls in and this side answers. */
    private fun talking() {
        loggedIn()
        // An incoming video call from bob is raised directly on the call module and then answered.
        JCDuo.get().call.ring("bob", true)
        assertEquals("success 0", call("answer", "isVideo" to true))
    }

    @Before
    fun start() {
        dart = Dart(activity.setup().get())
        dart.listen()
    }

    @Test
    fun platformVersionAndUnknownMethods() {
        assertEquals("success Android 15", call("getPlatformVersion"))
        assertEquals("notImplemented", call("fly"))
    }

    @Test
    fun initDuoRepliesTheClientState() {
        // The reply is the new client's state, 1 (idle), because the app key is non-empty.
        assertEquals("success 1", call("initDuo", "appKey" to "key", "logLevel" to 3))
    }

    @Test
    fun account() {
        call("initDuo", "appKey" to "key")
        assertEquals("success 0", call("login", "displayName" to "Ann", "userId" to "ann", "token" to "t"))
        // Login emits the state change before onLogin, whose data holds the result and reason,
        // true and 0.
        assertEquals(listOf("onClientStateChange", "onLogin"), eventNames())
        assertEquals(mapOf("methodName" to "onLogin", "data" to listOf(true, 0)), dart.events[1])
        assertEquals("success 0", call("setDisplayName", "displayName" to "Anna"))
        assertEquals("success 0", call("setForeground", "isForeground" to false))
        assertEquals("success 0", call("logout"))
        assertEquals("onLogout", eventNames().last())
        // The second logout replies -1 because the client is no longer logged in.
        assertEquals("success -1", call("logout"))
    }

    @Test
    fun loginBeforeTheClientIsReadyOrWithoutNetwork() {
        // An empty app key leaves the client in state 0, so the login that follows is refused.
        assertEquals("success 0", call("initDuo", "appKey" to ""))
        assertEquals("success -1", call("login", "displayName" to "Ann", "userId" to "ann", "token" to "t"))
        call("initDuo", "appKey" to "key")
        // Without an active network, login replies -1 even on a ready client, and neither refusal
        // sends an event.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("success -1", call("login", "displayName" to "Ann", "userId" to "ann", "token" to "t"))
        assertTrue(dart.events.isEmpty())
    }

    @Test
    fun calls() {
        loggedIn()
        assertEquals("success 0", call("call", "userId" to "bob", "ticket" to "x", "isVideo" to false))
        assertEquals("onCallItemAdd", eventNames().last())
        assertEquals("success true", call("isActive"))
        // A second call is refused while one is up, and an outgoing call cannot be answered.
        assertEquals("success -1", call("call", "userId" to "eve", "ticket" to "x", "isVideo" to false))
        assertEquals("success -1", call("answer", "isVideo" to false))
        assertEquals("success 0", call("term"))
        // The removal event's data holds the ended call's reason and description, 0 and null.
        assertEquals(mapOf("methodName" to "onCallItemRemove", "data" to listOf(0, null)), dart.events.last())
        assertEquals("success false", call("isActive"))

        talking()
        // State 2 is talking. Hold toggles, so the second hold takes the call off hold, and each
        // one emits an update.
        assertEquals("success 2", call("getJCCallItemState"))
        assertEquals("success 0", call("hold"))
        assertEquals("success 0", call("hold"))
        assertEquals("onCallItemUpdate", eventNames().last())
    }

    @Test
    fun audio() {
        talking()
        assertEquals("success true", call("isAudioStart"))
        // isSpeakerOn is already true after answering, before any enableSpeaker call.
        assertEquals("success true", call("isSpeakerOn"))
        assertEquals("success 0", call("enableSpeaker", "isSpeaker" to false))
        assertEquals("success false", call("isSpeakerOn"))
        assertEquals("success 0", call("muteMicrophone", "isMute" to true))
        assertEquals("success true", call("getMicrophoneMute"))
        assertEquals("success false", call("getSpeakerMute"))
        assertEquals("success 0", call("muteSpeaker", "isMute" to true))
        assertEquals("success true", call("getSpeakerMute"))
        call("term")
        assertEquals("success false", call("isAudioStart"))
    }

    @Test
    fun callInfo() {
        loggedIn()
        call("call", "userId" to "bob", "ticket" to "x", "isVideo" to true)
        // Direction 1 is outgoing. The call is unanswered, so its talking begin time is still 0
        // while its begin time is set.
        assertEquals("success 1", call("getJCCallItemDirection"))
        assertNotEquals("success -1", call("getBeginTime"))
        assertEquals("success 0", call("getTalkingBeginTime"))
        call("term")
        talking()
        assertEquals("success 0", call("getJCCallItemDirection"))
        assertNotEquals("success 0", call("getTalkingBeginTime"))
        // Send status stays 0 until a self video view is created, and then the talking video call
        // reports 4.
        assertEquals("success 0", call("getVideoNetSendStatus"))
        dart.view("JuphoonSelfVideoView").view
        assertEquals("success 4", call("getVideoNetSendStatus"))
        assertEquals("success 0", call("getVideoNetReceiveStatus"))
    }

    @Test
    fun camera() {
        call("initDuo", "appKey" to "key")
        assertEquals("success false", call("isCameraOpen"))
        // switchCamera fails until startCamera has opened the camera.
        assertEquals("success false", call("switchCamera"))
        assertEquals("success true", call("startCamera"))
        assertEquals("success true", call("isCameraOpen"))
        assertEquals("success true", call("switchCamera"))
    }

    @Test
    fun destroyEndsTheCall() {
        talking()
        // destroy ends the talking call and emits its removal.
        assertEquals("success 0", call("destroy"))
        assertEquals("onCallItemRemove", eventNames().last())
        assertEquals("success false", call("isActive"))
    }

    @Test
    fun eventsStopOnCancelAndChannelsGoWithTheEngine() {
        call("initDuo", "appKey" to "key")
        // After cancel no events arrive. Once the activity is destroyed the engine's channels are
        // gone, so calls get notImplemented and listening fails.
        dart.cancel()
        call("login", "displayName" to "Ann", "userId" to "ann", "token" to "t")
        assertTrue(dart.events.isEmpty())
        activity.pause().stop().destroy()
        assertEquals("notImplemented", call("getPlatformVersion"))
        assertFalse(dart.listen())
    }

    @Test
    fun videoViewsShowTheActiveCallUntilDisposed() {
        call("initDuo", "appKey" to "key")
        // Without an active call, both view types show a TextView placeholder.
        assertTrue(dart.view("JuphoonVideoView").view is TextView)
        assertTrue(dart.view("JuphoonSelfVideoView").view is TextView)
        talking()
        val other = dart.view("JuphoonVideoView")
        val self = dart.view("JuphoonSelfVideoView")
        assertTrue(other.view is SurfaceView)
        assertTrue(self.view is SurfaceView)
        // Reading view twice gives the same object.
        assertSame(other.view, other.view)
        assertSame(self.view, self.view)
        assertEquals("success 4", call("getVideoNetReceiveStatus"))
        // Disposing both views drops both statuses back to 0 while the call is still talking.
        other.dispose()
        self.dispose()
        assertEquals("success 0", call("getVideoNetReceiveStatus"))
        assertEquals("success 0", call("getVideoNetSendStatus"))
    }

    @Test
    fun missingParametersReplyMinusTwo() {
        // Each check below leaves out at least one required argument.
        assertEquals("success -2", call("initDuo"))
        call("initDuo", "appKey" to "key")
        assertEquals("success -2", call("login", "displayName" to "Ann", "token" to "t"))
        assertEquals("success -2", call("login", "userId" to "ann", "token" to "t"))
        assertEquals("success -2", call("login", "displayName" to "Ann", "userId" to "ann"))
        for (method in listOf("call", "answer", "setDisplayName", "setForeground", "enableSpeaker", "muteSpeaker", "muteMicrophone")) {
            assertEquals(method, "success -2", call(method))
        }
        assertEquals("success -2", call("call", "userId" to "bob", "isVideo" to true))
        assertTrue(dart.events.isEmpty())
    }

    @Test
    fun withoutAnActiveCall() {
        loggedIn()
        // When logged in without a call, call-bound actions and getters reply -1 and isActive is
        // false.
        for (method in listOf("term", "hold")) assertEquals(method, "success -1", call(method))
        assertEquals("success -1", call("answer", "isVideo" to true))
        assertEquals("success -1", call("muteSpeaker", "isMute" to true))
        assertEquals("success -1", call("muteMicrophone", "isMute" to true))
        for (method in listOf("getJCCallItemState", "getJCCallItemDirection", "getBeginTime", "getTalkingBeginTime",
                "getVideoNetSendStatus", "getVideoNetReceiveStatus")) {
            assertEquals(method, "success -1", call(method))
        }
        assertEquals("success false", call("isActive"))
    }
}
