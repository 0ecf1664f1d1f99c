/*
 * Adds a fixed host query parameter to a player link, given either as a bare URL or as HTML whose
 * first src attribute holds the URL.
 */
package com.ixravo.tv.util

object PlayerLinkUtils {
    fun addHostParam(raw: String): String {
        val srcRegex = Regex("""src=["']([^"']+)["']""")
        val match = srcRegex.find(raw)
        return if (match != null) {
            val originalUrl = match.groupValues[1]
            val newUrl = appendParam(originalUrl)
            raw.replace(originalUrl, newUrl)
        } else appendParam(raw)
    }

    private fun appendParam(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isBlank()) return trimmed
        // A URL that already has a query gets &host, otherwise ?host starts one.
        return if (trimmed.contains("?")) trimmed + "&host=media-site.example"
        else trimmed + "?host=media-site.example"
    }
}
