/*
 * Declares the Retrofit endpoints of a single PHP script, which are told apart only by the action
 * and do query parameters; each call is a suspend function returning the shared ApiResponse
 * wrapper, so it must run inside a coroutine.
 */
package com.ixravo.tv.network

import com.google.gson.JsonElement
import com.ixravo.tv.model.ApiResponse
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.model.NewsListData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Defaults fix action and do per method, so callers pass only page, filters or id; null filters
 * such as category, search or approve are left out of the URL by Retrofit.
 */
interface ApiService {

    // ---- NEWS LIST ----
    @GET("api.php")
    suspend fun getNewsList(
        @Query("action") action: String = "news",
        @Query("do") operation: String = "list",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("category") category: Int? = null,
        @Query("search") search: String? = null,
        @Query("approve") approve: Int? = null
    ): ApiResponse<NewsListData>

    // ---- CATEGORIES ---- (сырой JSON в data)
    @GET("api.php")
    suspend fun getCategoriesRaw(
        @Query("action") action: String = "categories"
    ): ApiResponse<JsonElement>

    // ---- NEWS SINGLE ----
    @GET("api.php")
    suspend fun getNewsById(
        @Query("action") action: String = "news",
        @Query("do") operation: String = "get",
        @Query("id") id: Int
    ): ApiResponse<NewsItem>
}
