/*
 * Walks through the app's start under Robolectric and prints what it finds instead of asserting.
 * It starts InitService, fixes brightness, the 24-hour format and overlay permission, then
 * launches MainActivity and prints its view tree. It then clicks the show-window button and prints
 * the attached panel. print walks a view tree depth first and writes one line per view.
 */
package com.cyratra.yzutilsservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start: plays Android's part under Robolectric. The application is created from the
 * manifest, the service it asks for is started from the intent it sent, overlay permission is
 * granted, MainActivity is launched and its show-window button pressed; then the main screen and
 * the shown panel are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Application application = RuntimeEnvironment.getApplication();
        TestApp.startInitService();

        // Brightness and the time format are fixed, so the printed screens do not depend on
        // default settings.
        Settings.System.putInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putString(application.getContentResolver(), Settings.System.TIME_12_24, "24");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Main screen:");
        print(activity.findViewById(R.id.show_window).getRootView(), "  ");

        activity.findViewById(R.id.show_window).performClick();
        System.out.println("Shown panel:");
        print(TestApp.shownPanel(), "  ");
    }

    private static void print(View view, String indent) {
        // Views without an id print no name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // An image prints its drawable's resource name in place of text, and an ImageView with no
        // drawable prints nothing after its id. A SeekBar prints its progress out of its max, and
        // VerticalSeekBar counts as a SeekBar here.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            text = " image " + view.getResources().getResourceEntryName(image);
        } else if (view instanceof SeekBar) {
            text = " progress " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax();
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
