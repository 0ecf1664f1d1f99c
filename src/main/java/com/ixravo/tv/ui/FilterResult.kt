/*
 * Filter choices; a null field means no restriction.
 */
package com.ixravo.tv.ui

data class FilterResult(
    val genre: String?,
    val year: String?,
    val type: String?,
    val minRating: Double?
)
