/*
 * Binds message rows whose word field holds a JSON object. convert parses that object, shows one
 * of four section layouts chosen by the item's type, and fills the section from the parsed title,
 * image, status message and price. The parsed values go into instance fields that each convert
 * call overwrites, so they describe only the row being bound at that moment.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.MsgResponse;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends BaseQuickAdapter<MsgResponse.Datas, BaseViewHolder> {

    private String title = "";//标题
    private String price = "";//价格
    private String msg = "";//状态信息
    private String img = "";//图片


    public MessageAdapter(int layoutResId, @Nullable List<MsgResponse.Datas> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgResponse.Datas item) {
        // type is only compared after a successful parse. A null type then throws
        // NullPointerException, which the JSONException handler below does not catch.
        String type = item.getType();
        String word = item.getWord();
        // All four keys title, img, msg and price must be present. JSONObject.get throws
        // JSONException on a missing key, and then all four sections of this row are hidden.
        try {
            JSONObject object = new JSONObject(word);
            title = object.get("title").toString();//标题
            img = object.get("img").toString();//图片
            msg = object.get("msg").toString();//状态信息
            price = object.get("price").toString();//价格

            // Types 1 and 2 share the service section. The other three sections are hidden
            // explicitly because the row may be recycled from another type.
            if (type.equals("1") || type.equals("2")) {
                helper.getView(R.id.layout_type_one).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_two_service).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_type_three_req).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_four).setVisibility(View.GONE);
                // A comma marks a price-and-nights pair. For example, "299,2" shows "￥299" and
                // "共2晚". Without a comma, the nights view is hidden and the whole value is shown
                // as the price.
                if (price.contains(",")) {
                    helper.getView(R.id.tv_service_order_days).setVisibility(View.VISIBLE);
                    List<String> priceList = Arrays.asList(price.split(","));
                    String p = priceList.get(0);
                    String q = priceList.get(1);
                    helper.setText(R.id.tv_service_order_price, "￥" + priceList.get(0));
                    helper.setText(R.id.tv_service_order_days, "共" + priceList.get(1)+"晚");
                } else {
                    helper.getView(R.id.tv_service_order_days).setVisibility(View.GONE);
                    helper.setText(R.id.tv_service_order_price, "￥" + price);
                }

                // img is appended to a fixed host prefix, and the placeholder shows until the
                // image loads.
                Picasso.with(mContext).load("http://community.example" + img)
                        .placeholder(R.drawable.ic_default_duan)//占位图
                        .into((ImageView) helper.getView(R.id.iv_service_img));
                helper.setText(R.id.tv_service_order_state, msg);
                helper.setText(R.id.tv_service_order_time, MyApplication.getStrTime(item.getAdd_time()));
                helper.setText(R.id.tv_service_order_content, title);

                // Both buttons of the service section are registered for child clicks, so the
                // adapter's listener receives taps on either one with the row position.
                helper.addOnClickListener(R.id.btn_type_one);
                helper.addOnClickListener(R.id.btn_type_two);
            } else if (type.equals("3")) {
                helper.getView(R.id.layout_type_one).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_two_service).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_three_req).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_type_four).setVisibility(View.GONE);

                helper.setText(R.id.tv_req_state, msg);
                helper.setText(R.id.tv_req_content, title);
                helper.setText(R.id.tv_req_price, "￥" + price);
                helper.setText(R.id.tv_req_time, MyApplication.getStrTime(item.getAdd_time()));

                helper.addOnClickListener(R.id.btn_type_three);
            }else if (type.equals("5")){
                helper.getView(R.id.layout_type_one).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_two_service).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_three_req).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_four).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_pingtai_content, msg);
                helper.setText(R.id.tv_pingtai_time,MyApplication.getStrTime(item.getAdd_time()));
                helper.addOnClickListener(R.id.btn_type_four);
            }else if (type.equals("4")){
                helper.getView(R.id.layout_type_one).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_type_two_service).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_three_req).setVisibility(View.GONE);
                helper.getView(R.id.layout_type_four).setVisibility(View.GONE);

                helper.setText(R.id.tv_order_content,msg);
                helper.setText(R.id.tv_msg_time,MyApplication.getStrTime(item.getAdd_time()));
                helper.addOnClickListener(R.id.btn_type_four);

            }
        } catch (JSONException e) {
            // On a parse failure all four sections are hidden, leaving the row without content.
            // Fields assigned before the failing key keep their new values until the next row
            // overwrites them.
            e.printStackTrace();
            helper.getView(R.id.layout_type_one).setVisibility(View.GONE);
            helper.getView(R.id.layout_type_two_service).setVisibility(View.GONE);
            helper.getView(R.id.layout_type_three_req).setVisibility(View.GONE);
            helper.getView(R.id.layout_type_four).setVisibility(View.GONE);
        }
    }
}
