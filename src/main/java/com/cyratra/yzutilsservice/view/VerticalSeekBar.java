/*
 * Turns the framework's horizontal SeekBar upright. It swaps width and height when the bar is
 * measured and sized, and rotates the canvas before the usual drawing. Touches are mapped to
 * progress by hand from the y coordinate. isUser is raised around that setProgress call, so
 * listeners can tell drags from progress set by code.
 */
package com.cyratra.yzutilsservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

//竖直方向的SeekBar：底部为0，顶部为最大值
public class VerticalSeekBar extends SeekBar {
    //手指正在拖动时为true，代码设置进度时为false
    private boolean isUser = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isUser() {
        return isUser;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track along the swapped height, which matches the rotated
        // drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The bar is measured as if it were horizontal, then the two sides are swapped back.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the quarter turn the drawing lies outside the view, so it is shifted back by the
        // view's height.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                isUser = true;
                // The top maps to max and the bottom to 0. With max 30, height 300 and y 100,
                // progress is 30 - 10 = 20. Values past either end are clamped by setProgress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                isUser = false;
                update();
                break;
            // Other actions, such as a cancel, are consumed without moving the thumb.
            default:
                break;
        }
        return true;
    }

    /**
     * 代码设置进度后重绘滑块
     */
    public void update() {
        // Resizing at the current size makes the superclass place the thumb for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }
}
