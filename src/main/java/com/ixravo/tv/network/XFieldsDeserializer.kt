package com.ixravo.tv.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ixravo.tv.model.XFields
import java.lang.reflect.Type

class XFieldsDeserializer : JsonDeserializer<XFields> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): XFields {
        val map = mutableMapOf<String,String>()

        when {
            json.isJsonObject -> {
                // Если бэк отдаёт объект
                for ((k,v) in json.asJsonObject.entrySet()) {
                    if (v.isJsonNull) continue
                    map[k] = try { v.asString } catch (e: Exception) { v.toString() }
                }
            }
            json.isJsonPrimitive -> {
                // Строка вида "key|value||key2|value2..."
                val packed = json.asString
                packed.split("||").forEach { pair ->
                    val idx = pair.indexOf("|")
                    if (idx > 0) {
                        val k = pair.substring(0, idx).trim()
                        val v = pair.substring(idx + 1).trim()
                        if (k.isNotEmpty()) map[k] = v
                    }
                }
            }
        }

        return XFields(
            originalTitle = map["original_title"],
            quality = map["quality"],
            year = map["year"],
            time = map["time"],
            country = map["strana"],
            genre = map["janre"],
            director = map["director"],
            roles = map["rolax"],
            postProduction = map["postproduction"],
            filmUrl = map["film"],
            film2Url = map["film2"],
            trailer = map["trailer"],
            image = map["image"],
            imageFilm = map["image_film"],
            posterDownload = map["poster_download"],
            collapsId = map["collaps_id"],
            season = map["season"],
            episode = map["seriy"],
            type = map["type"],
            description = map["netflix_desription"],
            status = map["status"],
            totalSeasons = map["polesezon"],
            totalEpisodes = map["serii"],
            rateKp = map["rate_kp"],
            rateImdb = map["rate_imdb"],
            kinopoiskId = map["kinopoisk"],
            imdbId = map["imdb"],
            vozId = map["voz_rates"],
            isPodborka = map["podborka"],
            extra = map
        )
    }
}
