/*
 * Turns raw touch-down and touch-up coordinates into edge gestures and passes device-state
 * broadcasts on to DropDownPageUtils and VolumeControl. A touch-down stores its point and time.
 * The next touch-up compares both points: a sideways swipe from a side edge either hides the
 * drop-down window or injects a Back key, a swipe from the bottom hides the window, and a swipe
 * down from the top shows it. Touch times and coordinates are static, so they are shared by every
 * registered instance, while isDown belongs to each instance.
 */
package com.cyratra.yzutilsservice.broadcast;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.cyratra.yzutilsservice.YZUtilsServiceApplication;
import com.cyratra.yzutilsservice.utils.DropDownPageUtils;
import com.cyratra.yzutilsservice.utils.VolumeControl;

public class YZInfoReceiver extends BroadcastReceiver {

    //触摸屏幕广播
    public static final String SCREEN_TOUCH_DOWN = "action.sntron.touch.DOWN";
    public static final String SCREEN_TOUCH_UP = "action.sntron.touch.UP";
    public static final String SCREEN_TOUCH_X = "touch_x";
    public static final String SCREEN_TOUCH_Y = "touch_y";
    private static final String TAG = "ScreenClickBroadcast";
    //语音状态广播地址
    public static final String VOICE_STATE = "com.cyratra.key.Voice.state";
    //切换语言广播地址
    public static final String LANGUAGE_CHANGE = "android.intent.action.LOCALE_CHANGED";

    //关闭、开启灯光广播
    public static final String LIGHT_ACTION = "com.cyratra.LIGHT_CONTROL_ACTION";
    //灯光名称的Key
    public static final String LIGHT_STATE_NAME_KEY = "LIGHT_STATE_NAME_KEY";
    //灯光状态的Key
    public static final String LIGHT_STATE_VALUE_KEY = "LIGHT_STATE_VALUE_KEY";

    //灯光1名称
    public static final String LIGHT1_NAME = "LIGHT1_NAME";
    //灯光2名称
    public static final String LIGHT2_NAME = "LIGHT2_NAME";

    public static final int LIGHT_STATE_OPEN = 1;

    public static final int LIGHT_STATE_CLOSE = 0;

    /**
     * Being static, downTime limits accepted touch-downs to one per 120 ms across all instances. A
     * second registered instance that gets the same down within that window skips it.
     */
    private static long downTime;
    private static long upTime;

    /**
     * Each is -1 when the broadcast lacks the coordinate extra.
     */
    private static int downX, downY, upX, upY;

    private DropDownPageUtils dropDownPageUtils = null;

    /**
     * Set by an accepted down and cleared after every up, so an up with no accepted down before it
     * is ignored.
     */
    private boolean isDown = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The singleton is fetched lazily on the first broadcast this instance receives.
        if (dropDownPageUtils == null){
            dropDownPageUtils=DropDownPageUtils.getInstance();
        }

        switch (intent.getAction()) {
            case SCREEN_TOUCH_DOWN://点击屏幕的坐标
                // For example, downs at 1000 ms and 1080 ms: the second is dropped because 80 is
                // not over 120. A down at 1130 ms would then be accepted.
                if (System.currentTimeMillis() - downTime > 120) {

                    downTime = System.currentTimeMillis();

                    downX = intent.getIntExtra(SCREEN_TOUCH_X, -1);
                    downY = intent.getIntExtra(SCREEN_TOUCH_Y, -1);
                    isDown = true;
                    Log.d(TAG, "onReceive: 点击屏幕SCREEN_TOUCH_DOWN downX = " + downX + "   downY = " + downY);
                }
                break;
            case SCREEN_TOUCH_UP:
                // The class lock serializes touch-up handling across instances, since the
                // coordinates they read and write are static.
                synchronized (YZInfoReceiver.class) {
                    // The label lets the back-gesture branch jump straight to clearing isDown,
                    // skipping the vertical-swipe checks.
                    touchUp:
                    if (isDown) {
                        upTime = System.currentTimeMillis();
                        Log.d(TAG, "onReceive: 进入下一步SCREEN_TOUCH_DOWN upX = " + upX + "   upY = " + upY);
                        upX = intent.getIntExtra(SCREEN_TOUCH_X, -1);
                        upY = intent.getIntExtra(SCREEN_TOUCH_Y, -1);

                        //识别左右滑动 返回按钮
                        if (
                                (upY - downY < 100 && downY - upY < 100)
                                        &&
                                        (downX <= 20 && upX - downX >= 100 || downY > 80 && downX >= YZUtilsServiceApplication.getInstance().getScreenWidth() - 20
                                                && downX - upX >= 100)
                        ) {
                            // This branch needs vertical drift under 100 px. It then takes either
                            // a start within 20 px of the left edge with a rightward move of at
                            // least 100 px, or a start below y=80 within 20 px of the right edge
                            // with a leftward move of at least 100 px. Example on a 1024-px-wide
                            // screen: down (1010,300) and up (880,320) match, because 20 < 100,
                            // 1010 ≥ 1004 and 130 ≥ 100.
                            Log.d(TAG, "onReceive: 触发返回按钮 downX = " + downX + "   upX = " + upX + "   downY = " + downY + "   upY = " + upY);
                            // An open drop-down window takes the back gesture: it is hidden and no
                            // key is sent.
                            if (dropDownPageUtils.getWindow().isShowView()) {
                                dropDownPageUtils.getWindow().hideView();
                                break touchUp;
                            }


                            // sendKeyDownUpSync throws if called on the main thread, where
                            // onReceive runs, so it runs on a new thread; any failure is only
                            // logged.
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        //新建线程发送返回键事件
                                        Instrumentation inst = new Instrumentation();
                                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                                    } catch (Exception e) {
                                        Log.e("Exception when sendKeyDownUpSync", e.toString());
                                    }
                                }
                            }.start();

                            break touchUp;
                        }

                        // The branches are tested in order and the first match wins. Here an
                        // upward swipe of at least 80 px starting in the bottom 200 px hides the
                        // window. Example with height 600: down y=450 and up y=360 match, since
                        // 450 ≥ 400 and 90 ≥ 80.
                        if (downY >= YZUtilsServiceApplication.getInstance().getScreenHeight() - 200 && downY - upY >= 80) {
                            if (dropDownPageUtils.getWindow().isShowView()) {
                                dropDownPageUtils.getWindow().hideView();
                            }
                        } else if (downY > YZUtilsServiceApplication.getInstance().getScreenHeight() - 20 && downY - upY >= 100) {
                            if (dropDownPageUtils.getWindow().isShowView()) {
                                dropDownPageUtils.getWindow().hideView();
                            }
                        } else if (downY <= 20 && upY - downY > 50 && downX - upX <= 100 && downX - upX >= -100) {
                            // Reached when the touch starts in the top 20 px, moves down more than
                            // 50 px and drifts sideways at most 100 px either way. For example,
                            // down (500,10) and up (530,200) open the window.
                            dropDownPageUtils.getWindow().showView();
                            Log.d(TAG, "onReceive: 下拉栏显示 downX = " + downX + "   upX = " + upX + "   downY = " + downY + "   upY = " + upY);
                        } else if (dropDownPageUtils.getWindow().isShowView() && downY > YZUtilsServiceApplication.getInstance().getScreenHeight() - 200) {
                            // Any other up whose down was in the bottom 200 px closes an open
                            // window, even without a swipe.
                            dropDownPageUtils.getWindow().hideView();
                        }

                    }
                    // Cleared after every up, so one accepted down serves at most one up.
                    isDown = false;
                }
                break;
            case VOICE_STATE:
                // A missing extra counts as off.
                boolean state = intent.getBooleanExtra("state", false);
                Log.d(TAG, "onReceive: 当前语音的是否开启语音唤醒 = " + state + "   window != null = " + (dropDownPageUtils.getWindow() != null));
                // The state is stored even when no window exists yet, and pushed to the window
                // only if one does.
                dropDownPageUtils.setVoiceState(state);
                if (dropDownPageUtils.getWindow() != null) {
                    dropDownPageUtils.getWindow().updateVoice(state);
                }
                break;
            case LANGUAGE_CHANGE:
                Log.d(TAG, "onReceive: 语言发生改变");
                dropDownPageUtils.update();
                break;
            case LIGHT_ACTION:

                String lightName = intent.getStringExtra(LIGHT_STATE_NAME_KEY);
                // A missing value reads as -1, which counts as closed because only 1 means open.
                int lightState = intent.getIntExtra(LIGHT_STATE_VALUE_KEY, -1);
                Log.d(TAG, "onReceive: lightName = " + lightName + "    state = " + lightState);
                // Names other than the two light constants change nothing.
                switch (lightName) {
                    case LIGHT1_NAME:
                        dropDownPageUtils.setLight1State(lightState == LIGHT_STATE_OPEN);
                        break;
                    case LIGHT2_NAME:
                        dropDownPageUtils.setLight2State(lightState == LIGHT_STATE_OPEN);
                        break;
                }
                break;
            case "com.cyratra.MAX_VOLUME_CHANGE":
                // A missing area defaults to 0 and a missing maximum to 100. Area 1 does nothing,
                // and every other area, the default 0 included, sets the area-1 control's maximum
                // volume.
                int area = intent.getIntExtra("area", 0);
                int maxVolume = intent.getIntExtra("maxVolume", 100);
                switch (area) {
                    case 1:
                        break;
                    default:
                        VolumeControl.getInstance().setArea1ControlMaxVolume(maxVolume);
                        break;
                }
                break;
        }
    }
}
