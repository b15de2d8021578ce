/*
 * Holds the URL that a Request fetches; requestType is a plain field the caller sets.
 */
package network;

/** What a {@link Request} fetches: the URL, and the request type the callers set (2). */
public class RequestBuilder {
    public final String url;
    public int requestType;

    public RequestBuilder(String url) {
        this.url = url;
    }
}
