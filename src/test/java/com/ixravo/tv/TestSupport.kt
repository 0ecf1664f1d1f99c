package com.ixravo.tv

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.adapter.MovieAdapter
import com.ixravo.tv.analytics.Analytics
import com.ixravo.tv.stub.ApiStub
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Every test runs against the API stand-in, loaded afresh from stubs/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
abstract class StubTest {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        ApiStub.start()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}

/** Runs the main looper until [done] holds; the app's loads finish on background threads. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    ShadowLooper.idleMainLooper()
}

/** The titles a MovieAdapter shows, each bound as the list binds it. */
fun titles(rv: RecyclerView): List<String> {
    val adapter = rv.adapter as MovieAdapter
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.title.text.toString()
    }
}

/** The events that AppMetrica logs as received. */
fun metricaEvents(): List<String> = ShadowLog.getLogs().filter { it.tag == "AppMetrica" }
    .mapNotNull { Regex("Event received: (.*)").find(it.msg)?.groupValues?.get(1) }

/** Puts Analytics back in its state before init, as in a new process. */
fun resetAnalytics() {
    Analytics::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(Analytics, false)
}
