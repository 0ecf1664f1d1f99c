/*
 * Builds one lazily created ApiService. Every request passes through an OkHttp client that first
 * adds the X-API-TOKEN header and then logs the full exchange, and responses are parsed by a Gson
 * instance that sends XFields through XFieldsDeserializer.
 */
package com.ixravo.tv.network

import com.ixravo.tv.model.XFields
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder

object RetrofitClient {

    // Токен для заголовка X-API-TOKEN.
    private const val API_TOKEN = "YOUR_API_TOKEN"
    private const val BASE_URL  = "https://api.example/"

    /**
     * Added before the logger, so it runs first and the logged request already carries the header.
     */
    private val tokenInterceptor = Interceptor { chain ->
        val req = chain.request().newBuilder()
            .addHeader("X-API-TOKEN", API_TOKEN)
            .build()
        chain.proceed(req)
    }

    private val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        // BODY level prints headers and bodies; redacting keeps the token value out of the log.
        redactHeader("X-API-TOKEN")
    }

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(tokenInterceptor)
        .addInterceptor(logging)
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    // Gson со своим десериализатором для XFields.
    private val gson = GsonBuilder()
        .registerTypeAdapter(XFields::class.java, XFieldsDeserializer())
        .create()

    val api: ApiService by lazy {
        // The JVM system property ixravo.api.url overrides BASE_URL; Retrofit rejects a base URL
        // that does not end in a slash.
        Retrofit.Builder()
            .baseUrl(System.getProperty("ixravo.api.url") ?: BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
