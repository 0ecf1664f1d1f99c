/*
 * Models a news entry and derives display values from its nullable fields: an image URL from
 * XFields, genres split from a comma list, a numeric rating, and story text with HTML stripped.
 * Poster and backdrop share one image resolver, which picks the first non-blank field and then
 * turns it into an absolute https URL.
 */
package com.ixravo.tv.model

import com.ixravo.tv.util.HtmlUtils
import kotlin.text.Regex
import kotlin.text.RegexOption

data class NewsItem(
    val id: Int,
    val title: String,
    val short_story: String? = null,
    val full_story: String? = null,
    val category: String? = null,
    val date: String? = null,
    val tags: String? = null,
    val xfields: XFields? = null
) {

    // Prefers the dedicated image fields, then falls back to any raw field whose key looks like an image
    private fun resolveImageUrl(): String? {
        val preferred = listOfNotNull(xfields?.image_film, xfields?.image, xfields?.poster_download).firstOrNull { it.isNotBlank() }
        if (!preferred.isNullOrBlank()) return normalizeUrl(preferred)
        // Raw entries are scanned in the map's iteration order, so when several keys match, the
        // first one reached wins.
        val rawMatch = xfields?.raw?.entries
            ?.firstOrNull { (k, v) -> v.isNotBlank() && Regex("image|poster|screen|thumb|cover", RegexOption.IGNORE_CASE).containsMatchIn(k) }
            ?.value
        return normalizeUrl(rawMatch)
    }

    fun posterUrl(): String? = resolveImageUrl()

    fun backdropUrl(): String? = resolveImageUrl()

    private fun normalizeUrl(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        // Whitespace and then surrounding quote characters are trimmed, so "'/img/a.jpg'" becomes
        // /img/a.jpg before the host prefix is added.
        val cleaned = raw.trim().trim('"', '\'')
        return when {
            cleaned.startsWith("http://") || cleaned.startsWith("https://") -> cleaned
            cleaned.startsWith("//") -> "https:$cleaned"
            cleaned.startsWith("/") -> "https://media-site.example$cleaned"
            else -> "https://media-site.example/$cleaned"
        }
    }

    fun genresList(): List<String> {
        return xfields?.janre?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    }

    /**
     * A missing or unparsable rate_kp gives 0.0 rather than null.
     */
    fun ratingKp(): Double {
        return xfields?.rate_kp?.toDoubleOrNull() ?: 0.0
    }

    fun cleanFullStory(): String? = HtmlUtils.stripHtml(full_story ?: short_story)

    fun cleanShortStory(): String? = HtmlUtils.stripHtml(short_story ?: full_story)
}
