/*
 * In-memory cookie set keyed by scheme, domain, path, name and host-only flag, so a new cookie
 * with the same key replaces the old one.
 */
package com.velremex.smartshop.http.persistentcookiejar.cache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 以 name、domain、path、secure、hostOnly 作为 cookie 的标识，新 cookie 覆盖旧 cookie
 */
public class SetCookieCache implements CookieCache {

    private Map<String, Cookie> cookies = new HashMap<>();

    static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // put replaces any cookie with the same key.
            cookies.put(keyOf(cookie), cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        // The HashMap values iterator supports remove, which the cookie jar uses to drop expired
        // cookies.
        return cookies.values().iterator();
    }
}
