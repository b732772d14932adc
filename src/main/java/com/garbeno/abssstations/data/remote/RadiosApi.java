/*
 * Declares the radio endpoints for Retrofit: form-encoded email and suggestion posts, a multipart
 * suggestion that carries a photo, and a fetch of an application's radios. API_BASE_URL is the
 * base that APIService gives both of its static builders. Each method returns a Call that has not
 * run yet. The caller must enqueue or execute it.
 */
package com.garbeno.abssstations.data.remote;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface RadiosApi {

    String API_BASE_URL = "http://api.radios.example/v1/";

    String X_AUTHORIZATION_TAG = "X-Authorization";
    String API_KEY = "YOUR_API_KEY";

    /**
     * Every map entry becomes one form field. The overload below posts to the same path with fixed
     * name, text and phone fields.
     */
    @FormUrlEncoded
    @POST("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@Path("id") long radioId, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("radios/{id}/sendEmail")
    Call<BaseResponse> postSendEmail(@Path("id") long radioId, @Field("name") String name, @Field("text") String text, @Field("phone") String phone);

    /**
     * The form-encoded counterpart of the multipart overload: it posts the same path without a
     * photo.
     */
    @FormUrlEncoded
    @POST("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@Path("id") long radioId, @Field("name") String name, @Field("text") String text);

    // The part name carries the file name so the photo is sent as "image.png"
    @Multipart
    @POST("radios/{id}/suggestions")
    Call<BaseResponse> postSuggestion(@Path("id") long radioId,
                                      @Part("name") RequestBody suggestionName,
                                      @Part("text") RequestBody suggestionText,
                                      @Part("photo\"; filename=\"image.png\"") RequestBody photoBody);

    /**
     * Retrofit parses the JSON into RadiosResponse through the shared lenient Gson converter.
     */
    @GET("applications/{appId}")
    Call<RadiosResponse> getApplicationRadios(@Path("appId") long appId);
}
