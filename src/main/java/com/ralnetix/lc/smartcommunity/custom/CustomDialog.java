/*
 * Price-editing dialog built in code, with no layout file. It has a decimal number field prefilled
 * with money, a free-text remark field, and a row with cancel and confirm buttons. Confirm closes
 * the dialog and passes the text of both fields to the listener; cancel only closes it.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CustomDialog extends Dialog {

    public interface OnCustomDialogListener {
        /**
         * name receives the price text and remark the remark text, both raw and possibly empty.
         */
        void back(String name, String remark);
    }

    public CustomDialog(Context context, String money, final OnCustomDialogListener listener) {
        super(context);
        setTitle("修改价格");
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        final EditText edtPrice = new EditText(context);
        edtPrice.setHint("请输入价格");
        // The number class with the decimal flag accepts digits and one decimal point but no sign.
        edtPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtPrice.setText(money);
        root.addView(edtPrice);
        final EditText edtRemark = new EditText(context);
        edtRemark.setHint("备注");
        root.addView(edtRemark);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button sure = new Button(context);
        sure.setText("确定");
        // Width 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs. listener must not be null, or this
                // click throws.
                dismiss();
                listener.back(edtPrice.getText().toString(), edtRemark.getText().toString());
            }
        });
        setContentView(root);
    }
}
