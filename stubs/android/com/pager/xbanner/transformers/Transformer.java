// Stand-in for XBanner (com.stx.xhb.xbanner, here renamed com.pager.xbanner; not served here),
// written from the app's callers: the page animations a banner can use.
package com.pager.xbanner.transformers;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
  Default, AlphaFade;

  /** The pager transformer for this animation; null for a plain slide. */
  public ViewPager.PageTransformer create() {
    if (this == AlphaFade) {
      return (page, position) -> {
        page.setTranslationX(position > -1 && position < 1 ? -position * page.getWidth() : 0);
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f - Math.abs(position));
      };
    }
    return null;
  }
}
