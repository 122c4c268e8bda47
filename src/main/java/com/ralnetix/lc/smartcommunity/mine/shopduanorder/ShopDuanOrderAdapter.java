/*
 * Fills each booking row of a BaseQuickAdapter list from a DuanOrderRes.Data item. The flag given
 * at construction picks how the state label and the two action buttons are set. Flag 1 derives
 * them from each item's status, while flags 2 to 5 give every row one fixed label and button set.
 * After that, two Picasso loads fill the avatar and cover images, both buttons are registered for
 * child clicks, and the remaining text views are filled from the item.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.DuanOrderRes;

import java.util.List;

public class ShopDuanOrderAdapter extends BaseQuickAdapter<DuanOrderRes.Data, BaseViewHolder> {
    /**
     * A value outside 1 to 5 matches no branch, so the state label and buttons stay as the layout
     * or a recycled row left them.
     */
    private int flag = 0;

    public ShopDuanOrderAdapter(int layoutResId, @Nullable List<DuanOrderRes.Data> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;

    }

    /**
     * Called by BaseQuickAdapter for each row it binds, with the holder of a possibly recycled
     * view.
     */
    @Override
    protected void convert(BaseViewHolder helper, DuanOrderRes.Data item) {
        // Status codes are matched as strings, so "-4" and "4" are separate cases; a status
        // outside the nine listed values, for example "7", sets nothing, and the row keeps its
        // previous label and buttons.
        String state = item.getStatus();
        // Each branch below sets the visibility of both buttons explicitly, because rows are
        // recycled and would otherwise keep the previous item's buttons.
        if (flag == 1) {//全部
            if (state.equals("1")) {
                helper.setText(R.id.tv_duan_order_state, "待入住");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_duan_order_btn_one, "确认入住");
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
            } else if (state.equals("2")) {
                helper.setText(R.id.tv_duan_order_state, "入住中");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_duan_order_btn_one, "确定退房");
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
            } else if(state.equals("3")) {
                helper.setText(R.id.tv_duan_order_state, "已退房");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.setText(R.id.tv_duan_order_btn_one, "删除");
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
            } else if(state.equals("4")) {
                helper.setText(R.id.tv_duan_order_state, "同意退房");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);

            } else if(state.equals("5")) {
                helper.setText(R.id.tv_duan_order_state, "已取消");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);

            } else if(state.equals("-4")) {
                helper.setText(R.id.tv_duan_order_state, "提前退房");
                // In flag-1 mode "-4" is the only status that shows both buttons, offering agree
                // and refuse for an early checkout.
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_duan_order_btn_one, "同意退房");
                helper.setText(R.id.tv_duan_order_btn_two, "拒绝退房");

            } else if(state.equals("-3")) {
                helper.setText(R.id.tv_duan_order_state, "退房成功");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);

            }  else if(state.equals("6")) {
                helper.setText(R.id.tv_duan_order_state, "拒绝退房");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);

            } else if(state.equals("8")) {
                helper.setText(R.id.tv_duan_order_state, "退款完成");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);

            }

        } else if(flag == 2) {//待入住
            // In the per-tab lists every row gets the same label, so the item's status is not
            // consulted.
            helper.setText(R.id.tv_duan_order_state, "待入住");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
            helper.setText(R.id.tv_duan_order_btn_one, "确认入住");
        } else if(flag == 3) {//入住中
            helper.setText(R.id.tv_duan_order_state, "入住中");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one, "确定退房");
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        } else if(flag == 4) {//已退房
            helper.setText(R.id.tv_duan_order_state, "已退房");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one, "删除");
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        } else if(flag == 5) {//提前退房
            helper.setText(R.id.tv_duan_order_state, "提前退房");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one, "同意退房");
            helper.setText(R.id.tv_duan_order_btn_two, "拒绝退房");
        }
        //用户头像
        Picasso.with(mContext).load("http://api-server.example" + item.getFace()).
                transform(new CircleTransform())
                .placeholder(R.drawable.ic_default_duan)
                .into((ImageView) helper.getView(R.id.iv_duan_user_photo));
        // Both image paths are relative and are appended to the host prefix, for example a face of
        // "/up/a.jpg" becomes the host followed by "/up/a.jpg". The placeholder shows until
        // loading finishes. The avatar above uses CircleTransform and this cover uses
        // CropSquareTransformation.
        Picasso.with(mContext).load("http://api-server.example" + item.getFengmian_img())
                .transform(new CropSquareTransformation())
                .placeholder(R.drawable.ic_default_duan)
                .into((ImageView) helper.getView(R.id.iv_duan_order_img));

        // Registers both buttons so the adapter's item-child click listener receives their taps,
        // told apart by view id; a GONE button cannot be tapped.
        helper.addOnClickListener(R.id.tv_duan_order_btn_one);
        helper.addOnClickListener(R.id.tv_duan_order_btn_two);
        helper.setText(R.id.tv_user_nickname, item.getNickname());
        helper.setText(R.id.tv_duan_order_name, item.getDuanzu_name());
        helper.setText(R.id.tv_duan_order_biaoqian, item.getBiaoqian());
        helper.setText(R.id.tv_duan_order_into, "入住:" + item.getStart_time());
        helper.setText(R.id.tv_duan_order_out, "离开:" + item.getEnd_time());
        helper.setText(R.id.tv_duan_order_address, item.getDuanzu_address());
        // Values are concatenated unformatted, for example a day of 3 gives "共3晚" and a price of
        // 128 gives "￥128"; a null value prints as "null".
        helper.setText(R.id.tv_duan_order_days, "共" + item.getDay() + "晚");
        helper.setText(R.id.tv_duan_order_price, "￥"+item.getPrice());
    }
}
