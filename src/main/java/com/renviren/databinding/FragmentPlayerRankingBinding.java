/*
 * Holds direct references to the ivBack image view and the webView of a layout, so a fragment can
 * reach both without looking them up; the subclass passes them to this constructor.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renviren.widget.X5WebView;

public abstract class FragmentPlayerRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final X5WebView webView;

  public FragmentPlayerRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.webView = webView;
  }
}
