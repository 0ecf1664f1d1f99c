/*
 * Shows a grid catalog of items that are fetched page by page from the repository, with text
 * search and filtering done on the device. Each page is appended to allItems. applyFilters then
 * copies that list and the current filter values, filters the copy on a background dispatcher and
 * hands the result to the adapter. Scrolling near the end calls loadMore, and the isLoading flag
 * keeps those calls from overlapping. doSearch cancels the running loadJob before it replaces the
 * list, so a late page cannot land in a list that has just been reset.
 */
package com.ixravo.tv.ui

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.R
import com.ixravo.tv.adapter.MovieAdapter
import com.ixravo.tv.analytics.Analytics
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.repository.MovieRepository
import com.ixravo.tv.util.TvFocusHelper
import com.ixravo.tv.util.TvUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogActivity : BaseActivity() {

    private lateinit var adapter: MovieAdapter
    private val repo = MovieRepository()
    /**
     * Holds every loaded item before filtering, so changing a filter re-filters this list without
     * fetching anything again.
     */
    private val allItems = mutableListOf<NewsItem>()

    /**
     * The last page number that returned items. loadMore asks for the page after it.
     */
    private var currentPage = 1
    private var isLoading = false
    private var loadJob: Job? = null
    private var isSearchMode = false
    private var currentSearchQuery = ""

    /**
     * Starts from the intent's "type" extra, which also sets the screen title.
     */
    private var typeFilter: String? = null
    private var genreFilter: String? = null
    private var yearFilter: String? = null
    private var minRating: Double? = null

    private lateinit var etSearch: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalog)
        typeFilter = intent.getStringExtra("type")

        val rv = findViewById<RecyclerView>(R.id.rvCatalog)
        val cardWidthPx = resources.getDimension(R.dimen.card_width)
        // Converts the card width from pixels to dp for the column count, for example 320 px at
        // density 2.0 gives 160 dp. toInt drops any fraction.
        val cardWidthDp = (cardWidthPx / resources.displayMetrics.density).toInt()
        val columns = TvUtils.calculateColumns(this, cardWidthDp)
        val gridLayoutManager = GridLayoutManager(this, columns)
        rv.layoutManager = gridLayoutManager
        rv.clipChildren = false
        rv.clipToPadding = false

        adapter = MovieAdapter { item ->
            startActivity(Intent(this, DetailsActivity::class.java).putExtra("id", item.id))
        }
        rv.adapter = adapter

        // Подгрузка следующей страницы при приближении к концу списка
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val total = gridLayoutManager.itemCount
                val last = gridLayoutManager.findLastVisibleItemPosition()
                // With 60 items loaded, the next page is requested once the last visible index
                // reaches 50. On an empty grid, total is 0 and last is -1, so -1 >= -10 is false
                // and nothing is requested.
                if (!isLoading && last >= total - 10) loadMore()
            }
        })

        findViewById<TextView>(R.id.tvCatalogTitle).text = typeFilter ?: "Каталог"

        etSearch = findViewById(R.id.etSearch)
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else false
        }

        val btnSearch = findViewById<TextView>(R.id.btnSearch)
        val btnFilter = findViewById<TextView>(R.id.btnFilter)
        btnSearch.setOnClickListener { doSearch() }
        btnFilter.setOnClickListener { openFilterDialog() }
        TvFocusHelper.applyToAll(btnSearch, btnFilter)

        // Если запрошено — сразу фокус в поиск
        if (intent.getBooleanExtra("focusSearch", false)) {
            etSearch.requestFocus()
        }

        loadInitial()
    }

    private fun doSearch() {
        hideKeyboard()
        // A load still running belongs to the list being replaced, so it is dropped.
        loadJob?.cancel()
        val query = etSearch.text.toString().trim()

        if (query.isBlank()) {
            // Сброс поиска, вернуть основной контент
            isSearchMode = false
            currentSearchQuery = ""
            loadInitial()
            return
        }

        isSearchMode = true
        currentSearchQuery = query
        Analytics.trackEvent("search_query", mapOf("query" to query))

        loadJob = lifecycleScope.launch {
            isLoading = true
            // A null response counts as an empty list, so a failed request shows the same "nothing
            // found" toast as a query with no matches.
            val response = repo.getNewsList(
                page = 1, limit = 60,
                search = query
            )
            allItems.clear()
            allItems.addAll(response?.items ?: emptyList())
            currentPage = 1
            applyFilters()
            isLoading = false

            // This checks the unfiltered list. If the search returns items but the active filters
            // remove all of them, the grid is empty and no toast appears.
            if (allItems.isEmpty()) {
                Toast.makeText(this@CatalogActivity,
                    "По запросу «$query» ничего не найдено", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    private fun loadInitial() {
        // Does not cancel an earlier job itself. On the blank-query path, doSearch has already
        // cancelled it.
        loadJob = lifecycleScope.launch {
            isLoading = true
            val response = repo.getNewsList(page = 1, limit = 60)
            allItems.clear()
            allItems.addAll(response?.items ?: emptyList())
            currentPage = 1
            applyFilters()
            isLoading = false
        }
    }

    private fun loadMore() {
        // Set before launching, on the calling thread, so further onScrolled calls arriving before
        // the coroutine runs already see it and don't start a second load.
        isLoading = true
        loadJob = lifecycleScope.launch {
            val nextPage = currentPage + 1
            val response = if (isSearchMode) {
                repo.getNewsList(page = nextPage, limit = 60, search = currentSearchQuery)
            } else {
                repo.getNewsList(page = nextPage, limit = 60)
            }
            val items = response?.items ?: emptyList()
            // currentPage moves forward only when the page has items. For example, with
            // currentPage 3 and an empty response it stays at 3, and the next scroll asks for page
            // 4 again.
            if (items.isNotEmpty()) {
                allItems.addAll(items)
                currentPage = nextPage
                applyFilters()
            }
            isLoading = false
        }
    }

    private fun openFilterDialog() {
        // The dialog's choices come only from items loaded so far, so genres or years on pages not
        // yet fetched are not offered.
        val genres = allItems.flatMap { it.genresList() }.distinct().sorted()
        val years = allItems.mapNotNull { it.xfields?.year }.distinct().sortedDescending()
        val types = allItems.mapNotNull { it.xfields?.type }.distinct()
        val dialog = FilterDialogFragment(genres, years, types) { filter ->
            genreFilter = filter.genre
            yearFilter = filter.year
            // A null type from the dialog falls back to the type passed in the intent, if any, not to
            // a type chosen earlier in the dialog.
            typeFilter = filter.type ?: intent.getStringExtra("type")
            minRating = filter.minRating
            // applyFilters is a suspend function, so the dialog callback starts it in a coroutine.
            lifecycleScope.launch { applyFilters() }
        }
        dialog.show(supportFragmentManager, "filter")
    }

    private suspend fun applyFilters() {
        // The list and the filters are copied on the main thread before switching dispatchers. The
        // background filtering then never reads allItems while a load is appending to it.
        val snapshotList = allItems.toList()
        val type = typeFilter
        val genre = genreFilter
        val year = yearFilter
        val rating = minRating

        val filtered = withContext(Dispatchers.Default) {
            var result = snapshotList
            // Filters combine with AND, and a null or blank filter is skipped. Type and genre
            // match case-insensitively, while year must match the string exactly.
            if (!type.isNullOrBlank()) {
                result = result.filter { it.xfields?.type?.equals(type, ignoreCase = true) == true }
            }
            if (!genre.isNullOrBlank()) {
                result = result.filter { item ->
                    item.genresList().any { it.equals(genre, ignoreCase = true) }
                }
            }
            if (!year.isNullOrBlank()) {
                result = result.filter { it.xfields?.year == year }
            }
            if (rating != null) {
                // The minimum is inclusive: with a minimum of 7.0, an item rated 7.0 stays and one
                // rated 6.9 is removed.
                result = result.filter { it.ratingKp() >= rating }
            }
            result
        }

        // Runs back on the coroutine's original dispatcher after withContext returns, so the
        // adapter is updated there.
        adapter.setData(filtered)
    }
}
