/*
 * Shows a list of JzWx requests in a RecyclerView, each with description, price, time, user name
 * and a button to take the order. The constructor reads a token once from the "userInfo"
 * preferences, and every accept request sent from this adapter reuses it. Tapping the button posts
 * the token and the item's xuqiu_id. A "200" code sends message 7 to the application handler, a
 * "244" code opens PayTypeActivity with the item's money, id and type "5", and the server message
 * is toasted for every parsed response.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.JzWx;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.List;

public class JzWxAdapter extends RecyclerView.Adapter<JzWxAdapter.JzWxHolder> {

    /**
     * The caller's list is held by reference, so the caller must notify the adapter after changing
     * it.
     */
    private List<JzWx> lists;
    private Context mContext;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read only in the constructor, so a token stored later is not seen until a new adapter is
     * built.
     */
    private String token = "";

    public JzWxAdapter(Context mContext, List<JzWx> lists) {
        this.mContext = mContext;
        this.lists = lists;

        sharedPreferencesUtil = new SharedPreferencesUtil(mContext,"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
    }

    @Override
    public JzWxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params, while the RecyclerView
        // attaches the view itself.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.layout_jzwx_list_item,parent,false);
        JzWxHolder jzWxHolder = new JzWxAdapter.JzWxHolder(view);
        return jzWxHolder;
    }

    @Override
    public void onBindViewHolder(JzWxHolder holder, final int position) {
        holder.tv_jzwx_content.setText(lists.get(position).getDec());
        // The money value gets a yuan sign in front; for example, "25" shows as "￥25".
        holder.tv_jzwx_price.setText("￥"+lists.get(position).getMoney());
        holder.tv_jzwx_time.setText(lists.get(position).getAdd_time());
        holder.tv_jzwx_user_name.setText(lists.get(position).getUser_name());

        holder.btn_receive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is passed on as i so the callback can look up the same list
                // entry for the payment extras.
                jiedan(token,lists.get(position).getXuqiu_id(),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    //接单
    private void jiedan(String token, String xuqiu_id,final int i) {
        // Only onSuccess is overridden, so a request that fails shows no toast and takes no
        // action.
        OkGo.<String>post("https://community-host.example/home/xuqiu/xuqiu_jiedan")
                .params("token",token)
                .params("xuqiu_id",xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                        // The code is compared as a string, so only the exact text "200" matches;
                        // that case posts a Message with what = 7 to the shared application
                        // handler.
                        if(stringResponse.getCode().equals("200")){
                            Message msg = new Message();
                            msg.what = 7;
                            MyApplication.getHandler().sendMessage(msg);
                        }else if(stringResponse.getCode().equals("244")){
                            Intent intent = new Intent(mContext, PayTypeActivity.class);
                            intent.putExtra("price",lists.get(i).getMoney());
                            intent.putExtra("order_id",lists.get(i).getXuqiu_id());
                            intent.putExtra("type","5");
                            mContext.startActivity(intent);
                        }

                        // This runs after either branch and also for any other code, which gets no
                        // action besides the toast.
                        Toast.makeText(mContext,stringResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each holder looks up its row's views once when the row is inflated, so binding does not
     * search the view tree again.
     */
    public static class JzWxHolder extends RecyclerView.ViewHolder{

        public TextView tv_jzwx_content;
        public TextView tv_jzwx_price;
        public TextView tv_jzwx_time;
        public TextView tv_jzwx_user_name;
        public Button btn_receive_order;
        public JzWxHolder(View itemView) {
            super(itemView);

            tv_jzwx_content = (TextView) itemView.findViewById(R.id.tv_jzwx_content);
            tv_jzwx_price = (TextView) itemView.findViewById(R.id.tv_jzwx_price);
            tv_jzwx_time = (TextView) itemView.findViewById(R.id.tv_jzwx_time);
            tv_jzwx_user_name = (TextView) itemView.findViewById(R.id.tv_jzwx_user_name);
            btn_receive_order = (Button) itemView.findViewById(R.id.btn_receive_order);
        }
    }

}
