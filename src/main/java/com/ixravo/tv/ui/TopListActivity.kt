/*
 * Shows the items of the "top" category in a grid, and tapping one opens DetailsActivity with that
 * item's id. On create it sizes the grid from the card width and wires the adapter. Then, in a
 * coroutine tied to the activity lifecycle, it asks the repository for the category id and loads
 * page 1 with limit 100. Finally it swaps the progress bar for either the grid data or a message.
 */
package com.ixravo.tv.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.R
import com.ixravo.tv.adapter.MovieAdapter
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.repository.MovieRepository
import com.ixravo.tv.util.TvUtils
import kotlinx.coroutines.launch

class TopListActivity : AppCompatActivity() {
    private val repo = MovieRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_list)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val tvEmpty     = findViewById<TextView>(R.id.tvEmpty)
        val rv          = findViewById<RecyclerView>(R.id.rvTop)

        // The card width dimension comes back in pixels, and dividing by density converts it to
        // dp. For example, 240 px at density 1.5 is 160 dp.
        val cardWidthDp = (resources.getDimension(R.dimen.card_width) / resources.displayMetrics.density).toInt()
        val columns = TvUtils.calculateColumns(this, cardWidthDp)
        rv.layoutManager = GridLayoutManager(this, columns)

        val adapter = MovieAdapter { item: NewsItem ->
            startActivity(
                Intent(this, DetailsActivity::class.java).putExtra("id", item.id)
            )
        }
        rv.adapter = adapter

        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // Находим категорию "top"...
            val topCatId = repo.findTopCategoryId()
            // Without a category id there is nothing to load, so the coroutine stops after showing
            // the not-found message.
            if (topCatId == null) {
                progressBar.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.text = "Категория «top» не найдена на сервере.\n" +
                        "Проверьте alt_name категории в DLE."
                return@launch
            }

            // ...и грузим первую страницу материалов этой категории.
            val list = repo.getNewsList(page = 1, limit = 100, category = topCatId)
            // A null result from getNewsList is treated like an empty list, so it also shows the
            // no-items message.
            val items = list?.items ?: emptyList()

            progressBar.visibility = View.GONE
            if (items.isEmpty()) {
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.text = "В категории «top» пока нет материалов."
            } else {
                adapter.setData(items)
            }
        }
    }
}
