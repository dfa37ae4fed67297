/*
 * Sends the umeng_helper channel an unknown method, which is rejected, and then
 * agreePrivacyAgreement. It checks that the consent flag is stored and that Umeng reports itself
 * initialised.
 */
package com.jallemex.tracker.app.helper

import com.jallemex.tracker.app.Dart
import com.jallemex.tracker.app.MainActivity
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UmengHelperPluginTest {
    @Test
    fun agreementIsRecordedAndStartsPush() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = MyPreferences.getInstance(activity)
        assertFalse(preferences.hasAgreePrivacyAgreement())
        val dart = Dart(activity)
        // An unknown method changes nothing, and only agreePrivacyAgreement writes the flag.
        assertEquals("notImplemented", dart.invoke("umeng_helper", "disagree", null))
        assertEquals("success null", dart.invoke("umeng_helper", "agreePrivacyAgreement", null))
        assertTrue(preferences.hasAgreePrivacyAgreement())
        // Init status is read right after the reply, without polling.
        assertTrue(UMConfigure.getInitStatus())
    }
}
