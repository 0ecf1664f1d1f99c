/*
 * Wraps the shared Retrofit API in suspend functions that run each request on the IO dispatcher
 * and return empty or null results instead of throwing. findTopCategoryId builds on getCategories,
 * so a failed category request also makes it return null.
 */
package com.ixravo.tv.repository

import com.google.gson.JsonArray
import com.ixravo.tv.model.CategoryItem
import com.ixravo.tv.model.NewsItem
import com.ixravo.tv.model.NewsListData
import com.ixravo.tv.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieRepository {

    private val api = RetrofitClient.api

    /**
     * Все категории.
     * Безопасно парсит `data`, когда это List или Map{key:List}.
     */
    suspend fun getCategories(): List<CategoryItem> = withContext(Dispatchers.IO) {
        try {
            val res = api.getCategoriesRaw()
            if (!res.success) return@withContext emptyList<CategoryItem>()

            val rawData = res.data ?: return@withContext emptyList()

            val arr: JsonArray = when {
                rawData.isJsonArray -> rawData.asJsonArray
                rawData.isJsonObject -> {
                    // Объект вида { "key": [...] } — берём первое поле-массив
                    val obj = rawData.asJsonObject
                    // Only the first entry whose value is an array is used, so for {"meta":{},
                    // "items":[...], "more":[...]} the list comes from "items".
                    val firstKey = obj.entrySet().firstOrNull { it.value.isJsonArray }?.key
                    if (firstKey != null) obj.getAsJsonArray(firstKey) else JsonArray()
                }
                else -> JsonArray()
            }

            // Each element is parsed on its own, so a non-object, a missing id or a mistyped value
            // drops only that element. name falls back to title and then to an empty string;
            // alt_name falls back to alias, then url, then null.
            arr.mapNotNull { el ->
                try {
                    if (!el.isJsonObject) return@mapNotNull null
                    val o = el.asJsonObject
                    CategoryItem(
                        id      = o.get("id")?.asInt ?: return@mapNotNull null,
                        name    = o.get("name")?.asString
                            ?: o.get("title")?.asString ?: "",
                        alt_name = o.get("alt_name")?.asString
                            ?: o.get("alias")?.asString
                            ?: o.get("url")?.asString
                    )
                } catch (e: Exception) { null }
            }
        } catch (e: Exception) {
            // A failed request or failed outer parsing also yields an empty list, so callers
            // cannot tell an error from having no categories.
            emptyList()
        }
    }

    /** Удобный хелпер: найти ID категории с именем «Топ». */
    suspend fun findTopCategoryId(): Int? {
        val cats = getCategories()
        // The first category in list order wins, and matching ignores case and surrounding spaces.
        // Because of the substring checks, a name such as "Laptop" also matches, since it contains
        // "top".
        val top = cats.firstOrNull { c ->
            val a = c.alt_name?.trim()?.lowercase()
            val n = c.name.trim().lowercase()
            a == "top" || a == "топ" ||
                n == "top" || n == "топ" ||
                n.contains("топ") || n.contains("top") ||
                (a != null && a.contains("top"))
        }
        return top?.id
    }

    suspend fun getNewsList(
        page: Int = 1,
        limit: Int = 20,
        category: Int? = null,
        search: String? = null,
        approve: Int? = 1   // по умолчанию только одобренные
    ): NewsListData? = withContext(Dispatchers.IO) {
        try {
            val res = api.getNewsList(
                page = page,
                limit = limit,
                category = category,
                search = search,
                approve = approve
            )
            // An unsuccessful response gives null, as does a thrown exception, the same as a
            // successful response with no data.
            if (res.success) res.data else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getNewsById(id: Int): NewsItem? = withContext(Dispatchers.IO) {
        try {
            val res = api.getNewsById(id = id)
            if (res.success) res.data else null
        } catch (e: Exception) {
            null
        }
    }
}
