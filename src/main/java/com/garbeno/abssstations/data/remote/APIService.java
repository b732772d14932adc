/*
 * Builds the app's Retrofit service clients once, on first use, and exposes static wrappers over
 * them. postSendEmail and getApplication enqueue their requests at once, and the analytics
 * wrappers hand back calls that have not run yet. getApplication adapts Retrofit's Callback to
 * APICall: a response that is unsuccessful or has no body becomes a failure, and a null radio list
 * becomes an empty one. getStringFromDataFile reads the bundled radios.json asset rather than the
 * network. Both static builders start from the radios base URL and get their OkHttp client only
 * inside the constructor.
 */
package com.garbeno.abssstations.data.remote;

import android.content.res.AssetManager;

import com.garbeno.abssstations.analytics.CurrentlyWatchingLog;
import com.garbeno.abssstations.analytics.WatchedLog;
import com.garbeno.abssstations.data.remote.draneren.DranerenAPI;
import com.garbeno.abssstations.data.remote.model.Radio;
import com.garbeno.abssstations.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.AppComponent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that holds three Retrofit clients (radios, Draneren, video analytics), each with its own
 * OkHttp client and all sharing one Gson instance.
 */
public class APIService {

    /**
     * Public and non-final, but read only in the constructor. A change made after the first
     * getInstance call therefore has no effect on the analytics client that already exists.
     */
    public static String VIDEO_ANALYTICS_API_BASE_URL = "http://video-analytics.example:8080/api/v1/";
    /**
     * Lenient parsing lets all three converters accept JSON that strict Gson would reject. getGson
     * returns this same instance.
     */
    private static final Gson gson = new GsonBuilder().setLenient().create();
    private static APIService instance;

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(RadiosApi.API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson));

    private static Retrofit.Builder dranerenBuilder = new Retrofit.Builder()
            .baseUrl(RadiosApi.API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson));

    private final RadiosApi apiClient;

    private final DranerenAPI dranerenApiClient;

    private final VideoAnalyticsApi videoAnalyticsApiClient;

    private APIService() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> Logger.debug("OkHttp", s));
        // At Level.NONE nothing reaches Logger. The one interceptor instance is shared by all
        // three clients, so raising its level logs traffic from every client.
        logging.level(HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added, so logging sees the request
        // after RadiosOkHttpInterceptor and ApiHost have acted on it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new RadiosOkHttpInterceptor())
                .addInterceptor(ApiHost.INSTANCE)
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        apiClient = builder.client(httpClient).build().create(RadiosApi.class);


        // Same setup as the radios client, except that RadiosOkHttpInterceptor is left out.
        OkHttpClient dranerenHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ApiHost.INSTANCE)
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        dranerenApiClient = dranerenBuilder.client(dranerenHttpClient).build().create(DranerenAPI.class);

        OkHttpClient videoAnalyticsHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ApiHost.INSTANCE)
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Logger.debug("REMOTE_CONFIG_TAG", "VA BASE URL: " + VIDEO_ANALYTICS_API_BASE_URL);

        // Built from a new builder rather than a static one, so its base URL is whatever
        // VIDEO_ANALYTICS_API_BASE_URL holds at construction.
        videoAnalyticsApiClient = new Retrofit.Builder().baseUrl(VIDEO_ANALYTICS_API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(videoAnalyticsHttpClient)
                .build()
                .create(VideoAnalyticsApi.class);
    }

    /**
     * The first call to this, or to any other static wrapper, constructs the singleton and all
     * three clients.
     */
    public static DranerenAPI getDranerenApiClient() {
        return getInstance().dranerenApiClient;
    }

    /**
     * Synchronized so that threads racing on the first call still create only one instance.
     */
    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public synchronized Gson getGson() {
        return gson;
    }

    /**
     * Asynchronous: the callback receives the BaseResponse or the failure on Retrofit's callback
     * thread.
     */
    public static void postSendEmail(long radioId, Map<String, String> params, Callback<BaseResponse> callback) {
        getInstance().apiClient.postSendEmail(radioId, params).enqueue(callback);
    }

    public static void getApplication(long applicationId, final APICall<RadiosResponse, Radio> callback) {
        getInstance().apiClient.getApplicationRadios(applicationId).enqueue(new Callback<RadiosResponse>() {
            @Override
            public void onResponse(Call<RadiosResponse> call, Response<RadiosResponse> response) {

                // With a null callback the result is dropped without error.
                if (callback == null)
                    return;

                // The body is checked before getRadios is called on it. A 404, for example, gives
                // a null body and reaches onFailure with a RuntimeException.
                if (response.body() != null && response.isSuccessful()) {

                    List<Radio> list = response.body().getRadios();
                    // Guarantees that onSuccess never receives a null list.
                    if (list == null)
                        list = new ArrayList<>();

                    callback.onSuccess(call, response, list);
                } else
                    callback.onFailure(call, new RuntimeException("Error loading application data. Response unsuccessful"));

            }

            @Override
            public void onFailure(Call<RadiosResponse> call, Throwable t) {
                if (callback == null)
                    return;

                callback.onFailure(call, t);
            }


        });
    }

    /**
     * Joins the asset line by line. readLine drops line terminators, so "[\n{..}\n]" comes back as
     * "[{..}]". On an IOException it returns "" instead of throwing.
     */
    public String getStringFromDataFile(AssetManager am) {

        BufferedReader inputReader = null;

        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = am.open("radios.json");
            inputReader = new BufferedReader(new InputStreamReader(json));

            String inputStr;

            while ((inputStr = inputReader.readLine()) != null)
                buf.append(inputStr);

            return buf.toString();
        } catch (IOException ex) {
            Logger.debug("TAG", "IOException: " + ex.getLocalizedMessage());
        } finally {

            // Closing the reader also closes the asset stream. If am.open threw, the reader is
            // still null and there is nothing to close.
            if (inputReader != null)

                try {
                    inputReader.close();
                } catch (Exception e) {
                    Logger.debug("TAG", "IOException: " + e.getLocalizedMessage());
                }

        }

        return "";
    }

    /**
     * AppComponent.APPLICATION_ID fills the {appId} path segment for all three analytics calls.
     * These methods return an unexecuted Call, so the caller must enqueue or execute it.
     */
    public static Call<Void> postVideoAnalyticsCurrentlyWatching(CurrentlyWatchingLog log) {
        return getInstance().videoAnalyticsApiClient.postCurrentlyWatching(AppComponent.APPLICATION_ID, log);
    }

    /**
     * keyId fills the {id} path segment of the DELETE request.
     */
    public static Call<Void> deleteVideoAnalyticsCurrentlyWatching(String keyId) {
        return getInstance().videoAnalyticsApiClient.deleteCurrentlyWatching(AppComponent.APPLICATION_ID, keyId);
    }

    public static Call<Void> postVideoAnalyticsWatched(WatchedLog log) {
        return getInstance().videoAnalyticsApiClient.postWatched(AppComponent.APPLICATION_ID, log);
    }
}
