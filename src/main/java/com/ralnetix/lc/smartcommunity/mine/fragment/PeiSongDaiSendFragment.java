/*
 * Lists the user's MainSendDai records from the server in a ListView through SendDaiAdapter built
 * with the value 5. onCreateView binds the list, reads the token saved under "userInfo" and calls
 * getSendOrderDai. onResume calls it again with the same token, so the list refreshes whenever the
 * fragment resumes. Each reply builds a fresh adapter over the replaced sendList, and
 * onDestroyView unbinds the list view.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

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
import com.lzy.okgo.request.PostRequest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MainSendDai;
import com.ralnetix.lc.smartcommunity.entity.MainSendDaiResponse;
import com.ralnetix.lc.smartcommunity.main.adapter.SendDaiAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PeiSongDaiSendFragment extends Fragment {
    @InjectView(R.id.list_view_peisong_dai)
    ListView listViewPeisongDai;
    /**
     * Replaced wholesale by each reply's data, which can be null if the reply has none.
     */
    private List<MainSendDai> sendList = new ArrayList<MainSendDai>();
    private SendDaiAdapter sendDaiAdapter;
    private  SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pei_song_dai_send, container, false);
        ButterKnife.inject(this,view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(),"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        // On first display this request and the one from onResume are both sent, and the adapter
        // from the last reply to arrive is the one shown.
        getSendOrderDai(token);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the token cached by onCreateView.
        getSendOrderDai(token);
    }

    private void getSendOrderDai(String token) {
        PostRequest<String> post = OkGo.<String>post("https://community.example/home/peisong/my_order_dai_peisong");
        post.params("token",token);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                response.body();
                MainSendDaiResponse sendResponse = GsonUtils.toBean(response.body(), MainSendDaiResponse.class);
                sendList = sendResponse.getData();
                // Does nothing when the reply has no data or the list view was already nulled by
                // onDestroyView.
                if (sendList != null && listViewPeisongDai != null) {
                    sendDaiAdapter = new SendDaiAdapter(getActivity(), sendList, 5);
                    listViewPeisongDai.setAdapter(sendDaiAdapter);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
