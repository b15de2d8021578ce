// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served by Maven
// Central): a CookiePersistor keeping cookies in the SharedPreferences file "CookiePersistence".
// Each cookie is stored as the URL it belongs to and its Set-Cookie form, and read back with
// okhttp3.Cookie.parse.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            Cookie cookie = value instanceof String ? decode((String) value) : null;
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String url(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path();
    }

    /**
     * The library stores each cookie as the hex text of a serialized object; this stub stores the
     * URL, a newline and the Set-Cookie text, so entries the library wrote give null in decode and
     * loadAll skips them.
     */
    private static String encode(Cookie cookie) {
        return url(cookie) + "\n" + cookie;
    }

    /** The stored cookie, or null when the entry cannot be read back. */
    private static Cookie decode(String stored) {
        int newline = stored.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(stored.substring(0, newline));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, stored.substring(newline + 1));
    }
}
