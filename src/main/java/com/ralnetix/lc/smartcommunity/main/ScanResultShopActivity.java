/*
 * Shows either the list of shops held by MyApplication or a not-verified panel, chosen by the flag
 * extra. With flag 0 the list is filled from that shared list, and clicking a shop opens
 * ScanResultActivity with that shop's id. Any other flag hides the list and shows the panel. The
 * title bar's left button closes the screen.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.ShopList;
import com.ralnetix.lc.smartcommunity.main.adapter.ShopListAdapter;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描结果商户页面
 */

public class ScanResultShopActivity extends BaseActivity {
    @InjectView(R.id.title_shop)
    CommonTitleBar titleShop;
    @InjectView(R.id.recycler_shop)
    RecyclerView recyclerShop;
    @InjectView(R.id.layout_un_vertify)
    LinearLayout layoutUnVertify;

    private String shop_name = "";
    private String shop_img = "";
    private String mobile = "";
    private String cate_name = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Read from the intent; 0, which is also the default when the extra is missing, selects the
     * shop list.
     */
    private int flag=0;

    private String orderNum = "";

    private String allOrder = "";

    private List<ShopList.Data> order_numm_list = new ArrayList<>();
    private ShopListAdapter shopListAdapter;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_shop);
        ButterKnife.inject(this);
        setActivity(this);
        titleShop.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // The layout manager is vertical and not reversed, and it is set before any adapter is
        // attached.
        recyclerShop.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        intent = getIntent();
        flag = intent.getIntExtra("flag",0);

        //0代表认证
        if (flag==0){
            //显示视图
            layoutUnVertify.setVisibility(View.GONE);
            recyclerShop.setVisibility(View.VISIBLE);

            // The shop list is taken from MyApplication as it is; the item click indexes into this
            // same list.
            order_numm_list = MyApplication.getShop_list();
            shopListAdapter = new ShopListAdapter(R.layout.layout_shop_list, order_numm_list);
            recyclerShop.setAdapter(shopListAdapter);
            shopListAdapter.notifyDataSetChanged();
            // When the list has no items, the adapter shows the empty layout inside recyclerShop.
            shopListAdapter.setEmptyView(R.layout.empty, recyclerShop);

            shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // For example, clicking position 0 sends the first shop's id as the shop_id
                    // extra; no flag extra is added.
                    String shop_id = order_numm_list.get(position).getShop_id();
                    // Reuses the intent field for the outgoing intent, replacing the one that
                    // started this screen.
                    intent= new Intent(ScanResultShopActivity.this,ScanResultActivity.class);
                    intent.putExtra("shop_id",shop_id);
                    startActivity(intent);
                }
            });
        } else {
            // Any nonzero flag shows only the not-verified panel, and no adapter is set on the
            // hidden list.
            layoutUnVertify.setVisibility(View.VISIBLE);
            recyclerShop.setVisibility(View.GONE);
        }
    }
}
