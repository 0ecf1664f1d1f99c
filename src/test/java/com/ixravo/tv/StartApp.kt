package com.ixravo.tv

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.tv.adapter.HeroPagerAdapter
import com.ixravo.tv.stub.ApiStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: the host's part. Starts the API stand-in, launches the activity that
 * the package's launch intent names and prints what the home screen shows once its data is in.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        ApiStub.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val home = Robolectric.buildActivity(type, launch).setup().get()
        val rvNew = home.findViewById<RecyclerView>(R.id.rvNew)
        awaitMain { rvNew.adapter!!.itemCount > 0 }

        val hero = home.findViewById<ViewPager2>(R.id.heroPager).adapter as HeroPagerAdapter
        println("${app.javaClass.simpleName} started ${type.simpleName}")
        println("Hero: " + (0 until hero.itemCount).map { hero.getItemAt(it)!!.title })
        println("Dots: " + home.findViewById<LinearLayout>(R.id.dotsContainer).childCount)
        println("Popular: " + titles(home.findViewById(R.id.rvPopular)))
        println("New: " + titles(rvNew))
    }
}
