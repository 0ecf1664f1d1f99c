/*
 * Tests MainActivity's home screen against ApiStub data. The hero pager holds the top category's
 * items with one dot per page, and the popular and new rows fill. D-pad keys move and open hero
 * slides, and a timer turns the pager and wraps at the end. Menu buttons start the catalogue and
 * the top list, and without a top category the hero falls back to the unfiltered list.
 */
package com.ixravo.tv

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.tv.adapter.HeroPagerAdapter
import com.ixravo.tv.stub.ApiStub
import com.ixravo.tv.ui.CatalogActivity
import com.ixravo.tv.ui.DetailsActivity
import com.ixravo.tv.ui.MainActivity
import com.ixravo.tv.ui.PlayerActivity
import com.ixravo.tv.ui.TopListActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class HomeTest : StubTest() {
    private lateinit var home: MainActivity
    private val pager get() = home.findViewById<ViewPager2>(R.id.heroPager)
    private val dots get() = home.findViewById<LinearLayout>(R.id.dotsContainer)

    private fun open() {
        home = launch(MainActivity::class.java)
        // A filled new row marks that the home data has arrived.
        awaitMain { home.findViewById<RecyclerView>(R.id.rvNew).adapter!!.itemCount > 0 }
    }

    /**
     * Finds the dot whose drawable came from dot_active, and single fails unless exactly one dot
     * does.
     */
    private fun activeDot() = (0 until dots.childCount).single {
        shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.dot_active
    }

    // The page change leaves the focus in touch mode here, so each key first puts it back.
    private fun key(code: Int) = pager.requestFocus() && pager.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))

    @Test
    fun heroAndRowsShowTheTopCategoryAndTheNewest() {
        open()
        val hero = pager.adapter as HeroPagerAdapter
        // There are five hero slides from the top category. The popular row opens on the same five
        // and adds two more, and the new row holds ten.
        assertEquals(listOf("Тёмная ночь", "Город ветров", "Звёздный путь домой", "Последний рубеж", "Ночь в музее искусств"),
            (0 until hero.itemCount).map { hero.getItemAt(it)!!.title })
        assertEquals(5, dots.childCount)
        assertEquals(0, activeDot())
        assertEquals(listOf("Тёмная ночь", "Город ветров", "Звёздный путь домой", "Последний рубеж",
            "Ночь в музее искусств", "Код доступа", "Большой забег"), titles(home.findViewById(R.id.rvPopular)))
        assertEquals(10, titles(home.findViewById(R.id.rvNew)).size)

        val slide = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as HeroPagerAdapter.VH
        // The slide's meta line joins year, rating and running time with spaced bullets.
        assertEquals("2024   •   8.1   •   118 мин", slide.meta.text.toString())
        assertEquals("Детектив идёт по следу убийцы.", slide.desc.text.toString())
        // Watch opens details for the slide's id, and Trailer opens PlayerActivity in trailer mode
        // with the trailer link as embed.
        slide.btnWatch.performClick()
        assertEquals(101, nextStarted(home).getIntExtra("id", 0))
        slide.btnTrailer.performClick()
        nextStarted(home).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals("trailer", it.getStringExtra("mode"))
            assertEquals("https://trailers.example/101", it.getStringExtra("embed"))
        }
        // A new holder is bound to position 1 to show that an item without a trailer hides the
        // trailer button.
        val second = hero.createViewHolder(pager.getChildAt(0) as RecyclerView, 0).also { hero.bindViewHolder(it, 1) }
        assertEquals(View.GONE, second.btnTrailer.visibility)
    }

    @Test
    fun dpadMovesTheHeroCentreOpensDetailsAndTheTimerWraps() {
        open()
        assertTrue(pager.requestFocus())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.heroFocusBorder).visibility)
        // LEFT on the first page is not consumed, so focus can leave the hero. RIGHT is consumed
        // and moves the page and the active dot together.
        assertFalse(key(KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(key(KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(1, pager.currentItem)
        assertEquals(1, activeDot())
        assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(0, pager.currentItem)
        // Four more RIGHTs reach the last of the five pages, where RIGHT is no longer consumed.
        repeat(4) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertFalse(key(KeyEvent.KEYCODE_DPAD_RIGHT))
        // CENTER opens details for the current slide, here the fifth with id 105.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_CENTER))
        nextStarted(home).let {
            assertEquals(DetailsActivity::class.java.name, it.component!!.className)
            assertEquals(105, it.getIntExtra("id", 0))
        }
        // Six seconds of looper time wrap the last page to 0, and six more advance it to 1.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(0, pager.currentItem)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun menuOpensCatalogTopAndSearchAndACardOpensDetails() {
        open()
        // Clicking the second card of the new row opens details for its item, id 102.
        home.findViewById<RecyclerView>(R.id.rvNew).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.cardRoot).performClick()
        nextStarted(home).let {
            assertEquals(DetailsActivity::class.java.name, it.component!!.className)
            assertEquals(102, it.getIntExtra("id", 0))
        }
        fun click(id: Int) = home.findViewById<View>(id).performClick().let { nextStarted(home) }
        assertEquals(CatalogActivity::class.java.name, click(R.id.menuCatalog).component!!.className)
        assertEquals(TopListActivity::class.java.name, click(R.id.menuTop).component!!.className)
        assertEquals(TopListActivity::class.java.name, click(R.id.btnSeeAllTop).component!!.className)
        click(R.id.menuSearch).let {
            assertEquals(CatalogActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("focusSearch", false))
        }
    }

    @Test
    fun withoutATopCategoryTheUnfilteredListFillsTheHeroAndOnePageHasNoDots() {
        // With only a films category no top category matches. The single item fills both the hero
        // and the popular row, the lone page gets no dots, and the timer leaves it at 0.
        ApiStub.load("""{"categories":[{"id":1,"name":"Фильмы","alt_name":"films"}],
            "items":[{"id":7,"title":"Один","category":"1","date":"1"}]}""")
        open()
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(listOf("Один"), titles(home.findViewById(R.id.rvPopular)))
        assertEquals(0, dots.childCount)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(0, pager.currentItem)
    }
}
