/*
 * Shows delivery orders and changes each row's controls to match the list's mode (flag). The row
 * shows either a fixed status text or an action button. Tapping the button acts on its current
 * label: it opens the payment screen, opens the order detail screen, or posts a status change to
 * the backend with the token saved at login. The status change runs through changeStateSend, and
 * its reply message appears as a toast.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ralnetix.lc.smartcommunity.entity.MainSendDai;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.SendDetailActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SendDaiAdapter extends BaseAdapter
{
    private List<MainSendDai> sendList = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private Context mContext;
    /**
     * A single holder field is shared by all rows. Each getView call overwrites it with the holder
     * of the row being bound.
     */
    SendDaiHolder sendDaiHolder = null;
    /**
     * Selects the row mode. Flags 1, 4 and 5 show btn_receive with an action label, and flags 2, 3
     * and 6 show tv_send_state with a status text. Any other value changes neither view.
     */
    private int flag = 0;
    private String token = "";
    private SharedPreferencesUtil sputil;

    public SendDaiAdapter(Context context, List<MainSendDai> list, int flag)
    {
        this.mContext = context;
        this.sendList = list;
        this.flag = flag;
        // The token is read from the "userInfo" preferences only once, when the adapter is built.
        // A token saved after that is not seen until a new adapter is made.
        sputil = new SharedPreferencesUtil(mContext,"userInfo");
        token = sputil.getValue("token","");
    }

    @Override
    public int getCount()
    {
        return sendList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled view gets its holder back from the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null)
        {
            sendDaiHolder = new SendDaiHolder();
            myInflater = LayoutInflater.from(mContext);
            convertView = myInflater.inflate(R.layout.layout_send_dai_item,null);
            sendDaiHolder.tv_send_address = (TextView) convertView.findViewById(R.id.tv_send_address);
            sendDaiHolder.tv_send_type = (TextView) convertView.findViewById(R.id.tv_send_type);
            sendDaiHolder.tv_send_state = (TextView) convertView.findViewById(R.id.tv_send_state);
            sendDaiHolder.tv_receive_time = (TextView) convertView.findViewById(R.id.tv_receive_time);
            sendDaiHolder.tv_receive_address = (TextView) convertView.findViewById(R.id.tv_receive_address);
            sendDaiHolder.tv_paotui = (TextView) convertView.findViewById(R.id.tv_paotui);
            sendDaiHolder.btn_receive = (Button) convertView.findViewById(R.id.btn_receive);
            convertView.setTag(sendDaiHolder);
        }
        else
        {
            sendDaiHolder = (SendDaiHolder) convertView.getTag();
        }
        // Each branch sets the visibility of both views, so a recycled row from another mode
        // cannot keep the wrong one visible.
        if (flag == 1)
        {
            sendDaiHolder.btn_receive.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setText("立即接单");
            sendDaiHolder.tv_send_state.setVisibility(View.GONE);
        }
        else if (flag == 2)
        {
            sendDaiHolder.tv_send_state.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setVisibility(View.GONE);
            sendDaiHolder.tv_send_state.setText("等待接单");
        }
        else if (flag == 3)
        {
            sendDaiHolder.tv_send_state.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setVisibility(View.GONE);
            sendDaiHolder.tv_send_state.setText("正在配送");
        }
        else if (flag == 4)
        {
            sendDaiHolder.btn_receive.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setText("去确认");
            sendDaiHolder.tv_send_state.setVisibility(View.GONE);
        }
        else if (flag == 5)
        {
            sendDaiHolder.btn_receive.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setText("去配送");
            sendDaiHolder.tv_send_state.setVisibility(View.GONE);
        }
        else if (flag == 6)
        {
            sendDaiHolder.tv_send_state.setVisibility(View.VISIBLE);
            sendDaiHolder.btn_receive.setVisibility(View.GONE);
            sendDaiHolder.tv_send_state.setText("等待确认");
        }

        // Type codes "1", "2" and "3" map to the three service labels. Any other code leaves
        // tv_send_type as it was.
        String type = sendList.get(position).getType();
        if (type.equals("1"))
        {
            sendDaiHolder.tv_send_type.setText("帮我买");
        }
        else if (type.equals("2"))
        {
            sendDaiHolder.tv_send_type.setText("帮我送");
        }
        else if (type.equals("3"))
        {
            sendDaiHolder.tv_send_type.setText("帮我取");
        }
        sendDaiHolder.tv_send_address.setText(sendList.get(position).getFahuo_address());
        sendDaiHolder.tv_receive_address.setText(sendList.get(position).getShouhuo_address());
        sendDaiHolder.tv_receive_time.setText(sendList.get(position).getClaim_goods_time());
        // The cost string is shown as given, after a "¥ " prefix.
        sendDaiHolder.tv_paotui.setText("¥ "+sendList.get(position).getPaotui_cost());
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position. The click handler captures position as final, so it uses the order from this
        // bind.
        sendDaiHolder.btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the button label, not on flag. For example, flag 4 sets
                // "去确认", which contains "确认", so a tap opens PayTypeActivity.
                String state = sendDaiHolder.btn_receive.getText().toString();
                if (state.contains("确认"))
                {
                    Intent intent = new Intent(mContext,PayTypeActivity.class);
                    intent.putExtra("order_id",sendList.get(position).getPeisong_id());
                    intent.putExtra("price",sendList.get(position).getPaotui_cost());
                    // Sends the payment screen the order id, the delivery cost as the price, and
                    // the fixed type "4".
                    intent.putExtra("type","4");
                    mContext.startActivity(intent);
                }
                else if (state.contains("立即接单"))
                {
                    Intent intent = new Intent(mContext, SendDetailActivity.class);
                    intent.putExtra("peisong_id",sendList.get(position).getPeisong_id());
                    mContext.startActivity(intent);
                }
                else if (state.contains("去配送"))
                {
                    // The "去配送" label, set by flag 5, posts status "2" for this order.
                    changeStateSend(token,"2",sendList.get(position).getPeisong_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Posts the token, the status and the order id as form parameters. Only onSuccess is handled.
     * It parses the body into StringResponse and shows that object's message as a short toast.
     */
    private void changeStateSend(String token, String status, String peisong_id)
    {
        OkGo.<String>post("https://backend.example/home/peisong/modify_peisong_status")
                .params("token",token)
                .params("status",status)
                .params("peisong_id",peisong_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                        Toast.makeText(mContext,stringResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    class SendDaiHolder
    {
        private TextView tv_send_type;
        private TextView tv_send_address;
        private TextView tv_receive_time;
        private TextView tv_receive_address;
        private TextView tv_paotui;
        private TextView tv_send_state;
        private Button btn_receive;
    }
}
