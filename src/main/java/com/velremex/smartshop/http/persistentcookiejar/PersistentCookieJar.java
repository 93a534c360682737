/*
 * OkHttp cookie jar that keeps cookies in a memory cache mirrored to a persistor. Responses write
 * to both stores. Each request reads from the cache, skipping cookies whose address does not
 * match. Expired cookies are pruned from both stores on every read. All three entry points lock
 * the same instance.
 */
package com.velremex.smartshop.http.persistentcookiejar;

import com.velremex.smartshop.http.persistentcookiejar.cache.CookieCache;
import com.velremex.smartshop.http.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存缓存 + 持久化的 CookieJar：服务器下发的 cookie（包括登录会话）写入持久化存储，
 * 应用重启后仍然有效；clear() 在退出登录时清除全部 cookie。
 */
public class PersistentCookieJar implements CookieJar {

    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Persisted cookies fill the cache once, at construction.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        // Writing to both stores keeps memory and disk holding the same cookies.
        persistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // An expired cookie is removed through the iterator, left out of the result and
            // deleted from storage below.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
