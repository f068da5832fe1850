/*
 * Bitmap-save callback that receives either the finished bitmap or the exception that prevented
 * it.
 */
package com.frank.creation;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

@Keep
public interface OnSaveBitmap {

    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);

}
