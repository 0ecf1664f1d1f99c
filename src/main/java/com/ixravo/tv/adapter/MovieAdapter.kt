/*
 * Shows news items as cards with an image and title, and passes the tapped item to onClick.
 * setData replaces the private list and refreshes every row. Each bind sets the card's click
 * listener and focus scaling.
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

/** Адаптер карточек фильмов. */
class MovieAdapter(private val onClick: (NewsItem) -> Unit) :
        RecyclerView.Adapter<MovieAdapter.VH>() {

    /**
     * setData copies the elements in, so the caller's list object is not kept.
     */
    private val items = mutableListOf<NewsItem>()

    fun setData(newItems: List<NewsItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_movie_card, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // Uses the backdrop when the poster URL is null.
        ImageLoader.load(holder.poster, item.posterUrl() ?: item.backdropUrl())
        holder.title.text = item.title

        // The listener is replaced on each bind, so a recycled card reports its current item
        // rather than an earlier one.
        holder.cardRoot.setOnClickListener { onClick(item) }
        TvFocusHelper.applyScaleFocus(holder.cardRoot)
    }

    override fun getItemCount(): Int = items.size

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val cardRoot: View = view.findViewById(R.id.cardRoot)
        val poster: ImageView = view.findViewById(R.id.ivPoster)
        val title: TextView = view.findViewById(R.id.tvTitle)
    }
}
