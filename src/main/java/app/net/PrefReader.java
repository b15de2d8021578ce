/*
 * Keeps the Instagram login in the private "instagram_pref" preferences file under two string
 * keys. Each call to read builds a fresh ModelInstagramPref from the two stored values.
 * loginCookie, getInstagramPref and readInstagramPref all go through read, so every reader sees
 * what save last wrote. save writes both keys in one edit.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;

/**
 * Reads and stores the Instagram login (user id and session id) in SharedPreferences.
 */
public class PrefReader {
    public static final String PREF_NAME = "instagram_pref";
    public static final String KEY_USERID = "PREFERENCE_USERID";
    public static final String KEY_SESSIONID = "PREFERENCE_SESSIONID";

    private final SharedPreferences preferences;

    public PrefReader(Context context) {
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored login; its fields are null when nothing is stored. */
    public ModelInstagramPref read() {
        return new ModelInstagramPref(preferences.getString(KEY_USERID, null), preferences.getString(KEY_SESSIONID, null));
    }

    /**
     * The Cookie header of the stored login, "ds_user_id=<id>; sessionid=<sid>", or null without one
     * (no user id, "" or "oopsDintWork").
     */
    public String loginCookie() {
        ModelInstagramPref pref = read();
        String id = pref.getPREFERENCE_USERID();
        if (id == null || id.isEmpty() || id.equals("oopsDintWork")) {
            return null;
        }
        // Example: user id "123" with session "abc" gives "ds_user_id=123; sessionid=abc".
        return "ds_user_id=" + id + "; sessionid=" + pref.getPREFERENCE_SESSIONID();
    }

    public ModelInstagramPref getInstagramPref() {
        return read();
    }

    public ModelInstagramPref readInstagramPref() {
        return read();
    }

    public void save(ModelInstagramPref pref) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after save already sees the new login.
        preferences.edit()
                .putString(KEY_USERID, pref.getPREFERENCE_USERID())
                .putString(KEY_SESSIONID, pref.getPREFERENCE_SESSIONID())
                .apply();
    }
}
