/*
 * Shows a paged list of requests loaded from a server, and lets the user call a requester or take
 * an order. onCreateView binds the views, reads the token and region from the userInfo
 * preferences, and sets the pull-to-refresh and load-more handlers. onResume, a refresh and a
 * confirmed order each clear jiazhengListAll, reset the offset p to 0 and call getJiazheng.
 * getJiazheng appends each page to jiazhengListAll, builds the adapter over that list once, and
 * only notifies it for later pages. Item taps open a detail screen, the phone button places a
 * call, and the order button calls jiedan, which shows a reminder or a deposit top-up prompt
 * depending on the server code.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.requiredating;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.JzWx;
import com.ralnetix.lc.smartcommunity.entity.JzWxResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.ShopRequireAdapter;
import com.ralnetix.lc.smartcommunity.mine.ShopRequireActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiazhengFragment extends Fragment {

    /**
     * Empty until onCreateView reads it from the userInfo preferences; it is sent with every list
     * and order request.
     */
    private String token = "";
    private String region_id = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Holds only the page parsed from the latest successful response and is replaced on each
     * success.
     */
    private List<JzWx> jiazhengList = new ArrayList<>();
    /**
     * All pages loaded since the last reset; the adapter is built over this list, and click
     * handlers index into it by adapter position, so clearing it has to be followed by notifying
     * the adapter.
     */
    private List<JzWx> jiazhengListAll = new ArrayList<>();
    @InjectView(R.id.recycler_jiazheng_list)
    RecyclerView recyclerJiazhengList;
    @InjectView(R.id.refresh_shop_require)
    SmartRefreshLayout refreshShopRequire;
    private ShopRequireAdapter shopRequireAdapter;
    /**
     * Offset of the next page request, stepped by 10 on load-more and reset to 0 whenever the list
     * is cleared; for example, after two load-mores it is 20.
     */
    private int p = 0;
    private List<String> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiazheng, container, false);
        // Fills recyclerJiazhengList and refreshShopRequire through the generated injector;
        // refreshShopRequire is set only by this call.
        ButterKnife.inject(this, view);
        recyclerJiazhengList = (RecyclerView) view.findViewById(R.id.recycler_jiazheng_list);
        recyclerJiazhengList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        region_id = sharedPreferencesUtil.getValue("region_id", "");

        // The first request is not made here but in onResume, which runs after the view is
        // created.
        jiazhengListAll.clear();



        refreshShopRequire.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before the request, so the
                // RecyclerView does not draw positions that no longer exist while the new page
                // loads.
                jiazhengListAll.clear();
                if (shopRequireAdapter != null) {
                    shopRequireAdapter.notifyDataSetChanged();
                }
                p = 0;
                getJiazheng(token, p, "1", region_id);
            }
        });
        refreshShopRequire.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Assumes pages of 10 items; the offset advances before the request whether or not
                // the previous page was full.
                p = p + 10;
                getJiazheng(token, p, "1", region_id);
            }
        });


        return view;
    }

    /*
     * 获取家政水电需求列表
     * @param token 用户验证身份令牌
     * @param p  分页起始位置
     */
    private void getJiazheng(final String token, int p, final String type, String region_id) {
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.example/home/xuqiu/jiazheng_xuqiu_list").params("token", token).params("p", p).params("type", type).params("region_id", region_id);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // A response can arrive after reset has nulled the view field or after the
                // fragment has detached; handling it then would touch a null view or a null
                // activity.
                if (recyclerJiazhengList == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The code is read through toString, so a numeric 200 and the string "200"
                    // both match.
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        JzWxResponse jzWxResponse = GsonUtils.toBean(response.body(), JzWxResponse.class);
                        jiazhengList = jzWxResponse.getData();

                        // The list grows by each page's size, for example from 10 to 20 items
                        // after one load-more.
                        jiazhengListAll.addAll(jiazhengList);

                        // A new adapter is made when none exists or the RecyclerView holds a
                        // different one, as after the view is recreated; otherwise the else branch
                        // only notifies the existing adapter of the appended rows.
                        if (shopRequireAdapter == null || recyclerJiazhengList.getAdapter() != shopRequireAdapter) {
                        shopRequireAdapter = new ShopRequireAdapter(R.layout.layout_jzwx_list_item, jiazhengListAll, token, 1);
                        // The empty layout is shown when jiazhengListAll has no rows, for example
                        // when the first page comes back empty.
                        shopRequireAdapter.setEmptyView(R.layout.empty, recyclerJiazhengList);


                        recyclerJiazhengList.setAdapter(shopRequireAdapter);
                        shopRequireAdapter.notifyDataSetChanged();

                        shopRequireAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes jiazhengListAll directly, which matches the
                                // list the adapter was built over.
                                String xuqiu_id = jiazhengListAll.get(position).getXuqiu_id();
                                Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                intent.putExtra("xuqiu_id", xuqiu_id);
                                intent.putExtra("flag", 1);
                                getActivity().startActivity(intent);
                            }
                        });

                        shopRequireAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.tv_jzwx_user_tel) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + jiazhengListAll.get(position).getUser_mobile()));
                                    // Without the CALL_PHONE permission the permission is
                                    // requested with code 1, and this tap places no call.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        getActivity().startActivity(intent);
                                    } else {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    }
                                } else if (view.getId() == R.id.btn_receive_order) {
                                    // The order button passes the request id and its money to
                                    // jiedan.
                                    String id = jiazhengListAll.get(position).getXuqiu_id();
                                    String money = jiazhengListAll.get(position).getMoney();
                                    jiedan(token, id, money);
                                }
                            }
                        });
                        } else {
                            shopRequireAdapter.notifyDataSetChanged();
                        }

                    } else if (code.equals("288")) {
                        // Code 288 is handled as an expired login, as the toast says: stored user
                        // info is cleared, the push alias is unbound, and the login screen opens
                        // while the current activity finishes.
                        sharedPreferencesUtil.clear();
                        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                        JPushInterface.setAlias(getActivity(), "", null);  //解绑别名
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Both finish calls run after every request, because either a refresh or a
                // load-more may have started it; the null check covers a destroyed view.
                if (refreshShopRequire != null) {
                    refreshShopRequire.finishRefresh();
                    refreshShopRequire.finishLoadmore();
                }
            }
        });
    }


    //接单
    private void jiedan(final String token, final String xuqiu_id, final String money) {
        PostRequest<String> jiedan = OkGo.<String>post("https://api.example/home/xuqiu/xuqiu_jiedan").params("token", token).params("xuqiu_id", xuqiu_id);
        jiedan.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    jsonObject.get("code").toString();
                    StringResponse jiedanResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                    // In the 244 case, data carries the amount owed; it is shown in the dialog and
                    // passed to the payment screen as price.
                    final String moneys = jiedanResponse.getData();
//                    接单返回码244  没钱   200成功
                    if (jiedanResponse.getCode().equals("200")) {
                        Toast.makeText(getActivity(), jiedanResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        AlertDialog.Builder normalDialog = null;

                        normalDialog = new AlertDialog.Builder(getActivity());

                        normalDialog.setTitle("！重要提示:");
                        normalDialog.setMessage("20分钟内您必须联系用户，如果20分钟内无法完成操作，本次订单将自动返回需求大厅,望知悉");
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming reloads the list from offset 0 before opening
                                        // ShopRequireActivity, so the list is rebuilt on return.
                                        jiazhengListAll.clear();
                                        p = 0;
                                        getJiazheng(token, p, "1", region_id);
                                        Intent intent = new Intent(getActivity(), ShopRequireActivity.class);
                                        getActivity().startActivity(intent);
                                        dialog.cancel();
                                    }
                                });

                        normalDialog.create().show();

//                        跳转到充值页面
                    } else if (jiedanResponse.getCode().equals("244")) {
                        AlertDialog.Builder normalDialog = null;
                        normalDialog = new AlertDialog.Builder(getActivity());

                        normalDialog.setTitle("！提示:");
                        normalDialog.setMessage("尊敬的商户朋友，您的保证金不足,应缴纳" + jiedanResponse.getData() + "元,请充值！");
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // PayTypeActivity receives the owed amount as price, the
                                        // request id as order_id and the type "5".
                                        Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                                        intent.putExtra("price", moneys);
                                        intent.putExtra("order_id", xuqiu_id);
                                        intent.putExtra("type", "5");
                                        getActivity().startActivity(intent);

                                    }
                                });
                        normalDialog.create().show();
                    } else {
                        Toast.makeText(getActivity(), jiedanResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Guards the toast in case the fragment has detached by the time the parse
                    // error is handled.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "接单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both injected views to null, which lets the null checks in getJiazheng's callbacks
        // skip responses that arrive late.
        ButterKnife.reset(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment starts over from offset 0, so pages loaded by scrolling are
        // dropped and the first page is loaded again.
        jiazhengListAll.clear();
        p = 0;
        getJiazheng(token, p, "1", region_id);

    }
}
