/*
 * Lists the user's pending requirement orders from the order-list endpoint, loading them on view
 * creation, on every onResume and on pull-to-refresh. The callback of getDaiReceive replaces
 * daiReceives, builds a new adapter and wires row taps to the detail screen. Child buttons open
 * the shop screen or call showDelAlert, which calls delete after confirmation; delete reloads the
 * list on success. A 288 code clears stored user data, opens login and finishes the host activity.
 * All requests use the token read once in onCreateView.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceiveResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReDaiReceiveFragment extends Fragment{

    /**
     * The inflated root is kept so that onResume can look up the recycler again in the same
     * layout.
     */
    private View view;
    /**
     * This field is not bound by ButterKnife; onCreateView and init each set it with findViewById.
     */
    RecyclerView recyclerReDaiReceive;
    @InjectView(R.id.refresh_re_dai_receive)
    SmartRefreshLayout refreshReDaiReceive;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private MyRequireRecyclerAdapter myRequireRecyclerAdapter;
    private List<MyRequireDaiReceive> daiReceives = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_re_dai_receive,container,false);
        recyclerReDaiReceive = (RecyclerView) view.findViewById(R.id.recycler_re_dai_receive);
        ButterKnife.inject(ReDaiReceiveFragment.this,view);
        init(view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(),"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        getDaiReceive(token);
        // Pull-to-refresh reloads with the token captured at view creation.
        refreshReDaiReceive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDaiReceive(token);
            }
        });
        return view;
    }

    private void init(View view) {
        recyclerReDaiReceive = (RecyclerView) view.findViewById(R.id.recycler_re_dai_receive);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The recycler is found again from the stored view before the reload, so the field refers
        // to the current layout.
        init(view);
        getDaiReceive(token);
    }

    /**
     * 获取待接取
     * @param token
     */
    private void getDaiReceive(final String token) {
        OkGo.post("https://api.example/home/xuqiu/my_xuqiu_order_list_dai")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if(code.equals("200")){
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(),MyRequireDaiReceiveResponse.class);
                                // The Gson-mapped data list becomes the adapter's list as is; each
                                // successful load creates a new adapter and attaches new
                                // listeners.
                                daiReceives = myRequireDaiReceiveResponse.getData();
                                recyclerReDaiReceive.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                                myRequireRecyclerAdapter = new MyRequireRecyclerAdapter(R.layout.layout_require_item,daiReceives,1);
                                recyclerReDaiReceive.setAdapter(myRequireRecyclerAdapter);
                                // The empty layout is shown inside the recycler when the server
                                // returns an empty list.
                                myRequireRecyclerAdapter.setEmptyView(R.layout.empty,recyclerReDaiReceive);
                                myRequireRecyclerAdapter.notifyDataSetChanged();
                                myRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Row taps open the detail screen with flag 2 and the
                                        // row's id; unlike the comment list, no money extra is
                                        // passed.
                                        String xuqiu_id = daiReceives.get(position).getXuqiu_id();
                                        Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                        intent.putExtra("xuqiu_id", xuqiu_id);
                                        intent.putExtra("flag",2);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                myRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // btn_del_ensure asks for confirmation before deleting,
                                        // and tv_serve_shop opens the shop page with the row's
                                        // shop_id. Clicks on other child ids are ignored.
                                        if(view.getId()==R.id.btn_del_ensure){
                                            showDelAlert(token, daiReceives.get(position).getXuqiu_id());
                                        }else if(view.getId()==R.id.tv_serve_shop){
                                            Intent intent = new Intent(getActivity(),MyShopActivity.class);
                                            intent.putExtra("shop_id",daiReceives.get(position).getShop_id());
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });
                            }else if(code.equals("288")){
                                // If the fragment is detached, the expired-login response is
                                // dropped entirely and stored data is left untouched.
                                if(getActivity() == null){
                                    return;
                                }
                                Toast.makeText(getActivity(),"登录失效，请重新登录!",Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // Login is started from the fragment and the host activity is then
                                // finished, so going back does not return to this list.
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshReDaiReceive != null) {
                            refreshReDaiReceive.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 弹出删除提示框
     * @param token
     * @param xuqiu_id
     */
    private void showDelAlert(final String token, final String xuqiu_id){
        // The positive button calls delete and then dismisses the dialog; delete is asynchronous,
        // so the dismissal does not wait for the server.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("！提示:");
        builder.setMessage("您确定删除此需求？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delete(token,xuqiu_id);
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * 删除待接受订单
     * @param token
     * @param xuqiu_id
     */
    private void delete(final String token, String xuqiu_id) {
        // delete maps the body with Gson into StringResponse instead of org.json. Code 200 reloads
        // the list without a toast; any other code shows the server's message.
        OkGo.post("https://api.example/home/xuqiu/xuqiu_delete")
                .params("token",token)
                .params("xuqiu_id",xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                        if(stringResponse.getCode().equals("200")){
                            getDaiReceive(token);
                        }else{
                            Toast.makeText(getActivity(),stringResponse.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the refresh layout is nulled here; recyclerReDaiReceive was set by hand and keeps
        // its reference.
        ButterKnife.reset(this);
    }
}
