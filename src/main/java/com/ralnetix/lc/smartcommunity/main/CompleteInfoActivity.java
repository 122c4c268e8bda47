/*
 * Collects a name, a mobile number and an address and returns them to the caller as Intent extras
 * under result code 66, after checking that all three are filled and that the number passes
 * VertifyUtil.isMobileExact. The title bar's back action closes the screen without setting a
 * result.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class CompleteInfoActivity extends BaseActivity {
    @InjectView(R.id.title_complete_info)
    CommonTitleBar titleCompleteInfo;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.linearLayout)
    LinearLayout linearLayout;
    @InjectView(R.id.btn_complete)
    Button btnComplete;
    @InjectView(R.id.edt_address)
    EditText edtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_infp);
        ButterKnife.inject(this);
        setActivity(this);
        titleCompleteInfo.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button (back)
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * Fields are compared with "" without trimming, so spaces alone count as filled; the emptiness
     * message wins over the format check, e.g. an empty address with a bad number only asks for
     * page content.
     */
    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        String name = edtName.getText().toString();
        String mobile = edtNumber.getText().toString();
        String address = edtAddress.getText().toString();
        if (!name.equals("") && !mobile.equals("") && !address.equals("")) {
            if (!VertifyUtil.isMobileExact(mobile)) {
                showInfo(this, "电话号码格式错误");
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("number", mobile);
                intent.putExtra("address", address);
                // The caller reads "name", "number" and "address" from the data Intent; finish
                // follows so the result is delivered on return.
                setResult(66, intent);
                finish();
            }
        } else {
            showInfo(this, "请输入页面内容");
        }
    }
}
