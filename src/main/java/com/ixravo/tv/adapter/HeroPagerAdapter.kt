/*
 * Binds up to five news items to hero carousel slides, each with an image, title, meta line, short
 * description and Watch and Trailer buttons. setData replaces the shared list and rebinds
 * everything. onBindViewHolder reads that list by position and passes the bound item to the
 * constructor's click callbacks.
 */
package com.ixravo.tv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixravo.tv.R
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.util.ImageLoader
import com.ixravo.tv.util.TvFocusHelper

/** Адаптер для баннера-карусели в hero-секции. */
class HeroPagerAdapter(
        private val items: MutableList<NewsItem> = mutableListOf(),
        private val onWatch: (NewsItem) -> Unit,
        private val onTrailer: (NewsItem) -> Unit
) : RecyclerView.Adapter<HeroPagerAdapter.VH>() {

    /**
     * Keeps only the first five items, and a shorter list is shown whole. A full refresh is used
     * because every old slide is discarded.
     */
    fun setData(newItems: List<NewsItem>) {
        items.clear()
        items.addAll(newItems.take(5))
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position instead of throwing, unlike the direct indexing in
     * onBindViewHolder.
     */
    fun getItemAt(position: Int): NewsItem? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_hero_slide, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // Falls back to the backdrop when no poster URL is available.
        ImageLoader.load(holder.poster, item.posterUrl() ?: item.backdropUrl())
        holder.title.text = item.title

        // Missing fields are dropped, so year 2020 and time 120 with no rating give "2020   •
        // 120 мин".
        val meta =
                listOfNotNull(
                                item.xfields?.year,
                                item.xfields?.voz_rates,
                                item.xfields?.time?.let { "$it мин" }
                        )
                        .joinToString("   •   ")
        holder.meta.text = meta
        holder.desc.text = item.cleanShortStory()

        holder.btnWatch.setOnClickListener { onWatch(item) }
        // Visibility is set in both branches because holders are recycled. A null or blank trailer
        // hides the button.
        if (item.xfields?.trailer.isNullOrBlank()) {
            holder.btnTrailer.visibility = View.GONE
        } else {
            holder.btnTrailer.visibility = View.VISIBLE
            holder.btnTrailer.setOnClickListener { onTrailer(item) }
        }
        TvFocusHelper.applyToAll(holder.btnWatch, holder.btnTrailer)
    }

    override fun getItemCount(): Int = items.size

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.ivHeroPoster)
        val title: TextView = view.findViewById(R.id.tvHeroTitle)
        val meta: TextView = view.findViewById(R.id.tvHeroMeta)
        val desc: TextView = view.findViewById(R.id.tvHeroDesc)
        val btnWatch: TextView = view.findViewById(R.id.btnHeroWatch)
        val btnTrailer: TextView = view.findViewById(R.id.btnHeroTrailer)
    }
}
