// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: the activity that holds the root fragments. Back goes to the shown fragments
// first (deepest child first, onBackPressedSupport); when none takes it, the stack pops, and with
// nothing left to pop the activity finishes.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

  @Override
  public void onBackPressed() {
    if (SupportHelper.dispatchBackPressed(getSupportFragmentManager(), false)) return;
    onBackPressedSupport();
  }

  public void onBackPressedSupport() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    } else {
      finish();
    }
  }

  public void loadRootFragment(int containerId, ISupportFragment toFragment) {
    SupportHelper.loadRoots(getSupportFragmentManager(), containerId, 0, toFragment);
  }

  /** Starts toFragment on top of the activity's top fragment. */
  public void start(ISupportFragment toFragment) {
    start(toFragment, ISupportFragment.STANDARD);
  }

  public void start(ISupportFragment toFragment, int launchMode) {
    ISupportFragment top = getTopFragment();
    if (top instanceof SupportFragment) ((SupportFragment) top).start(toFragment, launchMode);
  }

  public void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public ISupportFragment getTopFragment() {
    return SupportHelper.getTopFragment(getSupportFragmentManager());
  }

  public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
    return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
  }
}
