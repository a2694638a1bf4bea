/*
 * Reads and writes the system screen brightness and its automatic mode through Settings.System,
 * and every method here is static. setSystemBrightness clamps a value to 1–255 before
 * saveBrightness writes it and then notifies observers of the brightness URI. bright255To30 maps a
 * raw 0–255 reading onto a 0–30 scale.
 */
package com.cyratra.yzutilsservice.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.cyratra.yzutilsservice.YZUtilsServiceApplication;

//获取系统亮度和设置系统亮度
public class SystemBrightManager {

    /**
     * Holds the last successful reading, so a failed read in getCurrentBright returns the previous
     * value, or 0 before any read has succeeded.
     */
    private static int brightValue = 0;

    //获得系统的亮度值
    public static int getCurrentBright() {
        ContentResolver cr = YZUtilsServiceApplication.getInstance().getContentResolver();
        try {
            brightValue = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightValue;
    }

    /**
     * 亮度值由0--255转换为0--30
     */
    public static int bright255To30(int bright) {
        //最大为30
        int tempBright = 0;
        if (bright > 0) {
            // Integer division by 8: 255 gives 31, which is capped to 30 below; 100 gives 12; 7
            // gives 0. Zero and negative inputs stay 0.
            tempBright = bright / 8;
        }
        if (tempBright > 30) {
            tempBright = 30;
        }
        return tempBright;
    }

    /**
     * 获取屏幕的亮度
     *
     */
    public static int getScreenBrightness(Context context) {
        // Unlike getCurrentBright, a failed read here returns 0 and leaves the shared brightValue
        // untouched.
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置系统的亮度
     */
    public static void setSystemBrightness(Context context, int brightness) {
        // Clamps before saving, so 0 becomes 1 and 300 becomes 255.
        if (brightness < 1) {
            brightness = 1;
        } else if (brightness > 255) {
            brightness = 255;
        }
        saveBrightness(context, brightness);
    }

    /**
     * 停掉自动亮度调节（有些系统设置亮度必须要停掉自动亮度才能设置成功）
     */
    public static void stopAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启亮度自动调节
     */
    public static void startAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 保存屏幕亮度属性到系统
     */
    public static void saveBrightness(Context context, int brightness) {
        Uri uri = android.provider.Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        android.provider.Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Tells ContentObservers registered on the brightness URI that it changed. saveBrightness
        // itself does no clamping; callers get that through setSystemBrightness.
        context.getContentResolver().notifyChange(uri, null);
    }
}
