/*
 * Robolectric tests of the pull-down panel as DropDownPageUtils shows it. Each test resets the
 * singletons, starts InitService, sets the two rooms' volume properties to 12 and 25 and takes the
 * window. Helpers send music state broadcasts, show the panel and read its images, sliders and
 * texts, and musicCommand picks the last command sent to the music service. Tests that loop over
 * states hide the window before each new state and show it again afterwards.
 */
package com.cyratra.yzutilsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.yzutilsservice.utils.AppUtils;
import com.cyratra.yzutilsservice.utils.DropDownPageUtils;
import com.cyratra.yzutilsservice.utils.MusicInfoUtils;
import com.cyratra.yzutilsservice.window.DropDownPageWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/** The pull-down panel as the app shows it, DropDownPageUtils' window after showView. */
@RunWith(RobolectricTestRunner.class)
public class DropDownPageWindowTest {
    private Application application;
    private DropDownPageWindow window;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startInitService();
        application = RuntimeEnvironment.getApplication();
        // The shown volume comes from these properties: room 1 shows 12 and room 2 shows 25 in the
        // tests below.
        ShadowSystemProperties.override("persist.yz.room1.vol", "12");
        ShadowSystemProperties.override("persist.yz.room2.vol", "25");
        window = DropDownPageUtils.getInstance().getWindow();
    }

    private void musicState(int type, String name, String artist, int playing, int room) {
        // The player state is built as JSON text with playing as 0 or 1, and it is sent as bytes
        // under SUB_PLAYER_STATE.
        String json = "{\"name\":\"" + name + "\",\"artist\":\"" + artist + "\",\"playing\":" + playing
                + ",\"room\":" + room + "}";
        application.sendBroadcast(new Intent(MusicInfoUtils.MUSIC_STATE_INFO).putExtra("TYPE", type)
                .putExtra("SUB_PLAYER_STATE", json.getBytes()));
        // The broadcast is handled on the main looper, so the looper must run before the panel is
        // read.
        TestApp.idle();
    }

    private View show() {
        window.showView();
        View panel = TestApp.shownPanel();
        assertNotNull(panel);
        // Clears the broadcasts sent so far, so musicCommand and lookups at index 0 see only what
        // the panel sends after it is shown.
        shadowOf(application).clearBroadcastIntents();
        return panel;
    }

    private static int image(View panel, int id) {
        // Compares the resource the drawable was created from, not the drawable object.
        return shadowOf(((ImageButton) panel.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int progress(View panel, int id) {
        return ((SeekBar) panel.findViewById(id)).getProgress();
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** The last broadcast sent to the music service, or null. */
    private Intent musicCommand() {
        // Each match overwrites the last, so the final matching broadcast wins; the result is null
        // when the panel sent none.
        Intent last = null;
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (MusicInfoUtils.ACTION_MUSIC_INTENT.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void shownPanelHoldsMusicVoiceAreaVolumeAndBrightness() {
        // A brightness setting of 120 is expected to show as 15 on the brightness slider.
        Settings.System.putInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        DropDownPageUtils.getInstance().setVoiceState(true);
        int[] areaImages = {R.mipmap.btn_syn, R.mipmap.btn_area1, R.mipmap.btn_area2};
        int[] syncBackgrounds = {R.drawable.btn_bg_on, R.drawable.btn_bg, R.drawable.btn_bg};
        // Room 0 shows room 1's volume of 12, and only room 2 shows 25.
        int[] volumes = {12, 12, 25};
        for (int room = 0; room <= 2; room++) {
            // Hidden first, so the following show reads the state just sent.
            window.hideView();
            musicState(MusicInfoUtils.TYPE_PLAYER_STATE, "Song " + room, "Singer " + room, room % 2, room);
            View panel = show();
            assertEquals("Song " + room, text(panel, R.id.music_name));
            assertEquals("Singer " + room, text(panel, R.id.music_singer));
            // Odd rooms are sent as playing and show the play image; rooms 0 and 2 are sent as
            // stopped and show pause.
            assertEquals(room % 2 == 1 ? R.drawable.btn_play : R.drawable.btn_pause, image(panel, R.id.music_play_pause));
            assertEquals(R.mipmap.btn_voice, image(panel, R.id.ibn_voice));
            assertEquals(areaImages[room], image(panel, R.id.ibn_area_toggle));
            assertEquals(syncBackgrounds[room],
                    shadowOf(panel.findViewById(R.id.ibn_area_syn).getBackground()).getCreatedFromResId());
            assertEquals(volumes[room], progress(panel, R.id.seekbar_volume));
            assertEquals(15, progress(panel, R.id.seekbar_brightness));
        }
    }

    @Test
    public void launchButtonsHideThePanelAndStartTheirActivity() {
        // Before the intercom activity exists, the lock button's target cannot be opened. The
        // package manager entries below make it launchable.
        assertFalse(AppUtils.getInstance().openApp("com.cyratra.intercom"));
        ComponentName intercom = new ComponentName("com.cyratra.intercom", "com.cyratra.intercom.MainActivity");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(intercom);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(intercom, launcher);

        int[] buttons = {R.id.ibn_home, R.id.ibn_bt, R.id.ibn_wifi, R.id.ibn_settings, R.id.ibn_lock};
        Intent[] started = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Each click comes on a freshly shown panel, and the click must hide the panel before
            // the started intent is read.
            show().findViewById(buttons[i]).performClick();
            assertNull(TestApp.shownPanel());
            started[i] = shadowOf(application).getNextStartedActivity();
        }
        // Home and Bluetooth both start the home screen, and only Bluetooth adds TO_PAGE. Wifi and
        // settings share the settings action, and only Wifi carries openPage 0.
        assertTrue(started[0].hasCategory(Intent.CATEGORY_HOME));
        assertFalse(started[0].hasExtra("TO_PAGE"));
        assertTrue(started[1].hasCategory(Intent.CATEGORY_HOME));
        assertEquals("MORE_APP_PAGE", started[1].getStringExtra("TO_PAGE"));
        String settings = "com.cyratra.settings.newSetting.NewSettingActivity";
        assertEquals(settings, started[2].getAction());
        assertEquals("com.cyratra.music", started[2].getPackage());
        assertEquals(0, started[2].getIntExtra("openPage", -1));
        assertEquals(settings, started[3].getAction());
        assertFalse(started[3].hasExtra("openPage"));
        assertEquals(intercom, started[4].getComponent());
    }

    @Test
    public void voiceButtonAsksForTheOppositeOfTheKeptState() {
        DropDownPageUtils.getInstance().setVoiceState(true);
        // With the kept state true, the click sends false.
        show().findViewById(R.id.ibn_voice).performClick();
        Intent sent = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals("com.cyratra.key.Voice", sent.getAction());
        assertTrue(sent.hasExtra("VOICE_STUTE"));
        assertFalse(sent.getBooleanExtra("VOICE_STUTE", true));
    }

    @Test
    public void areaButtonsSplitTheMusicAndUpdateThePanel() {
        // Before any music state the panel shows area one, and the buttons go on from there.
        View shown = show();
        // With no state sent yet, toggle moves room 1 to 2, and syn then moves room 2 to 0,
        // matching the first and third cases below.
        shown.findViewById(R.id.ibn_area_toggle).performClick();
        assertEquals("6,split:2", musicCommand().getStringExtra("data"));
        shown.findViewById(R.id.ibn_area_syn).performClick();
        assertEquals("6,split:0", musicCommand().getStringExtra("data"));
        // button, room before, room after, area image after, volume shown after
        int[][] cases = {
                {R.id.ibn_area_toggle, 1, 2, R.mipmap.btn_area2, 25},
                {R.id.ibn_area_toggle, 0, 1, R.mipmap.btn_area1, 12},
                {R.id.ibn_area_syn, 2, 0, R.mipmap.btn_syn, 12},
                {R.id.ibn_area_syn, 0, 1, R.mipmap.btn_area1, 12},
        };
        // Each case sends its starting room before the click. After the click the panel shows the
        // new area image and the new room's volume. For example, a toggle from room 1 sends
        // split:2 and shows the area2 image and 25.
        for (int[] c : cases) {
            window.hideView();
            musicState(MusicInfoUtils.TYPE_PLAYER_STATE, "Song", "Singer", 1, c[1]);
            View panel = show();
            panel.findViewById(c[0]).performClick();
            Intent command = musicCommand();
            assertEquals(MusicInfoUtils.TYPE_REQUEST_DATA, command.getIntExtra(MusicInfoUtils.ACTION_MUSIC_INTENT_OPTION, -1));
            assertEquals("6,split:" + c[2], command.getStringExtra("data"));
            assertEquals(c[3], image(panel, R.id.ibn_area_toggle));
            assertEquals(c[4], progress(panel, R.id.seekbar_volume));
        }
    }

    @Test
    public void musicButtonsSendTheirOption() {
        View panel = show();
        // Play or pause sends option 4, previous sends 2 and next sends 3.
        int[][] cases = {{R.id.music_play_pause, 4}, {R.id.music_pre, 2}, {R.id.music_next, 3}};
        for (int[] c : cases) {
            panel.findViewById(c[0]).performClick();
            assertEquals(c[1], musicCommand().getIntExtra(MusicInfoUtils.ACTION_MUSIC_INTENT_OPTION, -1));
        }
    }

    @Test
    public void volumeDragSendsTheShownAreasVolumeAndBrightnessFollowsItsSlider() {
        View panel = show();
        // Setting the volume from code shows room 2's 25 but sends no command.
        window.updateVolume(2);
        assertEquals(25, progress(panel, R.id.seekbar_volume));
        assertNull("setProgress from code sends nothing", musicCommand());

        SeekBar volume = panel.findViewById(R.id.seekbar_volume);
        long now = SystemClock.uptimeMillis();
        // A press at half the slider's height sets a progress strictly between 0 and 25. That
        // progress is sent with option 2002 and with area 2, the area shown.
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, volume.getHeight() / 2f, 0));
        int dragged = progress(panel, R.id.seekbar_volume);
        assertTrue(dragged > 0 && dragged < 25);
        Intent command = musicCommand();
        assertEquals(2002, command.getIntExtra(MusicInfoUtils.ACTION_MUSIC_INTENT_OPTION, -1));
        assertEquals(dragged, command.getIntExtra(MusicInfoUtils.SEEKBAR_POSITION, -1));
        assertEquals(2, command.getIntExtra(MusicInfoUtils.VOLUME_AREA, -1));

        SeekBar brightness = panel.findViewById(R.id.seekbar_brightness);
        // The slider maps to the setting as follows: 15 gives 120, 30 gives 255, and 0 still
        // writes 1.
        int[][] cases = {{15, 120}, {30, 255}, {0, 1}};
        for (int[] c : cases) {
            brightness.setProgress(c[0]);
            assertEquals(c[1], Settings.System.getInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        }
    }

    @Test
    public void musicStateUpdatesTheShownPanelOnlyWhenItChanges() {
        View panel = show();
        int[] heard = {0};
        // Counts each music info delivery to a listener.
        MusicInfoUtils.getInstance().addMusicInfoListener(data -> heard[0]++);

        musicState(MusicInfoUtils.TYPE_PLAYER_STATE, "Song", "Singer", 1, 1);
        assertEquals("Song", text(panel, R.id.music_name));
        assertEquals("Singer", text(panel, R.id.music_singer));
        assertEquals(R.drawable.btn_play, image(panel, R.id.music_play_pause));
        assertEquals(1, heard[0]);

        // Sending the same state again reaches no listener.
        musicState(MusicInfoUtils.TYPE_PLAYER_STATE, "Song", "Singer", 1, 1);
        assertEquals(1, heard[0]);

        // A broadcast of another type (5) changes neither the kept player info nor the shown name.
        musicState(5, "Other", "Other", 0, 2);
        assertEquals("Song", MusicInfoUtils.getInstance().getPlayerInfo().getName());
        assertEquals("Song", text(panel, R.id.music_name));
    }
}
