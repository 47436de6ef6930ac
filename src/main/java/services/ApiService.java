/*
 * Declares two Retrofit calls: a GET that returns the jokes for a path id, and a form-encoded POST
 * that sends one joke's text.
 */
package services;

import java.util.List;

import model.Joke;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {
    @GET("jokes/{id}")
    Call<List<Joke>> listJokes(@Path("id") int id);

    @FormUrlEncoded
    @POST("jokes/send")
    Call<Void> sendJoke(@Field("text") String text);
}
