/* Stand-in for BigImageViewPager (cc.shinichi.library) ImagePreview, written from the app's callers: the shared settings of the picture viewer, and start() to open it. */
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
    public enum LoadStrategy { AlwaysOrigin, AlwaysThumb, NetworkAuto, Default }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextWeakReference;
    private List<ImageInfo> imageInfoList;
    private int index;
    private float minScale = 1.0f, mediumScale = 3.0f, maxScale = 5.0f;
    private boolean isShowIndicator = true, isEnableDragClose, isEnableClickClose = true;
    private int zoomTransitionDuration = 200, closeIconResId = android.R.drawable.ic_menu_close_clear_cancel, errorPlaceHolder = android.R.drawable.ic_menu_report_image;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private OnBigImagePageChangeListener bigImagePageChangeListener;

    public static ImagePreview getInstance() { return INSTANCE; }

    public ImagePreview setContext(Context context) { contextWeakReference = new WeakReference<>(context); return this; }

    public Context getContext() { return contextWeakReference == null ? null : contextWeakReference.get(); }

    public List<ImageInfo> getImageInfoList() { return imageInfoList; }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) { this.imageInfoList = imageInfoList; return this; }

    public int getIndex() { return index; }

    public ImagePreview setIndex(int index) { this.index = index; return this; }

    public LoadStrategy getLoadStrategy() { return loadStrategy; }

    public float getMinScale() { return minScale; }

    public ImagePreview setMinScale(float minScale) { this.minScale = minScale; return this; }

    public float getMediumScale() { return mediumScale; }

    public ImagePreview setMediumScale(float mediumScale) { this.mediumScale = mediumScale; return this; }

    public float getMaxScale() { return maxScale; }

    public ImagePreview setMaxScale(float maxScale) { this.maxScale = maxScale; return this; }

    public int getZoomTransitionDuration() { return zoomTransitionDuration; }

    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) { this.zoomTransitionDuration = Math.max(0, zoomTransitionDuration); return this; }

    public boolean isShowIndicator() { return isShowIndicator; }

    public boolean isEnableDragClose() { return isEnableDragClose; }

    public ImagePreview setEnableDragClose(boolean enableDragClose) { isEnableDragClose = enableDragClose; return this; }

    public boolean isEnableClickClose() { return isEnableClickClose; }

    public ImagePreview setEnableClickClose(boolean enableClickClose) { isEnableClickClose = enableClickClose; return this; }

    public int getCloseIconResId() { return closeIconResId; }

    public ImagePreview setCloseIconResId(int closeIconResId) { this.closeIconResId = closeIconResId; return this; }

    public int getErrorPlaceHolder() { return errorPlaceHolder; }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) { this.errorPlaceHolder = errorPlaceHolder; return this; }

    public OnBigImageClickListener getBigImageClickListener() { return bigImageClickListener; }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener l) { bigImageClickListener = l; return this; }

    public OnBigImageLongClickListener getBigImageLongClickListener() { return bigImageLongClickListener; }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener l) { bigImageLongClickListener = l; return this; }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() { return bigImagePageChangeListener; }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener l) { bigImagePageChangeListener = l; return this; }

    /** Back to the defaults once the viewer is done. */
    public void reset() {
        imageInfoList = null;
        index = 0;
        minScale = 1.0f;
        mediumScale = 3.0f;
        maxScale = 5.0f;
        zoomTransitionDuration = 200;
        isEnableDragClose = false;
        isEnableClickClose = true;
        closeIconResId = android.R.drawable.ic_menu_close_clear_cancel;
        errorPlaceHolder = android.R.drawable.ic_menu_report_image;
        loadStrategy = LoadStrategy.Default;
        bigImageClickListener = null;
        bigImageLongClickListener = null;
        bigImagePageChangeListener = null;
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
