/*
 * Checks the rules behind the screens: how NewsItem picks and normalises poster and backdrop URLs,
 * splits genres, parses the rating and falls back between story fields. It also checks how
 * PlayerLinkUtils adds the host parameter, how PlayerHtmlBuilder wraps embed code, how TvUtils
 * bounds the column count, and that view bindings inflate their layouts.
 */
package com.ixravo.tv

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixravo.tv.databinding.ItemHeroSlideBinding
import com.ixravo.tv.databinding.ItemMovieCardBinding
import com.ixravo.tv.databinding.SpinnerDropdownItemBinding
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.model.XFields
import com.ixravo.tv.player.PlayerHtmlBuilder
import com.ixravo.tv.util.HtmlUtils
import com.ixravo.tv.util.PlayerLinkUtils
import com.ixravo.tv.util.TvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private fun item(x: XFields? = null, short: String? = null, full: String? = null) =
        NewsItem(1, "T", short_story = short, full_story = full, xfields = x)

    @Test
    fun posterUrlIsChosenAndNormalised() {
        // A blank image_film is passed over, and image is trimmed, unquoted and given https when
        // it starts with //.
        assertEquals("https://cdn.example/a.jpg", item(XFields(image_film = " ", image = " \"//cdn.example/a.jpg\"")).posterUrl())
        // A path starting with / is joined to the site base.
        assertEquals("https://media-site.example/up/p.jpg", item(XFields(poster_download = "/up/p.jpg")).posterUrl())
        // backdropUrl joins a path without a leading slash the same way.
        assertEquals("https://media-site.example/up/p.jpg", item(XFields(image = "up/p.jpg")).backdropUrl())
        // From raw, the title holding a bare file name and the empty Screen_1 are skipped, and
        // thumb's absolute URL is kept as it is, http included.
        assertEquals("http://x.example/s.png",
            item(XFields(raw = mapOf("title" to "x.png", "Screen_1" to "", "thumb" to "http://x.example/s.png"))).posterUrl())
        assertNull(item(XFields(raw = mapOf("title" to "x"))).posterUrl())
        assertNull(item().posterUrl())
    }

    @Test
    fun genresRatingAndStoryFallbacks() {
        assertEquals(listOf("Drama", "Comedy"), item(XFields(janre = "Drama, ,Comedy,")).genresList())
        assertEquals(emptyList<String>(), item().genresList())
        assertEquals(7.5, item(XFields(rate_kp = "7.5")).ratingKp(), 0.0)
        assertEquals(0.0, item(XFields(rate_kp = "n/a")).ratingKp(), 0.0)
        // A null short story falls back to the stripped full story, but a blank one does not, and
        // a null full story falls back to the short one.
        assertEquals("F", item(full = "<b>F</b>").cleanShortStory())
        assertEquals("", item(short = " ", full = "F").cleanShortStory())
        assertEquals("S", item(short = "S").cleanFullStory())
        assertEquals("", HtmlUtils.stripHtml(null))
        // Tags are removed, &nbsp; becomes a space, whitespace runs collapse to one space and the
        // ends are trimmed.
        assertEquals("a b", HtmlUtils.stripHtml("<p>a&nbsp;\n b</p>"))
    }

    @Test
    fun playerLinksAndPages() {
        // A URL that already has a query gets &host, and one without a query gets ?host after
        // trimming. Blank input gives an empty string.
        assertEquals("<iframe src='https://p.example/e?x=1&host=media-site.example'></iframe>",
            PlayerLinkUtils.addHostParam("<iframe src='https://p.example/e?x=1'></iframe>"))
        assertEquals("https://p.example/e?host=media-site.example", PlayerLinkUtils.addHostParam(" https://p.example/e "))
        assertEquals("", PlayerLinkUtils.addHostParam(" "))

        val code = "<IFRAME src=\"https://p.example/e\"></IFRAME>"
        // Existing iframe code is kept verbatim, whatever its tag case, and gets no
        // allowfullscreen. A bare URL is wrapped in an iframe that allows fullscreen.
        assertTrue(PlayerHtmlBuilder.fromEmbedCode(code).contains("<body>\n$code\n</body>"))
        assertFalse(PlayerHtmlBuilder.fromEmbedCode(code).contains("allowfullscreen"))
        assertTrue(PlayerHtmlBuilder.fromEmbedCode("https://p.example/e").contains("<iframe src=\"https://p.example/e\" allowfullscreen"))
        // The kp id is form-encoded into the query, so a space becomes + and & becomes %26.
        assertTrue(PlayerHtmlBuilder.fromKinopoiskId("1 2&3").contains("?kp=1+2%263&token="))
    }

    @Test
    fun columnsStayWithinThreeToEight() {
        val context = RuntimeEnvironment.getApplication()
        val width = TvUtils.screenWidthDp(context)
        // Columns follow how many times the given width fits the screen, clamped to 3..8. width/20
        // fits 20 times and is clamped to 8, width fits once and is raised to 3, and width/5 gives
        // 5.
        assertEquals(8, TvUtils.calculateColumns(context, width / 20))
        assertEquals(3, TvUtils.calculateColumns(context, width))
        assertEquals(5, TvUtils.calculateColumns(context, width / 5))
    }

    @Test
    fun bindingsInflateTheirLayouts() {
        val app = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Ixravo)
        val inflater = LayoutInflater.from(app)
        val hero = ItemHeroSlideBinding.inflate(inflater)
        assertTrue(hero.root is LinearLayout)
        assertEquals(R.id.btnHeroTrailer, hero.btnHeroTrailer.id)
        val card = ItemMovieCardBinding.inflate(inflater, FrameLayout(app), true)
        assertEquals(card.cardRoot, card.ivPoster.parent.parent)
        assertEquals("", SpinnerDropdownItemBinding.inflate(inflater).root.text.toString())
        val missing = runCatching { ItemMovieCardBinding.bind(FrameLayout(app)) }.exceptionOrNull()!!
        // Calling bind on a view tree without cardRoot throws, and the message names the missing
        // id.
        assertEquals("Missing required view with ID: com.ixravo.tv:id/cardRoot", missing.message)
    }
}
