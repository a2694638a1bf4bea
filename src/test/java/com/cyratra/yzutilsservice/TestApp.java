package com.cyratra.yzutilsservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.yzutilsservice.utils.AppUtils;
import com.cyratra.yzutilsservice.utils.DropDownPageUtils;
import com.cyratra.yzutilsservice.utils.MusicInfoUtils;
import com.cyratra.yzutilsservice.utils.VolumeControl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

/** Test support: starts the app as Android does and finds the windows it shows. */
final class TestApp {

    private TestApp() {
    }

    /**
     * The app's singletons outlive one Robolectric test and hold the application they were made
     * with, so each test begins without them, and with the brightness setting that a device has.
     */
    static void reset() throws Exception {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128);
        for (Class<?> singleton : new Class<?>[]{AppUtils.class, DropDownPageUtils.class,
                MusicInfoUtils.class, VolumeControl.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Starts the service that the application asked for at its start, as Android would. */
    static InitService startInitService() {
        Application application = RuntimeEnvironment.getApplication();
        Intent sent = shadowOf(application).getNextStartedService();
        String name = application.getPackageManager().resolveService(sent, 0).serviceInfo.name;
        if (!InitService.class.getName().equals(name)) {
            throw new AssertionError("the start intent resolves to " + name);
        }
        return Robolectric.buildService(InitService.class, sent).create().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull-down panel's root view while it is attached to the window manager, else null. */
    static View shownPanel() {
        idle();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.ibn_home) != null) {
                return view;
            }
        }
        return null;
    }
}
