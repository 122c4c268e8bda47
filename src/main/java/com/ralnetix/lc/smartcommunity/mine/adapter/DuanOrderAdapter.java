/*
 * Binds order rows through BaseQuickAdapter, choosing the status label and two action buttons from
 * a mode fixed at construction. In mode 1 the label and buttons come from each item's is_pay,
 * status and is_comment fields. Modes 2 to 7 each apply one fixed label and button set to every
 * row without reading those fields. In every mode, convert then loads two images, registers child
 * clicks on both buttons and fills the remaining text fields from the item.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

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

public class DuanOrderAdapter extends BaseQuickAdapter<DuanOrderRes.Data, BaseViewHolder> {

    /**
     * Value 1 derives the status area per item, and 2 to 7 each force one state. Any other value
     * leaves the status label and buttons as the layout, or a recycled row, last set them.
     */
    private int flag = 0;

    public DuanOrderAdapter(int layoutResId, @Nullable List<DuanOrderRes.Data> data,int flags) {
        super(layoutResId, data);
        this.flag = flags;
    }

    @Override
    protected void convert(BaseViewHolder helper, DuanOrderRes.Data item) {
        // In mode 1, a null is_pay throws NullPointerException. So does a null status when is_pay
        // is "1".
        String pay = item.getIs_pay();
        String state = item.getStatus();
        // If is_pay is neither "0" nor "1", nothing in this block runs, and the status area keeps
        // its previous content.
        if (flag == 1){
            // An unpaid order shows both buttons: cancel order and pay now.
            if (pay.equals("0")) {//未付款
                helper.setText(R.id.tv_duan_order_state,"未支付");
                helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_duan_order_btn_one,"取消订单");
                helper.setText(R.id.tv_duan_order_btn_two,"立即支付");
            }else if(pay.equals("1")){//已付款
                // Each paid status sets the label and both buttons' visibility explicitly, since
                // the row may be recycled from one that had other buttons showing.
                if (state.equals("1")) {//未入住
                    helper.setText(R.id.tv_duan_order_state,"待入住");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_duan_order_btn_one,"申请退款");
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("2")) {//入住
                    helper.setText(R.id.tv_duan_order_state,"入住中");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_duan_order_btn_one,"提前退房");
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("4")) {//同意退房
                    helper.setText(R.id.tv_duan_order_state,"同意退房");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("-4")) {//申请退款
                    helper.setText(R.id.tv_duan_order_state,"申请退款");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("8")) {//退款完成
                    helper.setText(R.id.tv_duan_order_state,"退款完成");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("6")) {//拒绝退房
                    helper.setText(R.id.tv_duan_order_state,"拒绝退房");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else if(state.equals("3")) {//已退房
                    helper.setText(R.id.tv_duan_order_state,"已退房");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }else {
                    helper.setText(R.id.tv_duan_order_state,"");
                    helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                }

                String comment = item.getIs_comment();
                // This review check runs after the status chain and overrides it only for statuses
                // 3 and 4. Example: status "4" with is_comment "1" first gets the agreed-checkout
                // label, which is then replaced by the pending-review label and a review button.
                // Any other is_comment keeps the chain's result, and a null is_comment throws
                // here.
                if (state.equals("3") ||state.equals("4")) {
                    if (comment.equals("1")){
                        helper.setText(R.id.tv_duan_order_state,"待评价");
                        helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_duan_order_btn_one,"评价");
                        helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                    }else if(comment.equals("2")) {
                        helper.setText(R.id.tv_duan_order_state,"已评价");
                        helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
                        helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
                    }
                }

            }
        }else if (flag ==2){
            // Mode 2 gives every row the same layout as an unpaid order in mode 1.
            helper.setText(R.id.tv_duan_order_state,"待支付");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one,"取消订单");
            helper.setText(R.id.tv_duan_order_btn_two,"立即支付");
        }else if (flag ==3) {
            //已支付未入住
            helper.setText(R.id.tv_duan_order_state,"待入住");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one,"申请退款");
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        }else if (flag ==4) {
            helper.setText(R.id.tv_duan_order_state,"入住中");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one,"提前退房");
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        }else if (flag ==5) {
            //退款完成
            helper.setText(R.id.tv_duan_order_state,"退款完成");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        }else if (flag ==6) {
            //提前退房
            helper.setText(R.id.tv_duan_order_state,"提前退房");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.GONE);
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        }else if (flag == 7){
            // Mode 7 matches mode 1's pending-review result, with one review button.
            helper.setText(R.id.tv_duan_order_state,"待评价");
            helper.getView(R.id.tv_duan_order_btn_one).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duan_order_btn_one,"评价");
            helper.getView(R.id.tv_duan_order_btn_two).setVisibility(View.GONE);
        }

        // Both image paths are appended to a fixed host prefix. The shop image is cropped to a
        // circle and the cover to a centre square, and each shows the placeholder until it loads.
        Picasso.with(mContext).load("http://community.example"+item.getShop_img())
                .transform(new CircleTransform())//圆形
                .placeholder(R.drawable.ic_default_duan)//占位图
                .into((ImageView) helper.getView(R.id.iv_duan_user_photo));

        Picasso.with(mContext).load("http://community.example" + item.getFengmian_img())
                .transform(new CropSquareTransformation())//中心方形裁切
                .placeholder(R.drawable.ic_default_duan)//占位图
                .into((ImageView) helper.getView(R.id.iv_duan_order_img));

        // Registers both button ids for BaseQuickAdapter's child-click callback, so taps reach the
        // adapter's listener with the row position. This runs even for buttons hidden above, which
        // cannot be tapped.
        helper.addOnClickListener(R.id.tv_duan_order_btn_one);
        helper.addOnClickListener(R.id.tv_duan_order_btn_two);

        helper.setText(R.id.tv_user_nickname,item.getShop_name());
        helper.setText(R.id.tv_duan_order_name,item.getDuanzu_name());
        helper.setText(R.id.tv_duan_order_biaoqian,item.getBiaoqian());
        // Dates and numbers get fixed text prefixes. For example, day "3" shows as "共3晚" and price
        // "298" as "￥298".
        helper.setText(R.id.tv_duan_order_into,"入住:"+item.getStart_time());
        helper.setText(R.id.tv_duan_order_out,"离开:"+item.getEnd_time());
        helper.setText(R.id.tv_duan_order_address,item.getDuanzu_address());
        helper.setText(R.id.tv_duan_order_days,"共"+item.getDay()+"晚");
        helper.setText(R.id.tv_duan_order_price,"￥"+item.getPrice());

    }
}
