/* Stand-in for BigImageViewPager (cc.shinichi.library) PhoneUtil, written from the app's callers. */
package cc.shinichi.library.tool.ui;

import android.content.Context;

public class PhoneUtil {
    public static int getPhoneWid(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public static int getPhoneHei(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
}
