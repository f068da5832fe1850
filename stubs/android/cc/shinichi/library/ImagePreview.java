/* Stand-in for BigImageViewPager (cc.shinichi.library) ImagePreview, written from the app's callers: the pictures and index the app sets, the viewer's settings (which the app leaves at their defaults), and start() to open it. */
package cc.shinichi.library;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

public class ImagePreview {
    public enum LoadStrategy { Default }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextWeakReference;
    private List<ImageInfo> imageInfoList;
    private int index;

    public static ImagePreview getInstance() { return INSTANCE; }

    public ImagePreview setContext(Context context) { contextWeakReference = new WeakReference<>(context); return this; }

    public Context getContext() { return contextWeakReference == null ? null : contextWeakReference.get(); }

    public List<ImageInfo> getImageInfoList() { return imageInfoList; }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) { this.imageInfoList = imageInfoList; return this; }

    public int getIndex() { return index; }

    public ImagePreview setIndex(int index) { this.index = index; return this; }

    public LoadStrategy getLoadStrategy() { return LoadStrategy.Default; }

    public float getMinScale() { return 1.0f; }


    public float getMediumScale() { return 3.0f; }


    public float getMaxScale() { return 5.0f; }


    public int getZoomTransitionDuration() { return 200; }


    public boolean isShowIndicator() { return true; }

    public boolean isEnableDragClose() { return false; }


    public boolean isEnableClickClose() { return true; }


    public int getCloseIconResId() { return android.R.drawable.ic_menu_close_clear_cancel; }


    public int getErrorPlaceHolder() { return android.R.drawable.ic_menu_report_image; }


    public OnBigImageClickListener getBigImageClickListener() { return null; }


    public OnBigImageLongClickListener getBigImageLongClickListener() { return null; }


    public OnBigImagePageChangeListener getBigImagePageChangeListener() { return null; }


    /** Back to the defaults once the viewer is done. */
    public void reset() {
        imageInfoList = null;
        index = 0;
        contextWeakReference = null;
    }

    /** Opens the viewer on the set pictures; needs setContext and at least one picture. */
    public void start() {
        Context context = getContext();
        if (context == null) throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        if (imageInfoList == null || imageInfoList.isEmpty()) throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo> imageInfoList)' ?");
        if (index >= imageInfoList.size()) throw new IllegalArgumentException("index out of range!");
        ImagePreviewActivity.activityStart(context);
    }
}
