// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: a title that tells where its content (text) lies.
package magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();
}
