/*
 * Checks DetailsActivity and PlayerActivity against ApiStub data. The details screen fills its
 * title, chips, description and cast. Each play button starts PlayerActivity with a mode and the
 * link it needs, and buttons with no link are hidden. An unknown or absent id closes the screen,
 * and the player loads exactly what PlayerHtmlBuilder builds.
 */
package com.ixravo.tv

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixravo.tv.player.PlayerHtmlBuilder
import com.ixravo.tv.ui.DetailsActivity
import com.ixravo.tv.ui.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DetailsTest : StubTest() {
    private fun open(id: Int): DetailsActivity =
        launch(DetailsActivity::class.java, Intent(app, DetailsActivity::class.java).putExtra("id", id))

    private fun DetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns a LinearLayout's chip TextViews in child order.
     */
    private fun DetailsActivity.chips(id: Int) = findViewById<LinearLayout>(id).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) as TextView }
    }

    @Test
    fun showsTheItemAndItsPlayers() {
        val details = open(101)
        awaitMain { details.text(R.id.tvTitle).isNotEmpty() }
        assertEquals("Тёмная ночь", details.text(R.id.tvTitle))
        assertEquals("Dark Night", details.text(R.id.tvOriginalTitle))
        val meta = details.chips(R.id.llMetaChips)
        // Chips run KP rating, IMDb rating, year, WEB-DL, running time and country. The IMDb chip
        // takes the accent colour, and the year chip takes the secondary text colour.
        assertEquals(listOf("★ КП 7.9", "★ IMDb 7.5", "2024", "WEB-DL", "118 мин", "США"), meta.map { it.text.toString() })
        assertEquals(ContextCompat.getColor(app, R.color.accent), meta[1].currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.text_secondary), meta[2].currentTextColor)
        // The comma-separated genre field becomes one chip per genre.
        assertEquals(listOf("Триллер", "Детектив"), details.chips(R.id.llGenreChips).map { it.text.toString() })
        assertEquals("Детектив идёт по следу убийцы через весь город. Премьера года.", details.text(R.id.tvDescription))
        // Director and actors are labelled and placed on two lines.
        assertEquals("Режиссёр: Джон Смит\nАктёры: Анна Ли, Марк Росс", details.text(R.id.tvCast))

        // nextStartedActivity removes the intent it returns, so each click reads only the intent
        // that click started.
        fun play(button: Int) = details.findViewById<View>(button).performClick().let { nextStarted(details) }
        play(R.id.btnWatch1).let {
            assertEquals("film", it.getStringExtra("mode"))
            // The embed code reaches the player with a host parameter added to its iframe src.
            assertEquals("<iframe src=\"https://player.example/embed/101?host=media-site.example\" allowfullscreen></iframe>",
                it.getStringExtra("embed"))
        }
        play(R.id.btnWatch2).let {
            assertEquals("kp", it.getStringExtra("mode"))
            // The second button passes the item's kp id instead of embed code.
            assertEquals("1001", it.getStringExtra("kpId"))
        }
        play(R.id.btnTrailer).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals("trailer", it.getStringExtra("mode"))
            assertEquals("https://trailers.example/101", it.getStringExtra("embed"))
        }
        // Only the player2 click is checked here, and its event carries the title and the chosen
        // player.
        awaitMain { "watch_movie_click. With value: {title=Тёмная ночь, player=player2}" in metricaEvents() }
    }

    @Test
    fun hidesButtonsWithoutALink() {
        // Item 106 has no links, so all three buttons are GONE.
        val details = open(106)
        awaitMain { details.text(R.id.tvTitle).isNotEmpty() }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.btnWatch1, R.id.btnWatch2, R.id.btnTrailer).map { details.findViewById<View>(it).visibility })
    }

    @Test
    fun closesOnAnUnknownIdOrNone() {
        val unknown = open(999)
        // An unknown id shows a toast and finishes only after the load answers, so the test waits
        // for it. With no id extra, the activity is already finishing right after setup.
        awaitMain { unknown.isFinishing }
        assertEquals("Материал не найден", ShadowToast.getTextOfLatestToast())
        assertTrue(launch(DetailsActivity::class.java).isFinishing)
    }

    @Test
    fun playerShowsTheBuiltPageForEachMode() {
        // Launches PlayerActivity with the given extras, requires JavaScript to be on, and returns
        // the HTML passed to loadDataWithBaseURL.
        fun page(intent: Intent): String {
            val web = launch(PlayerActivity::class.java, intent.setClass(app, PlayerActivity::class.java))
                .findViewById<WebView>(R.id.webView)
            assertTrue(web.settings.javaScriptEnabled)
            return shadowOf(web).lastLoadDataWithBaseURL.data
        }
        val iframe = "<iframe src=\"https://player.example/embed/1?host=media-site.example\"></iframe>"
        // Film and trailer modes both go through fromEmbedCode, with the trailer as a bare URL,
        // while only kp mode uses fromKinopoiskId.
        assertEquals(PlayerHtmlBuilder.fromEmbedCode(iframe), page(Intent().putExtra("mode", "film").putExtra("embed", iframe)))
        assertEquals(PlayerHtmlBuilder.fromEmbedCode("https://trailers.example/1"),
            page(Intent().putExtra("mode", "trailer").putExtra("embed", "https://trailers.example/1")))
        assertEquals(PlayerHtmlBuilder.fromKinopoiskId("1001"), page(Intent().putExtra("mode", "kp").putExtra("kpId", "1001")))
        awaitMain { "screen_view. With value: {screen=PlayerActivity}" in metricaEvents() }
    }
}
