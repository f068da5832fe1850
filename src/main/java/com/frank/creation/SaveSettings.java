/*
 * Options for saving an edited picture: compression format, quality, and two flags for
 * transparency and clearing views. Instances come only from the nested Builder, whose defaults are
 * PNG, quality 100 and both flags on. build copies the builder's four values at that moment, so
 * later builder changes do not alter settings already built.
 */
package com.frank.creation;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class SaveSettings {

    /**
     * Flag from save the edited picture.
     */
    public boolean isClearViewsEnabled;

    /**
     * Flag from save the edited picture.
     */
    public boolean isTransparencyEnabled;

    /**
     * Determine the type of a compression.
     */
    public Bitmap.CompressFormat compressFormat;

    /**
     * 0 - 100 (lowest to highest quality).
     */
    public int compressQuality;

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public boolean isClearViewsEnabled() {
        return isClearViewsEnabled;
    }

    public boolean isTransparencyEnabled() {
        return isTransparencyEnabled;
    }

    /**
     * Private, so callers must go through Builder.build; it copies the values and keeps no
     * reference to the builder.
     */
    private SaveSettings(Builder builder) {
        this.isClearViewsEnabled = builder.isClearViewsEnabled;
        this.isTransparencyEnabled = builder.isTransparencyEnabled;
        this.compressFormat = builder.compressFormat;
        this.compressQuality = builder.compressQuality;
    }

    /**
     * Each setter returns this same builder so calls can be chained before build.
     */
    public static class Builder {

        public boolean isTransparencyEnabled = true;

        public boolean isClearViewsEnabled = true;

        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

        /**
         * Quality is only a hint to Bitmap compression; lossless formats such as the default PNG
         * ignore it.
         */
        public int compressQuality = 100;


        /**
         * Each call makes a new, independent SaveSettings, so one builder can produce several.
         */
        public SaveSettings build() {
            return new SaveSettings(this);
        }

        /**
         * @param isClearViewsEnabled boolean
         * @return Builder instant
         */
        public Builder setClearViewsEnabled(boolean isClearViewsEnabled) {
            this.isClearViewsEnabled = isClearViewsEnabled;
            return this;
        }

        /**
         * @param compressFormat compressFormat
         * @return Builder instant
         */
        public Builder setCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
            // @NonNull is only a lint hint; a null passed anyway is stored unchanged.
            this.compressFormat = compressFormat;
            return this;
        }

        /**
         * @param compressQuality 0 - 100
         * @return Builder instant
         */
        public Builder setCompressQuality(@IntRange(from = 0, to = 100) int compressQuality) {
            // @IntRange is checked by lint only; values outside 0 to 100 are stored as given.
            this.compressQuality = compressQuality;
            return this;
        }

        /**
         * @param isTransparencyEnabled boolean
         * @return Builder instant
         */
        public Builder setTransparencyEnabled(boolean isTransparencyEnabled) {
            this.isTransparencyEnabled = isTransparencyEnabled;
            return this;
        }

    }
}
