// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: wraps a title and shows a badge view at the rules' place beside its
// content; with auto-cancel the badge goes when the title is selected.
package magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
  private IPagerTitleView innerPagerTitleView;
  private View badgeView;
  private BadgeRule xBadgeRule;
  private BadgeRule yBadgeRule;
  private boolean autoCancelBadge = true;

  public BadgePagerTitleView(Context context) {
    super(context);
  }

  public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
    if (this.innerPagerTitleView == innerPagerTitleView) return;
    if (this.innerPagerTitleView instanceof View) removeView((View) this.innerPagerTitleView);
    this.innerPagerTitleView = innerPagerTitleView;
    if (innerPagerTitleView instanceof View) {
      addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  public IPagerTitleView getInnerPagerTitleView() {
    return innerPagerTitleView;
  }

  public void setBadgeView(View badgeView) {
    if (this.badgeView == badgeView) return;
    if (this.badgeView != null) removeView(this.badgeView);
    this.badgeView = badgeView;
    if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setXBadgeRule(BadgeRule rule) {
    xBadgeRule = rule;
  }

  public void setYBadgeRule(BadgeRule rule) {
    yBadgeRule = rule;
  }

  public void setAutoCancelBadge(boolean autoCancelBadge) {
    this.autoCancelBadge = autoCancelBadge;
  }

  private int anchor(BadgeRule rule, int fallback) {
    if (rule == null) return fallback;
    int base = rule.getAnchor() == BadgeAnchor.CONTENT_TOP ? getContentTop() : getContentRight() - getLeft();
    return base + rule.getOffset();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (badgeView == null) return;
    int x = anchor(xBadgeRule, getWidth() - badgeView.getMeasuredWidth());
    int y = anchor(yBadgeRule, 0);
    badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
  }

  @Override
  public void onSelected(int index, int totalCount) {
    if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
    if (autoCancelBadge) setBadgeView(null);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
  }

  /** Content bounds of the inner title, in the coordinates of this view's parent. */
  @Override
  public int getContentLeft() {
    if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
      return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
    }
    return getLeft();
  }

  @Override
  public int getContentTop() {
    if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
      return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
    }
    return getTop();
  }

  @Override
  public int getContentRight() {
    if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
      return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
    }
    return getRight();
  }

  @Override
  public int getContentBottom() {
    if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
      return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
    }
    return getBottom();
  }
}
