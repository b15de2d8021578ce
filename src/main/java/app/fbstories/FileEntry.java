/*
 * Reads story buckets into flat FileEntry rows, one for each attachment that carries media.
 * parseEdges unwraps each edge's node and feeds it to parseBucket. parseBucket copies the owner
 * fields into every entry and picks the media and thumbnail URLs through uri and firstOf. Both
 * parse methods append to a list the caller owns, so several buckets accumulate in order.
 */
package app.fbstories;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One Facebook story (one photo or video) of one user's story bucket.
 *
 * A bucket node has the shape
 * {"id":"<bucket>","story_bucket_owner":{"id":"<user>","name":"...","profile_picture":{"uri":"..."}},
 *  "unified_stories":{"edges":[{"node":{"attachments":[{"media":{"__typename":"Photo","image":{"uri":"..."}}}]}},
 *  {"node":{"attachments":[{"media":{"__typename":"Video","previewImage":{"uri":"..."},
 *  "browser_native_hd_url":"...","browser_native_sd_url":"..."}}]}}]}}.
 */
public class FileEntry {
    public String userId;
    public String userName;
    public String profilePicUrl;
    public String thumbnailUrl;
    public String mediaUrl;
    public boolean isVideo;

    /**
     * The stories of every bucket edge ({"node":{bucket}}) of unified_stories_buckets.edges.
     */
    public static List<FileEntry> parseEdges(JSONArray edges) throws JSONException {
        List<FileEntry> entries = new ArrayList<>();
        for (int i = 0; i < edges.length(); i++) {
            parseBucket(edges.getJSONObject(i).getJSONObject("node"), entries);
        }
        return entries;
    }

    /**
     * Adds one entry per story of the bucket node; attachments without a media URL are skipped.
     */
    public static void parseBucket(JSONObject bucket, List<FileEntry> out) throws JSONException {
        JSONObject owner = bucket.getJSONObject("story_bucket_owner");
        JSONObject picture = owner.optJSONObject("profile_picture");
        JSONObject stories = bucket.optJSONObject("unified_stories");
        // A missing unified_stories object or edges array yields no entries rather than an error.
        // Each story edge must still have a node, or getJSONObject throws.
        JSONArray storyEdges = stories == null ? new JSONArray() : stories.optJSONArray("edges");
        for (int i = 0; storyEdges != null && i < storyEdges.length(); i++) {
            JSONArray attachments = storyEdges.getJSONObject(i).getJSONObject("node").optJSONArray("attachments");
            for (int j = 0; attachments != null && j < attachments.length(); j++) {
                JSONObject media = attachments.getJSONObject(j).optJSONObject("media");
                if (media == null) {
                    continue;
                }
                FileEntry entry = new FileEntry();
                entry.userId = owner.optString("id");
                entry.userName = owner.optString("name");
                entry.profilePicUrl = picture == null ? null : picture.optString("uri", null);
                // Any __typename other than exactly "Video" is treated as a photo.
                entry.isVideo = "Video".equals(media.optString("__typename"));
                String image = uri(media, "image");
                if (entry.isVideo) {
                    // HD is preferred, then SD, then playable_url; for example an empty hd value
                    // with a set sd value gives the sd URL.
                    entry.mediaUrl = firstOf(media, "browser_native_hd_url", "browser_native_sd_url", "playable_url");
                    String preview = uri(media, "previewImage");
                    // A video without previewImage falls back to its image uri, which may also be
                    // null.
                    entry.thumbnailUrl = preview != null ? preview : image;
                } else {
                    entry.mediaUrl = image;
                    entry.thumbnailUrl = image;
                }
                // An entry is dropped only when no media URL was found; a missing thumbnail still
                // keeps it.
                if (entry.mediaUrl != null) {
                    out.add(entry);
                }
            }
        }
    }

    private static String uri(JSONObject media, String key) {
        JSONObject object = media.optJSONObject(key);
        return object == null ? null : firstOf(object, "uri");
    }

    private static String firstOf(JSONObject object, String... keys) {
        for (String key : keys) {
            // Missing keys read as "", and the literal text "null" is treated as absent as well.
            String value = object.optString(key, "");
            if (!value.isEmpty() && !value.equals("null")) {
                return value;
            }
        }
        // null when no key has a usable value; for mediaUrl this makes parseBucket skip the
        // attachment.
        return null;
    }
}
