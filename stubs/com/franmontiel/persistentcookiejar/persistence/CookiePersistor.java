// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served by Maven
// Central): where a PersistentCookieJar keeps its persistent cookies between runs.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * This stub lacks the library's clear().
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /** Stores the cookies, each replacing a stored one of the same name, domain, path and scheme. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
