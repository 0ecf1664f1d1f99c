/*
 * Application subclass that initializes analytics when the process starts.
 */
package com.ixravo.tv

import android.app.Application

import com.ixravo.tv.analytics.Analytics

class IxravoApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Analytics.init(this)
    }
}
