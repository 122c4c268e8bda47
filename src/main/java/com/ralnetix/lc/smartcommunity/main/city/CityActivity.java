/*
 * Shows a city list fetched from a server, sorted by the first pinyin letter, with a side index
 * bar for jumping to a letter. onCreate binds the views, reads the flag and starts a POST request.
 * On code "200", the response becomes a list of CitySortModel that is sorted and handed to
 * SortAdapter, while filledData also fills the sidebar's letters. Tapping a row either opens
 * ChooseFirstActivity with the city ID or, for flag 4, returns the city's ID and name as this
 * screen's result. SourceDateList and sortAdapter stay null until a request succeeds.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.City;
import com.ralnetix.lc.smartcommunity.entity.CityResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseActivity {
    @InjectView(R.id.title_city)
    CommonTitleBar titleCity;
    @InjectView(R.id.list_view_city)
    ListView listViewCity;
    @InjectView(R.id.sidebar)
    EasySideBar sidebar;
    /**
     * Holds the raw cities from the response and is replaced as a whole on each success.
     */
    private List<City> citylist = new ArrayList<>();
    private SortAdapter sortAdapter;
    /**
     * The sorted list that the adapter shows; click positions index straight into it, so its order
     * must match the adapter's.
     */
    private List<CitySortModel> SourceDateList;
    /**
     * Placed ahead of the found letters in the sidebar index; it has length 0, so the sidebar
     * shows only letters that occur.
     */
    private String[] indexItems = new String[0];
    /**
     * Starts as the launching intent and is replaced in the click handler by the intent for the
     * next screen.
     */
    private Intent intent;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.inject(this);
        setActivity(CityActivity.this);
        intent = getIntent();//获取意图
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // Flags 1 to 3 pick the fromActivity value passed on. Only flag 1 also stores city_id in
        // "userInfo". Flag 4 (the rental search) takes the city back as its result.
        flag = intent.getIntExtra("flag", 0);
        titleCity.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 2 closes the screen; the title bar's other actions are
                // ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // The request is asynchronous, so the sidebar's index letters arrive later, from
        // filledData in the callback.
        getCity();

        sidebar.setLazyRespond(true);
        sidebar.setTextColor(Color.parseColor("#239f61"));
        sidebar.setMaxOffset(80);
        sidebar.setTextAlign(1);
        initEvents();
        listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i maps to SourceDateList because the adapter was built from that
                // same sorted list.
                if (flag==1){
                    intent = new Intent(CityActivity.this, ChooseFirstActivity.class);
                    intent.putExtra("from_city_id", SourceDateList.get(i).getId()); //给意图赋值
                    sharedPreferencesUtil.putValue("city_id",SourceDateList.get(i).getId());
                    intent.putExtra("fromActivity", 1);
                }else if (flag==2){
                    intent = new Intent(CityActivity.this, ChooseFirstActivity.class);
                    intent.putExtra("from_city_id", SourceDateList.get(i).getId()); //给意图赋值
                    intent.putExtra("fromActivity", 2);
                }else if (flag==3){
                    intent = new Intent(CityActivity.this, ChooseFirstActivity.class);
                    intent.putExtra("from_city_id", SourceDateList.get(i).getId()); //给意图赋值
                    intent.putExtra("fromActivity", 3);
                }else if (flag==4){
                    // Flag 4 returns both the ID and the name with RESULT_OK and skips the
                    // startActivity below.
                    setResult(RESULT_OK, new Intent().putExtra("city_id", SourceDateList.get(i).getId())
                            .putExtra("city_name", SourceDateList.get(i).getName()));
                    finish();
                    return;
                }
                // Flags 1 to 3 reach this point; finish removes the city screen, so going back
                // does not return to it.
                startActivity(intent);
                finish();
            }
        });
    }

    private void initEvents() {
        sidebar.setOnSelectIndexItemListener(new EasySideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(int index, String value) {
                // Turns the index text into its first char, for example "C" becomes 'C', and asks
                // the adapter for the first row of that section; "#" works the same way.
                int position = sortAdapter.getPositionForSection(value.charAt(0));
                listViewCity.setSelection(position);
            }
        });
    }

    private void getCity() {
        OkGo.post("https://community.example/home/index/city_list")
                .execute(new StringDialogCallback(CityActivity.this, "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The code is compared as a string, so it matches whether the JSON
                            // holds a number or a string.
                            String code = object.get("code").toString();
                            if (code.equals("200")) {
                                // The body is parsed twice: once above to read the code, and again
                                // here in full through Gson.
                                CityResponse cityResponse = GsonUtils.toBean(response.body(), CityResponse.class);
                                citylist = cityResponse.getData();
                                SourceDateList = filledData(citylist);
                                // Sorting must come before the adapter is built so that section
                                // positions and click positions match the sorted order.
                                Collections.sort(SourceDateList, new PinyinComparator());
                                sortAdapter = new SortAdapter(CityActivity.this, SourceDateList);
                                listViewCity.setAdapter(sortAdapter);
                                sortAdapter.notifyDataSetChanged();
                            } else if (code.equals("288")) {
                                // Codes other than "200" and "288" do nothing, and a malformed
                                // body is only printed.
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * For each city, the name and ID are copied and the first letter of the name's pinyin is
     * uppercased; for example, "beijing" gives "B". Anything outside A to Z is filed under "#".
     * Both sections and sidebar letters come from this one pass.
     */
    private List<CitySortModel> filledData(List<City> list) {
        List<CitySortModel> mSortList = new ArrayList<CitySortModel>();
        ArrayList<String> indexString = new ArrayList<>();
        boolean isGarbled = false;
        for (int i = 0; i < list.size(); i++) {
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(list.get(i).getName());
            sortModel.setId(list.get(i).getId());
            String sortString = PinyinUtils.getPingYin(list.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                // Each letter is added only once, so three cities under "C" give one "C" entry.
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                sortModel.setSortLetters("#");
                isGarbled = true;
            }
            mSortList.add(sortModel);
        }
        // Letters are sorted first and "#" is appended afterwards, so it always comes last; for
        // example, finding C, A, C and one non-letter gives [A, C, #].
        Collections.sort(indexString);
        if (isGarbled) {
            indexString.add("#");
        }
        String[] IndexList = Concat(indexItems, indexString.toArray(new String[indexString.size()]));//刷新索引表
        sidebar.setIndexItems(IndexList);
        return mSortList;
    }

    private String[] Concat(String[] A, String[] B) {//两个数组复制
        // The result has the length of A plus B, with A's items first; for example, {} and
        // {"A","C"} give {"A","C"}.
        String[] C = new String[A.length + B.length];
        System.arraycopy(A, 0, C, 0, A.length);
        System.arraycopy(B, 0, C, A.length, B.length);
        return C;
    }
}
