/*
 * Shows the details of one errand order and lets the user accept it. onCreate reads the saved
 * token and the peisong_id extra, binds the views, sets up a horizontal photo list and posts both
 * values to the detail endpoint. The response fills the text views and the photo adapter; if
 * mapping it fails, the accept button is disabled. Pressing the button posts the same token and id
 * to the accept endpoint, and the returned code picks whether to open the order list or the
 * payment screen. The token, id and displayed fee are the state the two requests share.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.PeiSongDetail;
import com.ralnetix.lc.smartcommunity.entity.SendData;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.main.adapter.PhotoAdapter;
import com.ralnetix.lc.smartcommunity.mine.SendOderActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SendDetailActivity extends BaseActivity {

    /**
     * The injector assigns these fields directly, so they must stay visible within the package
     * rather than private.
     */
    @InjectView(R.id.title_send_detail)
    CommonTitleBar titleSendDetail;
    @InjectView(R.id.tv_send_address)
    TextView tvSendAddress;
    @InjectView(R.id.tv_send_type)
    TextView tvSendType;
    @InjectView(R.id.tv_send_name)
    TextView tvSendName;
    @InjectView(R.id.tv_send_number)
    TextView tvSendNumber;
    @InjectView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @InjectView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @InjectView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @InjectView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_paotui_fee)
    TextView tvPaotuiFee;
    @InjectView(R.id.recycler_view_detail_photo)
    RecyclerView recyclerViewDetailPhoto;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.btn_receiver_order)
    Button btnReceiverOrder;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Starts as an empty string but is overwritten in onCreate with the extra, which is null if
     * the launching intent did not supply it.
     */
    private String peisong_id = "";
    private String token = "";
    /**
     * Holds the type code of the loaded order; only "1", "2" and "3" change the type label.
     */
    private String type = "";
    private PhotoAdapter photoAdapter;
    private List<String> imgs = new ArrayList<>();
    /**
     * First the launching intent, later replaced by the payment intent built in receiveOrder.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_detail);
        // Must come after setContentView, because the finder looks the ids up in the inflated
        // layout and a missing view makes it fail.
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // An absent token becomes "" and is still sent with both requests.
        token = sharedPreferencesUtil.getValue("token", "");
        intent = getIntent();
        peisong_id = intent.getStringExtra("peisong_id");
        titleSendDetail.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 closes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewDetailPhoto.setLayoutManager(linearLayoutManager);
        // Makes the photos scroll sideways; the adapter itself is attached only when the detail
        // response arrives.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The request is asynchronous, so the views keep their layout defaults until onSuccess
        // runs.
        getSendListDetail(token, peisong_id);
    }

    //跑腿详情
    private void getSendListDetail(String token, String peisong_id) {
        OkGo.<String>post("https://community.example/home/peisong/peisong_detail")
                .params("token", token)
                .params("peisong_id", peisong_id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        // Parsing the outer envelope sits outside the try, so only the steps from
                        // the SendData conversion on fall under its catch.
                        ObjectResponse objectResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                        try {
                            // getData() is turned back into JSON and parsed again as SendData to
                            // reach the typed order entity.
                            SendData sendData = GsonUtils.toBean(GsonUtils.beanToJson(objectResponse.getData()), SendData.class);
                            PeiSongDetail peiSongDetail = sendData.getPeisong();
                            tvSendAddress.setText(peiSongDetail.getFahuo_address());
                            tvSendName.setText(peiSongDetail.getFahuo_name());
                            tvSendNumber.setText(peiSongDetail.getFahuo_mobile());
                            tvReceiveAddress.setText(peiSongDetail.getShouhuo_address());
                            tvReceiveName.setText(peiSongDetail.getShouhuo_name());
                            tvReceiveNumber.setText(peiSongDetail.getShouhuo_mobile());
                            // The symbol is part of the shown text, and that text is later sent as
                            // the price: a cost of 8 shows "¥8" and is passed on as "¥8".
                            tvPaotuiFee.setText("¥" + peiSongDetail.getPaotui_cost());
                            type = peiSongDetail.getType();
                            // If the order has no type, equals throws a NullPointerException,
                            // which the catch below turns into a disabled button.
                            if (type.equals("1")) {
                                tvSendType.setText("帮我买");
                            } else if (type.equals("2")) {
                                tvSendType.setText("帮我送");
                            } else if (type.equals("3")) {
                                tvSendType.setText("帮我取");
                            }
                            tvReceiveTime.setText(peiSongDetail.getClaim_goods_time());
                            tvShopName.setText(peiSongDetail.getGoods_name());
                            imgs = peiSongDetail.getImgs();
                            // A fresh adapter over the returned image list is attached for each
                            // response.
                            photoAdapter = new PhotoAdapter(SendDetailActivity.this, imgs);
                            recyclerViewDetailPhoto.setAdapter(photoAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            btnReceiverOrder.setEnabled(false);
                            showInfo(SendDetailActivity.this, "详情加载失败");
                        }

                    }
                });

    }

    /**
     * Reached through the injector's click listener on the order button.
     */
    @OnClick(R.id.btn_receiver_order)
    public void onViewClicked() {
        //接单
        receiveOrder(token, peisong_id);
    }

    private void receiveOrder(String token, String peisong_id) {
        OkGo.<String>post("https://community.example//home/peisong/receiving_peisong")
                .params("token", token)
                .params("peisong_id", peisong_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        // The server message is shown for every result before the code is checked;
                        // codes other than 200 and 244 only show it.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        showInfo(SendDetailActivity.this, stringResponse.getMessage());
                        if (stringResponse.getCode().equals("200")) {
                            // Code 200 means the order was accepted and the user moves on to
                            // SendOderActivity.
                            Go(SendOderActivity.class, false);
                        } else if (stringResponse.getCode().equals("244")) {
                            // Code 244 opens the payment screen, passing this order id, the fee
                            // text as shown and type "5".
                            intent = new Intent(SendDetailActivity.this, PayTypeActivity.class);
                            intent.putExtra("order_id", peisong_id);
                            intent.putExtra("price", tvPaotuiFee.getText().toString());
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        }
                    }
                });
    }
}
