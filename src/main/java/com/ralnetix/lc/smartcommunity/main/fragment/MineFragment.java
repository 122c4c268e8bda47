/*
 * Shows the signed-in user's profile tab and routes taps on its entries to other screens. On
 * create and again on each resume it posts the stored token to a user info endpoint. A success
 * reply fills the profile fields, updates the views and caches several values in the userInfo
 * preferences. A token-expired reply wipes that store, clears the push alias and sends the user to
 * the login screen. The click handler reads the fields filled by the last reply, and the text of
 * the merchant label, to decide which screen to open and when to refuse with a toast.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.EditPersonInfoActivity;
import com.ralnetix.lc.smartcommunity.mine.LeaveWordActivity;
import com.ralnetix.lc.smartcommunity.mine.MessageActivity;
import com.ralnetix.lc.smartcommunity.mine.MyCardActivity;
import com.ralnetix.lc.smartcommunity.mine.MyCollectionActivity;
import com.ralnetix.lc.smartcommunity.mine.MyPacketActivity;
import com.ralnetix.lc.smartcommunity.mine.MyRequireMentActivity;
import com.ralnetix.lc.smartcommunity.mine.MyRestMoneyActivity;
import com.ralnetix.lc.smartcommunity.mine.MySendActivity;
import com.ralnetix.lc.smartcommunity.mine.MySettingActivity;
import com.ralnetix.lc.smartcommunity.mine.ShiMingActivity;
import com.ralnetix.lc.smartcommunity.mine.ShopperInfoActivity;
import com.ralnetix.lc.smartcommunity.mine.ShowShimingActivity;
import com.ralnetix.lc.smartcommunity.mine.TobeShopperActivity;
import com.ralnetix.lc.smartcommunity.mine.duanorder.DuanOderActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreateView and unbound in onDestroyView, so every field
 * below is null outside that window.
 */
public class MineFragment extends Fragment {


    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_mine_photo)
    ImageView ivMinePhoto;
    @InjectView(R.id.layout_person_photo)
    RelativeLayout layoutPersonPhoto;
    @InjectView(R.id.tv_edt_info)
    TextView tvEdtInfo;
    @InjectView(R.id.tv_changes_content)
    TextView tvChangesContent;
    @InjectView(R.id.layout_my_register)
    LinearLayout layoutMyRegister;
    @InjectView(R.id.layout_my_send)
    LinearLayout layoutMySend;

    @InjectView(R.id.layout_my_collection)
    LinearLayout layoutMyCollection;
    @InjectView(R.id.layout_my_packet)
    LinearLayout layoutMyPacket;
    @InjectView(R.id.layout_my_card)
    LinearLayout layoutMyCard;
    @InjectView(R.id.layout_my_setting)
    LinearLayout layoutMySetting;


    @InjectView(R.id.tv_msg_count)
    TextView tvMsgCount;

    @InjectView(R.id.tv_user_money)
    TextView tvUserMoney;
    @InjectView(R.id.tv_xuqiu_count)
    TextView tvXuqiuCount;

    @InjectView(R.id.layout_msg)
    LinearLayout layoutMsg;
    @InjectView(R.id.layout_rest_money)
    LinearLayout layoutRestMoney;
    @InjectView(R.id.layout_xuqiu_count)
    LinearLayout layoutXuqiuCount;

    @InjectView(R.id.layout_normal_user)
    LinearLayout layoutNormalUser;

    @InjectView(R.id.layout_my_duan_order)
    LinearLayout layoutMyDuanOrder;
    @InjectView(R.id.layout_message)
    LinearLayout layoutMessage;
    @InjectView(R.id.layout_shiming)
    LinearLayout layoutShiming;


    private String type = "";

    /**
     * Root of the inflated layout, kept so the two manual lookups in onCreateView can search it.
     */
    private View view;
    /**
     * Read once from preferences in onCreateView and reused by onResume; an empty value is still
     * sent to the server as is.
     */
    private String token = "";
    /**
     * Merchant status from the server. It starts empty, so clicks made before the first reply take
     * the default branches in onViewClicked.
     */
    private String apply = "";
    private String nickname = "";
    private String tel = "";
    private String address = "";
    private String face = "";
    private String xuqiu_count = "";
    private String user_money="";
    private String msg_count="";
    /**
     * Both flags arrive as strings and are only compared with string literals such as "1" and "0".
     */
    private String is_jin = "";
    private String is_shi = "";
    /**
     * Wraps the preferences store named userInfo, which holds the token and the cached profile
     * values written in getInfo.
     */
    private SharedPreferencesUtil spUtils;

    /**
     * Reused for every navigation; each branch overwrites it before starting an activity.
     */
    private Intent intent;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run right after inflation so the annotated fields point at this layout's views
        // before anything reads them.
        ButterKnife.inject(this, view);
        tvUserMoney = (TextView) view.findViewById(R.id.tv_user_money);
        tvChangesContent = (TextView) view.findViewById(R.id.tv_changes_content);

        // The same store is later cleared on a token-expired reply, which also removes the token
        // read on the next line.
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");

        // onResume also calls getInfo, and it runs after this on first display, so opening the tab
        // sends the request from both places.
        getInfo(token);
        return view;
    }

    /**
     * Posts the token and handles the reply by its code field: "200" fills state and views, "288"
     * logs the user out, and any other code changes nothing. The callback can arrive after the
     * view is destroyed, which is why most view writes below check for null first.
     */
    private void getInfo(String token) {


        OkGo.<String>post("https://app.example/index.php/home/userinfo/info")
                .params("token", token)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {

                            // Any parse failure here or a missing key later raises JSONException.
                            // That skips all remaining steps, so a reply without, say, "is_shi"
                            // leaves the views only partly updated.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Converting with toString lets both a numeric 200 and the string
                            // "200" match the comparisons below.
                            String code = jsonObject.get("code").toString();


                            if (code.equals("200")) {
                                // get throws JSONException when a key is absent, so every one of
                                // these ten keys must be present in data for any view to be
                                // updated.
                                JSONObject jsonToken = (JSONObject) jsonObject.get("data");
                                nickname = jsonToken.get("nickname").toString();
                                tel = jsonToken.get("mobile").toString();
                                address = jsonToken.get("city_name").toString();
                                apply = jsonToken.get("apply").toString();
                                face = jsonToken.get("face").toString();
                                user_money = jsonToken.get("user_money").toString();
                                xuqiu_count = jsonToken.get("xuqiu_count").toString();
                                msg_count = jsonToken.get("msg_count").toString();
                                is_jin = jsonToken.get("is_jin").toString();
                                is_shi = jsonToken.get("is_shi").toString();

                                // The views were cleared by ButterKnife.reset if the fragment's
                                // view is gone by the time the reply lands.
                                if (tvChangesContent != null) {
                                    // apply "1" gives the enter-shop label, "3" the disabled
                                    // label, and anything else, for example "0" or "2", the join
                                    // label. onViewClicked later compares against the exact join
                                    // text, so the two literals must stay identical.
                                    if (apply.equals("1")) {
                                        tvChangesContent.setText("进入商家");


                                    } else if (apply.equals("3")) {
                                        tvChangesContent.setText("已禁用");
                                    } else {
                                        tvChangesContent.setText("商家入驻");
                                    }
                                }

                                // Only tvUserMoney is checked, and tvXuqiuCount and tvMsgCount are
                                // written on the assumption that all three were bound or cleared
                                // together.
                                if (tvUserMoney != null) {
                                    if (user_money != null) {
                                        tvUserMoney.setText(user_money);
                                    }

                                    // A JSON null becomes the text "null" through toString, so
                                    // that case, like a true null, shows 0.
                                    if (xuqiu_count != null&&!xuqiu_count.equals("null")) {
                                        tvXuqiuCount.setText(xuqiu_count);
                                    }else {
                                        tvXuqiuCount.setText("0");
                                    }
                                    tvMsgCount.setText(msg_count);
                                }

                                // The phone is shown and cached under "tel" only when the server
                                // sent a real value; a JSON null leaves both the view and the
                                // older cached value as they were.
                                if (tel != null&&!tel.equals("null")) {
                                    if (tvPhone != null) {
                                        tvPhone.setText(tel);
                                    }
                                    spUtils.putValue("tel", tel);
                                }
                                // Same rule for the city, cached under the key "cityname".
                                if (address != null&&!address.equals("null")) {
                                    if (tvAddress != null) {
                                        tvAddress.setText(address);
                                    }
                                    spUtils.putValue("cityname", address);
                                }
                                if (tvNickname != null) {
                                    if (nickname.equals("") || nickname == null) {
                                        tvNickname.setText("请设置昵称");
                                    } else {
                                        tvNickname.setText(nickname);
                                    }
                                }
                                // These four values are cached even when empty, overwriting
                                // earlier values; is_shi, user_money and the counts are not
                                // stored.
                                spUtils.putValue("nickname", nickname);
                                spUtils.putValue("apply",apply);
                                spUtils.putValue("face",face);
                                spUtils.putValue("is_jin",is_jin);

                                if (ivMinePhoto != null) {
                                    // A face value containing "http" is loaded as a full URL.
                                    // Otherwise it is treated as a path on the app's host and
                                    // prefixed, so "/upload/a.jpg" becomes the host plus that
                                    // path. Both loads show the ic_photo placeholder until the
                                    // image arrives and crop it to a circle.
                                    if (face.contains("http")) {

                                        Picasso.with(getActivity()).load(face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivMinePhoto);

                                    } else {
                                        Picasso.with(getActivity()).load("http://app.example" + face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivMinePhoto);
                                    }
                                }

                            } else if (code.equals("288")){
                                //如果token失效清空token,提示去重新登录
                                spUtils.clear();
                                // getActivity returns null once the fragment is detached;
                                // returning here avoids the toast and navigation that all need a
                                // context.
                                if (getActivity() == null) {
                                    return;
                                }

                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                //登条转入登录Activity
                                //重置alias为空
                                JPushInterface.setAlias(getActivity(),"",null);
                                intent = new Intent(getActivity(),LoginActivity.class);
                                getActivity().startActivity(intent);
                                // Finishing the host removes it from the back stack, so Back from
                                // the login screen does not return to the logged-out tabs.
                                getActivity().finish();

                            }

                        } catch (JSONException e) {
                            // Only printed; the user sees no message, and the fields keep whatever
                            // values were assigned before the failure.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Leaves error handling to the base callback; no field or view changes
                        // here.
                        super.onError(response);
                    }

                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view after the hierarchy is torn down; this is what the null checks in
        // getInfo guard against.
        ButterKnife.reset(this);
    }


    /**
     * The id list must match the thirteen views given listeners during injection; an id missing
     * from the switch is silently ignored.
     */
    @OnClick({R.id.tv_edt_info, R.id.layout_my_register, R.id.layout_my_send, R.id.layout_my_collection,
            R.id.layout_my_packet, R.id.layout_my_card, R.id.layout_my_setting, R.id.layout_msg, R.id.layout_rest_money,
            R.id.layout_xuqiu_count, R.id.layout_my_duan_order, R.id.layout_message,R.id.layout_shiming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edt_info:
                intent = new Intent(getActivity(), EditPersonInfoActivity.class);
                intent.putExtra("address",address);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_msg:
                intent = new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_rest_money:
                intent = new Intent(getActivity(), MyRestMoneyActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_xuqiu_count:
                intent = new Intent(getActivity(), MyRequireMentActivity.class);
                getActivity().startActivity(intent);
                break;

            // apply "1" with is_jin "1" is refused, and apply "3" is always refused. apply "1"
            // with is_jin "0" continues to the label check and opens the shop info screen.
            case R.id.layout_my_register:
                if (apply.equals("1")) {
                    if (is_jin.equals("1")) {
                        Toast.makeText(getActivity(), "您已被禁用,请联系平台", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (apply.equals("3")) {
                    Toast.makeText(getActivity(), "您已被禁用,请联系平台", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The choice rests on the label text set in getInfo, not on apply. Before any
                // reply arrives the label still shows its layout text, which decides the branch.
                if (tvChangesContent.getText().toString().equals("商家入驻")) {
                    intent = new Intent(getActivity(), TobeShopperActivity.class);

                } else {
                    intent = new Intent(getActivity(), ShopperInfoActivity.class);

                }
                getActivity().startActivity(intent);
                break;
            case R.id.layout_my_duan_order:
                intent = new Intent(getActivity(), DuanOderActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_my_send:
                intent = new Intent(getActivity(), MySendActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_my_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_my_packet:
                intent = new Intent(getActivity(), MyPacketActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_my_card:
                intent = new Intent(getActivity(), MyCardActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.layout_message:
                intent = new Intent(getActivity(), LeaveWordActivity.class);
                // Passes the phone number as currently displayed, so it matches the view text
                // rather than the tel field.
                intent.putExtra("userTel",tvPhone.getText().toString());
                getActivity().startActivity(intent);
                break;

            case R.id.layout_my_setting:
                intent = new Intent(getContext(), MySettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_shiming:
                // Only is_shi "0" opens the form. Any other value, including the empty string
                // before the first reply, opens the display screen instead.
                if (is_shi.equals("0")){
                    intent = new Intent(getActivity(), ShiMingActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), ShowShimingActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile each time the fragment resumes, for example after returning from
        // the edit or shop screens, using the token read at creation.
        getInfo(token);
    }
}
