/*
 * Vertical picker wheel: a LinearLayout holding VISIBLE_ITEMS + 2 rows from a WheelViewAdapter,
 * centred on the current index. Drags and flings add up a pixel offset. Each full item height
 * crossed moves current by one and rebuilds the rows, while the leftover scrolls the layout
 * through place. When the finger lifts, or when a fling ends, snap rounds to the nearest item and
 * clears the offset. Two lines mark the centre slot, and listeners get the old and new index on
 * every change.
 */
package com.ralnetix.lc.smartcommunity.custom.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    /**
     * Rows shown; build makes one extra row above and one below so partly scrolled edges still
     * have content.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Scroller scroller;
    private final GestureDetector detector;
    private WheelViewAdapter adapter;
    private boolean cyclic;
    /**
     * Selected adapter index; build centres the rows on it.
     */
    private int current;
    /**
     * Pixel drag not yet turned into whole items, positive when content is dragged down; drag
     * keeps it under one item height.
     */
    private float offset;
    /**
     * Scroller y from the last frame, so computeScroll can pass deltas to drag.
     */
    private int lastY;

    /**
     * A change in adapter data rebuilds the rows; current is not checked again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        paint.setColor(0xFFCCCCCC);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling when the finger goes down.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so negating it gives the
                // finger's movement; a downward drag gives a positive dy.
                drag(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastY = 0;
                // Flings from y 0 with only vertical velocity and wide bounds. lastY is reset to 0
                // to match, so computeScroll turns positions into deltas.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -100000, 100000);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Moves the observer from the old adapter to the new one, so changes in the old one no
        // longer rebuild the wheel; viewAdapter must not be null.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        adapter.registerDataSetObserver(observer);
        build();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        build();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps any index, negatives included, into 0..count-1; for example, count 10 and
            // index -3 give 7. In non-cyclic mode, out-of-range indexes are ignored.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Listeners hear only about real changes, and only after the rows are rebuilt.
        if (index != current) {
            int old = current;
            current = index;
            build();
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, current);
            }
        }
    }

    private void build() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        // Old rows are kept by slot so build can pass them to the adapter as convertView.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < VISIBLE_ITEMS + 2; i++) {
            // With 5 visible rows, slot i shows index current - 3 + i, so slot 3 is the centre;
            // for example, current 0 gives -3..3, and the first three are empty unless the wheel
            // is cyclic.
            int index = current - VISIBLE_ITEMS / 2 - 1 + i;
            View convertView = i < old.length ? old[i] : null;
            View item;
            // Out-of-range indexes in non-cyclic mode, and any slot when the adapter is empty, get
            // the adapter's empty item so the row keeps its place.
            if (count > 0 && (cyclic || index >= 0 && index < count)) {
                item = adapter.getItem((index % count + count) % count, convertView, this);
            } else {
                item = adapter.getEmptyItem(convertView, this);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        // Every row is taken to have the first row's height; this is 0 before measuring or when
        // there are no rows.
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    private void place() {
        // Centres the row column in the view, then shifts it by offset. For example, 7 rows of 40
        // px in a 200 px view give scrollY (280 - 200) / 2 = 40, which puts the middle row at
        // 80..120, around the view's centre of 100.
        scrollTo(0, (getChildCount() * getItemHeight() - getHeight()) / 2 - (int) offset);
    }

    private void drag(float dy) {
        int height = getItemHeight();
        if (adapter == null || height == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        offset += dy;
        // Whole items crossed; for example, height 40 and offset 95 give 2 steps and leave 15.
        int steps = (int) (offset / height);
        if (steps != 0) {
            offset -= steps * height;
            // A downward drag moves to a lower index; in non-cyclic mode the result is clamped to
            // the first and last items.
            setCurrentItem(cyclic ? current - steps : Math.max(0, Math.min(count - 1, current - steps)));
        }
        // At either end the offset is cleared, so the wheel cannot be pulled past the first or
        // last item.
        if (!cyclic && (current == 0 && offset > 0 || current == count - 1 && offset < 0)) {
            offset = 0;
        }
        place();
    }

    private void snap() {
        int height = getItemHeight();
        int target = current;
        // More than half an item rounds to the neighbour; for example, height 40 and offset 25
        // select current - 1. setCurrentItem ignores targets out of range when the wheel is not
        // cyclic.
        if (Math.abs(offset) > height / 2) {
            target += offset > 0 ? -1 : 1;
        }
        offset = 0;
        setCurrentItem(target);
        place();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        // Stops parent scroll views from taking over vertical drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // While a fling is still running, snapping is left to computeScroll when the scroller
        // finishes.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Passes the fling's movement since the last frame to drag as a delta.
            drag(scroller.getCurrY() - lastY);
            lastY = scroller.getCurrY();
            if (scroller.isFinished()) {
                snap();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are measured with unlimited height so each takes its natural height; the wheel's
        // own height is then set to five rows, resolved against the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the scroll again after layout, since row height and view height may have
        // changed.
        place();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getItemHeight();
        // getScrollY is added because the canvas is in scrolled coordinates; the two lines frame
        // the centre row.
        float top = getScrollY() + (getHeight() - height) / 2f;
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + height, getWidth(), top + height, paint);
    }
}
