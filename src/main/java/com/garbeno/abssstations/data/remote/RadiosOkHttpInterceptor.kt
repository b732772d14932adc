package com.garbeno.abssstations.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the radios API key header to every request.
 */
class RadiosOkHttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(RadiosApi.X_AUTHORIZATION_TAG, RadiosApi.API_KEY)
                .build()
        )
}
