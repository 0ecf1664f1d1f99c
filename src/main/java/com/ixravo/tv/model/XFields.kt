/*
 * Holds a set of per-item text fields as one immutable value, where each named field may be absent
 * and a string-to-string map is kept alongside them.
 */
package com.ixravo.tv.model

/**
 * Every property defaults to null, and raw to an empty map, so a caller can set only the fields it
 * has. Values such as year and rate_kp stay unparsed strings. Equality, hashing and copy cover all
 * properties, raw included.
 */
data class XFields(
    val original_title: String? = null,
    val quality: String? = null,
    val year: String? = null,
    val time: String? = null,
    val strana: String? = null,
    val janre: String? = null,
    val director: String? = null,
    val rolax: String? = null,
    val postproduction: String? = null,
    val film: String? = null,
    val film2: String? = null,
    val trailer: String? = null,
    val image: String? = null,
    val image_film: String? = null,
    val poster_download: String? = null,
    val collaps_id: String? = null,
    val season: String? = null,
    val seriy: String? = null,
    val type: String? = null,
    val netflix_desription: String? = null,
    val status: String? = null,
    val polesezon: String? = null,
    val serii: String? = null,
    val rate_kp: String? = null,
    val rate_imdb: String? = null,
    val kinopoisk: String? = null,
    val imdb: String? = null,
    val voz_rates: String? = null,
    val podborka: String? = null,
    val raw: Map<String, String> = emptyMap()
)
