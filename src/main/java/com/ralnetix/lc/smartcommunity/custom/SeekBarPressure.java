/*
 * Two-thumb range slider for values from 0 to MAX. The track runs from the left padding plus
 * radius to the right padding plus radius. toX maps values linearly to x, and onTouchEvent maps x
 * back. A touch down picks the nearer thumb, and moves drag it, clamped so low never passes high.
 * The listener is called only when a value actually changes.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarPressure extends View {

    /**
     * Top of the range, and also the initial high value.
     */
    private static final double MAX = 1001;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp thumb radius; the stroke width is a quarter of it, and the view's height is three
     * radii plus padding.
     */
    private final float radius;
    private double low = 0;
    private double high = MAX;
    private boolean dragLow;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 4);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores both values as given and redraws, without notifying the listener.
     */
    public void setProgress(double low, double high) {
        this.low = low;
        this.high = high;
        invalidate();
    }

    private float start() {
        return getPaddingLeft() + radius;
    }

    private float length() {
        // Usable track width; for example, width 300 px with no padding and radius 24 gives start
        // 24 and length 252.
        return getWidth() - getPaddingRight() - radius - start();
    }

    private float toX(double value) {
        // For example, value 500.5 out of 1001 lands halfway along: 24 + 126 = 150.
        return start() + (float) (value / MAX) * length();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // Grey full track first, then a green segment between the two thumbs on top of it.
        canvas.drawLine(start(), y, start() + length(), y, paint);
        paint.setColor(0xFF5AB86E);
        canvas.drawLine(toX(low), y, toX(high), y, paint);
        // Each thumb is filled white, then outlined green; the style is set on every pass because
        // one Paint is shared.
        for (double value : new double[]{low, high}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(toX(value), y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF5AB86E);
            canvas.drawCircle(toX(value), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Inverse of toX, clamped to 0..MAX and rounded to a whole number; for example, x 150 with
        // start 24 and length 252 gives 500.5, which rounds to 501.
        double value = Math.round(Math.max(0, Math.min(MAX, (x - start()) / length() * MAX)));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float toLow = Math.abs(x - toX(low));
            float toHigh = Math.abs(x - toX(high));
            // Picks the nearer thumb. On a tie, such as overlapping thumbs, a touch left of low
            // picks low and anything else picks high, so stacked thumbs can still be pulled apart.
            dragLow = toLow < toHigh || toLow == toHigh && x < toX(low);
            // Keeps scrolling parents from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        double oldLow = low;
        double oldHigh = high;
        if (dragLow) {
            // Clamping against the other thumb keeps low <= high; the thumbs can meet but not
            // cross.
            low = Math.min(value, high);
        } else {
            high = Math.max(value, low);
        }
        if (low != oldLow || high != oldHigh) {
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, low, high);
            }
        }
        // Consumes every event so the move events that follow keep arriving.
        return true;
    }
}
