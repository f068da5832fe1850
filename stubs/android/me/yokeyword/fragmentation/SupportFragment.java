// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: a fragment that starts and pops fragments on its manager's stack, hands results
// back to the fragment that started it for a result, and reports when it becomes visible
// (resumed, not hidden, its parent visible) with a lazy init before the first time.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment implements ISupportFragment {
  protected SupportActivity _mActivity;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private boolean mSupportVisible;
  private boolean mLazyInitDone;
  private Bundle mSavedInstanceState;
  private int mResultCode; // Activity.RESULT_CANCELED until setFragmentResult
  private Bundle mResultData;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    _mActivity = context instanceof SupportActivity ? (SupportActivity) context : null;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSavedInstanceState = savedInstanceState;
  }

  /** The stand-in has no enter animation to wait for: onEnterAnimationEnd follows the view. */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mHandler.post(() -> {
      if (getView() != null) onEnterAnimationEnd(savedInstanceState);
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    updateSupportVisible();
  }

  @Override
  public void onPause() {
    super.onPause();
    updateSupportVisible();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    updateSupportVisible();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isAdded()) updateSupportVisible();
  }

  @Override
  public void onDestroyView() {
    mSupportVisible = false;
    super.onDestroyView();
  }

  /** A fragment removed from the stack hands its result to the fragment that started it. */
  @Override
  public void onDestroy() {
    Bundle args = getArguments();
    if (isRemoving() && args != null && args.containsKey(SupportHelper.ARG_REQUEST_CODE) && !isDetached()) {
      final FragmentManager fm = getParentFragmentManager();
      final String callerTag = args.getString(SupportHelper.ARG_CALLER);
      final int requestCode = args.getInt(SupportHelper.ARG_REQUEST_CODE);
      final int resultCode = mResultCode;
      final Bundle data = mResultData;
      args.remove(SupportHelper.ARG_REQUEST_CODE);
      mHandler.post(() -> {
        Fragment caller = fm.isDestroyed() ? null : fm.findFragmentByTag(callerTag);
        if (caller instanceof ISupportFragment) {
          ((ISupportFragment) caller).onFragmentResult(requestCode, resultCode, data);
        }
      });
    }
    super.onDestroy();
  }

  @SuppressWarnings("deprecation")
  private boolean computeSupportVisible() {
    if (!isResumed() || isHidden() || !getUserVisibleHint()) return false;
    Fragment parent = getParentFragment();
    if (parent instanceof SupportFragment) return ((SupportFragment) parent).mSupportVisible;
    return parent == null || (parent.isResumed() && !parent.isHidden());
  }

  private void updateSupportVisible() {
    boolean visible = computeSupportVisible();
    if (visible == mSupportVisible) return;
    mSupportVisible = visible;
    if (visible) {
      if (!mLazyInitDone) {
        mLazyInitDone = true;
        onLazyInitView(mSavedInstanceState);
      }
      onSupportVisible();
    } else {
      onSupportInvisible();
    }
    if (isAdded()) {
      for (Fragment child : getChildFragmentManager().getFragments()) {
        if (child instanceof SupportFragment && child.isAdded()) ((SupportFragment) child).updateSupportVisible();
      }
    }
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onSupportVisible() {
  }

  @Override
  public void onSupportInvisible() {
  }

  /** Return true when the fragment handled back itself. */
  @Override
  public boolean onBackPressedSupport() {
    return false;
  }

  @Override
  public void setFragmentResult(int resultCode, Bundle bundle) {
    mResultCode = resultCode;
    mResultData = bundle;
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
  }

  public void post(Runnable runnable) {
    mHandler.post(runnable);
  }

  public ExtraTransaction extraTransaction() {
    return new ExtraTransaction(this);
  }

  public void start(ISupportFragment toFragment) {
    start(toFragment, STANDARD);
  }

  public void start(ISupportFragment toFragment, int launchMode) {
    SupportHelper.start(this, toFragment, -1, launchMode);
  }

  public void startForResult(ISupportFragment toFragment, int requestCode) {
    SupportHelper.start(this, toFragment, requestCode, STANDARD);
  }

  /** Starts toFragment in this one's place: this one leaves the stack. */
  public void startWithPop(ISupportFragment toFragment) {
    FragmentManager fm = getParentFragmentManager();
    int count = fm.getBackStackEntryCount();
    if (count > 0 && getTag() != null && getTag().equals(fm.getBackStackEntryAt(count - 1).getName())) {
      Fragment previous = fm.findFragmentByTag(getArguments() == null ? null : getArguments().getString(SupportHelper.ARG_CALLER));
      int containerId = getId();
      fm.popBackStack();
      if (previous != null) {
        SupportHelper.start(previous, toFragment, -1, STANDARD);
      } else {
        String tag = SupportHelper.newTag(toFragment);
        fm.beginTransaction().add(containerId, (Fragment) toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
      }
    } else {
      fm.beginTransaction().remove(this).add(getId(), (Fragment) toFragment, SupportHelper.newTag(toFragment))
          .commitAllowingStateLoss();
    }
  }

  /** Leaves the stack; a root closes what holds it (the parent fragment or the activity). */
  public void pop() {
    FragmentManager fm = getParentFragmentManager();
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    } else if (getParentFragment() instanceof SupportFragment) {
      ((SupportFragment) getParentFragment()).pop();
    } else if (getActivity() != null) {
      getActivity().finish();
    }
  }

  public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
    FragmentManager fm = getParentFragmentManager();
    ISupportFragment target = findFragment(fm, targetFragmentClass);
    if (target != null) SupportHelper.popTo(fm, target, includeTargetFragment);
  }

  private static ISupportFragment findFragment(FragmentManager fm, Class<?> cls) {
    for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
      Fragment f = fm.getFragments().get(i);
      if (cls.isInstance(f) && f instanceof ISupportFragment && !f.isRemoving()) return (ISupportFragment) f;
    }
    return null;
  }

  public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
    SupportHelper.loadRoots(getChildFragmentManager(), containerId, showPosition, toFragments);
  }

  /** Shows showFragment and hides hideFragment, among this fragment's children. */
  public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
    SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
  }

  public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
    return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
  }

  public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
    return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
  }

  protected void showSoftInput(View view) {
    SupportHelper.showSoftInput(view);
  }

  protected void hideSoftInput() {
    View view = getView() != null ? getView().findFocus() : null;
    if (view == null && getActivity() != null) view = getActivity().getWindow().getDecorView();
    SupportHelper.hideSoftInput(view);
  }
}
