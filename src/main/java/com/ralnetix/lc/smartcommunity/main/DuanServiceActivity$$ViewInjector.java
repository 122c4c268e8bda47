/*
 * Binds the views of DuanServiceActivity's layout to its fields and wires up their clicks. inject
 * looks up each view by id through the ButterKnife finder, casts it to the field's declared type
 * and stores it on the target. Six of the views get a listener that forwards the click to the
 * activity's single onViewClicked method, which tells them apart by view id. reset nulls the same
 * fields that inject filled. inject only works once the layout holding every listed id has been
 * set on the source.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;

public class DuanServiceActivity$$ViewInjector {
    /**
     * source is the object the views are searched in, which for an activity is the activity
     * itself. The description string only labels the error findRequiredView raises when an id is
     * missing, so one absent id stops binding at that point.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.DuanServiceActivity target, Object source) {
        // One local is reused for every lookup. Each cast must match the field's declared type, or
        // a ClassCastException is thrown before later fields are bound.
        View view;
        view = finder.findRequiredView(source, R.id.title_duan_serve, "field 'titleDuanServe'");
        target.titleDuanServe = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.binner_duan_serve, "field 'binnerDuanServe'");
        target.binnerDuanServe = (MyAdGallery) view;
        view = finder.findRequiredView(source, R.id.layout_ovall_duan_serve, "field 'layoutOvallDuanServe'");
        target.layoutOvallDuanServe = (LinearLayout) view;
        // A view bound here both fills its field and gets a listener, because the activity's
        // onViewClicked handler lists this id as well as the field.
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = (TextView) view;
        // The listener passes the clicked view through unchanged, so onViewClicked can switch on
        // its id. target is final so the anonymous listener can capture it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
        target.tvDays = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edt_search_people_count, "field 'edtSearchPeopleCount'");
        target.edtSearchPeopleCount = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_start_search, "field 'btnStartSearch' and method 'onViewClicked'");
        target.btnStartSearch = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_duan_search, "field 'layoutDuanSearch'");
        target.layoutDuanSearch = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edt_search_city, "field 'edtSearchCity'");
        target.edtSearchCity = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onViewClicked'");
        target.tvMyAddress = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edt_search_address, "field 'edtSearchAddress'");
        target.edtSearchAddress = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_clear_address, "field 'ivClearAddress' and method 'onViewClicked'");
        target.ivClearAddress = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_clear_price, "field 'ivClearPrice' and method 'onViewClicked'");
        target.ivClearPrice = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears exactly the fourteen fields inject set. Click listeners already attached to those
     * views are left in place by this method.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.main.DuanServiceActivity target) {
        target.titleDuanServe = null;
        target.binnerDuanServe = null;
        target.layoutOvallDuanServe = null;
        target.tvStartTime = null;
        target.tvDays = null;
        target.tvEndTime = null;
        target.edtSearchPeopleCount = null;
        target.btnStartSearch = null;
        target.layoutDuanSearch = null;
        target.edtSearchCity = null;
        target.tvMyAddress = null;
        target.edtSearchAddress = null;
        target.ivClearAddress = null;
        target.ivClearPrice = null;
    }
}
