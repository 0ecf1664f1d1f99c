/*
 * Loads player HTML into a JavaScript-enabled WebView, built from the intent's kpId extra in kp
 * mode or from its embed extra otherwise, with Constants.BASE_URL as the base URL.
 */
package com.ixravo.tv.ui

import android.os.Bundle
import android.webkit.WebView
import com.ixravo.tv.R
import com.ixravo.tv.player.PlayerHtmlBuilder
import com.ixravo.tv.util.Constants

/** Плеер: mode film/trailer показывает embed, mode kp — плеер по kpId. */
class PlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        // Any other or missing mode takes the embed branch, and absent extras become empty
        // strings.
        val html = if (intent.getStringExtra("mode") == "kp")
            PlayerHtmlBuilder.fromKinopoiskId(intent.getStringExtra("kpId") ?: "")
        else
            PlayerHtmlBuilder.fromEmbedCode(intent.getStringExtra("embed") ?: "")

        val webView = findViewById<WebView>(R.id.webView)
        // The iframe players run on JavaScript.
        webView.settings.javaScriptEnabled = true
        webView.loadDataWithBaseURL(Constants.BASE_URL, html, "text/html", "utf-8", null)
    }
}
