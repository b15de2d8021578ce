/*
 * Builds the Retrofit client for Instagram and declares the one-off GET of a post, whose absolute
 * @Url overrides the base URL. The cookie and user agent are passed per call as headers, so each
 * request can carry either the anonymous or the logged-in cookie.
 */
package app.net;

import com.google.gson.JsonObject;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The Retrofit GET of a post's JSON (MainActivity.downloadInstagramImageOrVideodata and its
 * _withlogin twin): the full URL, with the cookie ("" or the stored login) and a browser user agent.
 */
public interface InstagramApi {

    /** Retrofit for www.instagram.com; its answers reach the screens on the main thread (they show dialogs and toasts). */
    static Retrofit retrofit() {
        // A new Retrofit is built on every call; the callbackExecutor posts each enqueued callback
        // to the main looper.
        return new Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    @GET
    Call<JsonObject> getPost(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
