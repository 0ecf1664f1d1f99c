/*
 * Builds the TV home screen: a paged hero carousel with indicator dots, two horizontal movie rows,
 * and menu entries that launch other screens. onCreate wires the views and adapters first, then
 * loadData fills the carousel and the popular row from one repository call and the new row from a
 * second call. The carousel advances every six seconds through a main-thread Handler. The one
 * pending Runnable is kept in heroAutoScrollRunnable, so D-pad paging can restart the timer and
 * onDestroy can cancel it. Watch actions and row items open DetailsActivity with the item's id.
 */
package com.ixravo.tv.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.tv.R
import com.ixravo.tv.adapter.HeroPagerAdapter
import com.ixravo.tv.adapter.MovieAdapter
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.repository.MovieRepository
import com.ixravo.tv.util.TvFocusHelper
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    private lateinit var heroPager: ViewPager2
    private lateinit var dotsContainer: LinearLayout
    private lateinit var heroAdapter: HeroPagerAdapter

    private lateinit var rvPopular: RecyclerView
    private lateinit var rvNew: RecyclerView

    private lateinit var popularAdapter: MovieAdapter
    private lateinit var newAdapter: MovieAdapter

    private val repo = MovieRepository()
    /**
     * Bound to the main looper, so the posted runnable can change the pager directly.
     */
    private val heroHandler = Handler(Looper.getMainLooper())
    /**
     * The single auto-scroll callback currently posted; it stays null until a load yields at least
     * two hero pages.
     */
    private var heroAutoScrollRunnable: Runnable? = null
    private lateinit var heroFocusBorder: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        heroPager      = findViewById(R.id.heroPager)
        dotsContainer  = findViewById(R.id.dotsContainer)

        heroFocusBorder = findViewById(R.id.heroFocusBorder)

        // onTrailer starts the player only when the item has a non-blank trailer value; otherwise
        // the action does nothing.
        heroAdapter = HeroPagerAdapter(
            onWatch = { openDetails(it) },
            onTrailer = { item ->
                val url = item.xfields?.trailer
                if (!url.isNullOrBlank()) {
                    startActivity(Intent(this, PlayerActivity::class.java)
                        .putExtra("mode", "trailer").putExtra("embed", url))
                }
            }
        )
        heroPager.adapter = heroAdapter
        // Dots follow every page change, whether it comes from a swipe, a D-pad key or
        // auto-scroll.
        heroPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { updateDots(position) }
        })
        setupHeroFocusControl()

        rvPopular = findViewById(R.id.rvPopular)
        rvNew     = findViewById(R.id.rvNew)
        rvPopular.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvNew.layoutManager     = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        popularAdapter = MovieAdapter { openDetails(it) }
        newAdapter     = MovieAdapter { openDetails(it) }
        rvPopular.adapter = popularAdapter
        rvNew.adapter     = newAdapter

        setupMenu()
        loadData()
    }

    private fun setupHeroFocusControl() {
        heroPager.isFocusable = true
        heroPager.isFocusableInTouchMode = true
        // heroFocusBorder is declared in XML — just toggle visibility
        heroPager.setOnFocusChangeListener { _, hasFocus ->
            heroFocusBorder.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
        // Only ACTION_DOWN is handled, so one press moves one page. Returning false at either end
        // leaves the key unconsumed; on page 0, for example, LEFT gives prev = -1 and falls
        // through.
        heroPager.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val next = heroPager.currentItem + 1
                    if (next < heroAdapter.itemCount) {
                        heroPager.setCurrentItem(next, true)
                        // Manual paging resets the six-second countdown, so auto-scroll does not
                        // fire right after the user moves.
                        restartHeroAutoScroll()
                        true
                    } else false
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val prev = heroPager.currentItem - 1
                    if (prev >= 0) {
                        heroPager.setCurrentItem(prev, true)
                        restartHeroAutoScroll()
                        true
                    } else false
                }
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    // When getItemAt gives null, for example before data arrives, the key is not
                    // consumed.
                    val item = heroAdapter.getItemAt(heroPager.currentItem)
                    if (item != null) { openDetails(item); true } else false
                }
                else -> false
            }
        }
    }

    private fun setupMenu() {
        findViewById<TextView>(R.id.menuCatalog).setOnClickListener {
            startActivity(Intent(this, CatalogActivity::class.java))
        }
        findViewById<TextView>(R.id.menuTop).setOnClickListener {
            startActivity(Intent(this, TopListActivity::class.java))
        }
        findViewById<TextView>(R.id.menuSearch).setOnClickListener {
            startActivity(Intent(this, CatalogActivity::class.java).putExtra("focusSearch", true))
        }
        findViewById<TextView>(R.id.btnSeeAllTop).setOnClickListener {
            startActivity(Intent(this, TopListActivity::class.java))
        }
        TvFocusHelper.applyToAll(
            findViewById(R.id.menuHome), findViewById(R.id.menuCatalog),
            findViewById(R.id.menuTop),  findViewById(R.id.menuSearch),
            findViewById(R.id.btnSeeAllTop)
        )
    }

    private fun openDetails(item: NewsItem) {
        startActivity(Intent(this, DetailsActivity::class.java).putExtra("id", item.id))
    }

    private fun loadData() {
        lifecycleScope.launch {
            // Prefers the found top category and falls back to the unfiltered first page when none
            // is found. A null response becomes an empty list, so the carousel and row are simply
            // left empty.
            val catId = repo.findTopCategoryId()
            val topItems = if (catId != null)
                repo.getNewsList(page = 1, limit = 10, category = catId)?.items ?: emptyList()
            else
                repo.getNewsList(page = 1, limit = 10)?.items ?: emptyList()
            heroAdapter.setData(topItems)
            // Dots and auto-scroll use at most 5 pages, even though up to 10 items are loaded.
            setupDots(minOf(topItems.size, 5))
            startHeroAutoScroll(minOf(topItems.size, 5))
            popularAdapter.setData(topItems)

            // A separate request without a category fills the new row, independent of the category
            // lookup above.
            val allItems = repo.getNewsList(page = 1, limit = 10)?.items ?: emptyList()
            newAdapter.setData(allItems)
        }
    }

    private fun setupDots(count: Int) {
        dotsContainer.removeAllViews()
        // The container is cleared before the early return, so a load with zero or one page leaves
        // no stale dots.
        if (count <= 1) return
        repeat(count) { i ->
            val dot = ImageView(this)
            // Makes an 8dp dot with 4dp on each side, converted by screen density; at density 2.0
            // that gives a 16px dot with 8px margins.
            val size = (8 * resources.displayMetrics.density).toInt()
            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                val m = (4 * resources.displayMetrics.density).toInt()
                marginStart = m; marginEnd = m
            }
            // The first dot starts active to match page 0 after a fresh load.
            dot.setImageResource(if (i == 0) R.drawable.dot_active else R.drawable.dot_inactive)
            dotsContainer.addView(dot)
        }
    }

    private fun updateDots(selectedIndex: Int) {
        for (i in 0 until dotsContainer.childCount) {
            // The cast holds because setupDots adds only ImageViews to this container.
            val dot = dotsContainer.getChildAt(i) as ImageView
            dot.setImageResource(if (i == selectedIndex) R.drawable.dot_active else R.drawable.dot_inactive)
        }
    }

    private fun startHeroAutoScroll(count: Int) {
        // Uses the same threshold as the dots, since a single page has nothing to rotate. Any
        // earlier runnable is removed first, so repeated calls never stack timers.
        if (count <= 1) return
        heroAutoScrollRunnable?.let { heroHandler.removeCallbacks(it) }
        val r = object : Runnable {
            override fun run() {
                // The modulo wraps back to the start: with count 5, page 4 goes to 0. The runnable
                // then re-posts itself, repeating every 6000 ms until removed.
                heroPager.setCurrentItem((heroPager.currentItem + 1) % count, true)
                heroHandler.postDelayed(this, 6000L)
            }
        }
        heroAutoScrollRunnable = r
        heroHandler.postDelayed(r, 6000L)
    }

    private fun restartHeroAutoScroll() {
        // Recomputes the 5-page cap from the adapter's current size rather than keeping the count
        // from loadData.
        val count = minOf(heroAdapter.itemCount, 5)
        startHeroAutoScroll(count)
    }

    override fun onDestroy() {
        // Dropping the pending callback stops the runnable from paging the pager after the
        // activity is destroyed.
        heroAutoScrollRunnable?.let { heroHandler.removeCallbacks(it) }
        super.onDestroy()
    }
}
