/*
 * Starts in the background and registers one YZInfoReceiver for all six actions that receiver
 * handles: touch down and up, voice state, locale change, light control and max-volume change. The
 * registration lasts until the service is destroyed. On creation the service also asks AppUtils
 * about three package names.
 */
package com.cyratra.yzutilsservice;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.yzutilsservice.broadcast.YZInfoReceiver;
import com.cyratra.yzutilsservice.utils.AppUtils;

public class InitService extends Service {
    private static final String TAG = "InitService";
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private YZInfoReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: YZUtilsService Init Service start");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(YZInfoReceiver.SCREEN_TOUCH_DOWN);
        intentFilter.addAction(YZInfoReceiver.SCREEN_TOUCH_UP);
        intentFilter.addAction(YZInfoReceiver.VOICE_STATE);
        intentFilter.addAction(YZInfoReceiver.LANGUAGE_CHANGE);
        intentFilter.addAction(YZInfoReceiver.LIGHT_ACTION);
        intentFilter.addAction("com.cyratra.MAX_VOLUME_CHANGE");
        receiver = new YZInfoReceiver();
        registerReceiver(receiver, intentFilter);

        // The return values are discarded, so these calls matter only for whatever isInstalled
        // does internally.
        AppUtils.getInstance().isInstalled(this,"com.cyratra.music");
        AppUtils.getInstance().isInstalled(this,"com.cyratra.yz_duivoice");
        AppUtils.getInstance().isInstalled(this,"com.cyratra.dlna");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it Android reports a leaked receiver
        // when the service dies.
        unregisterReceiver(receiver);
    }
}
