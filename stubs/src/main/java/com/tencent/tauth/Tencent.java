// Stand-in for the QQ SDK's Tencent: QQ is not installed, so log-in and share answer with an error; when the system
// property smartcommunity.qq.openid is set, log-in answers as QQ would for that account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty("smartcommunity.qq.openid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    listener.onError(new UiError(-1, "未安装QQ", null));
                    return;
                }
                JSONObject o = new JSONObject();
                try {
                    o.put("openid", openId);
                    o.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    o.put("expires_in", "7776000");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                listener.onComplete(o);
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "未安装QQ", null));
            }
        });
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /**
     * Ignores both arguments, unlike the QQ SDK, which stores them in the QQToken that getQQToken
     * returns.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Always false and never calls the listener, unlike the QQ SDK, which passes its own request
     * results to it.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
