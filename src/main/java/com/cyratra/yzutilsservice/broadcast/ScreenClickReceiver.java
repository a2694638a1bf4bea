/*
 * Turns touch-down and touch-up broadcasts that carry screen coordinates into gestures. A sideways
 * swipe from the left or right edge sends Back, an upward swipe closes the drop-down page or goes
 * home, and a downward swipe from the top edge opens it. The press position is kept in fields
 * between broadcasts, so each release is judged against the last accepted press. Each event kind
 * is throttled to one per 500 ms. Voice-state broadcasts are passed to DropDownPageUtils and its
 * window.
 */
package com.cyratra.yzutilsservice.broadcast;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.cyratra.yzutilsservice.utils.DropDownPageUtils;

public class ScreenClickReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenClickBroadcast";

    /**
     * Times of the last accepted release and press. They start at 0, so the first event of each
     * kind always passes the 500 ms check.
     */
    private long upTime;
    private long downTime;
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * Fetched once, on the first broadcast, and reused afterwards.
     */
    private DropDownPageUtils dropDownPageUtils = null;

    public static final String SCREEN_TOUCH_DOWN = "action.sntron.touch.DOWN";
    public static final String SCREEN_TOUCH_UP = "action.sntron.touch.UP";
    public static final String SCREEN_TOUCH_X = "touch_x";
    public static final String SCREEN_TOUCH_Y = "touch_y";
    public static final String VOICE_STATE = "com.cyratra.key.Voice.state";
    @Override

    public void onReceive(Context context, Intent intent) {
        if (dropDownPageUtils == null) {
            dropDownPageUtils = DropDownPageUtils.getInstance();
        }
        switch (intent.getAction()) {
            case SCREEN_TOUCH_DOWN:
                //触摸了屏幕
                if (System.currentTimeMillis() - downTime > 500) {
                    downTime = System.currentTimeMillis();
                    // A missing coordinate extra is stored as -1.
                    downX = intent.getIntExtra(SCREEN_TOUCH_X, -1);
                    downY = intent.getIntExtra(SCREEN_TOUCH_Y, -1);
                    Log.d(TAG, "onReceive: SCREEN_TOUCH_DOWN downX = " + downX + "   downY = " + downY);
                }
                break;
            case SCREEN_TOUCH_UP:
                //手指抬起，需要判断，是左滑还是右滑，上拉还是下拉
                if (System.currentTimeMillis() - upTime > 500) {//限制次数
                    upTime = System.currentTimeMillis();
                    upX = intent.getIntExtra(SCREEN_TOUCH_X, -1);
                    upY = intent.getIntExtra(SCREEN_TOUCH_Y, -1);
                    Log.d(TAG, "onReceive: SCREEN_TOUCH_DOWN upX = " + upX + "   upY = " + upY);
                    //从左右边缘横向滑动，触发返回
                    if ((upY - downY < 100 && downY - upY < 100) && (downX <= 10 || downX >= 470) && (downX - upX >= 100 || upX - downX >= 100)) {
                        Log.d(TAG, "onReceive: 触发返回按钮");
                        // While the drop-down page is shown, the gesture only hides it and no key
                        // is sent.
                        if (dropDownPageUtils.getWindow().isShowView()) {
                            dropDownPageUtils.getWindow().hideView();
                            return;
                        }
                        // The key is injected on a new thread because the synchronous send waits
                        // until the event is handled and should not block the receiver's thread.
                        new Thread() {
                            public void run() {
                                try {
                                    Instrumentation inst = new Instrumentation();
                                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                                } catch (Exception e) {
                                    Log.e("Exception when sendKeyDownUpSync", e.toString());
                                }
                            }
                        }.start();
                    } else if (downY >= 200 && downY <= 470 && downY - upY >= 80) {
                        //上滑。关闭
                        if (dropDownPageUtils.getWindow().isShowView()) {
                            dropDownPageUtils.getWindow().hideView();
                        }
                    } else if (downY > 470 && downY - upY >= 100) {
                        //屏幕下方上滑：关闭下拉页或者回到首页
                        if (dropDownPageUtils.getWindow().isShowView()) {
                            dropDownPageUtils.getWindow().hideView();
                        } else {
                            //打开首页
                            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(mHomeIntent);
                        }
                    } else if (downY <= 20 && upY - downY > 50) {
                        dropDownPageUtils.getWindow().showView();
                    } else if (dropDownPageUtils.getWindow().isShowView() && downY > 210) {
                        dropDownPageUtils.getWindow().hideView();
                    }
                }
                break;
            case VOICE_STATE:
                //接收语音状态
                boolean state = intent.getBooleanExtra("state", false);
                Log.d(TAG, "onReceive: 当前语音的是否开启语音唤醒 = " + state + "   window != null = " + (dropDownPageUtils.getWindow() != null));
                // The state is stored even when no window exists, so it is kept while the window
                // is absent.
                dropDownPageUtils.setVoiceState(state);
                if (dropDownPageUtils.getWindow() != null) {
                    dropDownPageUtils.getWindow().updateVoice(state);
                }
                break;
        }
    }
}
