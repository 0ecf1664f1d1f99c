package com.ixravo.tv.util

import android.view.View

/**
 * Анимация фокуса для TV-карточек: при фокусе карточка масштабируется до 1.08x,
 * показывается рамка-обводка и карточка приподнимается по оси Z.
 */
object FocusAnimator {

    fun attach(card: View, borderView: View) {
        // This replaces any focus listener already set on the card.
        card.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.08f else 1.0f
            v.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(150)
                .start()
            // INVISIBLE keeps the border's space, so the layout does not shift when focus changes.
            borderView.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            // Elevation changes at once, while the scale is animated.
            v.translationZ = if (hasFocus) 12f else 0f
        }
    }

}
