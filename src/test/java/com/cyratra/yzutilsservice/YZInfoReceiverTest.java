/*
 * Robolectric tests that send broadcasts to the running app and check how the receiver registered
 * by InitService handles them. They cover touch gestures that show and hide the panel, the voice
 * and light states and area one's maximum volume kept in the singletons, and a locale change that
 * replaces the window. setUp reads the screen size from the application, so gesture coordinates
 * follow it. One test calls the other receiver class directly.
 */
package com.cyratra.yzutilsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import com.cyratra.yzutilsservice.broadcast.ScreenClickReceiver;
import com.cyratra.yzutilsservice.broadcast.YZInfoReceiver;
import com.cyratra.yzutilsservice.utils.DropDownPageUtils;
import com.cyratra.yzutilsservice.utils.VolumeControl;
import com.cyratra.yzutilsservice.window.DropDownPageWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Broadcasts sent to the running app reach the YZInfoReceiver that InitService registers. */
@RunWith(RobolectricTestRunner.class)
public class YZInfoReceiverTest {
    /**
     * The text the receiver logs for a back gesture; backLogged searches for it under the
     * receiver's log tag.
     */
    private static final String BACK_LOG = "触发返回按钮";

    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startInitService();
        width = YZUtilsServiceApplication.getInstance().getScreenWidth();
        height = YZUtilsServiceApplication.getInstance().getScreenHeight();
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idles the main looper, so the receiver has handled the broadcast before the caller
        // checks.
        TestApp.idle();
    }

    /** A press and a release; presses closer than 120 ms apart are dropped by the receiver. */
    private static void touch(int downX, int downY, int upX, int upY) throws InterruptedException {
        // Waits past the 120 ms gap, so this press is not dropped after the previous touch.
        Thread.sleep(130);
        send(new Intent(YZInfoReceiver.SCREEN_TOUCH_DOWN)
                .putExtra(YZInfoReceiver.SCREEN_TOUCH_X, downX).putExtra(YZInfoReceiver.SCREEN_TOUCH_Y, downY));
        send(new Intent(YZInfoReceiver.SCREEN_TOUCH_UP)
                .putExtra(YZInfoReceiver.SCREEN_TOUCH_X, upX).putExtra(YZInfoReceiver.SCREEN_TOUCH_Y, upY));
    }

    private static boolean backLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ScreenClickBroadcast")) {
            if (item.msg.contains(BACK_LOG)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gesturesShowAndHideThePanel() throws Exception {
        // A drag from y 5 to 200 at mid-width shows the panel. Later sequences reopen it the same
        // way before each hiding gesture.
        touch(width / 2, 5, width / 2, 200);
        assertNotNull("pull down from the top edge", TestApp.shownPanel());

        // A move from x 5 across to 150 with little vertical travel counts as a back gesture; it
        // hides the panel and writes the log line.
        touch(5, 200, 150, 210);
        assertNull("edge swipe hides the shown panel", TestApp.shownPanel());
        assertTrue(backLogged());

        touch(width / 2, 5, width / 2, 200);
        // A move from 10 above the bottom up by 140 pixels hides the panel, and so does a press
        // there with no movement.
        touch(width / 2, height - 10, width / 2, height - 150);
        assertNull("swipe up from the lower part", TestApp.shownPanel());

        touch(width / 2, 5, width / 2, 200);
        touch(width / 2, height - 10, width / 2, height - 10);
        assertNull("press on the lower part", TestApp.shownPanel());
    }

    @Test
    public void otherFirmwaresReceiverGoesHomeOnASwipeUpFromTheBottomEdge() {
        ScreenClickReceiver receiver = new ScreenClickReceiver();
        // Called directly with fixed coordinates: a press at y 475 and a release at y 300 on the
        // same x start home.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(ScreenClickReceiver.SCREEN_TOUCH_DOWN)
                .putExtra(ScreenClickReceiver.SCREEN_TOUCH_X, 240).putExtra(ScreenClickReceiver.SCREEN_TOUCH_Y, 475));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(ScreenClickReceiver.SCREEN_TOUCH_UP)
                .putExtra(ScreenClickReceiver.SCREEN_TOUCH_X, 240).putExtra(ScreenClickReceiver.SCREEN_TOUCH_Y, 300));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("home is started", started);
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void longDiagonalDragFromTheEdgeIsNoBackGesture() throws Exception {
        touch(width / 2, 5, width / 2, 200);
        ShadowLog.clear();
        // A move from the edge across 145 and down 160 is not taken as back, so the panel stays
        // and nothing is logged.
        touch(5, 100, 150, 260);
        assertNotNull(TestApp.shownPanel());
        assertFalse(backLogged());
    }

    @Test
    public void voiceStateIsKeptAndShownOnTheVoiceButton() {
        DropDownPageUtils.getInstance().getWindow().showView();
        for (boolean state : new boolean[]{true, false}) {
            // Each sent state is kept and selects the voice button's image on the shown panel.
            send(new Intent(YZInfoReceiver.VOICE_STATE).putExtra("state", state));
            assertEquals(state, DropDownPageUtils.getInstance().isVoiceState());
            ImageButton voice = TestApp.shownPanel().findViewById(R.id.ibn_voice);
            assertEquals(state ? R.mipmap.btn_voice : R.mipmap.btn_voice_off,
                    shadowOf(voice.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void localeChangeBuildsANewWindow() {
        DropDownPageWindow before = DropDownPageUtils.getInstance().getWindow();
        send(new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertNotSame(before, DropDownPageUtils.getInstance().getWindow());
    }

    private static void light(String name, int state) {
        send(new Intent(YZInfoReceiver.LIGHT_ACTION).putExtra(YZInfoReceiver.LIGHT_STATE_NAME_KEY, name)
                .putExtra(YZInfoReceiver.LIGHT_STATE_VALUE_KEY, state));
    }

    @Test
    public void lightStatesAreKept() {
        // Light 1, opened then closed, ends false; light 2 stays open.
        light(YZInfoReceiver.LIGHT1_NAME, YZInfoReceiver.LIGHT_STATE_OPEN);
        light(YZInfoReceiver.LIGHT2_NAME, YZInfoReceiver.LIGHT_STATE_OPEN);
        light(YZInfoReceiver.LIGHT1_NAME, YZInfoReceiver.LIGHT_STATE_CLOSE);
        assertFalse(DropDownPageUtils.getInstance().isLight1State());
        assertTrue(DropDownPageUtils.getInstance().isLight2State());
    }

    @Test
    public void maxVolumeIsKeptForAreaOne() {
        send(new Intent("com.cyratra.MAX_VOLUME_CHANGE").putExtra("area", 0).putExtra("maxVolume", 60));
        assertEquals(60, VolumeControl.getInstance().getArea1ControlMaxVolume());
        // With no extras, the kept maximum goes back to 100.
        send(new Intent("com.cyratra.MAX_VOLUME_CHANGE"));
        assertEquals(100, VolumeControl.getInstance().getArea1ControlMaxVolume());
    }
}
