/*
 * Wraps one page of news items with nullable total, page, and page-count fields.
 */
package com.ixravo.tv.model

data class NewsListData(
    val items: List<NewsItem>?,
    val total: Int?,
    val page: Int?,
    val pages: Int?
)
