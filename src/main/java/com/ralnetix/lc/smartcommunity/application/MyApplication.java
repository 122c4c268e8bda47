/*
 * Starts the push SDK and creates the WeChat and QQ API objects once when the process starts.
 * These objects are exposed through static fields, next to other process-wide state: a Handler
 * slot, a shared shop list and a few ints. Static helpers convert second-based timestamps to text,
 * divide decimals with fixed rounding and turn bitmaps into byte arrays. Static state lasts as
 * long as the process, and every caller shares it.
 */
package com.ralnetix.lc.smartcommunity.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.ralnetix.lc.smartcommunity.entity.ShopList;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApplication extends Application {

    private static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Set in onCreate, so these are null until the Application has been created.
     */
    public static IWXAPI mWxApi;
    public static Tencent mTencent;
    public static String regid = "";
    public static int Itemindex = 0;
    // 分享来源: 1 家政, 2 维修, 3 店铺, 4 短租
    public static int flag = 0;
    /**
     * Null until bindHandler is called; getHandler returns whatever was bound last.
     */
    private static Handler handler;
    /**
     * setShop_list stores the caller's reference without copying it, so the caller and all readers
     * share and can change the same list.
     */
    private static List<ShopList.Data> shop_list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(false);
        // The push SDK is initialised with the Application context before any screen uses it.
        JPushInterface.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // Registers under the same id the API object was created with.
        mWxApi.registerApp(WX_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void bindHandler(Handler h) {
        handler = h;
    }

    public static List<ShopList.Data> getShop_list() {
        return shop_list;
    }

    public static void setShop_list(List<ShopList.Data> list) {
        shop_list = list;
    }

    /**
     * 秒级时间戳转为 yyyy-MM-dd HH:mm
     */
    public static String getStrTime(String seconds) {
        // Null or empty input gives an empty string instead of a date.
        if (seconds == null || seconds.equals("")) {
            return "";
        }
        try {
            // Seconds are multiplied by 1000 because Date takes milliseconds; for example "60"
            // becomes 60000 ms, one minute after the epoch, shown in the device's default time
            // zone. trim lets surrounding spaces through.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            // Text that is not a whole number comes back unchanged.
            return seconds;
        }
    }

    /**
     * Divides through BigDecimal and keeps scale decimals with half-up rounding; for example
     * div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67. A zero v2 makes BigDecimal throw
     * ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static Bitmap GetLocalOrNetBitmap(String url) {
        // Every failure, from a malformed URL to a read error, returns null; decodeStream can also
        // return null for data it cannot decode.
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally so the stream is released even if decoding throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // With needRecycle set, the bitmap is recycled after encoding and the caller must not draw
        // it again.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 压缩为不超过 maxKb 千字节的 JPEG
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each pass clears the buffer and re-encodes the original bitmap 10 points lower, stopping
        // at quality 10. For example, with maxKb 32 and a 50 KB first result, it tries 90, 80 and
        // so on. At quality 10 the result can still be larger than the limit.
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
