/*
 * Connects MySettingActivity's title bar, four setting rows and quit text to their fields, and
 * routes clicks on the five clickable views to the activity's single onViewClicked. inject must
 * run before the fields are used, and reset nulls every field it set.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MySettingActivity$$ViewInjector
{
    /**
     * Each lookup fails with the quoted description if the id is missing from the layout, so a
     * layout edit that drops one of these ids surfaces at inject time rather than as a null field.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MySettingActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title_my_Setting, "field 'titleMySetting'");
        target.titleMySetting = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.layout_account_setting, "field 'layoutAccountSetting' and method 'onViewClicked'");
        target.layoutAccountSetting = (LinearLayout) view;
        // Every listener here forwards the clicked view unchanged, so onViewClicked must tell them
        // apart by view id. Adding a clickable row means adding a lookup here and a matching case
        // there.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_support, "field 'layoutSupport' and method 'onViewClicked'");
        target.layoutSupport = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_quite_app, "field 'tvQuiteApp' and method 'onViewClicked'");
        target.tvQuiteApp = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_server_num, "field 'layoutServerNum' and method 'onViewClicked'");
        target.layoutServerNum = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_jiandu_tel, "field 'layoutJianduTel' and method 'onViewClicked'");
        target.layoutJianduTel = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the activity's references are cleared; the click listeners stay attached to the views.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.mine.MySettingActivity target)
    {
        target.titleMySetting = null;
        target.layoutAccountSetting = null;
        target.layoutSupport = null;
        target.tvQuiteApp = null;
        target.layoutServerNum = null;
        target.layoutJianduTel = null;
    }
}
