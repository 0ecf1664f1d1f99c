/*
 * Turns a JSON value that arrives either as an object or as one packed string into XFields. It
 * first collects every key/value pair into a map, then copies the known keys into typed fields and
 * keeps the whole map as raw.
 */
package com.ixravo.tv.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ixravo.tv.model.XFields
import java.lang.reflect.Type

class XFieldsDeserializer : JsonDeserializer<XFields> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): XFields {
        val map = mutableMapOf<String,String>()

        // Arrays match neither branch, so they yield an XFields with every field null and an empty
        // raw map.
        when {
            json.isJsonObject -> {
                // Если бэк отдаёт объект
                for ((k,v) in json.asJsonObject.entrySet()) {
                    if (v.isJsonNull) continue
                    // Primitives keep their string form; when asString throws, as for a nested
                    // object, the element's JSON text is stored instead.
                    map[k] = try { v.asString } catch (e: Exception) { v.toString() }
                }
            }
            json.isJsonPrimitive -> {
                // Строка вида "key|value||key2|value2..."
                val packed = json.asString
                // For example, "year|2020||time| 95 min" gives year→2020 and time→95 min; only the
                // first | in a pair splits it, so values may contain |.
                packed.split("||").forEach { pair ->
                    val idx = pair.indexOf("|")
                    // Skips pairs with no separator or with nothing before it; a later duplicate
                    // key overwrites the earlier one.
                    if (idx > 0) {
                        val k = pair.substring(0, idx).trim()
                        val v = pair.substring(idx + 1).trim()
                        if (k.isNotEmpty()) map[k] = v
                    }
                }
            }
        }

        return XFields(
            original_title = map["original_title"],
            quality = map["quality"],
            year = map["year"],
            time = map["time"],
            strana = map["strana"],
            janre = map["janre"],
            director = map["director"],
            rolax = map["rolax"],
            postproduction = map["postproduction"],
            film = map["film"],
            film2 = map["film2"],
            trailer = map["trailer"],
            image = map["image"],
            image_film = map["image_film"],
            poster_download = map["poster_download"],
            collaps_id = map["collaps_id"],
            season = map["season"],
            seriy = map["seriy"],
            type = map["type"],
            netflix_desription = map["netflix_desription"],
            status = map["status"],
            polesezon = map["polesezon"],
            serii = map["serii"],
            rate_kp = map["rate_kp"],
            rate_imdb = map["rate_imdb"],
            kinopoisk = map["kinopoisk"],
            imdb = map["imdb"],
            voz_rates = map["voz_rates"],
            podborka = map["podborka"],
            raw = map
        )
    }
}
