/*
 * Checks Analytics through Robolectric's log. Calls made before init only reach the
 * IxravoAnalytics tag. After init, events and profile updates reach AppMetrica, and each screen
 * resume logs one screen_view.
 */
package com.ixravo.tv

import com.ixravo.tv.analytics.Analytics
import com.ixravo.tv.ui.CatalogActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class AnalyticsTest : StubTest() {
    /**
     * Counts the profile updates AppMetrica reports as received, so the pre-init attribute can be
     * told apart from the later one.
     */
    private fun profiles() = ShadowLog.getLogsForTag("AppMetrica").count { it.msg.endsWith("User profile received") }

    @Test
    fun eventsBeforeInitAreOnlyLoggedAndAfterItReachAppMetrica() {
        resetAnalytics()
        Analytics.trackEvent("early", mapOf("a" to "1"))
        Analytics.setUserProfileAttribute("plan", "free")
        assertTrue(ShadowLog.getLogsForTag("IxravoAnalytics").any { it.msg == "event=early params={a=1}" })

        // Init runs twice, and the test still expects exactly one received profile and no early
        // event in AppMetrica.
        Analytics.init(app)
        Analytics.init(app)
        // A null screen name is expected to arrive as screen=unknown.
        Analytics.trackScreen(null)
        Analytics.setUserProfileAttribute("plan", "free")
        awaitMain { "screen_view. With value: {screen=unknown}" in metricaEvents() && profiles() == 1 }
        assertTrue("app_open" in metricaEvents())
        assertFalse(metricaEvents().any { it.startsWith("early") })
    }

    @Test
    fun everyResumeOfAScreenCounts() {
        fun views() = metricaEvents().count { it == "screen_view. With value: {screen=CatalogActivity}" }
        val screen = Robolectric.buildActivity(CatalogActivity::class.java).setup()
        awaitMain { views() > 0 }
        val before = views()
        // A pause followed by a resume must add exactly one screen_view, so views are counted per
        // resume and not per creation.
        screen.pause().resume()
        awaitMain { views() == before + 1 }
    }
}
