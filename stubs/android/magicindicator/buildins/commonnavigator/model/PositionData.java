// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: where a title and its content lie in the navigator.
package magicindicator.buildins.commonnavigator.model;

public class PositionData {
  public int mLeft;
  public int mRight;
  public int mContentLeft;
  public int mContentRight;

  public int width() {
    return mRight - mLeft;
  }

  public int horizontalCenter() {
    return mLeft + width() / 2;
  }
}
