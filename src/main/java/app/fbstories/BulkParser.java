/*
 * Turns the JSON body of a story query into FileEntry objects in bucket order. Each bucket is
 * handed to FileEntry.parseBucket, which appends to one shared list.
 */
package app.fbstories;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the answer of the bulk story query, {"data":{"nodes":[bucket, ...]}} (several users) or
 * {"data":{"bucket":bucket}} (one user), into the stories of those buckets (see FileEntry for the
 * bucket shape).
 */
public final class BulkParser {
    private BulkParser() {
    }

    public static List<FileEntry> parseBulk(String json) throws JSONException {
        // Invalid JSON or a missing "data" object throws JSONException to the caller.
        JSONObject data = new JSONObject(json).getJSONObject("data");
        List<FileEntry> entries = new ArrayList<>();
        JSONArray nodes = data.optJSONArray("nodes");
        // Only the presence of a nodes array decides which shape is read; without it, a missing
        // "bucket" object also throws.
        if (nodes != null) {
            for (int i = 0; i < nodes.length(); i++) {
                FileEntry.parseBucket(nodes.getJSONObject(i), entries);
            }
        } else {
            FileEntry.parseBucket(data.getJSONObject("bucket"), entries);
        }
        return entries;
    }
}
