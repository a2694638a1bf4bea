/*
 * Controls the local music stream's volume and mute state through AudioManager, and sends per-area
 * volume commands as broadcasts. The single instance takes its AudioManager from the application
 * Context when created. Local volume writes are clamped to the stream's range. Area volumes are
 * sent with MusicInfoUtils's action and option key, and read back from two system properties that
 * default to 15.
 */
package com.cyratra.yzutilsservice.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.yzutilsservice.YZUtilsServiceApplication;

/**
 * 音频音量控制工具类
 */
public class VolumeControl {
    private static final String TAG = VolumeControl.class.getName();
    private static VolumeControl instance = null;

    /**
     * Starts at 100 and is only stored and returned by its setter and getter; no volume method
     * here applies it.
     */
    private int controlMaxVolume = 100;
    private AudioManager audioManager = null;
    private Context mContext = null;

    /**
     * These four constants hold the same values as the MusicInfoUtils constants of the same names.
     */
    public static final int ACTION_MUSIC__OPTION_VOLUME = 2002;
    public static final String VOLUME_AREA = "VOLUME_AREA";
    public static final String SEEKBAR_POSITION = "seekbar_position";
    public static final int TYPE_REQUEST_DATA = 86;

    private VolumeControl() {
        this.mContext = YZUtilsServiceApplication.getInstance();
        this.audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VolumeControl getInstance() {
        if (instance == null) {
            synchronized (VolumeControl.class) {
                if (instance == null) {
                    instance = new VolumeControl();
                }
            }
        }
        return instance;
    }

    /**
     * 非同步组，选择设置的话分区最大音量{@link #setArea1ControlMaxVolume(int)}
     */
    public void setArea1ControlMaxVolume(int maxVolume) {
        this.controlMaxVolume = maxVolume;
    }

    /**
     * 非同步组，选择分区获取最大音量{@link #getArea1ControlMaxVolume()}
     *
     * @return 返回设置后的最大音量
     */
    public int getArea1ControlMaxVolume() {
        return controlMaxVolume;
    }

    /**
     * 设置音量
     *
     * @param volume 同步该值
     */
    public synchronized void setMusicVolume(int volume) {
        Log.d(TAG, "setMusicVolume: volume = " + volume);
        // Does nothing if the system returned no AudioManager; the other local methods call it
        // without this check.
        if (audioManager != null) {
            // Out-of-range values are clamped: with a stream maximum of 15, -3 sets 0 and 20 sets
            // 15. Flags 0 means no volume UI is shown and no sound is played.
            if (volume < 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else if (volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }
    }

    /**
     * 当前的系统音量
     *
     * @return 获得当前设备的系统音量
     */
    public int getMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获得media音乐最大音量
     */
    public int getMaxMusicVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setArea1Volume(int volume) {
        Intent intent = new Intent(MusicInfoUtils.ACTION_MUSIC_INTENT);
        intent.putExtra(MusicInfoUtils.ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC__OPTION_VOLUME);
        // The raw value is sent with area 1 here and area 2 in setArea2Volume, with no clamping on
        // this side.
        intent.putExtra(SEEKBAR_POSITION, volume);
        intent.putExtra(VOLUME_AREA, 1);
        mContext.sendBroadcast(intent);
    }

    public void setArea2Volume(int volume) {
        Intent intent = new Intent(MusicInfoUtils.ACTION_MUSIC_INTENT);
        intent.putExtra(MusicInfoUtils.ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC__OPTION_VOLUME);
        intent.putExtra(SEEKBAR_POSITION, volume);
        intent.putExtra(VOLUME_AREA, 2);
        mContext.sendBroadcast(intent);
    }

    public int getArea1Volume() {
        // 15 is returned when the property is unset.
        return SystemProperties.getInt("persist.yz.room1.vol", 15);
    }

    public int getArea2Volume() {
        return SystemProperties.getInt("persist.yz.room2.vol", 15);
    }

    /**
     * 设置多媒体静音
     */
    public void setMusicMute(boolean isMute) {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
    }

    /**
     * 是否静音
     */
    public boolean getMusicMute() {
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

}
