/*
 * Holds an image, its blurred copy, its URL and a list position (-1 until set); two instances are
 * equal only when this one's URL is non-empty and matches the other's URL.
 */
package com.renviren.ui.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

//模糊效果对应的实体
public class BlurImgbean {

    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public String url;
    public int position = -1;

    @Override
    public boolean equals(@Nullable Object obj) {
        try {
            return obj != null && obj instanceof BlurImgbean && !TextUtils.isEmpty(url) && ((BlurImgbean) obj).url.equals(url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
