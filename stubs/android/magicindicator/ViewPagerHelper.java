// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: ties a MagicIndicator to a ViewPager, starting from the pager's current page.
package magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
  private ViewPagerHelper() {
  }

  public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
      }
    });
    // The row starts at the pager's page; only the pager's own page changes select a title.
    magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
  }
}
