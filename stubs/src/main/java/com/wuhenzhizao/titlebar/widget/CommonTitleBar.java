// Stand-in for CommonTitleBar: a back button on the left, a title in the centre and a text on the
// right, built in code; a click on the left or right reports its action to the listener. From the layout it reads
// android:text (the title), android:hint (the right text) and android:src (a right image button, action 4).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private final TextView centerTextView;
    private final TextView rightTextView;
    private OnTitleBarListener listener;

    /**
     * Only this constructor exists, and none of the library's own title-bar attributes are read,
     * so layouts that set them get the defaults built here.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 4);

        ImageButton left = new ImageButton(context);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        left.setImageDrawable(a.getDrawable(0));
        a.recycle();
        left.setBackgroundColor(Color.TRANSPARENT);
        left.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        click(left, ACTION_LEFT_BUTTON);

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightTextView, lp);
        click(rightTextView, ACTION_RIGHT_TEXT);

        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text, android.R.attr.hint});
        centerTextView.setText(a.getText(1));
        rightTextView.setText(a.getText(2));
        // With a src, the right image button is added as well as the right text and sits over it
        // at the right edge, where the library shows just one right-side type.
        if (a.hasValue(0)) {
            ImageButton right = new ImageButton(context);
            right.setImageDrawable(a.getDrawable(0));
            right.setBackgroundColor(Color.TRANSPARENT);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(CENTER_VERTICAL);
            addView(right, lp);
            click(right, ACTION_RIGHT_BUTTON);
        }
        a.recycle();
    }

    private void click(View view, final int action) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(v, action, null);
                }
            }
        });
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
