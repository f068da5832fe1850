// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: the fragment-stack operations SupportActivity and SupportFragment share. Roots are
// added without a back-stack entry; each start adds one entry named by the started fragment's tag,
// hiding the fragment it was started from, so popping the entry shows that one again.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {
  static final String ARG_CALLER = "fragmentation_arg_caller";
  static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
  private static int sTagCount;

  private SupportHelper() {
  }

  public static void showSoftInput(View view) {
    if (view == null) return;
    view.requestFocus();
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public static void hideSoftInput(View view) {
    if (view == null) return;
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  static String newTag(ISupportFragment fragment) {
    return fragment.getClass().getName() + "#" + (++sTagCount);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
    List<Fragment> fragments = fm.getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment f = fragments.get(i);
      if (fragmentClass.isInstance(f) && !f.isRemoving()) return (T) f;
    }
    return null;
  }

  /** The fragment of the last back-stack entry, else the last shown root. */
  public static ISupportFragment getTopFragment(FragmentManager fm) {
    int count = fm.getBackStackEntryCount();
    if (count > 0) {
      Fragment f = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
      if (f instanceof ISupportFragment) return (ISupportFragment) f;
    }
    ISupportFragment last = null;
    List<Fragment> fragments = fm.getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment f = fragments.get(i);
      if (!(f instanceof ISupportFragment) || f.isRemoving()) continue;
      if (!f.isHidden()) return (ISupportFragment) f;
      if (last == null) last = (ISupportFragment) f;
    }
    return last;
  }

  static void loadRoots(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
    FragmentTransaction ft = fm.beginTransaction();
    for (int i = 0; i < roots.length; i++) {
      Fragment f = (Fragment) roots[i];
      ft.add(containerId, f, newTag(roots[i]));
      if (i != showPosition) ft.hide(f);
    }
    ft.commitAllowingStateLoss();
  }

  static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
    FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
    if (hide != null) {
      if (hide != show) ft.hide((Fragment) hide);
    } else {
      for (Fragment f : fm.getFragments()) {
        if (f instanceof ISupportFragment && f != show) ft.hide(f);
      }
    }
    ft.commitAllowingStateLoss();
  }

  /** Adds to on top of from, in from's container, hiding from; requestCode < 0: no result. */
  static void start(Fragment from, ISupportFragment to, int requestCode, int launchMode) {
    start(from, to, requestCode, launchMode, null);
  }

  /** anims: enter, exit, popEnter, popExit for the transaction, or null. */
  static void start(Fragment from, ISupportFragment to, int requestCode, int launchMode, int[] anims) {
    FragmentManager fm = from.getParentFragmentManager();
    if (launchMode == ISupportFragment.SINGLETASK) {
      ISupportFragment same = findFragment(fm, to.getClass());
      if (same != null) {
        popTo(fm, same, false);
        return;
      }
    }
    Fragment target = (Fragment) to;
    Bundle args = target.getArguments();
    if (args == null) target.setArguments(args = new Bundle());
    args.putString(ARG_CALLER, from.getTag());
    if (requestCode >= 0) args.putInt(ARG_REQUEST_CODE, requestCode);
    String tag = newTag(to);
    FragmentTransaction ft = fm.beginTransaction();
    if (anims != null) ft.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
    ft.hide(from).add(from.getId(), target, tag).addToBackStack(tag).commitAllowingStateLoss();
  }

  /** Pops the entries above target (and target's own one when includeTarget). */
  static void popTo(FragmentManager fm, ISupportFragment target, boolean includeTarget) {
    String tag = ((Fragment) target).getTag();
    for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
      FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
      if (entry.getName() != null && entry.getName().equals(tag)) {
        fm.popBackStack(entry.getId(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        return;
      }
    }
    // target is a root: everything above it goes
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
  }

  /** Back goes first to the shown fragment deepest down; a child stack pops when none takes it. */
  static boolean dispatchBackPressed(FragmentManager fm, boolean childStack) {
    ISupportFragment top = getTopFragment(fm);
    if (top == null || ((Fragment) top).isHidden()) return false;
    Fragment f = (Fragment) top;
    if (f.isAdded() && dispatchBackPressed(f.getChildFragmentManager(), true)) return true;
    if (top.onBackPressedSupport()) return true;
    if (childStack && fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
      return true;
    }
    return false;
  }
}
