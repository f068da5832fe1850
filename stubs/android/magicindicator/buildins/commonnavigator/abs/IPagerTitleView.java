// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: one tab title; told when it is selected and how far the pager is into or out of it.
package magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
  void onSelected(int index, int totalCount);

  void onDeselected(int index, int totalCount);

  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
