/*
 * Contract for the durable cookie store that PersistentCookieJar keeps in step with its memory
 * cache.
 */
package com.velremex.smartshop.http.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * cookie 的持久化存储
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * 保存 cookie，同一标识的旧 cookie 被覆盖
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
