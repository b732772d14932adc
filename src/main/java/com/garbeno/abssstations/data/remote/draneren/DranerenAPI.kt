package com.garbeno.abssstations.data.remote.draneren

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DranerenAPI {
    //The entire url is passed with each request instead of using baseUrl.
    @GET
    suspend fun getJSON(@Url  url: String) : Response<JsonResponse>

    /**
     * As with getJSON, the full URL is passed, and Response exposes the status.
     */
    @GET
    suspend fun getService(@Url url: String) : Response<ServiceResponse>
}
