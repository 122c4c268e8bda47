/*
 * Binds the login screen's views to fields on LoginActivity and routes taps on seven of them to
 * that activity's single click handler. `inject` looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. For
 * clickable views it also attaches a listener that forwards the tapped View to
 * `target.onViewClicked`, which then tells the views apart by id. `reset` nulls the same nineteen
 * fields that `inject` fills, so the activity stops holding its views.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class LoginActivity$$ViewInjector
{
    /**
     * `source` is what the Finder searches for each id. Each `findRequiredView` call carries a
     * description naming the field, and also the method where a click is bound, for the Finder to
     * report if that id is absent. Fields are filled in the order listed, so a missing id leaves
     * every later field unset.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source)
    {
        // One local is reused for every lookup; each lookup overwrites it before its cast and
        // assignment, so no value carries from one view to the next.
        View view;
        view = finder.findRequiredView(source, R.id.tv_login_title, "field \'tvLoginTitle\'");
        // The cast must match the element type in the layout, because a different widget class for
        // this id throws ClassCastException here.
        target.tvLoginTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field \'ivUserIcon\'");
        target.ivUserIcon = (ImageView)view;
        view = finder.findRequiredView(source, R.id.edt_login_username, "field \'edtLoginUsername\'");
        target.edtLoginUsername = (EditText)view;
        view = finder.findRequiredView(source, R.id.iv_clear_username, "field \'ivClearUsername\' and method \'onViewClicked\'");
        target.ivClearUsername = (ImageView)view;
        // The anonymous listener captures the final `target` parameter, so taps keep reaching the
        // same activity instance after `inject` returns.
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                // All seven listeners call the same method with the clicked view; which action
                // runs is decided there by `view.getId()`, not here.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_username, "field \'layoutUsername\'");
        target.layoutUsername = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.iv_user_ps, "field \'ivUserPs\'");
        target.ivUserPs = (ImageView)view;
        view = finder.findRequiredView(source, R.id.edt_login_password, "field \'edtLoginPassword\'");
        target.edtLoginPassword = (EditText)view;
        view = finder.findRequiredView(source, R.id.layout_ps, "field \'layoutPs\'");
        target.layoutPs = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field \'tvForgetPassword\' and method \'onViewClicked\'");
        target.tvForgetPassword = (TextView)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field \'btnLogin\' and method \'onViewClicked\'");
        target.btnLogin = (Button)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field \'tvRegister\' and method \'onViewClicked\'");
        target.tvRegister = (TextView)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_left, "field \'viewLeft\'");
        // `viewLeft` is declared as a plain View, so no cast is needed and any widget type in the
        // layout is accepted.
        target.viewLeft = view;
        view = finder.findRequiredView(source, R.id.tv_login_type, "field \'tvLoginType\'");
        target.tvLoginType = (TextView)view;
        view = finder.findRequiredView(source, R.id.layout_line, "field \'layoutLine\'");
        target.layoutLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.iv_login_qq, "field \'ivLoginQq\' and method \'onViewClicked\'");
        target.ivLoginQq = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_login_weixin, "field \'ivLoginWeixin\' and method \'onViewClicked\'");
        target.ivLoginWeixin = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_san, "field \'viewSan\'");
        target.viewSan = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field \'tvXieyi\' and method \'onViewClicked\'");
        target.tvXieyi = (TextView)view;
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_xieyi, "field \'layoutXieyi\'");
        target.layoutXieyi = (LinearLayout)view;
    }

    /**
     * Clears exactly the fields `inject` assigned. The click listeners stay attached to the views
     * themselves, so only the activity's references are dropped.
     */
    public static void reset(LoginActivity target)
    {
        target.tvLoginTitle = null;
        target.ivUserIcon = null;
        target.edtLoginUsername = null;
        target.ivClearUsername = null;
        target.layoutUsername = null;
        target.ivUserPs = null;
        target.edtLoginPassword = null;
        target.layoutPs = null;
        target.tvForgetPassword = null;
        target.btnLogin = null;
        target.tvRegister = null;
        target.viewLeft = null;
        target.tvLoginType = null;
        target.layoutLine = null;
        target.ivLoginQq = null;
        target.ivLoginWeixin = null;
        target.viewSan = null;
        target.tvXieyi = null;
        target.layoutXieyi = null;
    }
}
