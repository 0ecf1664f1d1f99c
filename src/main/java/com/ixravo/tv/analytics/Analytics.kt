/*
 * Reports app events and user-profile attributes to AppMetrica through one object whose
 * initialized flag is set by init. Events sent before init are only logged. init itself reports
 * app_open right after activation, and repeated init calls return at once.
 */
package com.ixravo.tv.analytics

import android.content.Context
import android.util.Log

import com.ixravo.tv.util.Constants

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

/** Обёртка над AppMetrica. */
object Analytics {
    private const val TAG = "IxravoAnalytics"
    private var initialized = false

    fun init(context: Context) {
        if (initialized) return
        // A system property, when set, replaces the built-in API key.
        val config = AppMetricaConfig.newConfigBuilder(System.getProperty("ixravo.appmetrica.key") ?: Constants.APPMETRICA_API_KEY).withLogs().build()
        AppMetrica.activate(context, config)
        initialized = true
        Log.d(TAG, "AppMetrica инициализирована")
        trackEvent("app_open")
    }

    fun trackScreen(screenName: String?) {
        // A null screen name is reported as "unknown".
        trackEvent("screen_view", mapOf("screen" to (screenName ?: "unknown")))
    }

    fun trackEvent(name: String, params: Map<String, String> = emptyMap()) {
        Log.d(TAG, "event=$name params=$params")
        if (!initialized) return
        // Empty params use the name-only overload.
        if (params.isEmpty()) {
            AppMetrica.reportEvent(name)
        } else {
            AppMetrica.reportEvent(name, params)
        }
    }

    fun setUserProfileAttribute(key: String, value: String) {
        // Calls made before init are dropped without a log line.
        if (!initialized) return
        val profile = UserProfile.newBuilder().apply(Attribute.customString(key).withValue(value)).build()
        AppMetrica.reportUserProfile(profile)
    }
}
