/*
 * Robolectric tests of two helpers. VolumeControl sets the music stream volume. AppUtils answers
 * whether a package is installed and lists launcher apps. Singletons are cleared before each test.
 */
package com.cyratra.yzutilsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;

import com.cyratra.yzutilsservice.utils.AppUtils;
import com.cyratra.yzutilsservice.utils.VolumeControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers that the panel and InitService rest on. */
@RunWith(RobolectricTestRunner.class)
public class SystemHelpersTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void musicVolumeIsKeptWithinTheStreamRange() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        VolumeControl volume = VolumeControl.getInstance();
        int max = volume.getMaxMusicVolume();
        // A value below zero gives 0, a value above the stream maximum gives the maximum, and a
        // value inside the range is kept as it is.
        int[][] cases = {{-3, 0}, {max + 10, max}, {max - 1, max - 1}};
        for (int[] c : cases) {
            volume.setMusicVolume(c[0]);
            assertEquals(c[1], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void installedCheckIsCachedAndLauncherAppsAreListed() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo music = new PackageInfo();
        music.packageName = "com.cyratra.music";
        shadowOf(context.getPackageManager()).installPackage(music);
        // The first answer for a package comes from the package manager. After the package is
        // deleted, the kept true is still returned.
        assertTrue(AppUtils.getInstance().isInstalled(context, "com.cyratra.music"));
        assertFalse(AppUtils.getInstance().isInstalled(context, "com.cyratra.dlna"));
        shadowOf(context.getPackageManager()).deletePackage("com.cyratra.music");
        assertTrue(AppUtils.getInstance().isInstalled(context, "com.cyratra.music"));

        boolean listed = false;
        for (ResolveInfo info : AppUtils.getInstance().loadApk()) {
            // MainActivity must be among the listed launcher activities.
            listed |= MainActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(listed);
    }
}
