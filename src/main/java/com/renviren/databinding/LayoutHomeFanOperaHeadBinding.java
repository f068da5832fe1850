/*
 * Exposes a banner and a plain View for the included title, plus static inflate helpers that build
 * this binding from the fan-opera head layout resource. The one-argument inflate uses the default
 * DataBindingComponent and forwards to the deprecated two-argument form.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;
import com.pager.xbanner.XBanner;

public abstract class LayoutHomeFanOperaHeadBinding extends ViewDataBinding {

    @NonNull
    public final XBanner banner;

    @NonNull
    public final View includeTitle;

    public LayoutHomeFanOperaHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, XBanner banner, View includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.includeTitle = includeTitle;
    }

    @NonNull
    public static LayoutHomeFanOperaHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFanOperaHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent set to false, so the caller must add the
        // returned root to a view group itself.
        return ViewDataBinding.<LayoutHomeFanOperaHeadBinding>inflateInternal(inflater, R.layout.layout_home_fan_opera_head, null, false, component);
    }
}
