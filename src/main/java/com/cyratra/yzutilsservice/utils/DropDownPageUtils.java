/*
 * Keeps one shared drop-down window together with three on/off flags, for voice and two lights, so
 * every caller reads and writes the same state. The window is built when the instance is first
 * requested and can be swapped for a fresh one with update. The flags are plain fields; setting
 * one has no effect on the window.
 */
package com.cyratra.yzutilsservice.utils;

import com.cyratra.yzutilsservice.window.DropDownPageWindow;

//单例模式，用于管理下拉菜单
public class DropDownPageUtils {
    private static final String TAG = DropDownPageUtils.class.getName();
    private static DropDownPageUtils instance = null;
    //语音是否已经开启
    private boolean voiceState = false;

    //light1灯是否打开开
    private boolean light1State = false;

    //light2灯是否打开
    private boolean light2State = false;

    //下拉菜单窗口
    private DropDownPageWindow window = null;

    private DropDownPageUtils() {
        // The first getInstance call therefore also constructs a DropDownPageWindow.
        this.window = new DropDownPageWindow();
    }

    public static DropDownPageUtils getInstance() {
        if (instance == null) {
            synchronized (DropDownPageUtils.class) {
                if (instance == null) {
                    instance = new DropDownPageUtils();
                }
            }
        }
        return instance;
    }

    public boolean isVoiceState() {
        return voiceState;
    }

    public void setVoiceState(boolean voiceState) {
        this.voiceState = voiceState;
    }

    public boolean isLight1State() {
        return light1State;
    }

    public void setLight1State(boolean light1State) {
        this.light1State = light1State;
    }

    public boolean isLight2State() {
        return light2State;
    }

    public void setLight2State(boolean light2State) {
        this.light2State = light2State;
    }

    public DropDownPageWindow getWindow() {
        return this.window;
    }

    public void update() {
        // Replaces the held window with a new one. References obtained earlier from getWindow
        // still point at the old window, so callers must fetch it again after updating.
        this.window = new DropDownPageWindow();
    }
}
