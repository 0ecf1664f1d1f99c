/*
 * Holds a category's numeric id, its name, and an optional alternate name.
 */
package com.ixravo.tv.model

data class CategoryItem(
    val id: Int,
    val name: String,
    val alt_name: String?
)
