/*
 * Exercises MovieRepository and XFieldsDeserializer against ApiStub data. Xfields may come as a
 * JSON object or as a pipe-packed string, and categories may come as a list or as an object
 * wrapping one. A failed or malformed answer must give null or an empty list rather than throw.
 */
package com.ixravo.tv

import com.google.gson.GsonBuilder
import com.ixravo.tv.model.CategoryItem
import com.ixravo.tv.model.XFields
import com.ixravo.tv.network.XFieldsDeserializer
import com.ixravo.tv.repository.MovieRepository
import com.ixravo.tv.stub.ApiStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiClientTest : StubTest() {
    private val repo by lazy { MovieRepository() }

    @Test
    fun requestsCarryTheTokenAndXfieldsComeFromAnObjectOrAPackedString() = runBlocking {
        // The stand-in answers only requests with an X-API-TOKEN header.
        val obj = repo.getNewsById(101)!!.xfields!!
        assertEquals(listOf("Dark Night", "США", "Триллер, Детектив", "Анна Ли, Марк Росс"),
            listOf(obj.original_title, obj.strana, obj.janre, obj.rolax))
        val packed = repo.getNewsById(102)!!.xfields!!
        assertEquals(listOf("City of Winds", "Сериал", "8.4", "1002"),
            listOf(packed.original_title, packed.type, packed.rate_kp, packed.kinopoisk))
        assertEquals("8.0", packed.raw["voz_rates"])
    }

    @Test
    fun xfieldsParsingRules() {
        val gson = GsonBuilder().registerTypeAdapter(XFields::class.java, XFieldsDeserializer()).create()
        // Entries are split on ||, and each entry is then split at its first |, with key and value
        // trimmed. So " year | 2020 " gives year to 2020, and film|a|b gives film to a|b. The
        // entry bare has no | and is dropped, "| x" has a blank key and is dropped, and the empty
        // tail is dropped.
        val packed = gson.fromJson("\" year | 2020 ||bare||| x||film|a|b||\"", XFields::class.java)
        assertEquals(mapOf("year" to "2020", "film" to "a|b"), packed.raw)
        // Numbers become their text, null fields are left out and nested objects are kept as JSON
        // text, while typed properties such as time read the same values.
        val obj = gson.fromJson("""{"time":95,"janre":null,"extra":{"a":1}}""", XFields::class.java)
        assertEquals(mapOf("time" to "95", "extra" to "{\"a\":1}"), obj.raw)
        assertEquals("95", obj.time)
    }

    @Test
    fun categoriesComeFromAListOrAnObjectHoldingOneAndTopIsMatched() = runBlocking {
        assertEquals(listOf(1, 2, 3, 4), repo.getCategories().map { it.id })
        assertEquals(3, repo.findTopCategoryId())
        // Non-object entries and entries without an id are skipped. The name comes from title or
        // name, and the alias comes from alias or url.
        ApiStub.load("""{"categories":{"count":3,"list":[{"id":5,"title":"Лучшее","alias":"best"},{"name":"без id"},7,
            {"id":6,"name":"Топ 100","url":"top100"}]},"items":[]}""")
        assertEquals(listOf(CategoryItem(5, "Лучшее", "best"), CategoryItem(6, "Топ 100", "top100")), repo.getCategories())
        assertEquals(6, repo.findTopCategoryId())
        // The first category whose text contains top wins, even inside Desktop, ahead of a later
        // exact Top.
        ApiStub.load("""{"categories":[{"id":1,"name":"Desktop"},{"id":2,"name":"Top","alt_name":"top"}],"items":[]}""")
        assertEquals(1, repo.findTopCategoryId())
        ApiStub.load("""{"categories":[{"id":1,"name":"Фильмы","alt_name":"films"}],"items":[]}""")
        assertNull(repo.findTopCategoryId())
    }

    @Test
    fun failedCallsGiveNullOrAnEmptyList() = runBlocking {
        assertNull(repo.getNewsById(999))
        // A string where an Int id is expected makes the parse fail, and each call reports that as
        // null or an empty list.
        ApiStub.load("""{"items":[{"id":"x","title":"bad"}]}""")
        assertEquals(emptyList<CategoryItem>(), repo.getCategories())
        assertNull(repo.findTopCategoryId())
        assertNull(repo.getNewsList())
    }
}
