// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: places a badge at an anchor plus an offset in pixels.
package magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
  private final BadgeAnchor anchor;
  private final int offset;

  public BadgeRule(BadgeAnchor anchor, int offset) {
    this.anchor = anchor;
    this.offset = offset;
  }

  public BadgeAnchor getAnchor() {
    return anchor;
  }

  public int getOffset() {
    return offset;
  }
}
