/*
 * Shows the districts of the user's stored city as a two-level expandable list and reports the
 * picked street back through the application-wide handler. onCreate reads city_id from the
 * "userInfo" preferences and the flag extra, then starts an asynchronous post. On success, that
 * post's callback replaces firstList with the server's data and attaches a new adapter. The
 * adapter and the child click listener both read firstList at call time, so groups come from
 * districts and children come from each district's getJiedao() list. Picking a child sends a
 * Message whose arg2 equals flag, then closes the screen.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.Data;
import com.ralnetix.lc.smartcommunity.entity.Jiedao;
import com.ralnetix.lc.smartcommunity.entity.RegionResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseRegionActivity extends BaseActivity {

    @InjectView(R.id.title_choose_region)
    CommonTitleBar titleChooseRegion;
    @InjectView(R.id.list_region)
    ExpandableListView listRegion;
    //定义一个一级List
    private List<Data> firstList = new ArrayList<>();
    //定义一个二级List
    private List<Jiedao> secondList = new ArrayList<>();
    private Intent intent;
    //标识选择区域界面是从哪个界面跳转来的，决定发送消息的arg2
    private int flag = 0;
    //定义一个消息发送器
    private Message msg;
    /**
     * Read once in onCreate and sent as is to the region request; it is empty when nothing has
     * been stored under "city_id".
     */
    private String city_id = "";
    private SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_region);
        ButterKnife.inject(this);
        //保存和取值的对象
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        //用来获得上一界面传来的数据
        intent = getIntent();
        // Defaults to 1 when the caller passes no flag, so such callers get messages with arg2 =
        // 1.
        flag = intent.getIntExtra("flag", 1);
        //从服务器获取对应的区域信息展示在界面上
        getRegionData(city_id);

        //返回键的监听
        titleChooseRegion.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; other title bar actions are ignored.
                if (action == 2)
                    finish();
            }
        });
        //点击二级item返回所选区域
        listRegion.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index straight into firstList. For example, tapping
                // the third street under the first district reads the street from
                // firstList.get(0).getJiedao().get(2) and the district from firstList.get(0).
                String street_id = firstList.get(groupPosition).getJiedao().get(childPosition).getId();
                String street_name = firstList.get(groupPosition).getJiedao().get(childPosition).getName();
                String qu_id = firstList.get(groupPosition).getId();
                String qu_name = firstList.get(groupPosition).getName();
                // Each branch builds the same bundle and differs only in arg2, which equals flag;
                // a flag other than 1, 2 or 3 sends nothing, but the screen still closes below.
                if (flag == 1) {
                    //将消息发送到MyApplication的handler
                    msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("street_id", street_id);
                    bundle.putString("street_name", street_name);
                    bundle.putString("qu_id", qu_id);
                    bundle.putString("qu_name", qu_name);
                    msg.arg2 = 1;
                    msg.setData(bundle);
                    // A new Message is built for each click and kept in msg; the receiving handler
                    // gets the four keys street_id, street_name, qu_id and qu_name.
                    MyApplication.getHandler().sendMessage(msg);
                } else if (flag == 2) {
                    //将消息发送到MyApplication的handler
                    msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("street_id", street_id);
                    bundle.putString("street_name", street_name);
                    bundle.putString("qu_id", qu_id);
                    bundle.putString("qu_name", qu_name);
                    msg.arg2 = 2;
                    msg.setData(bundle);
                    MyApplication.getHandler().sendMessage(msg);
                } else if (flag == 3) {
                    //将消息发送到MyApplication的handler
                    msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("street_id", street_id);
                    bundle.putString("street_name", street_name);
                    bundle.putString("qu_id", qu_id);
                    bundle.putString("qu_name", qu_name);
                    msg.arg2 = 3;
                    msg.setData(bundle);
                    MyApplication.getHandler().sendMessage(msg);
                }
                finish();
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /***
     * 从服务器获取对应的区域信息展示在界面上
     *
     * @param id 城市id
     */
    private void getRegionData(final String id) {
        // Posts the city id, and on success parses the body twice: first as a JSONObject to read
        // code, then into RegionResponse via GsonUtils when code is "200".
        OkGo.<String>post("https://backend.example/home/index/region")
                .params("city_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // The code is compared through toString, so a numeric 200 and a string
                            // "200" both match; any code other than 200 or 288 leaves the screen
                            // unchanged.
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                RegionResponse ro = GsonUtils.toBean(response.body(), RegionResponse.class);
                                // The field is replaced rather than filled, and the adapter reads
                                // the field on every call, so it always sees the newest list.
                                firstList = ro.getData();

                                MyExpandableListView mMyExpandableListView = new MyExpandableListView();
                                // Until this runs the list has no adapter, so no rows exist and no
                                // child click can happen.
                                listRegion.setAdapter(mMyExpandableListView);
                            } else if (code.equals("288")) {
                                // Code 288 is handled as an expired login: the user is told, the
                                // stored user info is cleared, an empty alias is passed to JPush
                                // and LoginActivity is opened.
                                showInfo(ChooseRegionActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(ChooseRegionActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or has no code field ends up here and is
                            // only logged; the list stays empty.
                            e.printStackTrace();
                        }
                    }
                });
    }


    //定义一个ExpandableListView的两层Item的适配器
    class MyExpandableListView extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            // Follows firstList's current size, which is zero before the request succeeds.
            return firstList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Child count is the size of that district's getJiedao() list.
            return firstList.get(groupPosition).getJiedao().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return firstList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds below reports them as stable.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder mGroupHolder;
            // Rows are recycled: only when convertView is null is a new row inflated and its
            // TextView cached in a GroupHolder tag; otherwise the cached holder is reused.
            if (convertView == null) {
                mGroupHolder = new GroupHolder();
                convertView = LayoutInflater.from(ChooseRegionActivity.this).inflate(R.layout.item_group, null);
                mGroupHolder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
                convertView.setTag(mGroupHolder);
            } else {
                mGroupHolder = (GroupHolder) convertView.getTag();
            }

            mGroupHolder.tv_group.setText(firstList.get(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder mItemHolder;
            if (convertView == null) {
                mItemHolder = new ItemHolder();
                convertView = LayoutInflater.from(ChooseRegionActivity.this).inflate(R.layout.item_child, null);
                mItemHolder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(mItemHolder);
            } else {
                mItemHolder = (ItemHolder) convertView.getTag();
            }

            // Children show street names, taken from the same list the click listener reads.
            mItemHolder.tv_child.setText(firstList.get(groupPosition).getJiedao().get(childPosition).getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    //一级item的ViewHolder，缓存控件
    class GroupHolder {
        /**
         * Filled once when a group row is inflated, then reached again through the row's tag.
         */
        public TextView tv_group;
    }

    //二级item的ViewHolder，缓存控件
    class ItemHolder {
        /**
         * Filled once when a child row is inflated, then reached again through the row's tag.
         */
        public TextView tv_child;
    }
}
