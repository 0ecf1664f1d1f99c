package com.ixravo.tv.util

import android.content.Context

object TvUtils {
    // Ширина экрана в dp
    fun screenWidthDp(context: Context): Int {
        val dm = context.resources.displayMetrics
        // Truncates, so 1920 px at density 2.0 gives 960 dp.
        return (dm.widthPixels / dm.density).toInt()
    }

    // Число колонок сетки по ширине экрана, ограниченное [minColumns, maxColumns]
    fun calculateColumns(
        context: Context,
        desiredItemWidthDp: Int,
        minColumns: Int = 3,
        maxColumns: Int = 8
    ): Int {
        val screenW = screenWidthDp(context)
        // Integer division: 960 / 160 gives 6 columns, and 960 / 400 gives 2, which is raised to
        // 3. A width of 0 throws ArithmeticException.
        val cols = screenW / desiredItemWidthDp
        return cols.coerceIn(minColumns, maxColumns)
    }
}
