/*
 * Fetches the user's published orders awaiting confirmation and shows them in a ListView. The
 * token is read once from the userInfo preferences when the view is created and sent as a POST
 * parameter. A code-200 reply is parsed into MainSendDaiResponse, and its data list is handed to a
 * new SendDaiAdapter in mode 4. Unhiding the fragment reloads the list, and onDestroyView drops
 * the bound view.
 */
package com.ralnetix.lc.smartcommunity.mine.sendfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MainSendDai;
import com.ralnetix.lc.smartcommunity.entity.MainSendDaiResponse;
import com.ralnetix.lc.smartcommunity.main.adapter.SendDaiAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待确认
 */

public class DaiQuerenFragment extends Fragment {

    @InjectView(R.id.list_view_dai_queren)
    ListView listViewDaiQueren;
    private String token = "";
    private SharedPreferencesUtil sputil;
    /**
     * Starts empty and is swapped for the parsed data list; a null data list is stored too, but it
     * leaves the adapter untouched.
     */
    private List<MainSendDai> sendList = new ArrayList<>();
    private SendDaiAdapter sendDaiAdapter;
    public DaiQuerenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dai_queren, container, false);
        ButterKnife.inject(this, view);
        sputil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sputil.getValue("token", "");
        getDaiqueren(token);
        return view;
    }

    /**
     * The parameter shadows the token field, and callers pass that field.
     */
    private void getDaiqueren(String token) {
        OkGo.<String>post("https://api-server.example/home/peisong/fabu_order_daishouhuo")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The body is parsed twice: once as a JSONObject to read code, then by
                            // GsonUtils into the typed response.
                            if (object.get("code").toString().equals("200")) {
                                MainSendDaiResponse sendResponse = GsonUtils.toBean(response.body(), MainSendDaiResponse.class);
                                sendList = sendResponse.getData();
                                if (sendList != null && listViewDaiQueren != null && getActivity() != null) {
                                    // A fresh adapter is built for each response rather than
                                    // refilling the old one.
                                    sendDaiAdapter = new SendDaiAdapter(getActivity(), sendList, 4);
                                    listViewDaiQueren.setAdapter(sendDaiAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON lands here and is only printed; nothing is shown to
                            // the user.
                            e.printStackTrace();
                        }

                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads with the token captured when the view was created.
            getDaiqueren(token);
        }
    }
}
