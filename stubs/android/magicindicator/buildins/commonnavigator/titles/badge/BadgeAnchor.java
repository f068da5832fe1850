// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: which edge of a title's content a badge is placed against.
package magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
  CONTENT_TOP, CONTENT_RIGHT
}
