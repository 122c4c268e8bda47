/*
 * Shows a list of shop orders as rows whose status label, two action buttons and click behaviour
 * are all chosen by the single flag passed to the constructor, so one adapter instance renders one
 * order status tab. getView fills a row from the MyOrder at its position. It wires the buttons
 * either to start MyOrderDetailActivity or CommentActivity with the order id, or to post a delete
 * or refund request with OkGo. Successful delete and refund requests toast the server message and
 * post a Message to the application handler, so whoever listens there can reload the list; the
 * adapter itself never changes its list.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderTime;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.MyOrderDetailActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderShopAdapter extends BaseAdapter {

    /**
     * Created anew in each getView call that inflates a row; nothing reads it between calls.
     */
    private LayoutInflater myInflater = null;
    /**
     * Status tab selector read both when binding rows and when a button is clicked; values 1 to 7
     * each have a branch in getView, and any other value leaves the label and buttons as the
     * layout or a recycled row last set them.
     */
    private int flag = 0;
    /**
     * Holds the caller's list itself, so changing orders there and then calling
     * notifyDataSetChanged is what changes the rows.
     */
    private List<MyOrder> list = new ArrayList<>();
    private Context mContext;
    /**
     * Points at the holder of whichever row was bound last; the click listeners do not use it and
     * read the list by position instead.
     */
    private OrderShopHolder orderShopHolder = null;
    /**
     * Sent as a form field with the delete request.
     */
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * The flag must be the status code of the tab that owns the list, since it fixes every row's
     * label and buttons.
     */
    public MyOrderShopAdapter(Context mcontext, List<MyOrder> myUnPayList, int flag, String token) {
        mContext = mcontext;
        list = myUnPayList;
        this.flag = flag;
        this.token = token;
    }

    @Override
    public int getCount() {
        // Row count follows the list size at call time, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A null view means no row can be recycled, so the layout is inflated, its child views are
        // looked up once and cached in a holder stored as the tag; a recycled view reuses that
        // holder and skips the lookups.
        if (view == null) {
            orderShopHolder = new OrderShopHolder();
            myInflater = LayoutInflater.from(mContext);
            view = myInflater.inflate(R.layout.layout_order_shop_item, null);
            orderShopHolder.iv_order_shop_picture = (ImageView) view.findViewById(R.id.iv_order_shop_picture);
            orderShopHolder.tv_order_shop_name = (TextView) view.findViewById(R.id.tv_order_shop_name);
            orderShopHolder.tv_order_shop_num = (TextView) view.findViewById(R.id.tv_order_shop_num);
            orderShopHolder.tv_order_shop_price = (TextView) view.findViewById(R.id.tv_order_shop_price);
            orderShopHolder.tv_order_shop_times = (TextView) view.findViewById(R.id.tv_order_shop_times);
            orderShopHolder.tv_order_shop_state = (TextView) view.findViewById(R.id.tv_order_shop_state);
            orderShopHolder.btn_order_shop_state = (Button) view.findViewById(R.id.btn_order_shop_state);
            orderShopHolder.btn_order_shop_delete = (Button) view.findViewById(R.id.btn_order_shop_delete);
            view.setTag(orderShopHolder);
        } else {
            orderShopHolder = (OrderShopHolder) view.getTag();
        }

        // Awaiting payment: the state button opens the order detail to pay and the second button
        // deletes the order, so both are shown.
        if (flag == 1) {//未支付  待付款
            orderShopHolder.tv_order_shop_state.setText("待付款");
            orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.VISIBLE);
            orderShopHolder.btn_order_shop_state.setText("付款");
            orderShopHolder.btn_order_shop_delete.setText("删除");

        } else if (flag == 2) {//未确认  未使用
            // Within the pending-confirmation tab rows differ by is_go: 0 gives a refund button
            // and any other value a negotiate button, both beside the confirm button; the text set
            // here is what the second button's click listener later compares against.
            int is_go = list.get(i).getIs_go();

            if (is_go == 0) {//正常确认
                orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
                orderShopHolder.btn_order_shop_delete.setVisibility(View.VISIBLE);
                orderShopHolder.btn_order_shop_delete.setText("退款");
                orderShopHolder.btn_order_shop_state.setText("确认");
            } else {//协商确认
                orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
                orderShopHolder.btn_order_shop_delete.setVisibility(View.VISIBLE);
                orderShopHolder.btn_order_shop_delete.setText("协商");
                orderShopHolder.btn_order_shop_state.setText("确认");
            }

            orderShopHolder.tv_order_shop_state.setText("待确认");
        } else if (flag == 3) {//未评价
            // Awaiting review: a single review button, with the second button removed from layout
            // by GONE.
            orderShopHolder.tv_order_shop_state.setText("待评价");
            orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.GONE);
            orderShopHolder.btn_order_shop_state.setText("评价");

        } else if (flag == 4) {//待服务
            // Awaiting service: a single go-serve button whose click opens the order detail with
            // flag 4.
            orderShopHolder.tv_order_shop_state.setText("待服务");
            orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.GONE);
            orderShopHolder.btn_order_shop_state.setText("去服务");
        } else if (flag == 5) {//其他  已确认
            // Confirmed by the user: neither button is shown, so the click listeners set below
            // cannot fire in this tab.
            orderShopHolder.tv_order_shop_state.setText("用户已确认");
            orderShopHolder.btn_order_shop_state.setVisibility(View.GONE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.GONE);
        } else if (flag == 6) {//已完成
            // Completed orders show the same awaiting-review label and review button as flag 3,
            // but the click starts CommentActivity without the extra that flag 3 adds.
            orderShopHolder.tv_order_shop_state.setText("待评价");
            orderShopHolder.btn_order_shop_state.setVisibility(View.VISIBLE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.GONE);
            orderShopHolder.btn_order_shop_state.setText("评价");
        } else if (flag == 7) {//已关闭
            // Closed orders have no buttons; is_tui of 0 shows finished and any other value shows
            // refunded.
            int is_tui = list.get(i).getIs_tui();
            if (is_tui == 0) {//是否有退款
                orderShopHolder.tv_order_shop_state.setText("已完成");
            } else {
                orderShopHolder.tv_order_shop_state.setText("退款成功");
            }

            orderShopHolder.btn_order_shop_state.setVisibility(View.GONE);
            orderShopHolder.btn_order_shop_delete.setVisibility(View.GONE);

        }

        // The image path from the order is appended to a fixed host; the placeholder drawable is
        // shown until Picasso finishes loading into the recycled ImageView.
        Picasso.with(mContext).load("http://community.example" + list.get(i).getFengmian_url())
                .placeholder(R.drawable.ic_default_wx).into(orderShopHolder.iv_order_shop_picture);

        // Shows how many service time entries the order has, for example three entries display
        // "3"; a null or empty list shows "0".
        List<MyOrderTime> timeList = list.get(i).getFuwu_time();
        if (timeList != null && timeList.size() > 0) {
            if (timeList.size() > 0) {
                int times = timeList.size();
                orderShopHolder.tv_order_shop_times.setText(String.valueOf(times));
            }
        } else {
            orderShopHolder.tv_order_shop_times.setText("0");
        }

        orderShopHolder.tv_order_shop_name.setText(list.get(i).getShangjia_name());
        // The order number gets a fixed caption prefix, and the price gets the yuan character
        // appended, so a price of "25" displays as 25 followed by that character.
        orderShopHolder.tv_order_shop_num.setText("订单号:" + list.get(i).getOrder_sn());
        orderShopHolder.tv_order_shop_price.setText(list.get(i).getPrice() + "元");

        // Listeners are set again on every bind because a recycled button still holds the listener
        // of the row it showed before; each new one captures the current position i and reads the
        // order at click time.
        orderShopHolder.btn_order_shop_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags 1, 2 and 4 open MyOrderDetailActivity with the order id, the order type
                // and the flag, so the detail screen knows which action to offer.
                if (flag == 1) {//跳转到订单详情界面去付款
                    String order_id = list.get(i).getOrder_id();
                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("type", list.get(i).getType());
                    intent.putExtra("flag", 1);
                    mContext.startActivity(intent);

                } else if (flag == 2) {//跳转到订单详情界面去确认
                    String order_id = list.get(i).getOrder_id();
                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("type", list.get(i).getType());
                    intent.putExtra("flag", 2);
                    mContext.startActivity(intent);
                } else if (flag == 3) {//跳转到评价界面
                    // Flag 3 passes an extra jwd of 1 to CommentActivity, while flag 6 below
                    // starts the same activity with the order id only.
                    String order_id = list.get(i).getOrder_id();
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("jwd", 1);
                    mContext.startActivity(intent);
                } else if (flag == 4) {//跳转到订单详情界面去服务
                    String order_id = list.get(i).getOrder_id();
                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("type", list.get(i).getType());
                    intent.putExtra("flag", 4);
                    mContext.startActivity(intent);
                } else if (flag == 6) {//跳转到评价界面
                    String order_id = list.get(i).getOrder_id();
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("order_id", order_id);
                    mContext.startActivity(intent);
                }
            }
        });
        orderShopHolder.btn_order_shop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {//删除订单
                    // Flag 1 posts the delete request for this row's order straight from the
                    // click.
                    delOrder(token, list.get(i).getOrder_id());
                } else if (flag == 2) {

                    // In flag 2 the action is chosen by the button's current text, so only rows
                    // bound with the refund label send a refund request and the negotiate label
                    // does nothing here; flags 3 to 7 hide this button.
                    if (((Button) view).getText().toString().equals("退款")) {//退款
                        apply(token, list.get(i).getOrder_id());
                    }

                }
            }
        });

        return view;
    }

    /**
     * Caches a row's child views so getView does not call findViewById on every bind.
     */
    class OrderShopHolder {
        ImageView iv_order_shop_picture;
        TextView tv_order_shop_name, tv_order_shop_num, tv_order_shop_price, tv_order_shop_state, tv_order_shop_times;
        Button btn_order_shop_state, btn_order_shop_delete;
    }

    //去服务接口
    private void shopperGoServe(String token, String order_time_id) {
        // Posts the token and an order time id; every parsed reply is toasted whatever its code,
        // and a "200" code triggers nothing further.
        OkGo.<String>post("https://community.example/home/order/serve_order_time")
                .params("token", token)
                .params("order_time_id", order_time_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(mContext, stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        if (stringResponse.getCode().equals("200")) {

                        }
                    }
                });
    }

    //删除未付款订单
    private void delOrder(String token, String order_id) {

        // Posts the token and order id; only a "200" code toasts the message and notifies the
        // application handler, other codes give no feedback.
        OkGo.<String>post("https://community.example/home/order/order_del")
                .params("token", token)
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject js;
                        try {
                            js = new JSONObject(response.body());

                            // get throws JSONException when the code or message field is missing,
                            // which lands in the catch below and is only logged, as is a body that
                            // is not JSON.
                            if (js.get("code").toString().equals("200")) {
                                // The handler receives a bare Message with only arg2 set, so the
                                // receiver must dispatch on that value; the refund path uses a
                                // different arg2.
                                Message msg = new Message();
                                msg.arg2 = 0x93;
                                MyApplication.getHandler().sendMessage(msg);
                                Toast.makeText(mContext, js.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //点击查看协商
    private void orderXie(String token, String order_id) {

        // Posts the token and order id; on a "200" code the reply's data field becomes the text of
        // a modal dialog whose single button cancels it.
        OkGo.<String>post("https://community.example/home/order/order_xieshang ")
                .params("token", token)
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject js;
                        try {
                            js = new JSONObject(response.body());

                            if (js.get("code").toString().equals("200")) {

                                String content = js.get("data").toString();

                                // Built with the adapter's context, which must be an Activity
                                // context for the dialog window to show.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("！重要提示:");
                                builder.setMessage(content);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });

                                builder.create().show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //申请退款接口
    private void apply(String token, String order_id) {

        // Posts the order id; a "200" reply toasts the server message and sends a Message with its
        // own arg2 value, so the listener can tell a refund from a delete.
        OkGo.<String>post("https://community.example/home/order/order_tuikuan")
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject js;
                        try {
                            js = new JSONObject(response.body());
                            if (js.get("code").toString().equals("200")) {
                                Message msg = new Message();
                                msg.arg2 = 0x9d;
                                MyApplication.getHandler().sendMessage(msg);

                                Toast.makeText(mContext, js.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
