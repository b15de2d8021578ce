package app.net;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The Retrofit GET of a post's JSON (MainActivity.downloadInstagramImageOrVideodata and its
 * _withlogin twin): the full URL, with the cookie ("" or the stored login) and a browser user agent.
 */
public interface InstagramApi {

    @GET
    Call<JsonObject> getPost(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
