// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: a start from a fragment with custom animations (enter, exit, popEnter, popExit
// as in FragmentTransaction.setCustomAnimations).
package me.yokeyword.fragmentation;

import androidx.annotation.AnimRes;

public class ExtraTransaction {
  private final SupportFragment from;
  private int[] anims;

  ExtraTransaction(SupportFragment from) {
    this.from = from;
  }

  public ExtraTransaction setCustomAnimations(@AnimRes int targetFragmentEnter, @AnimRes int currentFragmentPopExit,
      @AnimRes int currentFragmentPopEnter, @AnimRes int targetFragmentExit) {
    anims = new int[] {targetFragmentEnter, currentFragmentPopExit, currentFragmentPopEnter, targetFragmentExit};
    return this;
  }

  public void start(ISupportFragment toFragment) {
    SupportHelper.start(from, toFragment, -1, ISupportFragment.STANDARD, anims);
  }
}
