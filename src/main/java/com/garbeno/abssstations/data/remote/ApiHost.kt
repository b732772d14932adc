package com.garbeno.abssstations.data.remote

import com.garbeno.abssstations.data.remote.draneren.DRANEREN_JSON_URL_BASE
import com.garbeno.abssstations.data.remote.draneren.DRANEREN_SERVICE_URL_BASE
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The base-URL setting: when the system property "app.api.host" holds an origin such as
 * http://127.0.0.1:8089, URLs on the app's own hosts (RadiosApi.API_BASE_URL,
 * APIService.VIDEO_ANALYTICS_API_BASE_URL, the Draneren bases) go to that origin, paths kept.
 * Unset, every URL stays as the code names it.
 */
object ApiHost : Interceptor {

    const val PROPERTY = "app.api.host"

    @JvmStatic
    fun resolve(url: String): String {
        val origin = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        val ownHosts = listOf(
            RadiosApi.API_BASE_URL,
            APIService.VIDEO_ANALYTICS_API_BASE_URL,
            DRANEREN_JSON_URL_BASE,
            DRANEREN_SERVICE_URL_BASE
        ).mapNotNull { it.toHttpUrlOrNull()?.host }
        if (parsed.host !in ownHosts) return url
        return parsed.newBuilder()
            .scheme(origin.scheme)
            .host(origin.host)
            .port(origin.port)
            .build()
            .toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val resolved = resolve(url)
        return chain.proceed(
            if (resolved == url) request else request.newBuilder().url(resolved).build()
        )
    }
}
