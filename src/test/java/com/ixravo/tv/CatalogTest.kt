/*
 * Drives CatalogActivity under Robolectric against ApiStub data. It covers grid paging on scroll,
 * search from the button and from the IME action, narrowing by the type extra and by the filter
 * dialog, the dialog across recreation, and poster loading. Each step polls with awaitMain until
 * the counts or titles match, because loads finish off the main thread.
 */
package com.ixravo.tv

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.stub.ApiStub
import com.ixravo.tv.ui.CatalogActivity
import java.net.URL
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class CatalogTest : StubTest() {
    private lateinit var catalog: CatalogActivity
    /**
     * These are getters rather than stored views, because open and recreate replace catalog and
     * with it the view tree.
     */
    private val rv get() = catalog.findViewById<RecyclerView>(R.id.rvCatalog)
    private val search get() = catalog.findViewById<EditText>(R.id.etSearch)

    private fun open(intent: Intent = Intent(app, CatalogActivity::class.java), count: Int = 11) {
        catalog = launch(CatalogActivity::class.java, intent)
        awaitMain { rv.adapter!!.itemCount == count }
    }

    private fun await(count: Int) = awaitMain { rv.adapter!!.itemCount == count }

    @Test
    fun gridLoadsTheNextPageNearTheEndAndASearchDropsLoadsStillRunning() {
        // Builds 75 items: ids 1 to 70 are titled Фильм, ids 71 to 75 are titled Сериал, and the
        // date grows with the id, so the grid opens on Сериал 75.
        ApiStub.load("""{"categories":[],"items":[${(1..75).joinToString {
            """{"id":$it,"title":"${if (it <= 70) "Фильм" else "Сериал"} $it","date":"${1000 + it}"}"""
        }}]}""")
        open(count = 60)
        assertEquals("Каталог", catalog.findViewById<TextView>(R.id.tvCatalogTitle).text.toString())
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals("Сериал 75", titles(rv).first())
        fun search(query: String, first: String) {
            search.setText(query)
            catalog.findViewById<TextView>(R.id.btnSearch).performClick()
            awaitMain { rv.adapter!!.itemCount == 60 && titles(rv)[0] == first }
        }
        val held = CountDownLatch(1)
        // The latch holds ApiStub's answers for page 2 and for the сериал search, so both loads
        // are still pending when the фильм search replaces them.
        ApiStub.hold = { if (it["page"] == "2" || it["search"] == "сериал") held.await() }
        // Scrolling far past the end starts loading page 2 of the unfiltered list.
        rv.scrollBy(0, 100_000)
        search.setText("сериал")
        catalog.findViewById<TextView>(R.id.btnSearch).performClick()
        search("фильм", "Фильм 70")
        // Releasing the held answers and idling for about half a second must leave only the фильм
        // results: 60 films from 70 down to 11, with nothing stale mixed in.
        held.countDown()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals((70 downTo 11).map { "Фильм $it" }, titles(rv))
        // Scrolling up and back to the end requests page 2 of the фильм search, which brings the
        // grid to all 70 films.
        rv.scrollBy(0, -100_000)
        rv.scrollBy(0, 100_000)
        await(70)
        assertTrue(titles(rv).all { it.startsWith("Фильм") })
        // A blank query restores the unfiltered list, whose page 2 then brings the count to all
        // 75.
        search(" ", "Сериал 75")
        rv.scrollBy(0, -100_000)
        rv.scrollBy(0, 100_000)
        await(75)
    }

    @Test
    fun searchShowsMatchesToastsOnNoneAndABlankQueryShowsAll() {
        open(Intent(app, CatalogActivity::class.java).putExtra("focusSearch", true))
        assertTrue(search.hasFocus())
        // Surrounding spaces are dropped before searching and logging. Both Тёмная ночь and Ночь
        // match, so matching ignores case.
        search.setText("  ночь ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await(2)
        assertEquals(listOf("Тёмная ночь", "Ночь в музее искусств"), titles(rv))
        awaitMain { "search_query. With value: {query=ночь}" in metricaEvents() }

        search.setText("нет такого")
        catalog.findViewById<TextView>(R.id.btnSearch).performClick()
        await(0)
        // A search with no match empties the grid and shows a toast that quotes the query.
        assertEquals("По запросу «нет такого» ничего не найдено", ShadowToast.getTextOfLatestToast())

        search.setText(" ")
        catalog.findViewById<TextView>(R.id.btnSearch).performClick()
        await(11)
    }

    @Test
    fun typeExtraNamesAndFiltersTheGrid() {
        // The type extra becomes the header text and limits the grid to its three matching items.
        open(Intent(app, CatalogActivity::class.java).putExtra("type", "сериал"), count = 3)
        assertEquals("сериал", catalog.findViewById<TextView>(R.id.tvCatalogTitle).text.toString())
        assertEquals(listOf("Город ветров", "Код доступа", "Тайна старого маяка"), titles(rv))
    }

    @Test
    fun filterDialogOffersLoadedValuesAppliesAndResets() {
        open()
        // Opens a fresh dialog through btnFilter each time and returns its genre, year, type and
        // rating spinners in that order.
        fun dialogSpinners(): List<Spinner> {
            catalog.findViewById<TextView>(R.id.btnFilter).performClick()
            awaitMain { catalog.supportFragmentManager.findFragmentByTag("filter") != null }
            val view = (catalog.supportFragmentManager.findFragmentByTag("filter") as DialogFragment).requireView()
            return listOf(R.id.spGenre, R.id.spYear, R.id.spType, R.id.spRating).map { view.findViewById(it) }
        }
        // Selects value in the spinner at the given index, presses Apply, then waits for the exact
        // titles and for the dialog to be dismissed.
        fun apply(spinner: Int, value: String, vararg expected: String) {
            val spinners = dialogSpinners()
            val sp = spinners[spinner]
            sp.setSelection((0 until sp.adapter.count).first { sp.adapter.getItem(it) == value })
            sp.rootView.findViewById<TextView>(R.id.btnApply).performClick()
            awaitMain { titles(rv) == expected.toList() }
            awaitMain { catalog.supportFragmentManager.findFragmentByTag("filter") == null }
        }

        val (genre, year, type, rating) = dialogSpinners()
        fun items(sp: Spinner) = (0 until sp.adapter.count).map { sp.adapter.getItem(it) as String }
        // Each spinner starts with an any entry. Years then run down from 2024, and genres follow
        // in alphabetical order, eleven entries in all.
        assertEquals(listOf("Год: любой", "2024", "2023", "2022", "2021", "2020", "2019"), items(year))
        assertEquals(listOf("Тип: любой", "Фильм", "Сериал", "Мультфильм"), items(type))
        assertEquals(listOf("Рейтинг: любой", "6+", "7+", "8+", "9+"), items(rating))
        assertEquals("Жанр: все", items(genre)[0])
        assertEquals(items(genre).drop(1).sorted(), items(genre).drop(1))
        assertEquals(11, items(genre).size)
        genre.setSelection(2); year.setSelection(3); type.setSelection(1); rating.setSelection(4)
        // Reset returns all four spinners to position 0 while the dialog stays open.
        genre.rootView.findViewById<TextView>(R.id.btnReset).performClick()
        assertEquals(listOf(0, 0, 0, 0), listOf(genre, year, type, rating).map { it.selectedItemPosition })
        genre.rootView.findViewById<TextView>(R.id.btnApply).performClick()
        awaitMain { catalog.supportFragmentManager.findFragmentByTag("filter") == null }

        apply(0, "Мелодрама", "Город ветров", "Весенний вальс")
        apply(1, "2019", "Лесные друзья", "Весенний вальс")
        apply(3, "8+", "Город ветров", "Весенний вальс")
        apply(2, "Мультфильм", "Звёздный путь домой", "Лесные друзья")
        fun resetAndApply(count: Int) {
            val root = dialogSpinners()[0].rootView
            root.findViewById<TextView>(R.id.btnReset).performClick()
            root.findViewById<TextView>(R.id.btnApply).performClick()
            await(count)
        }
        resetAndApply(11)

        open(Intent(app, CatalogActivity::class.java).putExtra("type", "сериал"), count = 3)
        // The genre filter works within the type extra's items, so only one series is a melodrama.
        // A reset then returns to the three series, not to every item.
        apply(0, "Мелодрама", "Город ветров")
        resetAndApply(3)
        assertEquals(listOf("Город ветров", "Код доступа", "Тайна старого маяка"), titles(rv))
    }

    @Test
    fun anOpenFilterDialogClosesWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(CatalogActivity::class.java).setup()
        catalog = controller.get()
        await(11)
        val filter = { catalog.supportFragmentManager.findFragmentByTag("filter") }
        catalog.findViewById<TextView>(R.id.btnFilter).performClick()
        awaitMain { filter() != null }
        // Recreating the activity must not bring the dialog back, and a dialog opened afterwards
        // still gets its four type entries.
        catalog = controller.recreate().get()
        await(11)
        awaitMain { filter() == null }
        catalog.findViewById<TextView>(R.id.btnFilter).performClick()
        awaitMain { filter() != null }
        assertEquals(4, (filter() as DialogFragment).requireView().findViewById<Spinner>(R.id.spType).adapter.count)
    }

    @Test
    fun cardPosterShowsTheImageTheStandInServes() {
        open()
        val card = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val poster = card.findViewById<ImageView>(R.id.ivPoster)
        awaitMain { poster.drawable is BitmapDrawable }
        // Reads the poster file ApiStub serves for item 101 and compares its first pixel with the
        // bitmap shown in the first card.
        val served = ImageIO.read(URL(ApiStub.baseUrl + "posters/101.png"))
        assertEquals(served.getRGB(0, 0), (poster.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
