/*
 * Connects MainFragment's layout to its view fields and routes taps on most of those views to one
 * handler. inject looks up each id through the ButterKnife finder, casts the view to the field's
 * declared type, stores it on the target, and for the clickable ids adds a listener that calls
 * target.onViewClicked. reset clears every field that inject set. The fragment runs injection
 * right after inflating its layout and runs reset in onDestroyView, so the fields are non-null
 * only while the fragment has a view.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.SmoothScrollLayout;

/**
 * Has only static methods and is never instantiated. The view fields it fills are package-private
 * on MainFragment, which is why these assignments can be made from outside that class.
 */
public class MainFragment$$ViewInjector {


    /**
     * Binds 28 fields in layout order. source is the object searched for ids, here the inflated
     * fragment root, and finder decides how that search is done. Each lookup is required, so if
     * the layout lacks any of these ids, injection stops with an error built from the description
     * string, and every field after that one stays unset.
     */
    public static void inject(final ButterKnife.Finder finder, final MainFragment target, Object source) {

        // One local is reused for every lookup. The listeners capture target, not view, so
        // reassigning view does not change which fragment receives a click.
        View view;


        view = finder.findRequiredView(source, R.id.tv_main_jz, "field 'tvMainJz' and method 'onViewClicked'");
        // The cast must match the field type. If the layout puts a different widget under this id,
        // a ClassCastException is thrown here and injection stops.
        target.tvMainJz = (LinearLayout) view;
        // Every listener in this method forwards to the same onViewClicked, which switches on the
        // clicked view's id. 15 of the 28 bound views get such a listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_main_wx, "field 'tvMainWx' and method 'onViewClicked'");
        target.tvMainWx = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_main_duan, "field 'tvMainDuan' and method 'onViewClicked'");
        target.tvMainDuan = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_main_public, "field 'tvMainPublic' and method 'onViewClicked'");
        target.tvMainPublic = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_main_ps, "field 'tvMainPs' and method 'onViewClicked'");
        // Unlike the other four tv_main_* entries, this id is bound as a TextView, so the layout
        // must declare a TextView or a subclass of it for this id.
        target.tvMainPs = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_hongbao, "field 'layoutHongbao' and method 'onViewClicked'");
        target.layoutHongbao = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_main_require, "field 'ivMainRequire' and method 'onViewClicked'");
        target.ivMainRequire = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_ticket_buy, "field 'layoutTicketBuy' and method 'onViewClicked'");
        target.layoutTicketBuy = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_search_weizhang, "field 'layoutSearchWeizhang' and method 'onViewClicked'");
        target.layoutSearchWeizhang = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_tel_fee, "field 'layoutTelFee' and method 'onViewClicked'");
        target.layoutTelFee = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_main_public, "field 'layoutMainPublic' and method 'onViewClicked'");
        target.layoutMainPublic = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        // No click listener is attached here. The fragment adds its own touch listener to this
        // field once injection has finished.
        view = finder.findRequiredView(source, R.id.edt_search_content, "field 'edtSearchContent'");
        target.edtSearchContent = (EditText) view;

        view = finder.findRequiredView(source, R.id.binner, "field 'binner'");
        target.binner = (MyAdGallery) view;

        view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
        target.ovalLayout = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.smoothScrollLayout, "field 'smoothScrollLayout'");
        target.smoothScrollLayout = (SmoothScrollLayout) view;

        view = finder.findRequiredView(source, R.id.iv_sao, "field 'ivSao' and method 'onViewClicked'");
        target.ivSao = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.duan_main_recycler, "field 'duanMainRecycler'");
        target.duanMainRecycler = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.duan_main_refresh, "field 'duanMainRefresh'");
        target.duanMainRefresh = (SmartRefreshLayout) view;

        view = finder.findRequiredView(source, R.id.jz_main_recycler, "field 'jzMainRecycler'");
        target.jzMainRecycler = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.tv_jz_more, "field 'tvJzMore' and method 'onViewClicked'");
        target.tvJzMore = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.wx_main_recycler, "field 'wxMainRecycler'");
        target.wxMainRecycler = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.tv_wx_more, "field 'tvWxMore' and method 'onViewClicked'");
        target.tvWxMore = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These three no-data placeholders are ImageViews despite their tv prefix. The casts
        // follow the field types declared on MainFragment.
        view = finder.findRequiredView(source, R.id.tv_duan_no_data, "field 'tvDuanNoData'");
        target.tvDuanNoData = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_jz_no_data, "field 'tvJzNoData'");
        target.tvJzNoData = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_wx_no_data, "field 'tvWxNoData'");
        target.tvWxNoData = (ImageView) view;

        view = finder.findRequiredView(source, R.id.layout_servie_info, "field 'layoutServieInfo'");
        target.layoutServieInfo = (LinearLayout) view;

        // After injection the fragment looks up this view and three others again with
        // findViewById. Those fields are therefore assigned twice, both times with the same view.
        view = finder.findRequiredView(source, R.id.tv_jiameng_msg, "field 'tvJiamengMsg'");
        target.tvJiamengMsg = (TextView) view;
    }

    /**
     * Sets the same 28 fields back to null, so the fragment stops referencing a view tree that has
     * been torn down. Listeners attached by inject stay on the views themselves. Any code that
     * runs after this, such as a late network callback, sees nulls and has to check for them.
     */
    public static void reset(MainFragment target) {
        target.tvMainJz = null;
        target.tvMainWx = null;
        target.tvMainDuan = null;
        target.tvMainPublic = null;
        target.tvMainPs = null;
        target.layoutHongbao = null;
        target.ivMainRequire = null;
        target.layoutTicketBuy = null;
        target.layoutSearchWeizhang = null;
        target.layoutTelFee = null;
        target.layoutMainPublic = null;
        target.tvCity = null;
        target.edtSearchContent = null;
        target.binner = null;
        target.ovalLayout = null;
        target.smoothScrollLayout = null;
        target.ivSao = null;
        target.duanMainRecycler = null;
        target.duanMainRefresh = null;
        target.jzMainRecycler = null;
        target.tvJzMore = null;
        target.wxMainRecycler = null;
        target.tvWxMore = null;
        target.tvDuanNoData = null;
        target.tvJzNoData = null;
        target.tvWxNoData = null;
        target.layoutServieInfo = null;
        target.tvJiamengMsg = null;
    }
}
