/*
 * Picasso transformation that makes a round avatar. It first crops the bitmap to a centred square,
 * then paints that square through a clamped BitmapShader as a circle filling a new ARGB_8888
 * bitmap of the same side.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * 居中裁成圆形（头像用）
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // CropSquareTransformation recycles source itself whenever it returns a new bitmap.
        Bitmap squared = new CropSquareTransformation().transform(source);
        int size = squared.getWidth();
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        // Once the circle is drawn, the square is no longer needed. When the input was already
        // square, squared is the source, so this is where the input gets recycled.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so it must differ from the keys of other
        // transformations.
        return "circle()";
    }
}
