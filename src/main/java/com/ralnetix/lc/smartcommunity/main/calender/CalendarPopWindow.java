/*
 * Popup calendar for picking a start date and an end date. The constructor fills days and groups
 * in parallel, one entry per grid cell, with null cells padding each month to whole weeks. A
 * seven-column RecyclerView shows these cells, and an item decoration draws each month's label
 * above that month's first row. bindDay colours each cell from getStatus and attaches a click
 * handler that moves begin and end. Once a later second date is picked, the listener receives both
 * dates as yyyy-MM-dd text and the popup closes.
 */
package com.ralnetix.lc.smartcommunity.main.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.main.calender.annotation.DayStatus;
import com.ralnetix.lc.smartcommunity.main.calender.protocol.OnCalendarSelectListener;
import com.ralnetix.lc.smartcommunity.main.calender.view.decoration.GroupListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 短租日历：从今天起选择入住和离店日期
 */
public class CalendarPopWindow extends PopupWindow implements OnCalendarSelectListener, GroupListener {

    /**
     * Number of months generated, starting with the current month.
     */
    private static final int MONTHS = 6;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parallel lists: days holds one Date or null per grid cell, and groups holds that cell's
     * month label. Both only grow together through add().
     */
    private final List<Date> days = new ArrayList<>();
    private final List<String> groups = new ArrayList<>();
    private final OnCalendarPopSelectListener listener;
    /**
     * Shown as the second line of every selectable day that is not a bound, including days inside
     * the range and today.
     */
    private final String price;
    private final TextView title;
    private final RecyclerView.Adapter adapter;
    /**
     * Midnight of the current day; days earlier than this are INVALID.
     */
    private final Date today;
    /**
     * begin is set by the first tap. end stays null until a later day is tapped, and a non-null
     * end means the range is complete.
     */
    private Date begin;
    private Date end;

    public CalendarPopWindow(final Context context, OnCalendarPopSelectListener listener, String price) {
        super(context);
        this.listener = listener;
        this.price = price;
        final float d = context.getResources().getDisplayMetrics().density;

        // Zeroing the time fields makes today midnight. The generated days are also midnight, so
        // the equals checks in getStatus match them exactly.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTime();
        // Backs up to the 1st so each month's grid starts at its first day. Days earlier than
        // today in this month are still generated and are shown as invalid.
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月");
        for (int m = 0; m < MONTHS; m++) {
            String name = monthFormat.format(c.getTime());
            int month = c.get(Calendar.MONTH);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month that starts on
            // Wednesday (4) gets three leading null cells. This matches the Sunday-first header.
            for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
                add(null, name);
            }
            // Walks day by day until the month changes, which leaves c on the 1st of the next
            // month, ready for the next pass.
            while (c.get(Calendar.MONTH) == month) {
                add(c.getTime(), name);
                c.add(Calendar.DATE, 1);
            }
            // Pads the last week so the next month starts on a row boundary; e.g. a 30-day month
            // starting Wednesday gives 3 + 30 = 33 cells, padded by 2 to 35. This keeps position %
            // 7 equal to the weekday column.
            while (days.size() % 7 != 0) {
                add(null, name);
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This text changes to the second prompt after the first tap.
        title = cell(context, "请选择入住日期", 16);
        title.setPadding(0, (int) (12 * d), 0, (int) (12 * d));
        root.addView(title);
        LinearLayout week = new LinearLayout(context);
        // Sunday-first order, matching the leading padding computed from DAY_OF_WEEK.
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(context, w, 13), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(week);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        // Vertical gap in pixels reserved above each month's first row for its label.
        final int header = (int) (36 * d);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(15 * d);
        paint.setColor(0xFF333333);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell in a month's first row gets the gap, so the whole row shifts down
                // together. isFirstRow returns false for NO_POSITION (-1).
                if (isFirstRow(parent.getChildAdapterPosition(view))) {
                    outRect.top = header;
                }
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Only the leftmost cell of a first row draws the label, so each month's label
                    // is drawn once. Its baseline sits a third of the gap above the cell's top
                    // edge.
                    if (position % 7 == 0 && isFirstRow(position)) {
                        canvas.drawText(getGroupName(position), child.getLeft() + 12 * d, child.getTop() - header / 3f, paint);
                    }
                }
            }
        });
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = cell(context, "", 13);
                // Cells are 52 dp tall; their width comes from the grid column.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * d)));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The cell may be null for padding, and bindDay renders it blank and not
                // clickable.
                bindDay((TextView) holder.itemView, days.get(position));
            }

            @Override
            public int getItemCount() {
                return days.size();
            }
        };
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is two-thirds of the screen height.
        setHeight(context.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        setFocusable(true);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);
    }

    private void add(Date date, String group) {
        days.add(date);
        groups.add(group);
    }

    /**
     * A cell is in a month's first row when it is among the first seven cells or when the cell
     * seven places earlier belongs to another month. E.g. if the first month fills cells 0–34,
     * cell 35 is compared with cell 28, which has a different label, so it starts a first row;
     * cell 42 is compared with 35, which has the same label, so it does not.
     */
    private boolean isFirstRow(int position) {
        return position >= 0 && (position < 7 || !getGroupName(position).equals(getGroupName(position - 7)));
    }

    private static TextView cell(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Checks run in order, so a bound wins over RANGE and over today's STRESS. Null padding cells
     * and past days are INVALID, and RANGE needs end set and covers only days strictly between the
     * two bounds.
     */
    @DayStatus
    private int getStatus(Date date) {
        if (date == null || date.before(today)) {
            return DayStatus.INVALID;
        } else if (date.equals(begin)) {
            return DayStatus.BOUND_L;
        } else if (date.equals(end)) {
            return DayStatus.BOUND_R;
        } else if (end != null && date.after(begin) && date.before(end)) {
            return DayStatus.RANGE;
        } else if (date.equals(today)) {
            return DayStatus.STRESS;
        }
        return DayStatus.NORMAL;
    }

    /**
     * Renders a day number over a subtitle. Today shows its label instead of its number only when
     * it is not a bound.
     */
    private void bindDay(TextView tv, final Date date) {
        int status = getStatus(date);
        Calendar c = Calendar.getInstance();
        String day = "";
        if (date != null) {
            c.setTime(date);
            day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
        String sub = price;
        int textColor = 0xFF333333;
        int background = Color.TRANSPARENT;
        switch (status) {
            case DayStatus.INVALID:
                sub = "";
                textColor = 0xFFCCCCCC;
                break;
            case DayStatus.BOUND_L:
                sub = "入住";
                textColor = Color.WHITE;
                background = 0xFF5AB86E;
                break;
            case DayStatus.BOUND_R:
                sub = "离店";
                textColor = Color.WHITE;
                background = 0xFF5AB86E;
                break;
            case DayStatus.RANGE:
                background = 0xFFDFF3E4;
                break;
            case DayStatus.STRESS:
                day = "今天";
                textColor = 0xFF5AB86E;
                break;
            default:
                break;
        }
        tv.setText(date == null ? "" : day + "\n" + sub);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(background);
        // INVALID cells get a null listener, which also clears any listener left on a recycled
        // cell.
        tv.setOnClickListener(status == DayStatus.INVALID ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the selection when nothing is chosen yet, when a range is already
                // complete, or when the tapped day is not after begin; any other tap sets end.
                // E.g. tapping the 10th and then the 8th makes the 8th the new begin, and tapping
                // the 12th next completes the 8–12 range.
                if (begin == null || end != null || !date.after(begin)) {
                    begin = date;
                    end = null;
                    onCalendarSingleSelect(date);
                } else {
                    end = date;
                    onCalendarBothSelect(begin, end);
                }
                // Rebinds every cell so their colours reflect the new bounds.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Anchors the popup at the bottom of the window that contains view.
     */
    public void onShow(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the cell's month label, used by the header decoration and by isFirstRow.
     */
    @Override
    public String getGroupName(int position) {
        return groups.get(position);
    }

    /**
     * Only updates the title; the click handler has already stored the date in begin.
     */
    @Override
    public void onCalendarSingleSelect(@NonNull Date date) {
        title.setText("请选择离店日期");
    }

    @Override
    public void onCalendarBothSelect(@NonNull Date beginDate, @NonNull Date endDate) {
        listener.onSelect(format.format(beginDate), format.format(endDate));
        dismiss();
    }
}
