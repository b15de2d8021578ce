// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served by Maven
// Central): the in-memory cookies of a PersistentCookieJar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * This stub lacks the library's clear().
 */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a held one of the same name, domain, path and flags. */
    void addAll(Collection<Cookie> cookies);
}
