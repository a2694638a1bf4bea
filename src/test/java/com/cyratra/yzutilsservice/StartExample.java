package com.cyratra.yzutilsservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: plays Android's part under Robolectric. The application is created from the
 * manifest, the service it asks for is started from the intent it sent, overlay permission is
 * granted, MainActivity is launched and its show-window button pressed; then the main screen and
 * the shown panel are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent sent = shadowOf(application).getNextStartedService();
        String serviceName = application.getPackageManager().resolveService(sent, 0).serviceInfo.name;
        Robolectric.buildService((Class<Service>) Class.forName(serviceName), sent).create();

        Settings.System.putInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putString(application.getContentResolver(), Settings.System.TIME_12_24, "24");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Main screen:");
        print(activity.findViewById(R.id.show_window).getRootView(), "  ");

        activity.findViewById(R.id.show_window).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.ibn_home) != null) {
                System.out.println("Shown panel:");
                print(view, "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            text = " image " + view.getResources().getResourceEntryName(image);
        } else if (view instanceof SeekBar) {
            text = " progress " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax();
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
