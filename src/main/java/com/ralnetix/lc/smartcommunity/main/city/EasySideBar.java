/*
 * Vertical index bar that draws indexItems in equal rows, centred as a block, and maps a touch's y
 * position back to a row index. Touch down and move update current and trigger a redraw. Depending
 * on lazyRespond, the listener fires on each change or once when the finger lifts. current is -1
 * while nothing is pressed, and every touch end resets it.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引条。按住的字母加粗并向左凸出（最多 maxOffset 像素）；
 * lazyRespond 为 true 时抬起手指才回调，否则滑到新字母即回调
 */
public class EasySideBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty so drawing works before items are set; touches are refused while the array is
     * empty.
     */
    private String[] indexItems = new String[0];
    private boolean lazyRespond;
    private int maxOffset;
    /**
     * Index of the pressed item, or -1 when none is pressed.
     */
    private int current = -1;
    private OnSelectIndexItemListener listener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(int index, String value);
    }

    public EasySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Resets current because the old index may be out of range for the new array.
     */
    public void setIndexItems(String[] items) {
        indexItems = items;
        current = -1;
        invalidate();
    }

    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    /**
     * 0 左对齐，1 居中，2 右对齐（同 Paint.Align 的顺序）
     */
    public void setTextAlign(int align) {
        // align must be 0, 1 or 2; any other value indexes past the three entries of values().
        paint.setTextAlign(Paint.Align.values()[align]);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Row height is the view height divided among the items, capped at 20 dp; Math.max avoids
        // dividing by zero when the array is empty. E.g. a 400 px view with 26 items at density 3
        // gives 400/26 ≈ 15.4 px, under the 60 px cap.
        return Math.min((float) getHeight() / Math.max(indexItems.length, 1), 20 * getResources().getDisplayMetrics().density);
    }

    private float top() {
        // Centres the block of rows: 26 rows of 15.4 px in 400 px give a top of 0, while a short
        // list splits the leftover space evenly above and below.
        return (getHeight() - itemHeight() * indexItems.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float top = top();
        int align = paint.getTextAlign().ordinal();
        // x is the anchor for the current alignment: ordinal 0 uses the left padding edge, 1 the
        // middle and 2 the right padding edge.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * align / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.length; i++) {
            float dx = 0;
            if (i == current) {
                // left is the pressed text's left edge for this alignment. Capping the offset by
                // it keeps the shifted letter from starting left of the view's edge.
                float left = x - paint.measureText(indexItems[i]) * align / 2f;
                dx = Math.min(maxOffset, left);
            }
            paint.setFakeBoldText(i == current);
            // Centres the text vertically in row i: ascent is negative, so (h − ascent − descent)
            // / 2 places the glyphs' midline at the middle of the row.
            canvas.drawText(indexItems[i], x - dx, top + h * i + (h - fm.ascent - fm.descent) / 2, paint);
        }
        paint.setFakeBoldText(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Touches above or below the block clamp to the first or last item; e.g. a y above
                // top gives a negative index, which is clamped to 0.
                int index = (int) ((event.getY() - top()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                // Only a change of row triggers a redraw and, when not lazy, the callback, so
                // moving within one row does not repeat it.
                if (index != current) {
                    current = index;
                    invalidate();
                    if (!lazyRespond) {
                        select();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never fires the lazy callback; only a real lift does.
                if (lazyRespond && current >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    select();
                }
                current = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Relies on current being in range, which holds because it is only called after current is set
     * from a clamped index.
     */
    private void select() {
        if (listener != null) {
            listener.onSelectIndexItem(current, indexItems[current]);
        }
    }
}
