/*
 * Lists requirement entries in one of two states chosen by the flag given at construction: flag 1
 * shows a delete button and flag 2 shows a confirm button. The constructor reads the login token
 * from the "userInfo" preferences. Delete posts that token with the requirement id, and on a "200"
 * reply posts a Message with arg1 of 3 to the application handler so a listener can refresh the
 * list. Confirm hands the requirement's money and id to PayTypeActivity with type "3".
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRequireAdapter extends BaseAdapter {

    /**
     * The caller's list itself; rows read it by position both when bound and when clicked.
     */
    private List<MyRequireDaiReceive> list = new ArrayList<>();
    private Context context;
    private LayoutInflater myInflater = null;
    /**
     * 1 or 2 select the row state; any other value leaves both buttons as inflated or as a
     * recycled row left them.
     */
    private int flag = 0;
    private RequireHolder requireHolder = null;
    private String token = "";
    /**
     * Used here only for the constructor's token lookup.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    public MyRequireAdapter(Context mcontext, List<MyRequireDaiReceive> list, int Flag) {
        context = mcontext;
        this.list = list;
        this.flag = Flag;

        sharedPreferencesUtil = new SharedPreferencesUtil(context, "userInfo");
        // The token is read once, so a token saved after this adapter is built is only seen by a
        // newly created adapter; an absent token gives an empty string.
        token = sharedPreferencesUtil.getValue("token", "");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates and caches child views only when there is no recycled row; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            requireHolder = new RequireHolder();
            myInflater = LayoutInflater.from(context);
            view = myInflater.inflate(R.layout.layout_require_item, null);
            requireHolder.tv_des = (TextView) view.findViewById(R.id.tv_des);
            requireHolder.tv_serve = (TextView) view.findViewById(R.id.tv_serve);
            requireHolder.tv_moneys = (TextView) view.findViewById(R.id.tv_moneys);
            requireHolder.tv_serve_time = (TextView) view.findViewById(R.id.tv_serve_time);
            requireHolder.btn_del_ensure = (Button) view.findViewById(R.id.btn_del_ensure);
            requireHolder.btn_require_price_edit = (Button) view.findViewById(R.id.btn_require_price_edit);
            view.setTag(requireHolder);

        } else {
            requireHolder = (RequireHolder) view.getTag();
        }

        // Flag 1 is pending service, with delete visible and confirm hidden; flag 2 is pending
        // confirmation, the reverse, with the confirm label set here.
        if (flag == 1) {//待服务
            requireHolder.btn_del_ensure.setVisibility(View.VISIBLE);
            requireHolder.tv_serve.setText("待服务");
            requireHolder.btn_require_price_edit.setVisibility(View.GONE);
        } else if (flag == 2) {//待确认
            requireHolder.btn_del_ensure.setVisibility(View.GONE);
            requireHolder.btn_require_price_edit.setVisibility(View.VISIBLE);
            requireHolder.btn_require_price_edit.setText("确认");
            requireHolder.tv_serve.setText("待确认");
        }

        // Listeners are replaced on every bind so a recycled row acts on its new position i; both
        // buttons get listeners even when hidden.
        requireHolder.btn_del_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the delete directly with the token read in the constructor.
                delete(token, list.get(i).getXuqiu_id());
            }
        });

        requireHolder.btn_require_price_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayTypeActivity.class);
                // The requirement id travels under the key "order_id", and type "3" tells
                // PayTypeActivity which kind of item is being paid.
                intent.putExtra("price", list.get(i).getMoney());
                intent.putExtra("order_id", list.get(i).getXuqiu_id());
                intent.putExtra("type", "3");
                context.startActivity(intent);
            }
        });

        requireHolder.tv_des.setText(list.get(i).getDec());
        requireHolder.tv_moneys.setText(list.get(i).getMoney());

        // A blank add_time clears the text, so a recycled row does not keep the previous row's
        // time.
        if (!list.get(i).getAdd_time().equals("")) {
            requireHolder.tv_serve_time.setText(list.get(i).getAdd_time());
        } else {
            requireHolder.tv_serve_time.setText("");
        }

        return view;
    }

    /**
     * Holds the row views found once at inflation.
     */
    class RequireHolder {
        TextView tv_des, tv_serve, tv_moneys, tv_serve_time;
        Button btn_del_ensure, btn_require_price_edit;
    }


    /**
     * Posts the token and requirement id, toasts the server message for any parsed reply, and on
     * "200" sends the same arg1 of 3 message as delete.
     */
    private void goServe(String token, String xuqiu_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_go")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(context, stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        if (stringResponse.getCode().equals("200")) {
                            Message msg = new Message();
                            msg.arg1 = 3;
                            MyApplication.getHandler().sendMessage(msg);
                        }
                    }
                });
    }

    private void delete(final String token, final String xuqiu_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_delete")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike goServe, only a "200" reply gives feedback, with a fixed success
                        // toast; other codes stay silent.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            // The handler gets a Message whose only set field is arg1, so the
                            // receiver must dispatch on that value.
                            Message msg = new Message();
                            msg.arg1 = 3;
                            MyApplication.getHandler().sendMessage(msg);
                        }
                    }
                });
    }
}
