/*
 * Abstract data-binding type for a layout whose only exposed member is an included common header
 * binding. The constructor stores that header and registers it as a contained binding, so the
 * parent binding also drives its rebinding.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWelfaceCenterBinding extends ViewDataBinding {
    @NonNull
    public final IncludeCommonHeadLayoutBinding commonHeadLayout;

    public FragmentWelfaceCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeCommonHeadLayoutBinding commonHeadLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeadLayout = commonHeadLayout;
        setContainedBinding(this.commonHeadLayout);
    }
}
