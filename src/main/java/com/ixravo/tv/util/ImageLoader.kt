/*
 * Loads an image from a possibly null URL into an ImageView through Glide.
 */
package com.ixravo.tv.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Загрузка постеров через Glide. */
object ImageLoader {
    fun load(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}
