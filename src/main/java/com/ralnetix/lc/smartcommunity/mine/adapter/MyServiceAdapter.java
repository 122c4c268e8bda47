/*
 * Backs a ListView with either the user's services or short-rental entries, both drawn with one
 * row layout. The flags value chosen at construction decides which list is counted and read and
 * which delete request a row's button sends. getView inflates a row once, caches its views in a
 * ServiceHolder and rebinds them on each call. Each delete sends the token read from the
 * "userInfo" preferences. On success it toasts the server message and posts a Message to the
 * application handler, with arg1 1 after a service delete and 2 after a short-rental delete.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.MyService;
import com.ralnetix.lc.smartcommunity.entity.MyserviceDuan;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter{

    /**
     * Read only when flags is 0.
     */
    private List<MyService> list;
    /**
     * Read only when flags is not 0, so only the list for the active mode has to be non-null.
     */
    private List<MyserviceDuan> duanList;

    private Context mContext;
    private LayoutInflater myInflater = null;
    /**
     * getCount, getView and the delete click all branch on this value. 0 means services, and every
     * other value means short rental.
     */
    private int flags = 0;

    /**
     * Read once in the constructor. A token that changes later is not seen until a new adapter is
     * built.
     */
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;

    public MyServiceAdapter(Context context, List<MyService> list, List<MyserviceDuan> duanList, int falg){
        mContext = context;
        this.list = list;
        this.duanList = duanList;
        flags = falg;

        sharedPreferencesUtil = new SharedPreferencesUtil(mContext, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
    }

    @Override
    public int getCount() {
        return flags == 0 ? list.size():duanList.size();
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
        ServiceHolder serviceHolder;
        // Holder pattern: a new row stores its holder in the view tag, and a recycled row gets it
        // back. Because rows are reused, each bind sets layout_biaoqian's visibility in both
        // branches.
        if (convertView == null) {
            serviceHolder = new ServiceHolder();
            myInflater = LayoutInflater.from(mContext);
            convertView = myInflater.inflate(R.layout.layout_service_item, null);
            serviceHolder.iv_service_pire = (ImageView) convertView.findViewById(R.id.iv_service_picture);
            serviceHolder.iv_discount = (ImageView) convertView.findViewById(R.id.iv_discount);
            serviceHolder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            serviceHolder.tv_biaoqian_one = (TextView) convertView.findViewById(R.id.tv_biaoqian_one);
            serviceHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_prices);
            serviceHolder.btn_my_service_delete = (Button) convertView.findViewById(R.id.btn_my_service_delete);
            serviceHolder.layout_biaoqian = (LinearLayout) convertView.findViewById(R.id.layout_biaoqian);
            convertView.setTag(serviceHolder);
        } else {
            serviceHolder = (ServiceHolder) convertView.getTag();
        }
        if (flags == 0) {
            serviceHolder.layout_biaoqian.setVisibility(View.GONE);
            // Service prices get a ¥ prefix, e.g. serve_price "30" shows "¥30". Short-rental
            // prices are shown as returned.
            serviceHolder.tv_price.setText("¥"+list.get(position).getServe_price());
            serviceHolder.tv_service_name.setText(list.get(position).getName());
            // The cover path from the item is appended to the image host. The placeholder drawable
            // shows until Picasso finishes loading.
            Picasso.with(mContext).load("http://community.example" + list.get(position).getFengmian_url()).placeholder(R.drawable.ic_default_wx).into(serviceHolder.iv_service_pire);
        } else {
            serviceHolder.layout_biaoqian.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load("http://community.example" + duanList.get(position).getFengmian_img()).placeholder(R.drawable.ic_default_wx).into(serviceHolder.iv_service_pire);
            serviceHolder.tv_price.setText(duanList.get(position).getPrice());
            serviceHolder.tv_service_name.setText(duanList.get(position).getDuanzu_name());

            // Only the first tag view is filled, with the whole biaoqian string.
            String str = duanList.get(position).getBiaoqian();
            serviceHolder.tv_biaoqian_one.setVisibility(View.VISIBLE);
            serviceHolder.tv_biaoqian_one.setText(str);
        }

        // A new listener is set on each bind, so a recycled button acts on the position it was
        // last bound to. The item's id is read from the list when the tap happens.
        serviceHolder.btn_my_service_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flags == 0) {
                    deleteService(token, list.get(position).getServe_id());
                } else {
                    deleteDuan(token, duanList.get(position).getDuanzu_id());
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ServiceHolder{
        private ImageView iv_service_pire;
        private TextView tv_service_name;
        private TextView tv_biaoqian_one, tv_biaoqian_two, tv_biaoqian_three, tv_biaoqian_four;

        private TextView tv_price;
        private ImageView iv_discount;
        private Button btn_my_service_delete;
        private LinearLayout layout_biaoqian;
    }

    // 删除我的服务
    private void deleteService(String token, String serve_id){
        // The form POST carries the token and serve_id. Only onSuccess is overridden, so a failed
        // request shows no toast and posts no message.
        OkGo.<String>post("https://community.example/home/shop/serve_del")
                .params("token", token)
                .params("serve_id", serve_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The server's message is toasted whatever code it carries. The handler
                        // message is also posted without checking the code.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(mContext, stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Message message = new Message();
                        // arg1 1 tells the application handler a service was deleted, while
                        // deleteDuan posts 2 for a short-rental delete.
                        message.arg1 = 1;
                        MyApplication.getHandler().sendMessage(message);
                    }
                });
    }

    // 删除我的短租
    private void deleteDuan(String token, String duanzu_id){
        // Same flow as deleteService, but posts duanzu_id to the short-rental delete endpoint.
        OkGo.<String>post("https://community.example/home/shop/daunzu_del")
                .params("token", token)
                .params("duanzu_id", duanzu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(mContext, stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Message msg = new Message();
                        msg.arg1 = 2;
                        MyApplication.getHandler().sendMessage(msg);
                    }
                });
    }
}
