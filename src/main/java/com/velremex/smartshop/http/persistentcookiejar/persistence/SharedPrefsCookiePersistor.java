/*
 * Durable cookie store in a private SharedPreferences file. Each cookie is stored under the same
 * key SetCookieCache uses, so an update overwrites the stored copy. loadAll rebuilds cookies by
 * parsing the stored text against the URL taken from the key. Writes use commit, which finishes
 * before returning.
 */
package com.velremex.smartshop.http.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie 保存在 SharedPreferences 中：键为 cookie 的标识，值为 Set-Cookie 形式的文本
 * （Cookie.toString()），读出时按 cookie 所属地址重新解析。
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    /**
     * Name of the preferences file holding only cookies; clear() empties all of it.
     */
    private static final String PREFS_NAME = "CookiePersistence";

    private SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // 键的前半部分 "http(s)://domain/path" 就是 cookie 所属的地址
            String key = entry.getKey();
            HttpUrl url = HttpUrl.parse(key.substring(0, key.indexOf('|')));
            // Entries whose URL or cookie text fails to parse are skipped rather than failing the
            // whole load.
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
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
            editor.putString(keyOf(cookie), cookie.toString());
        }
        // commit writes synchronously on the calling thread, so the cookies are on disk when the
        // method returns.
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Must stay identical to SetCookieCache.keyOf, so that removing a cookie from the cache also
     * removes its stored entry.
     */
    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|hostOnly" : "");
    }
}
