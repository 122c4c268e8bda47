/*
 * Lists the start times of one order's time slots in a ListView, each row with a serve button that
 * shows only when flag is 4. Tapping it posts that slot's order_time_id with the token read from
 * preferences at construction. When the reply code is "200", the callback hides the tapped button
 * and posts a Message with what set to 5 to the application handler. The server's message is
 * toasted on every successful response.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.MyOrderDetailTime;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailTimesAdapter extends BaseAdapter{

    /**
     * Replaced by the list passed to the constructor, so the adapter reads the caller's list
     * directly.
     */
    private List<MyOrderDetailTime> timeList = new ArrayList<>();
    private Context context;
    private LayoutInflater myInflater = null;
    /**
     * Shared field reassigned on every getView call. It only refers to the row being bound at that
     * moment.
     */
    private TimesHolder timesHolder;
    private int flag = 0;
    private String order_id = "";

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";

    public OrderDetailTimesAdapter(Context mContext, List<MyOrderDetailTime> list, int flag, String order_id){
        context = mContext;
        timeList = list;
        this.flag = flag;
        this.order_id = order_id;

        sharedPreferencesUtil = new SharedPreferencesUtil(context, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
    }

    @Override
    public int getCount() {
        return timeList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            timesHolder = new TimesHolder();
            myInflater  = LayoutInflater.from(context);
            convertView = myInflater.inflate(R.layout.layout_times_item, null);
            timesHolder.tv_order_start_time = (TextView) convertView.findViewById(R.id.tv_order_start_time);
            timesHolder.btn_order_detail_serve = (Button) convertView.findViewById(R.id.btn_order_detail_serve);
            convertView.setTag(timesHolder);
        } else {
            timesHolder = (TimesHolder) convertView.getTag();
        }
        // Visibility is set in both cases because a recycled row may carry the other state.
        if (flag == 4)timesHolder.btn_order_detail_serve.setVisibility(View.VISIBLE);
        else timesHolder.btn_order_detail_serve.setVisibility(View.GONE);
        timesHolder.tv_order_start_time.setText(timeList.get(position).getStart_time());
        // Captures this row's button so the network callback hides exactly the button that was
        // tapped, even after timesHolder has moved on to other rows.
        final Button serveButton = timesHolder.btn_order_detail_serve;
        timesHolder.btn_order_detail_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot id is read from timeList at tap time, using the position this row was
                // bound with.
                goServe(token, timeList.get(position).getOrder_time_id(), serveButton);
            }
        });
        return convertView;
    }

    class TimesHolder{
        TextView tv_order_start_time;
        Button btn_order_detail_serve;
    }

    // 服务，成功后隐藏被点击行的服务按钮
    private void goServe(String token, String order_time_id, final Button serveButton){
        OkGo.<String>post("https://community.example/home/order/serve_order_time")
                .params("token", token)
                .params("order_time_id", order_time_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(context, stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // getCode is compared as a String, so only "200" hides the button and
                        // notifies the handler. Any other code leaves the button for another try.
                        if (stringResponse.getCode().equals("200")){
                            serveButton.setVisibility(View.GONE);
                            Message msg = new Message();
                            // This adapter signals the handler through what, where the other
                            // adapters here set arg1 or arg2.
                            msg.what = 5;
                            MyApplication.getHandler().sendMessage(msg);
                        }
                    }
                });
    }

}
