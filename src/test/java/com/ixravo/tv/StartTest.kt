/*
 * Checks start-up: that the manifest's application class is IxravoApp and its onCreate logs
 * app_open, that the launcher intent opens MainActivity with ten new items, and that generated
 * resource ids keep fixed values.
 */
package com.ixravo.tv

import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : StubTest() {
    @Test
    fun manifestAppStartsAnalyticsAndLauncherOpensHome() {
        assertTrue(app is IxravoApp)
        resetAnalytics()
        // Analytics is reset first, so this second onCreate initialises it as a fresh process
        // would.
        app.onCreate()
        awaitMain { "app_open" in metricaEvents() }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val home = launch(MainActivity::class.java, launch)
        awaitMain { home.findViewById<RecyclerView>(R.id.rvNew).adapter!!.itemCount == 10 }
    }

    @Test
    fun compiledResourcesKeepTheCommittedIds() {
        val res = app.resources
        // Pins exact generated resource ids, so any change that renumbers these resources fails
        // here.
        assertEquals(0x7f050019, res.getIdentifier("accent", "color", app.packageName))
        assertEquals(0x7f0b001e, res.getIdentifier("activity_main", "layout", app.packageName))
        assertEquals(0x7f0800e4, res.getIdentifier("heroPager", "id", app.packageName))
        assertEquals(0x7f060054, res.getIdentifier("card_width", "dimen", app.packageName))
    }
}
