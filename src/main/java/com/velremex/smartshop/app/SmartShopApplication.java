/*
 * Keeps a static reference to the running Application, set in onCreate, that getInstance returns.
 */
package com.velremex.smartshop.app;

import android.app.Application;

public class SmartShopApplication extends Application {

    private static SmartShopApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized static SmartShopApplication getInstance() {
        return instance;
    }

}
