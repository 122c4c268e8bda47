// Stand-in for the QQ SDK's UserInfo: answers for the account that the system properties smartcommunity.qq.openid
// and smartcommunity.qq.nickname name; without a logged-in account it answers with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Unlike the QQ SDK, which asks QQ's server, this answers on the main thread from local system
     * properties, with empty avatar and gender fields.
     */
    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || !openId.equals(System.getProperty("smartcommunity.qq.openid"))) {
                    listener.onError(new UiError(100030, "未登录", null));
                    return;
                }
                JSONObject o = new JSONObject();
                try {
                    o.put("nickname", System.getProperty("smartcommunity.qq.nickname", ""));
                    o.put("figureurl_1", "");
                    o.put("figureurl_qq_2", "");
                    o.put("gender", "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                listener.onComplete(o);
            }
        });
    }
}
