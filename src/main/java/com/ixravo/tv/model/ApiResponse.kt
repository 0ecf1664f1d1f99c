/*
 * Generic result wrapper pairing a success flag with a nullable payload and nullable error text.
 */
package com.ixravo.tv.model

data class ApiResponse<T>(
    val success: Boolean,
    val data: T?,
    val error: String?
)
