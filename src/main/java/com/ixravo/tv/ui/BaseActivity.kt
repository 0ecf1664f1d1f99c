package com.ixravo.tv.ui

import androidx.appcompat.app.AppCompatActivity
import com.ixravo.tv.analytics.Analytics

/**
 * Base activity that tracks screen views automatically.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Fires on every resume, so returning to a screen counts again.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(this::class.simpleName)
    }
}
