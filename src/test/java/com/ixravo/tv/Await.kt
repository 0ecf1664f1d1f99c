package com.ixravo.tv

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds; the app's loads finish on background threads. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    ShadowLooper.idleMainLooper()
}
