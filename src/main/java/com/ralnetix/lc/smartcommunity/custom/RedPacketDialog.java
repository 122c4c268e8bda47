/*
 * Red-packet style dialog built in code: a red rounded card with a close mark, the title, the
 * amount with a yuan suffix and a round "open" button. Because it is not cancelable, back and
 * outside taps do nothing, and only its two buttons close it. Open dismisses and passes the title
 * to back; close dismisses and calls diss.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RedPacketDialog extends Dialog {

    public interface OnCustomDialogListener {
        /**
         * Receives the dialog's title, not the amount.
         */
        void back(String name);

        void diss();
    }

    public RedPacketDialog(Context context, String money, final String title, final OnCustomDialogListener listener) {
        super(context);
        // Must run before content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp on the sides, 8 dp on top and 32 dp at the bottom, below the open button.
        root.setPadding((int) (16 * d), (int) (8 * d), (int) (16 * d), (int) (32 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE8473B);
        bg.setCornerRadius(12 * d);
        root.setBackground(bg);

        TextView close = text(context, "×", 26, Color.WHITE);
        close.setGravity(Gravity.END);
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(text(context, title, 18, Color.WHITE));
        // money is shown as given with 元 appended, with no number formatting.
        TextView tvMoney = text(context, money + "元", 36, 0xFFFFE38E);
        tvMoney.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvMoney);

        TextView open = text(context, "开", 28, 0xFFE8473B);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFC94D);
        open.setBackground(circle);
        // 80 dp square, so the OVAL background draws as a circle.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (80 * d), (int) (80 * d));
        lp.topMargin = (int) (32 * d);
        root.addView(open, lp);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.back(title);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.diss();
            }
        });
        // The card is fixed at 280 dp wide; for example, density 3.0 gives 840 px.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * d), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background leaves only the rounded card visible, with no default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds a centred TextView; setTextSize with one argument reads the size as sp.
     */
    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
