// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: dp to pixels.
package magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
  private UIUtil() {
  }

  public static int dip2px(Context context, double dpValue) {
    return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
  }
}
