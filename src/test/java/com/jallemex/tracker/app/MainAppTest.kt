/*
 * Checks that at start MainApp has Umeng logging on and its app key set, but no full init and no
 * tracked app start until consent is stored. It then records consent, reruns onCreate and expects
 * both.
 */
package com.jallemex.tracker.app

import com.jallemex.tracker.app.helper.MyPreferences
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainAppTest {
    // Push's onAppStart tracks the launch, which Umeng's log (on since MainApp) reports under this tag.
    private fun appStartsTracked() = ShadowLog.getLogsForTag("UMLog_com.umeng.message.UTrack").size

    @Test
    fun pushWaitsForThePrivacyAgreement() {
        val app = RuntimeEnvironment.getApplication() as MainApp
        assertTrue(UMConfigure.isDebugLog())
        assertEquals("your-umeng-app-key", UMConfigure.sAppkey)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(UMConfigure.getInitStatus())
        assertEquals(0, appStartsTracked())
        assertTrue(Dart(activity.get()).listen())

        // The next start, once the agreement is recorded
        MyPreferences.getInstance(app).setAgreePrivacyAgreement(true)
        app.onCreate()
        // Init status is polled every 20 ms for at most 10 seconds, because it need not be set
        // when onCreate returns.
        val deadline = System.currentTimeMillis() + 10_000
        while (!UMConfigure.getInitStatus() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(UMConfigure.getInitStatus())
        // A new activity created after init is what should now produce a tracked app start.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(appStartsTracked() > 0)
    }
}
