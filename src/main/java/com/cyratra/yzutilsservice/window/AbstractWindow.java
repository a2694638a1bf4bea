/*
 * Shows a subclass-supplied view as a floating system window, with an optional full-screen
 * backdrop behind it, and can hide it again after a delay. The constructor calls initView, which
 * asks the subclass for the view, lets it wire its children, and builds the layout params once.
 * showView and hideView keep every add and remove on the main thread and use isShowView so that a
 * view is never added or removed twice. When the subclass asks for it, checkViewShowTime starts a
 * one-shot Timer whose task calls hideView from the timer thread; close cancels the Timer, and the
 * next showView starts a new one.
 */
package com.cyratra.yzutilsservice.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.yzutilsservice.R;
import com.cyratra.yzutilsservice.YZUtilsServiceApplication;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractWindow {
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    private View mContentView = null;
    private LayoutInflater layoutInflater = null;
    private WindowManager.LayoutParams mLayoutParams = null;
    private WindowManager.LayoutParams mBgViewLayoutParams = null;
    /**
     * Set only after addView succeeds on the main thread and cleared in close; both showView and
     * close check it first.
     */
    private boolean isShowView = false;
    /**
     * Bound to the main looper, so anything posted here touches WindowManager and views on the UI
     * thread, whichever thread called.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private View bgView = null;

    /**
     * Called from the constructor through initView, before any subclass constructor body runs, so
     * overrides cannot rely on fields the subclass sets in its constructor.
     */
    public abstract View loadView(LayoutInflater layoutInflater);

    public abstract void findViewById(View mRootView);

    public abstract int getWindowWidth();

    public abstract int getWindowHeight();

    /**
     * Delay in milliseconds before the window hides itself; read only when isRunDelayTime returns
     * true.
     */
    public abstract int getDelayTime();

    public abstract boolean isRunDelayTime();

    public abstract boolean isShowBgView();

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    public AbstractWindow() {
        // The application instance is used as the context, so windows are added through the
        // application's WindowManager, not an activity's.
        mContext = YZUtilsServiceApplication.getInstance();
        initView();
    }

    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        mContentView = loadView(layoutInflater);
        // isShowBgView is read both here and in showView, so it must return the same value each
        // time or showView would add a backdrop that was never inflated.
        if (isShowBgView()) {
            bgView = layoutInflater.inflate(R.layout.bg_view, null);
            mBgViewLayoutParams = new WindowManager.LayoutParams();
            // The backdrop covers the whole screen but does not take key focus.
            mBgViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mBgViewLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            mBgViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mBgViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mBgViewLayoutParams.format = PixelFormat.TRANSPARENT;
            mBgViewLayoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Runs after loadView, so the subclass looks up its children in the root view it just
        // returned.
        findViewById(mContentView);

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // FLAG_NOT_FOCUSABLE stops the window from taking key input; TYPE_SYSTEM_ALERT places it
        // above applications and requires overlay permission.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayoutParams.width = getWindowWidth();
        mLayoutParams.height = getWindowHeight();
        mLayoutParams.format = PixelFormat.TRANSPARENT;
    }


    public void showView() {
        // Always posted, even from the main thread, so the window appears only after the current
        // message finishes; code after a showView call runs before the view is attached.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The isShowView check makes repeated calls harmless; without it a second addView
                // of the same view would throw.
                if (mWindowManager != null && mLayoutParams != null && mContentView != null && !isShowView) {
                    if (isShowBgView()) {
                        // The backdrop is added first so the main view sits above it.
                        mWindowManager.addView(bgView, mBgViewLayoutParams);
                    }
                    mWindowManager.addView(mContentView, mLayoutParams);
                    isShowView = true;
                    checkViewShowTime();
                }
            }
        });
    }

    private void close() {
        // Does nothing unless the view is currently shown, so hiding twice, or before showing,
        // does not throw from removeView.
        if (mWindowManager != null && mContentView != null && isShowView) {
            if (bgView != null) {
                mWindowManager.removeView(bgView);
            }
            if (mContentView != null) {
                mWindowManager.removeView(mContentView);
            }
            isShowView = false;
            cancelViewShowTime();
        }
    }

    public void hideView() {
        // Runs close at once on the main thread; from other threads, such as the Timer thread, it
        // posts close to the main handler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        } else {
            close();
        }
    }

    public void checkViewShowTime() {
        if (isRunDelayTime()) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so the old pair is
            // discarded and, because cancelViewShowTime nulls both, a new pair is always created
            // below.
            cancelViewShowTime();
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        hideView();
                    }
                };
            }
            // Starts a one-shot countdown; calling showView again after a hide restarts it from
            // the full delay.
            mTimer.schedule(mTimerTask, getDelayTime());
        }
    }

    public boolean isShowView() {
        return isShowView;
    }

    /**
     * Cancels both the Timer thread and the pending task, then drops them, so a later schedule
     * starts from fresh objects.
     */
    public void cancelViewShowTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = null;
        mTimer = null;
    }
}
