/*
 * Holds final references to ten views of one screen: a card view, an active area, exchange and
 * welfare rows with their texts, two background views, a divider and a button list. A subclass
 * supplies every view once through the constructor, and nothing is looked up later.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.widget.MineCardsView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final MineCardsView businessCardsView;

  @NonNull
  public final ConstraintLayout activeLayout;

  @NonNull
  public final RelativeLayout exchangeLayout;

  @NonNull
  public final RelativeLayout welfareLayout;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final TextView welfareText;

  @NonNull
  public final View firstBackground;

  @NonNull
  public final View secondBackground;

  @NonNull
  public final View dividerLine;

  /**
   * Arguments are positional. The two RelativeLayouts, the two TextViews and the three plain Views
   * share types, so a swapped pair still compiles and lands in the wrong field. Passes the
   * component, root and observed-field count straight to ViewDataBinding before storing the views.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MineCardsView businessCardsView, ConstraintLayout activeLayout, RelativeLayout exchangeLayout,
      RelativeLayout welfareLayout, RecyclerView buttonList, TextView exchangeText,
      TextView welfareText, View firstBackground, View secondBackground, View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessCardsView = businessCardsView;
    this.activeLayout = activeLayout;
    this.exchangeLayout = exchangeLayout;
    this.welfareLayout = welfareLayout;
    this.buttonList = buttonList;
    this.exchangeText = exchangeText;
    this.welfareText = welfareText;
    this.firstBackground = firstBackground;
    this.secondBackground = secondBackground;
    this.dividerLine = dividerLine;
  }
}
