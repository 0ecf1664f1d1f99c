/*
 * Shows one news or movie item on a details screen. onCreate reads an integer id from the intent,
 * loads the item through MovieRepository in a lifecycle coroutine, and either hands it to bind or
 * shows a not-found toast and closes. bind fills the poster, titles, metadata and genre chip rows,
 * description and cast, then wires up to three buttons that each start PlayerActivity with a
 * "mode" extra. addChip and dp build the chip views with density-scaled spacing.
 */
package com.ixravo.tv.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixravo.tv.R
import com.ixravo.tv.analytics.Analytics
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.repository.MovieRepository
import com.ixravo.tv.util.ImageLoader
import com.ixravo.tv.util.PlayerLinkUtils
import com.ixravo.tv.util.TvFocusHelper
import kotlinx.coroutines.launch

class DetailsActivity : BaseActivity() {

    private val repo = MovieRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)

        // -1 is both the default for a missing extra and the rejected value, so an absent id or an
        // explicit -1 closes the screen before any load starts.
        val id = intent.getIntExtra("id", -1)
        if (id == -1) { finish(); return }

        // The coroutine runs in lifecycleScope, so the load is tied to this activity and is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val item = repo.getNewsById(id)
            if (item != null) bind(item)
            else {
                Toast.makeText(this@DetailsActivity, "Материал не найден", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun bind(item: NewsItem) {
        val ivPoster = findViewById<ImageView>(R.id.ivPoster)
        // Falls back to the backdrop URL when posterUrl() returns null.
        ImageLoader.load(ivPoster, item.posterUrl() ?: item.backdropUrl())

        findViewById<TextView>(R.id.tvTitle).text = item.title
        findViewById<TextView>(R.id.tvOriginalTitle).text = item.xfields?.original_title ?: ""

        // Chips — рейтинг, год, качество, жанры
        val llMetaChips = findViewById<LinearLayout>(R.id.llMetaChips)
        val llGenreChips = findViewById<LinearLayout>(R.id.llGenreChips)
        // Both rows are emptied first so that a repeated bind does not stack new chips on top of
        // old ones.
        llMetaChips.removeAllViews()
        llGenreChips.removeAllViews()

        // listOfNotNull drops null fields, so a missing value gets no chip, while a blank string
        // still makes an empty one; for example rate_kp "7.5" and time "120" become "★ КП 7.5" and
        // "120 мин".
        val metaItems = listOfNotNull(
            item.xfields?.rate_kp?.let { "★ КП $it" },
            item.xfields?.rate_imdb?.let { "★ IMDb $it" },
            item.xfields?.year,
            item.xfields?.quality,
            item.xfields?.time?.let { "$it мин" },
            item.xfields?.strana
        )
        metaItems.forEach { text ->
            val isRating = text.startsWith("★")
            addChip(llMetaChips, text, isRating)
        }
        item.genresList().forEach { addChip(llGenreChips, it, false) }

        findViewById<TextView>(R.id.tvDescription).text = item.cleanFullStory()

        // The lines are joined with a newline; with neither director nor actors the cast text is
        // empty.
        val cast = listOfNotNull(
            item.xfields?.director?.let { "Режиссёр: $it" },
            item.xfields?.rolax?.let { "Актёры: $it" }
        ).joinToString("\n")
        findViewById<TextView>(R.id.tvCast).text = cast

        // Player buttons
        val film = item.xfields?.film
        val kp = item.xfields?.kinopoisk
        val trailerUrl = item.xfields?.trailer

        val btn1 = findViewById<TextView>(R.id.btnWatch1)
        val btn2 = findViewById<TextView>(R.id.btnWatch2)
        val btnTrailer = findViewById<TextView>(R.id.btnTrailer)

        // Each button is shown only when its source is non-blank; otherwise it is set to GONE, so
        // it takes no space and gets no listener.
        if (!film.isNullOrBlank()) {
            btn1.setOnClickListener {
                Analytics.trackEvent("watch_movie_click", mapOf("title" to item.title, "player" to "player1"))
                // The film link passes through PlayerLinkUtils.addHostParam before it is sent as
                // "embed", while the second button sends the kinopoisk value as "kpId" and the
                // trailer button sends its URL unchanged.
                val fixedFilm = PlayerLinkUtils.addHostParam(film)
                startActivity(Intent(this, PlayerActivity::class.java).putExtra("mode", "film").putExtra("embed", fixedFilm))
            }
        } else btn1.visibility = View.GONE

        if (!kp.isNullOrBlank()) {
            btn2.setOnClickListener {
                Analytics.trackEvent("watch_movie_click", mapOf("title" to item.title, "player" to "player2"))
                startActivity(Intent(this, PlayerActivity::class.java).putExtra("mode", "kp").putExtra("kpId", kp))
            }
        } else btn2.visibility = View.GONE

        if (!trailerUrl.isNullOrBlank()) {
            btnTrailer.setOnClickListener {
                startActivity(Intent(this, PlayerActivity::class.java).putExtra("mode", "trailer").putExtra("embed", trailerUrl))
            }
        } else btnTrailer.visibility = View.GONE

        // TV focus
        TvFocusHelper.applyToAll(btn1, btn2, btnTrailer)
        btn1.requestFocus()
    }

    private fun addChip(container: LinearLayout, text: String, accent: Boolean) {
        val tv = TextView(this).apply {
            this.text = text
            textSize = 13f
            setTextColor(ContextCompat.getColor(this@DetailsActivity, if (accent) R.color.accent else R.color.text_secondary))
            setPadding(dp(12), dp(6), dp(12), dp(6))
            background = ContextCompat.getDrawable(
                this@DetailsActivity,
                if (accent) R.drawable.badge_accent_bg else R.drawable.badge_bg
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { it.marginEnd = dp(8) }
        }
        container.addView(tv)
    }

    /**
     * Converts dp to pixels and truncates: with density 2.625, dp(6) is 15.75 and becomes 15.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
