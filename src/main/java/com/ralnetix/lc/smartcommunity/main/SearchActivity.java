/*
 * Lets the user pick a search type, type a query and sort results by price or sales, then posts
 * the query to a search endpoint and shows the results in a list. onCreate binds the views, reads
 * city_id and region_id from the "userInfo" preferences and fills the two sort lists.
 * onViewClicked handles the search button and opens a drop-down popup for one of the sort lists,
 * and the popup's item listener updates price or sales and searches again. Every search sends the
 * same shared fields, so a sort change reuses the last submitted text. A "200" reply rebuilds the
 * list and its adapter, and a "288" reply signs the user out.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.SearchBaseActivity;
import com.ralnetix.lc.smartcommunity.custom.SpinerPopWindow;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.SearchResult;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.JzwxTopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends SearchBaseActivity {
    @InjectView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @InjectView(R.id.spinner_search_type)
    Spinner spinnerSearchType;
    @InjectView(R.id.edt_search_content)
    EditText edtSearchContent;
    @InjectView(R.id.btn_search)
    Button btnSearch;
    @InjectView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @InjectView(R.id.smart_refresh_search)
    SmartRefreshLayout smartRefreshSearch;
    @InjectView(R.id.tv_tuijan)
    TextView tvTuijan;
    @InjectView(R.id.tv_defult)
    TextView tvDefult;
    @InjectView(R.id.tv_xiao)
    TextView tvXiao;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once in onCreate from preferences, with an empty default, and sent unchanged with every
     * search.
     */
    private String city_id = "";
    private Intent intent;
    private JzwxTopAdapter searchResultAdapter;
    /**
     * Set to "1" when the spinner's first entry is selected and "2" for any other entry; stays
     * empty until the spinner reports a selection.
     */
    private String searchType = "";
    private List<SearchResult.Data> searchList = new ArrayList<>();
    /**
     * Records which sort popup was opened last: 2 for tv_defult with defaultList, 3 for tv_xiao
     * with xiaoList. The shared item listener reads it to know which list a clicked position
     * refers to.
     */
    private int flag = 0;
    /**
     * Replaced by a new popup on each open; the shared item listener dismisses whichever one is
     * current.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;
    private List<String> defaultList = new ArrayList<>();
    private List<String> xiaoList = new ArrayList<>();
    /**
     * Sort parameters for the request. price is "" for "综合", "1" for "价格由低到高" and "2" for
     * "价格由高到低"; sales is "1" for "由高到低", "2" for "由低到高" and "" for "销量".
     */
    private String price = "";
    private String sales = "";
    /**
     * Last text submitted with the search button. It stays empty until the first submit, so
     * picking a sort option before that sends an empty title.
     */
    private String content = "";


    /**
     * 下拉框条目点击监听，按所选排序条件重新搜索
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup is dismissed before flag is read. Only onViewClicked changes flag, so it
            // still names the list that was shown.
            mSpinerPopWindow.dismiss();
            if (flag == 2) {
                String condition = defaultList.get(position);
                tvDefult.setText(condition);
                // An entry matching none of the three texts leaves price unchanged. With the three
                // entries added in onCreate, each position maps to one branch; for example,
                // position 2 gives "价格由高到低" and sets price to "2".
                if (condition.equals("综合")) {
                    price = "";
                } else if (condition.equals("价格由高到低")) {
                    price = "2";
                } else if (condition.equals("价格由低到高")) {
                    price = "1";
                }
                getSearch(content, city_id, searchType, price, sales, region_id);


            } else if (flag == 3) {
                String contents = xiaoList.get(position);
                tvXiao.setText(contents);
                if (contents.equals("由高到低")) {
                    sales = "1";
                } else if (contents.equals("由低到高")) {
                    sales = "2";
                } else {
                    // Any other entry, including the first one, "销量", clears sales so no sales
                    // order is sent.
                    sales = "";
                }
                getSearch(content, city_id, searchType, price, sales, region_id);

            }


        }
    };
    /**
     * Read from preferences in onCreate and sent with every search, like city_id.
     */
    private String region_id="";

    /**
     * Empty listener: closing a popup without choosing an item changes nothing and starts no
     * search.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        region_id=sharedPreferencesUtil.getValue("region_id","");
        // Pull-down refresh and load-more are both turned off, so new results only arrive through
        // the search button or a sort choice.
        smartRefreshSearch.setEnableLoadmore(false);
        smartRefreshSearch.setEnableRefresh(false);

        // The order here fixes the popup positions the item listener receives. The texts must
        // match the strings that listener compares against; otherwise a selection updates the
        // label without changing price or sales.
        defaultList.add("综合");
        defaultList.add("价格由低到高");
        defaultList.add("价格由高到低");
        xiaoList.add("销量");
        xiaoList.add("由低到高");
        xiaoList.add("由高到低");
        edtSearchContent.setFocusable(true);
        edtSearchContent.setFocusableInTouchMode(true);
        // Takes focus and asks for the soft keyboard, so the user can type straight away.
        edtSearchContent.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) edtSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtSearchContent, 0);
        // The spinner entries come from the searchType string array; only whether position 0 is
        // selected affects the request.
        String[] mItems = getResources().getStringArray(R.array.searchType);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSearchType.setAdapter(adapter);
        spinnerSearchType.setSelection(0);

//添加Item选择监听事件
        spinnerSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // For example, selecting the second entry (position 1) sets searchType to "2", as
                // does any later entry.
                if (position == 0) {
                    searchType = "1";
                } else {
                    searchType = "2";
                }
                // Restyles the selected item's view on each selection; the cast relies on
                // simple_spinner_item, used above, being a TextView.
                TextView tv = (TextView) view;
                tv.setTextSize(13.0f);    //设置大小
                tv.setTextColor(getResources().getColor(R.color.colorGreen));    //设置颜色
                tv.setGravity(Gravity.CENTER);    //设置居中

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * One handler serves these four views, both through this annotation and through the listeners
     * set by the injector.
     */
    @OnClick({R.id.iv_search_back, R.id.btn_search,  R.id.tv_defult, R.id.tv_xiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.btn_search:
                String text = edtSearchContent.getText().toString();
                // An empty query calls showInfo with a prompt and sends nothing; content keeps its
                // previous value.
                if (text.equals("")) {
                    showInfo(SearchActivity.this, "请输入搜索内容");
                } else {
                    content = text;
                    getSearch(content, city_id, searchType, price, sales, region_id);
                }

                break;

            case R.id.tv_defult:

                // flag must be set before the popup is built, because the popup receives it and
                // the shared listener reads it later. The popup is sized to the width of the text
                // view it drops down from.
                flag = 2;
                mSpinerPopWindow = new SpinerPopWindow<String>(this, null, defaultList, flag, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(tvDefult.getWidth());
                mSpinerPopWindow.showAsDropDown(tvDefult);
                break;
            case R.id.tv_xiao:
                flag = 3;
                mSpinerPopWindow = new SpinerPopWindow<String>(this, null, xiaoList, flag, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(tvXiao.getWidth());
                mSpinerPopWindow.showAsDropDown(tvXiao);
                break;
        }
    }

    /**
     * Posts all six values as form parameters. type is final because the adapter built inside the
     * callback also receives it.
     */
    private void getSearch(String title, String city_id, final String type, String price, String sales,String region_id) {
        OkGo.<String>post("https://community.example/home/index/search")
                .params("title", title)
                .params("city_id", city_id)
                .params("type", type)
                .params("price", price)
                .params("sales", sales)
                .params("region_id",region_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The reply is parsed twice: first as raw JSON for "code", then into
                            // SearchResult only when that code is "200". A body that is not JSON
                            // or lacks "code" throws JSONException, which is printed and otherwise
                            // ignored, so the screen stays as it was.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                SearchResult searchResult = GsonUtils.toBean(response.body(), SearchResult.class);
                                List<SearchResult.Data> data = searchResult.getData();
                                // An is_value of 1 shows tvTuijan and 0 hides it; any other value
                                // leaves its visibility unchanged.
                                is_value = searchResult.getIs_value();
                                if (is_value == 1) {
                                    tvTuijan.setVisibility(View.VISIBLE);
                                } else if (is_value ==0) {
                                  tvTuijan.setVisibility(View.GONE);
                                }
                                // A null data list leaves the previous results and listeners in
                                // place. Otherwise the layout manager and adapter are replaced on
                                // every successful search rather than updated.
                                if (data != null) {
                                    searchList = data;
                                    recyclerSearch.setLayoutManager(new WrapContentLinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                                    searchResultAdapter = new JzwxTopAdapter(R.layout.layout_search_item, searchList, type);
                                    recyclerSearch.setAdapter(searchResultAdapter);
                                    searchResultAdapter.notifyDataSetChanged();
                                    // The adapter shows the empty layout when the returned list
                                    // has no items.
                                    searchResultAdapter.setEmptyView(R.layout.empty, recyclerSearch);
                                    searchResultAdapter.notifyDataSetChanged();
                                    searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Listeners read the searchList field at click time,
                                            // so they always act on the latest results. Types "1"
                                            // and "4" both open JiaZhengDetailActivity with
                                            // serve_id and differ only in flags (2 and 1), while
                                            // type "2" opens DuanDetailActivity with duanzu_id.
                                            // Any other type does nothing. This local type shadows
                                            // the request's type parameter.
                                            String type = searchList.get(position).getType();
                                            //家政
                                            if (type.equals("1")) {
                                                intent = new Intent(SearchActivity.this, JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", searchList.get(position).getId());
                                                intent.putExtra("flags", 2);
                                                startActivity(intent);
                                            } else if (type.equals("4")) {
                                                intent = new Intent(SearchActivity.this, JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", searchList.get(position).getId());
                                                intent.putExtra("flags", 1);
                                                startActivity(intent);
                                            }  else if (type.equals("2")) {
                                                intent = new Intent(SearchActivity.this, DuanDetailActivity.class);
                                                intent.putExtra("duanzu_id", searchList.get(position).getId());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    searchResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // A click on a child view of an item opens
                                            // MyShopActivity, passing the item's id as shop_id.
                                            String shop_id = searchList.get(position).getId();
                                            intent=new Intent(SearchActivity.this,MyShopActivity.class);
                                            intent.putExtra("shop_id",shop_id);
                                            startActivity(intent);

                                        }
                                    });

                                }
                            } else if (code.equals("288")) {
                                // Code "288" clears the stored user info, sets the push alias to
                                // an empty string and opens the login screen. Any code other than
                                // "200" or "288" is ignored.
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(SearchActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Starts at 1 and is overwritten from each "200" reply before the tvTuijan visibility check.
     */
    private int is_value=1;
}
