/* Stand-in for BigImageViewPager (cc.shinichi.library) ImageUtil, written from the app's callers: picture type from the file header, and the long/wide/small checks and scales the viewer uses. */
package cc.shinichi.library.tool.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.InputStream;

import cc.shinichi.library.tool.ui.PhoneUtil;

public class ImageUtil {
    private static String header(String path) {
        byte[] b = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            int n = in.read(b);
            return n > 0 ? new String(b, 0, n, "ISO-8859-1") : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isGifImageWithMime(String path) { return header(path).startsWith("GIF8"); }

    public static boolean isBmpImageWithMime(String path) { return header(path).startsWith("BM"); }

    /** {width, height} of the picture at path, or {0, 0}. */
    public static int[] getWidthHeight(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{Math.max(0, o.outWidth), Math.max(0, o.outHeight)};
    }

    public static boolean isLongImage(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[0] > 0 && wh[1] > 0 && wh[1] / (float) wh[0] > 3f && wh[1] / (float) wh[0] >= PhoneUtil.getPhoneHei(context) / (float) PhoneUtil.getPhoneWid(context);
    }

    public static boolean isWideImage(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[0] > 0 && wh[1] > 0 && wh[0] / (float) wh[1] > 2f;
    }

    public static boolean isSmallImage(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[0] > 0 && wh[0] < PhoneUtil.getPhoneWid(context) && wh[1] < PhoneUtil.getPhoneHei(context);
    }

    public static float getLongImageMinScale(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[0] > 0 ? PhoneUtil.getPhoneWid(context) / (float) wh[0] : 1f;
    }

    public static float getLongImageMaxScale(Context context, String path) { return getLongImageMinScale(context, path) * 2f; }

    public static float getWideImageDoubleScale(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[1] > 0 ? PhoneUtil.getPhoneHei(context) / (float) wh[1] : 1f;
    }

    public static float getSmallImageMinScale(Context context, String path) {
        int[] wh = getWidthHeight(path);
        return wh[0] > 0 ? PhoneUtil.getPhoneWid(context) / (float) wh[0] : 1f;
    }

    public static float getSmallImageMaxScale(Context context, String path) { return getSmallImageMinScale(context, path) * 2f; }
}
