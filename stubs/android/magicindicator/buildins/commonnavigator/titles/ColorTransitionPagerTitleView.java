// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: a title whose colour blends between normal and selected as the pager
// moves into or out of it.
package magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
  private static final ArgbEvaluator ARGB = new ArgbEvaluator();

  public ColorTransitionPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onSelected(int index, int totalCount) {
  }

  @Override
  public void onDeselected(int index, int totalCount) {
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    setTextColor((Integer) ARGB.evaluate(leavePercent, mSelectedColor, mNormalColor));
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    setTextColor((Integer) ARGB.evaluate(enterPercent, mNormalColor, mSelectedColor));
  }
}
