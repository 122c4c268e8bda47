/*
 * Shows a help menu with three rows and a title bar. onCreate sets the layout and binds views,
 * which also wires each row's click to onViewClicked; that method picks a target activity from the
 * clicked view's id and passes it to Go with false. The title bar listener closes the screen on
 * action code 2.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 设置 -- 帮助
 */
public class SupportActivity extends BaseActivity {

    @InjectView(R.id.title_support)
    CommonTitleBar titleSupport;
    @InjectView(R.id.layout_service_condition)
    LinearLayout layoutServiceCondition;
    @InjectView(R.id.layout_about_us)
    LinearLayout layoutAboutUs;
    @InjectView(R.id.layout_user_guide)
    LinearLayout layoutUserGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.inject(this);
        setActivity(this);
        // Only action code 2 finishes the activity; other title bar actions do nothing.
        titleSupport.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * The annotation lists the same three ids the generated injector attaches listeners to; a new
     * row needs its id here and a case below.
     */
    @OnClick({R.id.layout_service_condition, R.id.layout_about_us, R.id.layout_user_guide})
    public void onViewClicked(View view) {
        // An id outside the three cases falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.layout_service_condition:
                Go(ServeConditionActivity.class, false);
                break;
            case R.id.layout_about_us:
                Go(AboutActivity.class, false);
                break;
            case R.id.layout_user_guide:
                Go(UserGuideActivity.class, false);
                break;
        }
    }
}
