/*
 * Lazily created single holder of the API service. Its OkHttp client keeps cookies in a jar backed
 * by SharedPreferences, so a login session survives restarts. Retrofit decodes responses with Gson
 * and returns RxJava 2 types. clear() drops both the cookies and the holder, so the next
 * getInstance builds a fresh client.
 */
package com.velremex.smartshop.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velremex.smartshop.R;
import com.velremex.smartshop.app.SmartShopApplication;
import com.velremex.smartshop.http.persistentcookiejar.PersistentCookieJar;
import com.velremex.smartshop.http.persistentcookiejar.cache.SetCookieCache;
import com.velremex.smartshop.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit 服务，cookie（登录会话）保存在 SharedPreferences 中
 */
public class RetrofitApi {

    private static RetrofitApi instance;

    private PersistentCookieJar cookieJar;

    private ApiService apiService;

    private RetrofitApi() {
        // The application context keeps the singleton from holding any activity.
        Context context = SmartShopApplication.getInstance();
        // Building the jar loads the persisted cookies at once, so the first request already
        // carries the session.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // 15 s to connect, 30 s for each read or write.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // enqueue 的回调回到主线程（Retrofit 只在 Dalvik 上自动这样做，Robolectric 的 JVM 上不会）
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Locks the class monitor, the same one clear() uses, so creating and resetting never
     * interleave.
     */
    public static synchronized RetrofitApi getInstance() {
        if (instance == null) {
            instance = new RetrofitApi();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 退出登录：清除 cookie，下次 getInstance 重新创建，之后的请求不再带会话
     */
    public void clear() {
        // Empties both the in-memory cache and the stored cookies.
        cookieJar.clear();
        synchronized (RetrofitApi.class) {
            // The identity check leaves a newer instance untouched if one has already replaced
            // this one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
