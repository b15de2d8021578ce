package app.net;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Instagram requests of the bulk downloader: the user search and the pages of a profile's posts. */
public interface BulkDownloaderApi {
    /** The query of a profile's timeline posts. */
    String POSTS_QUERY_HASH = "e769aa130647d2354c40ea6a439bfc08";
    /**
     * Per-page count for the "first" field of the variables; callers must put it there themselves,
     * since profilePosts only forwards the string.
     */
    int PAGE_SIZE = 12;

    @GET("web/search/topsearch/?context=blended")
    Call<JsonObject> searchUsers(@Query("query") String query);

    /** variables: {"id":"&lt;pk&gt;","first":N,"after":"&lt;end cursor&gt;"} (no "after" for the first page). */
    @GET("graphql/query/")
    Call<JsonObject> profilePosts(@Query("query_hash") String queryHash, @Query("variables") String variables);

    static BulkDownloaderApi create() {
        return InstagramApi.retrofit().create(BulkDownloaderApi.class);
    }
}
