// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served here), written from the
// app's callers: what a fragment on the support stack answers to.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {
  /** Launch modes for start(fragment, mode). */
  int STANDARD = 0;
  int SINGLETOP = 1;
  int SINGLETASK = 2;

  int RESULT_CANCELED = 0;
  int RESULT_OK = -1;

  void onLazyInitView(@Nullable Bundle savedInstanceState);

  void onSupportVisible();

  void onSupportInvisible();

  boolean isSupportVisible();

  boolean onBackPressedSupport();

  void setFragmentResult(int resultCode, Bundle bundle);

  void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
