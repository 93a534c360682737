package com.velremex.smartshop.http.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * cookie 的内存缓存，迭代器支持 remove
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * 加入 cookie，同名（同 domain、path）的旧 cookie 被替换
     */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
