/*
 * Auto-advancing image banner built on Gallery. start takes image URLs or resource ids, adds one
 * dot per image to ovalLayout and installs an adapter. For more than one image the adapter is
 * effectively endless and starts near its middle, so the banner can scroll both ways. A posted
 * Runnable moves forward one item every switchTime ms; touches pause it, and a fling moves exactly
 * one item. The adapter, the dot highlight and the click callback all map positions to images with
 * position % count.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

public class MyAdGallery extends Gallery {

    /**
     * Number of real images; every position is reduced modulo this value.
     */
    private int count;
    private int switchTime;
    private int focusedId;
    private int normalId;
    private LinearLayout ovalLayout;
    private MyOnItemClickListener myOnItemClickListener;

    /**
     * Simulates a right-arrow key press to move forward one item, then posts itself again; the
     * loop runs until removeCallbacks stops it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            postDelayed(this, switchTime);
        }
    };

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(0);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                    // Highlights the dot for position % count; for example, with 5 images,
                    // position 1073741822 lights dot 2.
                    ovalLayout.getChildAt(i).setBackgroundResource(i == position % count ? focusedId : normalId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myOnItemClickListener != null) {
                    // Reports the real image index, not the adapter position.
                    myOnItemClickListener.onItemClick(position % count);
                }
            }
        });
    }

    public void start(final Context context, final String[] urls, final int[] imgIds, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        // Cancels any timer from an earlier start so repeated calls do not stack runnables.
        removeCallbacks(next);
        // URLs take priority; imgIds is used only when urls is null, and it must then be non-null.
        this.count = urls != null ? urls.length : imgIds.length;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        ovalLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            // Dots are 8 dp squares with 4 dp side margins; their backgrounds come from the
            // selection listener.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density));
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            ovalLayout.addView(new View(context), lp);
        }
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // More than one image reports Integer.MAX_VALUE repeating items; a single image
                // does not repeat and, because of the check below, does not auto-advance.
                return count > 1 ? Integer.MAX_VALUE : count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when it is already an ImageView.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (urls != null) {
                    Picasso.with(context).load(urls[position % count]).into(iv);
                } else {
                    iv.setImageResource(imgIds[position % count]);
                }
                return iv;
            }
        });
        if (count > 1) {
            // Starts at a multiple of count near the middle, so image 0 shows first with room to
            // scroll either way; for example, count 5 gives 1073741823 - 3 = 1073741820.
            setSelection(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count);
            postDelayed(next, switchTime);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        myOnItemClickListener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling becomes a single step: positive velocityX, a finger moving right, goes to the
        // previous item. Returning true stops the Gallery's own fling scrolling.
        onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Touch down stops auto-advance. Up or cancel restarts the full interval, so the banner
        // does not switch right after release.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && count > 1) {
            removeCallbacks(next);
            postDelayed(next, switchTime);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window, so the runnable does not keep posting.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
