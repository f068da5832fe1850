// Stand-in for XBanner (com.stx.xhb.xbanner, here renamed com.pager.xbanner; not served here),
// written from the app's callers: the base of the banner beans.
package com.pager.xbanner.entity;

public abstract class SimpleBannerInfo {
  public abstract Object getXBannerUrl();
}
