/*
 * Binds the withdrawal screen's views into GetMoneyActivity. inject finds each view by id in
 * source through the finder, stores it in the matching target field, and routes the three
 * clickable views to target.onViewClicked, which tells them apart by view id. reset sets the same
 * six fields back to null, so the views are no longer held. The description strings passed to
 * findRequiredView name the field and method for the finder's message when a view is absent.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class GetMoneyActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners capture it. The single view variable is
     * reassigned for each lookup, so each cast and listener must be done before the next lookup.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.GetMoneyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_rest_money, "field 'titleRestMoney'");
        target.titleRestMoney = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.tv_money_account, "field 'tvMoneyAccount' and method 'onViewClicked'");
        target.tvMoneyAccount = (TextView) view;
        // Passes the clicked view itself, so onViewClicked can branch on its id.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
        target.edtMoney = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_get_rest_money, "field 'tvGetRestMoney'");
        target.tvGetRestMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_get_all_rest_money, "field 'tvGetAllRestMoney' and method 'onViewClicked'");
        target.tvGetAllRestMoney = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_get_money, "field 'btnGetMoney' and method 'onViewClicked'");
        target.btnGetMoney = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Mirrors inject field by field; any field added to inject needs its null here too.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.mine.GetMoneyActivity target) {
        target.titleRestMoney = null;
        target.tvMoneyAccount = null;
        target.edtMoney = null;
        target.tvGetRestMoney = null;
        target.tvGetAllRestMoney = null;
        target.btnGetMoney = null;
    }
}
