/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the shared API, which
 * calls back into onReq or onResp, and the activity then finishes without showing anything.
 */
package com.ralnetix.lc.smartcommunity.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：分享成功后通知分享页弹出分享红包
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only successful share responses pass; cancelled or failed shares and other response
        // types are ignored.
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 分享来源 1 家政, 2 维修, 3 店铺, 4 短租 对应 459, 458, 457, 456
            Message msg = new Message();
            // The flag is read when the reply arrives, not when sharing began. Only arg2 is set on
            // the message, so what stays 0.
            msg.arg2 = 460 - MyApplication.flag;
            MyApplication.getHandler().sendMessage(msg);
        }
    }
}
