/*
 * Grid of merchant face-photo paths that reuses GridViewAdapter unchanged, passing a flag of 0.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;

import java.util.List;

/**
 * 商家人脸照片的网格适配器
 */
public class ShopPhotoAdapter extends GridViewAdapter {

    public ShopPhotoAdapter(Context context, List<String> photos) {
        super(context, photos, 0);
    }
}
