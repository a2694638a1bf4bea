/*
 * Starts the init service at launch and keeps a static reference to itself plus the display size.
 * YZInfoReceiver reads that size through getInstance to find the screen edges for gestures.
 */
package com.cyratra.yzutilsservice;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

public class YZUtilsServiceApplication extends Application {

    private static YZUtilsServiceApplication application;
    int screenHeight, screenWidth;
    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        application=this;
        Intent initService = new Intent("com.cyratra.utils_init_service");
        // Naming the package makes the intent explicit, which Android requires for starting
        // services from API 21 onward.
        initService.setPackage("com.cyratra.yzutilsservice");
        startService(initService);


        // Read once from system metrics and never refreshed, so a later rotation is not reflected.
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    }

    public static YZUtilsServiceApplication getInstance(){
        return application;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
