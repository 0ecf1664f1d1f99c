package com.ixravo.tv.util

import android.os.Build
import android.text.Html

object HtmlUtils {
    fun stripHtml(input: String?): String {
        if (input.isNullOrBlank()) return ""
        // FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the deprecated
        // overload.
        val withSpaces = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(input).toString()
        }
        // \s does not match a non-breaking space, so it is listed explicitly. Example: "a&nbsp;\n
        // b" becomes "a b".
        return withSpaces
            .replace(Regex("[\\u00A0\\s]+"), " ")
            .trim()
    }
}
