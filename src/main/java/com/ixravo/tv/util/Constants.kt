package com.ixravo.tv.util

/**
 * const val values are inlined at every use site, so callers must be recompiled after a change.
 */
object Constants {
    // --- БАЗА API ---
    const val BASE_URL = "https://media-site.example/"

    // alt_name категории «top» для отдельной вкладки.
    const val TOP_CATEGORY_ALT_NAME = "top"

    const val API_TOKEN = "YOUR_API_TOKEN"

    // API-ключ AppMetrica.
    const val APPMETRICA_API_KEY = "YOUR_APPMETRICA_API_KEY"
}
