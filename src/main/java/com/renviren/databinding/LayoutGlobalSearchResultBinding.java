/*
 * Holds final references to the search-result views, which a subclass supplies: rootLayout,
 * magicIndicator, resultContainer and viewPager are set once in the constructor and never
 * reassigned. _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking
 * from it.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import magicindicator.MagicIndicator;

public abstract class LayoutGlobalSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final View resultContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * This parameter order fixes the argument order that every subclass must follow.
     */
    public LayoutGlobalSearchResultBinding(Object _bindingComponent,
                                           View _root, int _localFieldCount, ConstraintLayout rootLayout, MagicIndicator magicIndicator, View resultContainer, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.magicIndicator = magicIndicator;
        this.resultContainer = resultContainer;
        this.viewPager = viewPager;
    }

}
