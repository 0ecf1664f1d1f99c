/*
 * Gives TV views a focus effect: on focus a view animates to the given scale and a translationZ of
 * 8, and back to 1.0 and 0 when focus leaves.
 */
package com.ixravo.tv.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

object TvFocusHelper {
    fun applyScaleFocus(
        view: View,
        scale: Float = 1.05f,
        duration: Long = 150
    ) {
        // Отключаем обрезку у всех родителей, чтобы увеличенный элемент не обрезался
        var parent: ViewParent? = view.parent
        // Only ancestors already attached when this is called are changed, so call it after the
        // view is in its hierarchy.
        while (parent is ViewGroup) {
            parent.clipChildren = false
            parent.clipToPadding = false
            parent = parent.parent
        }

        view.setOnFocusChangeListener { v, hasFocus ->
            val targetScale = if (hasFocus) scale else 1.0f
            v.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .translationZ(if (hasFocus) 8f else 0f)
                .setDuration(duration)
                .start()
        }
    }

    fun applyToAll(vararg views: View) {
        views.forEach { applyScaleFocus(it) }
    }
}
