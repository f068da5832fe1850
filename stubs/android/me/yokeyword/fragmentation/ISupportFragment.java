// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: what a fragment on the support stack answers to.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {
  /** Launch modes for start(fragment, mode). */
  int STANDARD = 0;
  int SINGLETASK = 2;

  void onLazyInitView(@Nullable Bundle savedInstanceState);

  void onEnterAnimationEnd(@Nullable Bundle savedInstanceState);

  void onSupportVisible();

  void onSupportInvisible();

  boolean onBackPressedSupport();

  void setFragmentResult(int resultCode, Bundle bundle);

  void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
