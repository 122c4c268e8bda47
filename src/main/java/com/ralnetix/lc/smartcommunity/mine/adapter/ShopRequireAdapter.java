/*
 * Lists a shop's requirement orders in a ListView, with one action button per row whose role
 * depends on the flag given at construction. With flag 1 the button reads 去服务 (go serve) and posts
 * the row's xuqiu_id. With other flags it opens a CustomDialog prefilled with the current money
 * and posts the new price and note the dialog returns. Both requests send the token read from
 * "userInfo" preferences when the adapter is built. On code "200", go serve posts a Message with
 * arg1 10122 and a price edit posts one with arg2 10 to the application handler.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.CustomDialog;
import com.ralnetix.lc.smartcommunity.entity.ShopRequire;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRequireAdapter extends BaseAdapter {

    /**
     * Overwritten by the constructor argument, so the caller's list is read in place.
     */
    private List<ShopRequire> list = new ArrayList<>();
    private Context context;
    private LayoutInflater myInflater = null;
    /**
     * 1 and 2 set the label and caption in getView. The click handler treats every value other
     * than 1 as the price-edit path.
     */
    private int flag = 0;
    /**
     * Shared holder field that getView reassigns on every call for the row being bound.
     */
    private ShopRequireHolder requireHolder = null;

    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;

    public ShopRequireAdapter(Context mcontext, List<ShopRequire> list, int flag){
        context = mcontext;
        this.list = list;
        this.flag = flag;

        sharedPreferencesUtil = new SharedPreferencesUtil(context, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            requireHolder = new ShopRequireHolder();
            myInflater = LayoutInflater.from(context);
            convertView = myInflater.inflate(R.layout.layout_require_item, null);
            requireHolder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            requireHolder.tv_serve = (TextView) convertView.findViewById(R.id.tv_serve);
            requireHolder.tv_moneys = (TextView) convertView.findViewById(R.id.tv_moneys);
            requireHolder.tv_serve_time = (TextView) convertView.findViewById(R.id.tv_serve_time);
            requireHolder.btn_del_ensure = (Button) convertView.findViewById(R.id.btn_del_ensure);
            requireHolder.btn_require_price_edit = (Button) convertView.findViewById(R.id.btn_require_price_edit);
            convertView.setTag(requireHolder);
        } else {
            requireHolder = (ShopRequireHolder) convertView.getTag();
        }
        // The second button is hidden in every row regardless of flag, leaving one action per row.
        requireHolder.btn_del_ensure.setVisibility(View.GONE);
        // A flag other than 1 or 2 sets no label or caption, so the row keeps what it was inflated
        // or recycled with.
        if (flag == 1){
            requireHolder.tv_serve.setText("待服务");
            requireHolder.btn_require_price_edit.setVisibility(View.VISIBLE);
            requireHolder.btn_require_price_edit.setText("去服务");
        } else if (flag == 2){
            requireHolder.tv_serve.setText("待确认");
            requireHolder.btn_require_price_edit.setVisibility(View.VISIBLE);
            requireHolder.btn_require_price_edit.setText("修改价格");
        }

        requireHolder.btn_require_price_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, and any flag other than 1, not only 2, opens the price
                // dialog.
                if (flag == 1){
                    goServe(token, list.get(position).getXuqiu_id());
                } else {
                    // 修改价格
                    CustomDialog customDialog = new CustomDialog(context, list.get(position).getMoney(), new CustomDialog.OnCustomDialogListener() {
                        @Override
                        public void back(String name, String remark) {
                            editPrice(token, name, list.get(position).getXuqiu_id(), remark);
                        }
                    });
                    customDialog.show();
                }
            }
        });

        requireHolder.tv_des.setText(list.get(position).getDec());
        // Money is shown with 元 appended, e.g. "80" becomes "80元".
        requireHolder.tv_moneys.setText(list.get(position).getMoney()+"元");
        // add_time is passed through MyApplication.getStrTime before display, unlike the raw time
        // used by MyRequireRecyclerAdapter.
        requireHolder.tv_serve_time.setText(MyApplication.getStrTime(list.get(position).getAdd_time()));
        return convertView;
    }

    class ShopRequireHolder{
        TextView tv_des, tv_serve, tv_moneys, tv_serve_time;
        Button btn_del_ensure, btn_require_price_edit;
    }

    // 服务
    private void goServe(String token, String xuqiu_id){
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_go")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed with org.json rather than GsonUtils. Calling
                            // toString on code lets either a numeric 200 or a string "200" match.
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.get("code").toString().equals("200")){
                                Message message = new Message();
                                message.arg1 = 10122;
                                MyApplication.getHandler().sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or has no "code" key ends here, so no
                            // message is posted and nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改价格
     */
    private void editPrice(String token, String money, String xuqiu_id, String note){
        // The form fields are token, new money, xuqiu_id and the dialog's remark as note.
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_modify_price")
                .params("token", token)
                .params("money", money)
                .params("xuqiu_id", xuqiu_id)
                .params("note", note)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        // Only a "200" code posts the message. Unlike the other adapters, nothing
                        // is toasted here.
                        if (stringResponse.getCode().equals("200")){
                            Message m = new Message();
                            // The result travels in arg2, so the handler can tell it from the arg1
                            // sent after go serve.
                            m.arg2 = 10;
                            MyApplication.getHandler().sendMessage(m);
                        }
                    }
                });
    }

}
