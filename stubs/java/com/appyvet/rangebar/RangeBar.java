/*
 * Stand-in for com.appyvet.rangebar.RangeBar (the material range bar widget), used here as a
 * single-pin seek bar. Not the real library; it reads no XML attributes.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of ticks from tickStart to tickEnd (step 1) with one pin. The left pin stays at index 0;
 * the right pin is the seek pin, moved by {@link #setSeekPinByIndex} or by touching the bar. Each
 * change of the pin reports to the {@link OnRangeBarChangeListener}.
 */
public class RangeBar extends View {

    /**
     * Nothing here changes tickStart, and the step stays at one per tick; the library's RangeBar
     * has setTickStart and setTickInterval for these.
     */
    private float tickStart = 0;
    private float tickEnd = 5;
    private int leftIndex = 0;
    private int rightIndex = 0;
    private OnRangeBarChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(0xFFBDBDBD);
        pinPaint.setColor(0xFF0099CC);
    }

    /** Called with both pin indices and their tick values as text. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the last tick value; a pin beyond the new last tick moves onto it.
     */
    public void setTickEnd(float tickEnd) {
        if (tickEnd - tickStart < 1) {
            throw new IllegalArgumentException("tickEnd must be at least one tick after tickStart");
        }
        this.tickEnd = tickEnd;
        int last = getTickCount() - 1;
        if (rightIndex > last) {
            setSeekPinByIndex(last);
        }
        invalidate();
    }

    /**
     * Puts the seek pin on the tick at the index; throws IllegalArgumentException outside the bar.
     */
    public void setSeekPinByIndex(int pinIndex) {
        if (pinIndex < 0 || pinIndex >= getTickCount()) {
            throw new IllegalArgumentException("Pin index " + pinIndex + " is out of bounds");
        }
        if (pinIndex != rightIndex) {
            rightIndex = pinIndex;
            invalidate();
            if (listener != null) {
                listener.onRangeChangeListener(this, leftIndex, rightIndex,
                        valueAt(leftIndex), valueAt(rightIndex));
            }
        }
    }

    private int getTickCount() {
        return (int) (tickEnd - tickStart) + 1;
    }

    private String valueAt(int index) {
        float value = tickStart + index;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private float radius() {
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), 24 * getResources().getDisplayMetrics().density) / 2f;
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + radius();
        float right = getWidth() - getPaddingRight() - radius();
        return left + (right - left) * index / (getTickCount() - 1);
    }

    /** Wraps to 48dp of height; the width is what the parent gives. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lineHalf = Math.max(1f, radius / 6f);
        canvas.drawRect(xOf(0), y - lineHalf, xOf(getTickCount() - 1), y + lineHalf, barPaint);
        for (int i = 0; i < getTickCount(); i++) {
            canvas.drawCircle(xOf(i), y, lineHalf * 2, barPaint);
        }
        canvas.drawRect(xOf(leftIndex), y - lineHalf, xOf(rightIndex), y + lineHalf, pinPaint);
        canvas.drawCircle(xOf(rightIndex), y, radius, pinPaint);
    }

    /** Moves the seek pin to the tick nearest to the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = xOf(1) - xOf(0);
            int index = Math.round((event.getX() - xOf(0)) / step);
            setSeekPinByIndex(Math.max(0, Math.min(getTickCount() - 1, index)));
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }
}
