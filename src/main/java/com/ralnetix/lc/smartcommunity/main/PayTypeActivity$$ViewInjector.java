/*
 * Binds the payment-choice screen's views to the matching fields of PayTypeActivity and routes
 * clicks from four of them to its single onViewClicked method. inject looks up each id in the
 * source, casts the view to the field's widget type and stores it. reset later sets every one of
 * those fields back to null. inject needs the layout already in place, because each lookup is a
 * required one and the quoted string names the field when an id is absent.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class PayTypeActivity$$ViewInjector {
    /**
     * Each view is fetched and assigned in turn. The four clickable ones get their listener right
     * after their field is set, using the shared local variable view. Moving a setOnClickListener
     * call below the next lookup would attach it to the wrong widget.
     */
    public static void inject(ButterKnife.Finder finder, final PayTypeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_pay, "field 'titlePay'");
        target.titlePay = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.imb_pay_weixin, "field 'imbPayWeixin' and method 'onViewClicked'");
        target.imbPayWeixin = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // Every listener passes the clicked view through unchanged, because
                        // onViewClicked tells its four sources apart only by view.getId().
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.imb_pay_zhifubao, "field 'imbPayZhifubao' and method 'onViewClicked'");
        target.imbPayZhifubao = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The checkbox gets no click listener here; its state reaches the activity through the
        // change listener set in onCreate.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_packet_money, "field 'tvPacketMoney' and method 'onViewClicked'");
        target.tvPacketMoney = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_hongbao, "field 'layoutHongbao'");
        target.layoutHongbao = (LinearLayout) view;
    }

    /**
     * Nulls exactly the eight fields that inject assigns; listeners already attached to those
     * views are left as they are.
     */
    public static void reset(PayTypeActivity target) {
        target.titlePay = null;
        target.imbPayWeixin = null;
        target.imbPayZhifubao = null;
        target.tvPrice = null;
        target.btnPay = null;
        target.checkbox = null;
        target.tvPacketMoney = null;
        target.layoutHongbao = null;
    }
}
