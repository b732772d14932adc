/*
 * Defines the callback contract for API requests: the failed call with its error, or the
 * successful response with the list of elements taken from its body.
 */
package com.garbeno.abssstations.data.remote;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface APICall<T, S> {

    void onFailure(Call<T> call, Throwable t);

    void onSuccess(Call<T> call, Response<T> response, List<S> elements);
}
