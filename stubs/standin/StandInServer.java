/*
 * Keeps no state and writes nothing, so a given request always gets the same answer until the data
 * files change, unlike the live hosts; a host, path or record with no matching file gets a 404
 * JSON error naming what was asked for, and a failure while answering gets a 500 whose plain-text
 * body is the exception.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for every remote host the app contacts (www.instagram.com, i.instagram.com, sssinstagram.com,
 * instadownloader.co, igdownloader.com, file-downloader.net, videoinfo.example, the Facebook hosts and the
 * stand-in host standin.snaploder.test of the app's settings). Not part of the app: run as its own process,
 * {@code java -cp <cp> standin.StandInServer <dataDir> <keystore.jks> [<loopback address>]}, TLS on 127.0.0.1:443 (or the address given). Each answer is
 * computed from the request and the data folder, read again on every request (layout: README.md).
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern POST_PATH = Pattern.compile("/(?:p|reel|reels|tv)/([^/?#]+)");
    private static final Pattern MEDIA_INFO = Pattern.compile("/api/v1/media/([^/]+)/info/?");

    private final File data;

    private StandInServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(new File(args[1]), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(args.length > 2 ? args[2] : "127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandInServer standIn = new StandInServer(new File(args[0]));
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stand-in server on " + server.getAddress() + ", data " + args[0]);
    }

    /** What one request gets back. */
    private static final class Answer {
        final int code;
        final String type;
        final String body;

        Answer(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Answer json(int code, Object body) {
        return new Answer(code, "application/json; charset=utf-8", body instanceof String ? (String) body : GSON.toJson(body));
    }

    private static Answer notFound(String what) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "not found: " + what);
        return json(404, o);
    }

    private static Answer loginRequired() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "login_required");
        o.addProperty("require_login", true);
        o.addProperty("status", "fail");
        return json(401, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
        URI uri = ex.getRequestURI();
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            answer = route(host, uri, new String(in, StandardCharsets.UTF_8), ex);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Answer(500, "text/plain", String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " https://" + host + uri + " -> " + answer.code);
        byte[] out = answer.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Answer route(String host, URI uri, String body, HttpExchange ex) throws IOException {
        String path = uri.getRawPath();
        Map<String, List<String>> query = params(uri.getRawQuery());
        // Any non-empty sessionid cookie counts as logged in and its value is never checked,
        // whereas Instagram accepts only sessions it issued; with the cookie the media info and
        // story routes answer, and without it they give the 401 login_required body.
        boolean session = !cookie(ex, "sessionid").isEmpty();
        switch (host) {
            case "www.instagram.com":
            case "instagram.com":
                if (path.startsWith("/web/search/topsearch")) {
                    return search(first(query, "query"));
                }
                if (path.startsWith("/graphql/query")) {
                    return profilePage(first(query, "variables"), session);
                }
                Matcher post = POST_PATH.matcher(path);
                return post.find() ? postJson(post.group(1), null, session) : notFound(path);
            case "i.instagram.com":
                Matcher info = MEDIA_INFO.matcher(path);
                if (info.matches()) {
                    return session ? postJson(null, URLDecoder.decode(info.group(1), StandardCharsets.UTF_8), true) : loginRequired();
                }
                if (path.startsWith("/api/v1/feed/reels_tray")) {
                    return session ? storyTray() : loginRequired();
                }
                if (path.startsWith("/api/v1/feed/reels_media")) {
                    return session ? userStories(query.getOrDefault("reel_ids", new ArrayList<>())) : loginRequired();
                }
                return notFound(path);
            case "sssinstagram.com":
                return path.equals("/request") ? sssInstagram(body) : notFound(path);
            case "instadownloader.co":
                return path.equals("/insta_downloader.php") ? instaDownloader(first(query, "url")) : notFound(path);
            case "igdownloader.com":
                return path.equals("/ajax") ? igDownloader(form(ex, body).get("link")) : notFound(path);
            case "file-downloader.net":
                return path.equals("/check.php") ? fileDownloader(first(query, "v")) : notFound(path);
            case "videoinfo.example":
                return path.equals("/api/info") ? videoInfo(first(query, "url")) : notFound(path);
            case "www.facebook.com":
            case "facebook.com":
            case "m.facebook.com":
            case "web.facebook.com":
            case "fb.watch":
                if (path.startsWith("/api/graphql")) {
                    // Likewise, any non-empty c_user cookie counts as a Facebook login, with none
                    // of the session check the real site makes; every other Facebook path is
                    // looked up as a video page by its full URL, query included.
                    return fbStories(form(ex, body), !cookie(ex, "c_user").isEmpty());
                }
                return fbVideo("https://" + host + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            case "standin.snaploder.test":
                if (path.startsWith("/api/")) {
                    return api(path.substring(5), first(query, path.startsWith("/api/info") ? "id" : "url"));
                }
                return notFound(path);
            default:
                return notFound(host);
        }
    }

    // ---- data folder ----

    private JsonElement read(String relative) throws IOException {
        File f = new File(data, relative);
        return f.isFile() ? JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8)) : null;
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().replaceAll("/+$", "");
    }

    /** The file of a link-keyed folder whose "link" equals the requested link (ignoring a trailing slash). */
    private JsonObject byLink(String folder, String link) throws IOException {
        File[] files = new File(data, folder).listFiles((d, n) -> n.endsWith(".json"));
        if (link == null || files == null) {
            return null;
        }
        String decoded = URLDecoder.decode(link.replace("+", "%2B"), StandardCharsets.UTF_8);
        for (File f : files) {
            JsonObject o = read(folder + "/" + f.getName()).getAsJsonObject();
            String key = norm(str(o, "link"));
            if (key.equals(norm(link)) || key.equals(norm(decoded))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isVideo(JsonObject media) {
        return "video".equals(str(media, "type"));
    }

    /** The picture shown for a media: an image's own URL, a video's "thumb" (else its URL). */
    private static String picture(JsonObject media) {
        String thumb = str(media, "thumb");
        return thumb != null ? thumb : str(media, "url");
    }

    private static List<JsonObject> mediaOf(JsonObject holder, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = holder == null ? null : holder.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement m : e.getAsJsonArray()) {
                list.add(m.getAsJsonObject());
            }
        }
        return list;
    }

    /** posts/<shortcode>.json, or the post whose "id" (or shortcode) is mediaId; null if none. */
    private JsonObject post(String shortcode, String mediaId) throws IOException {
        if (shortcode != null) {
            JsonElement e = shortcode.contains("..") ? null : read("posts/" + shortcode + ".json");
            if (e != null) {
                e.getAsJsonObject().addProperty("shortcode", shortcode);
            }
            return e == null ? null : e.getAsJsonObject();
        }
        File[] files = new File(data, "posts").listFiles((d, n) -> n.endsWith(".json"));
        for (int i = 0; files != null && i < files.length; i++) {
            String sc = files[i].getName().replaceFirst("\\.json$", "");
            JsonObject p = post(sc, null);
            if (mediaId.equals(sc) || mediaId.equals(str(p, "id"))) {
                return p;
            }
        }
        return null;
    }

    /** The post named in an Instagram post link (the sites that fetch posts for the user). */
    private JsonObject postOfLink(String link) throws IOException {
        Matcher m = POST_PATH.matcher(link == null ? "" : link);
        JsonObject p = m.find() ? post(m.group(1), null) : null;
        return p == null || p.has("private") && p.get("private").getAsBoolean() ? null : p;
    }

    // ---- Instagram ----

    private Answer postJson(String shortcode, String mediaId, boolean session) throws IOException {
        JsonObject p = post(shortcode, mediaId);
        if (p == null) {
            return notFound("post " + (shortcode != null ? shortcode : mediaId));
        }
        if (session) {
            JsonObject root = new JsonObject();
            JsonArray items = new JsonArray();
            items.add(item(p));
            root.add("items", items);
            return json(200, root);
        }
        // Only a logged-out request is refused a private post; with any session every post is
        // served, so Instagram's rule that only approved followers see a private account's posts
        // is not modelled.
        if (p.has("private") && p.get("private").getAsBoolean()) {
            return loginRequired();
        }
        JsonObject root = new JsonObject();
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", node(p));
        root.add("graphql", graphql);
        return json(200, root);
    }

    /** A post in the GraphQL shape (shortcode_media / timeline node). */
    private static JsonObject node(JsonObject p) {
        List<JsonObject> media = mediaOf(p, "media");
        JsonObject n = new JsonObject();
        n.addProperty("__typename", media.size() > 1 ? "GraphSidecar" : media.size() == 1 && isVideo(media.get(0)) ? "GraphVideo" : "GraphImage");
        n.addProperty("id", str(p, "id") != null ? str(p, "id") : str(p, "shortcode"));
        n.addProperty("shortcode", str(p, "shortcode"));
        JsonObject owner = new JsonObject();
        owner.addProperty("username", str(p, "owner"));
        n.add("owner", owner);
        JsonObject firstMedia = media.isEmpty() ? new JsonObject() : media.get(0);
        fillNode(n, media.size() == 1 ? firstMedia : new JsonObject(), picture(firstMedia));
        if (media.size() > 1) {
            JsonArray edges = new JsonArray();
            for (JsonObject m : media) {
                JsonObject child = new JsonObject();
                fillNode(child, m, picture(m));
                JsonObject edge = new JsonObject();
                edge.add("node", child);
                edges.add(edge);
            }
            JsonObject sidecar = new JsonObject();
            sidecar.add("edges", edges);
            n.add("edge_sidecar_to_children", sidecar);
        }
        return n;
    }

    private static void fillNode(JsonObject n, JsonObject m, String picture) {
        n.addProperty("is_video", isVideo(m));
        n.addProperty("video_url", isVideo(m) ? str(m, "url") : null);
        n.addProperty("display_url", picture);
        JsonArray resources = new JsonArray();
        if (picture != null) {
            JsonObject res = new JsonObject();
            res.addProperty("src", picture);
            resources.add(res);
        }
        n.add("display_resources", resources);
    }

    /** A post in the logged-in items shape. */
    private static JsonObject item(JsonObject p) {
        List<JsonObject> media = mediaOf(p, "media");
        JsonObject item = version(media.isEmpty() ? new JsonObject() : media.get(0));
        item.addProperty("id", str(p, "id") != null ? str(p, "id") : str(p, "shortcode"));
        item.addProperty("code", str(p, "shortcode"));
        item.addProperty("title", str(p, "title"));
        JsonObject user = new JsonObject();
        user.addProperty("username", str(p, "owner"));
        item.add("user", user);
        if (media.size() > 1) {
            item.addProperty("media_type", 8);
            item.remove("video_versions");
            JsonArray carousel = new JsonArray();
            for (JsonObject m : media) {
                carousel.add(version(m));
            }
            item.add("carousel_media", carousel);
        }
        return item;
    }

    /** One media as an Instagram API media item: media_type, image_versions2 and (videos) video_versions. */
    private static JsonObject version(JsonObject m) {
        JsonObject v = new JsonObject();
        v.addProperty("media_type", isVideo(m) ? 2 : 1);
        if (isVideo(m)) {
            JsonArray videos = new JsonArray();
            videos.add(urlObject("url", str(m, "url")));
            v.add("video_versions", videos);
        }
        JsonObject images = new JsonObject();
        JsonArray candidates = new JsonArray();
        candidates.add(urlObject("url", picture(m)));
        images.add("candidates", candidates);
        v.add("image_versions2", images);
        return v;
    }

    private static JsonObject urlObject(String key, String url) {
        JsonObject o = new JsonObject();
        o.addProperty(key, url);
        return o;
    }

    private JsonArray users() throws IOException {
        JsonElement e = read("users.json");
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private JsonObject user(String pk) throws IOException {
        for (JsonElement u : users()) {
            if (pk.equals(str(u.getAsJsonObject(), "pk"))) {
                return u.getAsJsonObject();
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("pk", pk);
        return u;
    }

    private Answer search(String q) throws IOException {
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement u : users()) {
            JsonObject user = u.getAsJsonObject();
            String names = (str(user, "username") + " " + str(user, "full_name")).toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && names.contains(needle)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("position", found.size());
                entry.add("user", user);
                found.add(entry);
            }
        }
        JsonObject root = new JsonObject();
        root.add("users", found);
        return json(200, root);
    }

    private Answer profilePage(String variables, boolean session) throws IOException {
        JsonObject vars = variables == null ? new JsonObject() : JsonParser.parseString(variables).getAsJsonObject();
        String pk = str(vars, "id");
        JsonElement profile = pk == null || pk.contains("..") ? null : read("profiles/" + pk + ".json");
        if (profile == null) {
            return notFound("profile " + pk);
        }
        JsonElement isPrivate = user(pk).get("is_private");
        if (!session && isPrivate != null && isPrivate.getAsBoolean()) {
            return loginRequired();
        }
        JsonArray codes = profile.getAsJsonObject().getAsJsonArray("posts");
        // Pages by position in the profile's posts list rather than by Instagram's opaque cursors:
        // end_cursor is the next index as a decimal string, and a missing or non-numeric after
        // starts at 0, so 30 codes with first 12 give cursors 12 and 24, then a last page of up to
        // 6 with has_next_page false; a code with no post file still uses a slot, so a page can
        // hold fewer edges.
        int size = vars.has("first") ? vars.get("first").getAsInt() : 12;
        int from = 0;
        try {
            from = Integer.parseInt(str(vars, "after"));
        } catch (NumberFormatException e) {
            // no cursor: the first page
        }
        JsonArray edges = new JsonArray();
        int next = from;
        for (; next < codes.size() && next < from + size; next++) {
            JsonObject p = post(codes.get(next).getAsString(), null);
            if (p != null) {
                JsonObject edge = new JsonObject();
                edge.add("node", node(p));
                edges.add(edge);
            }
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("has_next_page", next < codes.size());
        pageInfo.addProperty("end_cursor", next < codes.size() ? String.valueOf(next) : null);
        JsonObject timeline = new JsonObject();
        timeline.addProperty("count", codes.size());
        timeline.add("page_info", pageInfo);
        timeline.add("edges", edges);
        JsonObject user = new JsonObject();
        user.add("edge_owner_to_timeline_media", timeline);
        JsonObject dataObject = new JsonObject();
        dataObject.add("user", user);
        JsonObject root = new JsonObject();
        root.add("data", dataObject);
        return json(200, root);
    }

    private Answer storyTray() throws IOException {
        JsonElement tray = read("stories/tray.json");
        JsonArray out = new JsonArray();
        for (JsonElement pk : tray == null ? new JsonArray() : tray.getAsJsonArray()) {
            JsonObject reel = new JsonObject();
            reel.add("id", pk);
            reel.add("user", user(pk.getAsString()));
            out.add(reel);
        }
        JsonObject root = new JsonObject();
        root.add("tray", out);
        return json(200, root);
    }

    private Answer userStories(List<String> reelIds) throws IOException {
        JsonObject reels = new JsonObject();
        for (String ids : reelIds) {
            for (String pk : ids.split(",")) {
                JsonElement stories = pk.contains("..") ? null : read("stories/" + pk.trim() + ".json");
                if (stories == null) {
                    continue;
                }
                JsonArray items = new JsonArray();
                for (JsonObject m : mediaOf(stories.getAsJsonObject(), "media")) {
                    JsonObject item = version(m);
                    item.addProperty("id", pk.trim() + "_" + items.size());
                    items.add(item);
                }
                JsonObject reel = new JsonObject();
                reel.addProperty("id", pk.trim());
                reel.add("user", user(pk.trim()));
                reel.add("items", items);
                reels.add(pk.trim(), reel);
            }
        }
        JsonObject root = new JsonObject();
        root.add("reels", reels);
        return json(200, root);
    }

    // ---- download sites ----

    private Answer sssInstagram(String body) throws IOException {
        String link;
        try {
            link = str(JsonParser.parseString(body).getAsJsonObject(), "link");
        } catch (RuntimeException e) {
            return json(400, "{\"error\":\"bad request\"}");
        }
        JsonObject p = postOfLink(link);
        if (p == null) {
            return notFound(link);
        }
        JsonArray items = new JsonArray();
        for (JsonObject m : mediaOf(p, "media")) {
            JsonArray urls = new JsonArray();
            urls.add(urlObject("url", str(m, "url")));
            JsonObject item = new JsonObject();
            item.add("urls", urls);
            items.add(item);
        }
        JsonObject dataObject = new JsonObject();
        dataObject.add("items", items);
        JsonObject root = new JsonObject();
        root.add("data", dataObject);
        // the site writes its slashes escaped: https:\/\/...
        return json(200, GSON.toJson(root).replace("/", "\\/"));
    }

    private Answer instaDownloader(String link) throws IOException {
        JsonObject p = postOfLink(link);
        if (p == null) {
            return notFound(link);
        }
        JsonArray videos = new JsonArray();
        JsonArray images = new JsonArray();
        for (JsonObject m : mediaOf(p, "media")) {
            (isVideo(m) ? videos : images).add(urlObject("url", str(m, "url")));
        }
        JsonObject links = new JsonObject();
        links.add("videos_links", videos);
        links.add("images_links", images);
        // the body is a JSON string literal holding the JSON
        return json(200, GSON.toJson(GSON.toJson(links)));
    }

    private Answer igDownloader(String link) throws IOException {
        JsonObject p = postOfLink(link);
        if (p == null) {
            return notFound(link);
        }
        StringBuilder html = new StringBuilder("<div class=\"download-items\">");
        for (JsonObject m : mediaOf(p, "media")) {
            html.append(isVideo(m) ? "<a href=\"" + str(m, "url") + "\">Download video</a>" : "<img src=\"" + str(m, "url") + "\">");
        }
        JsonObject root = new JsonObject();
        root.addProperty("html", html.append("</div>").toString());
        return json(200, root);
    }

    private Answer fileDownloader(String link) throws IOException {
        JsonObject f = byLink("filedownloader", link);
        if (f == null) {
            return notFound(link);
        }
        JsonObject root = new JsonObject();
        root.addProperty("url", str(f, "url"));
        root.addProperty("ext", str(f, "ext"));
        root.addProperty("title", str(f, "title"));
        return json(200, root);
    }

    private Answer videoInfo(String link) throws IOException {
        JsonObject f = byLink("videoinfo", link);
        if (f == null) {
            return notFound(link);
        }
        JsonArray formats = f.has("formats") ? f.getAsJsonArray("formats") : new JsonArray();
        JsonObject best = formats.size() == 0 ? new JsonObject() : formats.get(formats.size() - 1).getAsJsonObject();
        JsonObject video = new JsonObject();
        video.addProperty("title", str(f, "title"));
        video.addProperty("url", str(best, "url"));
        video.addProperty("ext", str(best, "ext"));
        video.add("formats", formats);
        JsonArray videos = new JsonArray();
        videos.add(video);
        JsonObject root = new JsonObject();
        root.addProperty("url", link);
        root.add("videos", videos);
        return json(200, root);
    }

    private Answer api(String endpoint, String link) throws IOException {
        JsonObject f = endpoint.matches("[a-z]+[0-9]*") ? byLink("api/" + endpoint, link) : null;
        if (f == null) {
            return notFound(endpoint + " " + link);
        }
        JsonArray items = f.has("items") ? f.getAsJsonArray("items") : new JsonArray();
        if (!endpoint.equals("linkfetch")) {
            JsonObject root = new JsonObject();
            root.add("items", items);
            return json(200, root);
        }
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement e : items) {
            String type = String.valueOf(str(e.getAsJsonObject(), "type"));
            String url = str(e.getAsJsonObject(), "url");
            html.append(type.startsWith("video/") ? "<video src=\"" + url + "\"></video>"
                    : type.startsWith("image/") ? "<img src=\"" + url + "\">" : "<a href=\"" + url + "\">" + type + "</a>");
        }
        return new Answer(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    // ---- Facebook ----

    private Answer fbVideo(String pageUrl) throws IOException {
        JsonObject f = byLink("fbvideos", pageUrl);
        if (f == null) {
            return notFound(pageUrl);
        }
        String hd = GSON.toJson(str(f, "hd")).replace("/", "\\/");
        String sd = GSON.toJson(str(f, "sd")).replace("/", "\\/");
        String html = "<html><head><title>Facebook</title></head><body><script>{\"video\":{\"playable_url\":" + sd
                + ",\"playable_url_quality_hd\":" + hd + ",\"hd_src\":" + hd + ",\"sd_src\":" + sd + "}}</script></body></html>";
        return new Answer(200, "text/html; charset=utf-8", html);
    }

    private Answer fbStories(Map<String, String> form, boolean session) throws IOException {
        if (!session) {
            return json(200, "{\"errors\":[{\"message\":\"login required\",\"code\":1357001}]}");
        }
        JsonElement stories = read("fbstories.json");
        JsonObject all = stories == null ? new JsonObject() : stories.getAsJsonObject();
        JsonObject me = all.has("me") ? all.getAsJsonObject("me") : new JsonObject();
        Map<String, JsonObject> people = new LinkedHashMap<>();
        people.put(String.valueOf(str(me, "id")), me);
        for (JsonObject u : mediaOf(all, "users")) {
            people.put(str(u, "id"), u);
        }
        JsonObject vars;
        try {
            vars = JsonParser.parseString(form.getOrDefault("variables", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            vars = new JsonObject();
        }
        JsonObject dataObject = new JsonObject();
        if (vars.has("bucketIDs")) {
            JsonArray nodes = new JsonArray();
            for (JsonElement id : vars.getAsJsonArray("bucketIDs")) {
                if (people.containsKey(id.getAsString())) {
                    nodes.add(bucket(people.get(id.getAsString())));
                }
            }
            dataObject.add("nodes", nodes);
        } else if (vars.has("bucketID")) {
            JsonObject u = people.get(vars.get("bucketID").getAsString());
            dataObject.add("bucket", u == null ? null : bucket(u));
        } else {
            JsonArray edges = new JsonArray();
            for (JsonObject u : people.values()) {
                if (u.has("stories")) {
                    JsonObject edge = new JsonObject();
                    edge.add("node", bucket(u));
                    edges.add(edge);
                }
            }
            JsonObject buckets = new JsonObject();
            buckets.add("edges", edges);
            JsonObject meOut = new JsonObject();
            meOut.addProperty("id", str(me, "id"));
            meOut.addProperty("name", str(me, "name"));
            meOut.add("profile_picture", urlObject("uri", str(me, "picture")));
            meOut.add("unified_stories_buckets", buckets);
            dataObject.add("me", meOut);
        }
        JsonObject root = new JsonObject();
        root.add("data", dataObject);
        return json(200, root);
    }

    /** One user's story bucket (the shape app.fbstories.FileEntry reads). */
    private static JsonObject bucket(JsonObject u) {
        JsonObject owner = new JsonObject();
        owner.addProperty("id", str(u, "id"));
        owner.addProperty("name", str(u, "name"));
        owner.add("profile_picture", urlObject("uri", str(u, "picture")));
        JsonArray edges = new JsonArray();
        for (JsonObject m : mediaOf(u, "stories")) {
            JsonObject media = new JsonObject();
            if (isVideo(m)) {
                media.addProperty("__typename", "Video");
                media.add("previewImage", urlObject("uri", picture(m)));
                media.addProperty("browser_native_hd_url", str(m, "url"));
                media.addProperty("browser_native_sd_url", str(m, "url"));
                media.addProperty("playable_url", str(m, "url"));
            } else {
                media.addProperty("__typename", "Photo");
                media.add("image", urlObject("uri", str(m, "url")));
            }
            JsonObject attachment = new JsonObject();
            attachment.add("media", media);
            JsonArray attachments = new JsonArray();
            attachments.add(attachment);
            JsonObject node = new JsonObject();
            node.addProperty("id", str(u, "id") + "_" + edges.size());
            node.add("attachments", attachments);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject stories = new JsonObject();
        stories.add("edges", edges);
        JsonObject bucket = new JsonObject();
        bucket.addProperty("id", str(u, "id"));
        bucket.add("story_bucket_owner", owner);
        bucket.add("unified_stories", stories);
        return bucket;
    }

    // ---- request parsing ----

    private static Map<String, List<String>> params(String rawQuery) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return map;
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1].trim();
                }
            }
        }
        return "";
    }

    /** The fields of a multipart/form-data or application/x-www-form-urlencoded body. */
    private static Map<String, String> form(HttpExchange ex, String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (boundary.find()) {
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (name.find() && start >= 0) {
                    fields.put(name.group(1), part.substring(start + 4).replaceFirst("\r\n$", ""));
                }
            }
        } else {
            params(body).forEach((k, v) -> fields.put(k, v.get(0)));
        }
        return fields;
    }
}
