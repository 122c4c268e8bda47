/*
 * Lists the user's saved cards and accounts and routes taps on them. onCreate reads the login
 * token from the userInfo preferences. getCardInfo posts it to the list endpoint and rebuilds the
 * adapter from the reply, and onResume repeats that fetch whenever the screen returns. A row tap
 * either hands the card back to the caller or opens its detail screen, a long press deletes it and
 * refetches, and the add row opens a bottom dialog of three binding choices. Reply code 288 sends
 * the user to login.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.CardList;
import com.ralnetix.lc.smartcommunity.entity.ListResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.mine.adapter.CardAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardActivity extends BaseActivity {

    @InjectView(R.id.title_my_card)
    CommonTitleBar titleMyCard;
    @InjectView(R.id.layout_add_card)
    LinearLayout layoutAddCard;
    @InjectView(R.id.lv_my_card)
    ListView lvMyCard;
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Intent intent;
    private CardAdapter cardAdapter;
    /**
     * Rows currently shown. Click handlers index into it by position, so it must be the same list
     * the adapter was built from; getCardInfo replaces it wholesale.
     */
    private List<CardList> list_card = new ArrayList<>();
    /**
     * Read from the launching intent's flag extra. 1 makes a row tap return the card to the
     * caller; any other value, including the default 0, opens the detail screen.
     */
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.inject(this);
        View empty = findViewById(R.id.card_list_empty);
        // AdapterView shows this view while the adapter is null or empty, so it also appears
        // before the first reply arrives.
        lvMyCard.setEmptyView(empty);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        intent=getIntent();
        flag=intent.getIntExtra("flag",0);
        getCardInfo(token);
        titleMyCard.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 closes the screen; every other title-bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        lvMyCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletes as soon as the press is held, using the row's id. Returning true
                // consumes the event, so the ordinary item click does not also fire.
                deleteCard(token, list_card.get(position).getId());
                return true;
            }
        });
        lvMyCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = list_card.get(position).getType();
                // Picker mode: result code 122 carries cash_id and cash_name back to the caller's
                // onActivityResult, then the screen closes.
                if(flag==1){
                    //说明是提现!
                    Intent intet=new Intent();
                    String cash_id=list_card.get(position).getId();
                    String cash_name=list_card.get(position).getCard_name();
                    intet.putExtra("cash_id",cash_id);
                    intet.putExtra("cash_name",cash_name);
                    setResult(122,intet);
                    finish();
                }else{
                    String card_id = list_card.get(position).getId();
                    // Type "0" opens MyCardDetailActivity and any other type opens
                    // MyWeiZHiDetailActivity. The new intent overwrites the intent field that held
                    // the launch intent.
                    intent = new Intent(MyCardActivity.this, type.equals("0") ? MyCardDetailActivity.class : MyWeiZHiDetailActivity.class);
                    intent.putExtra("card_id", card_id);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }


            }
        });
    }

    @OnClick(R.id.layout_add_card)
    public void onViewClicked() {
        // The order of these labels fixes which screen each dialog position opens in
        // showSelectListDialog.
        List<String> select = new ArrayList<>();
        select.add("绑定微信");
        select.add("绑定支付宝");
        select.add("绑定银行卡");
        showSelectListDialog(select);
    }

    /**
     * The code is read through toString, so a numeric 200 and a quoted "200" compare the same; the
     * body is then parsed again with Gson. Other codes change nothing, and a body without code or
     * not in JSON only logs the exception.
     */
    private void getCardInfo(String token) {
        OkGo.<String>post("https://community.example/index.php/home/cash/lists")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ListResponse listResponse = GsonUtils.toBean(response.body(), ListResponse.class);
                                list_card = listResponse.getData();
                                if (list_card != null) {
                                    cardAdapter = new CardAdapter(MyCardActivity.this, list_card);
                                    lvMyCard.setAdapter(cardAdapter);
                                    cardAdapter.notifyDataSetChanged();
                                }
                            } else if (code.equals("288")) {
                                showInfo(MyCardActivity.this,"登录失效，请重新登录!");
                                // Clearing the push alias and then the stored userInfo values logs
                                // the device out before the login screen opens.
                                JPushInterface.setAlias(MyCardActivity.this,"",null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * On 200 getCardInfo reloads the list and on 288 the login screen opens; the server's message
     * is shown in every case.
     */
    private void deleteCard(String token, String card_id) {
        OkGo.<String>post("https://community.example/index.php/home/cash/delete")
                .params("token", token)
                .params("card_id", card_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            getCardInfo(token);
                        } else if (stringResponse.getCode().equals("288")) {
                            Go(LoginActivity.class, true);
                        }
                        showInfo(MyCardActivity.this,stringResponse.getMessage());
                    }
                });
    }
    /**
     * The options go into a ListView added to ll_lv_parent of the inflated layout, and that layout
     * then replaces the dialog window's content, anchored to the bottom.
     */
    private void showSelectListDialog(List<String> list) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancle = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout lvLjParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        final ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);
        PicSelectAdapter adapter = new PicSelectAdapter(this, list);
        commonListView.setAdapter(adapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        lvLjParent.addView(commonListView);
        final AlertDialog dia = new AlertDialog.Builder(this).create();
        // show() comes first because AlertDialog installs its own content when first shown;
        // setting the window content afterwards keeps the custom layout from being overwritten.
        dia.show();
        Window window = dia.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dia.setCanceledOnTouchOutside(true);
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the label order built in onViewClicked: 0 and 1 open
                // ApiWeiActivity with type "1" and "2", and any later position opens
                // AddCardActivity.
                if (i == 0) {
                    intent = new Intent(MyCardActivity.this, ApiWeiActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (i == 1) {
                    intent = new Intent(MyCardActivity.this, ApiWeiActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MyCardActivity.this, AddCardActivity.class));
                }
                dia.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so a first launch requests the list twice. Later it
        // picks up cards added, edited or deleted on other screens.
        getCardInfo(token);
    }
}
