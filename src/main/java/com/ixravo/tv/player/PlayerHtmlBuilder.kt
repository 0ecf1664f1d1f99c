/*
 * Produces complete HTML pages that show a video player as a full-screen iframe on a black,
 * non-scrolling page. Both entry points build only the body and pass it through wrap, which adds
 * the viewport, styling and two deferred scripts.
 */
package com.ixravo.tv.player

import java.net.URLEncoder

object PlayerHtmlBuilder {

    // Базовый шаблон страницы плеера
    private fun wrap(body: String): String = """
        <!DOCTYPE html>
        <html>
        <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no">
        <style>
            html,body{margin:0;padding:0;background:#000;overflow:hidden;height:100%;width:100%;}
            iframe{position:absolute;top:0;left:0;width:100%;height:100%;border:0;}
        </style>
        <script src="https://scripts.example/actualize.js" defer></script>
        <script src="https://allohatv.github.io/replace.min.js" defer></script>
        </head>
        <body>
        $body
        </body>
        </html>
    """.trimIndent()

    // 1) Готовый embed/iframe или URL
    fun fromEmbedCode(embedCode: String): String {
        // если пришёл голый URL — обернём в iframe
        val body = if (embedCode.contains("<iframe", ignoreCase = true)) embedCode
        else """<iframe src="$embedCode" allowfullscreen webkitallowfullscreen mozallowfullscreen></iframe>"""
        // Input containing "<iframe", in any letter case, is inserted as is; anything else is
        // treated as a URL and put into src.
        return wrap(body)
    }

    // 2) Если только Kinopoisk ID
    fun fromKinopoiskId(kpId: String): String {
        // Формируем URL плеера по Kinopoisk ID
        val encodedKpId = URLEncoder.encode(kpId, "UTF-8")
        // The id is URL-encoded so that characters like & or spaces cannot break the query, e.g.
        // "12 34" becomes 12+34.
        val src = "https://tories.as.newplayjj.com:444/?kp=$encodedKpId&token=YOUR_PLAYER_TOKEN"
        val body = """<iframe src="$src" allowfullscreen webkitallowfullscreen mozallowfullscreen></iframe>"""
        return wrap(body)
    }
}
