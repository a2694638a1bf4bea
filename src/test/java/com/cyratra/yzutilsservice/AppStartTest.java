/*
 * Robolectric tests of the app's start path. Starting InitService from the intent the application
 * sent registers the touch receiver. MainActivity either sends the user to the overlay permission
 * screen or shows its button, and a click on that button attaches the pull-down panel. Each test
 * first clears the app's singletons through TestApp.reset.
 */
package com.cyratra.yzutilsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.provider.Settings;

import com.cyratra.yzutilsservice.broadcast.YZInfoReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Looks for a YZInfoReceiver whose filter carries both touch actions. It returns null when
     * none is registered, so tests can assert both before and after registration.
     */
    private static BroadcastReceiver registeredTouchReceiver() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof YZInfoReceiver
                    && wrapper.intentFilter.hasAction(YZInfoReceiver.SCREEN_TOUCH_DOWN)
                    && wrapper.intentFilter.hasAction(YZInfoReceiver.SCREEN_TOUCH_UP)) {
                return wrapper.broadcastReceiver;
            }
        }
        return null;
    }

    @Test
    public void applicationStartReachesInitServiceWhichRegistersTheReceiver() {
        assertNull(registeredTouchReceiver());
        // The receiver appears only once the service is created, as the null check above shows.
        TestApp.startInitService();
        assertNotNull(registeredTouchReceiver());
        assertTrue(YZUtilsServiceApplication.getInstance().getScreenWidth() > 0);
    }

    @Test
    public void withoutOverlayPermissionMainActivityAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        // Without the permission, the activity starts the settings screen, its button is not in
        // the view tree, and no receiver is registered.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.findViewById(R.id.show_window));
        assertNull(registeredTouchReceiver());
    }

    @Test
    public void withOverlayPermissionTheButtonShowsThePanel() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test started no service here, so the receiver was registered while the activity was
        // being set up.
        assertNotNull(registeredTouchReceiver());
        assertNull(TestApp.shownPanel());
        activity.findViewById(R.id.show_window).performClick();
        assertNotNull(TestApp.shownPanel());
    }
}
