/*
 * Builds a mirror-editing screen: a StickerView in mirror mode fills the layout, a MirrorView
 * window is centred above it, and four translucent views darken everything outside that window.
 * initMirror fetches the source bitmaps of the sticker's children on an AsyncTask, then
 * createBySticker builds the window from the MirrorBean and loads the child stickers. Saving
 * captures the window's rectangle from this layout and crops it to the MirrorView's inner path
 * with a 1dp stroke. StickerView events go to mListener, and onViewChanged triggers a redraw so
 * dispatchDraw can paint the rotate and delete handles above every child, dim views included.
 */
package com.frank.creation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frank.creation.OnLoadListener;
import com.frank.creation.OnSaveBitmap;
import com.frank.creation.OnStickerListener;
import com.renviren.R;
import com.frank.creation.SaveSettings;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.util.BitmapUtil;
import com.frank.creation.util.SizeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MirrorContainer extends RelativeLayout {
    public static final String TAG = "john_Mirror";
    public StickerView stickerView;
    public MirrorView mirror;
    /**
     * Holds the four dim views so setInnerPath can remove them together with the old window before
     * building new ones.
     */
    private final List<View> dimViews = new ArrayList<>();

    /**
     * Handle images, decoded once in init and drawn in dispatchDraw around the focused sticker.
     */
    public Bitmap rotateBit;
    public Bitmap deleteBit;

    public StickerBean sticker;

    public MirrorContainer(@NonNull Context context) {
        super(context);
        init();
    }

    public MirrorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MirrorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MirrorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        if(null == deleteBit) {
            deleteBit = BitmapFactory.decodeResource(getResources(), R.mipmap.sticker_delete);
        }
        if(null == rotateBit) {
            rotateBit = BitmapFactory.decodeResource(getResources(), R.mipmap.sticker_rotate);
        }

        stickerView = new StickerView(getContext());
        stickerView.setMirror(true);
        // Each callback checks mListener on every event, so setListener can be called after init
        // and events before it are dropped. onViewChanged only invalidates this layout.
        stickerView.setListener(new OnStickerListener() {
            @Override
            public void onMirrorEdit(StickerItem item) {
                if(null == mListener) return;
                mListener.onMirrorEdit(item);
            }

            @Override
            public void onDelete(StickerItem item) {
                if(null == mListener) return;
                mListener.onDelete(item);
            }

            @Override
            public void onDoubleClick(StickerItem item) {
                if(null == mListener) return;
                mListener.onDoubleClick(item);
            }

            @Override
            public void onFocus(StickerItem item) {
                if(null == mListener) return;
                mListener.onFocus(item);
            }

            @Override
            public void onViewChanged() {
                invalidate();
            }
        });

        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first, so the MirrorView and dim views added later by setInnerPath draw above the
        // stickers and darken any part outside the window.
        addView(stickerView, params);
    }

    public void initMirror(StickerBean sticker){
        this.sticker = sticker;
        if(null == sticker) return;
        // Bitmaps load off the UI thread; onLoaded runs on the UI thread, where the view is built
        // on success and a toast is shown on failure.
        BitmapTask task = new BitmapTask(this, new OnLoadListener() {
            @Override
            public void onLoaded(boolean isOk) {
                if(isOk){
                    createBySticker();
                }else{
                    Toast.makeText(getContext(), "image load failed", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        task.execute();
    }

    /**
     * Handles a load result with the same logic as the initMirror callback, building the mirror on
     * success or showing the failure toast.
     */
    public void onImageLoaded(boolean isOk){
        if(isOk){
            createBySticker();
        }else{
            Toast.makeText(getContext(), "image load failed", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public OnStickerListener mListener;
    public void setListener(OnStickerListener l){
        mListener = l;
    }

    /**
     * Runs on the background thread. It returns false as soon as a child has neither a source
     * image nor text, or its bitmap cannot be fetched. Text-only children are skipped, and a null
     * or empty list counts as success.
     */
    private boolean loadImage(){
        if(null == sticker) return false;
        List<StickerBean> clist = sticker.getStickerList();
        if(null != clist && !clist.isEmpty()){
            for(StickerBean b : clist){
                ImageBean img = b.getSourceImage();
                if(null == img){
                    if(TextUtils.isEmpty(b.getText())){
                        return false;
                    }else { //是文字
                        continue;
                    }
                }
                if(!BitmapUtil.fetchBitmap(img)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Holds the container through a WeakReference so a pending task does not keep it alive. If the
     * container has been collected, the task reports false.
     */
    public static class BitmapTask extends AsyncTask<Void, Void, Boolean>{

        public WeakReference<MirrorContainer> reference;
        public OnLoadListener loadListener;

        public BitmapTask(MirrorContainer container, OnLoadListener listener) {
            reference = new WeakReference<>(container);
            loadListener = listener;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            MirrorContainer mc = reference.get();
            if(null == mc) return false;
            return mc.loadImage();
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // loadListener is called without a null check, so a listener must be passed to the
            // constructor.
            loadListener.onLoaded(success);
        }
    }

    private List<StickerBean> getStickerList(){
        if(null == stickerView) return Collections.emptyList();
        return stickerView.getStickerList();
    }

    @SuppressLint("StaticFieldLeak")
    public void saveAsBitmap(@NonNull SaveSettings settings, @NonNull OnSaveBitmap onSaveBitmap){
        // The capture runs in the background; a null bitmap is reported through onFailure with a
        // generic exception.
        new AsyncTask<String, String, Bitmap>() {
            @Override
            public Bitmap doInBackground(String... strings) {
                return cutMirrorBitmap(settings);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    onSaveBitmap.onBitmapReady(bitmap);
                } else {
                    onSaveBitmap.onFailure(new Exception("Failed to load the bitmap"));
                }
            }
        }.execute();
    }

    /**
     * Needs a MirrorView from setInnerPath, since mirror is read without a check. Its left, top,
     * width and height in this layout select the area captured from the whole layout, including
     * the stickers under the window.
     */
    private Bitmap cutMirrorBitmap(@NonNull SaveSettings settings){
        int x = mirror.getLeft();
        int y = mirror.getTop();
        int width = mirror.getWidth();
        int height = mirror.getHeight();

        Bitmap bitmap = BitmapUtil.loadBitmapFromView(this, x, y, width, height);
        //裁剪贴图
        Path pPath = getInnerPath();
        // 1dp converted to pixels for the current screen density, passed as the stroke used when
        // cropping to the inner path.
        int stroke = SizeUtil.dpToPx(getContext(), 1);
        return BitmapUtil.cropBitmapWidthStroke(bitmap, pPath, stroke);
    }

    /**
     * Works synchronously on the calling thread. It writes the current stickers back into the
     * bean, crops the window, saves it to the source image's save path and stores the returned
     * path. It returns null only when no sticker is set, and it needs getSourceImage to be
     * non-null.
     */
    public StickerBean getMirrorSticker() {
        if(null == sticker) return null;
        sticker.setStickerList(getStickerList());
        ImageBean img = sticker.getSourceImage();
        SaveSettings settings = new SaveSettings.Builder()
                .setTransparencyEnabled(true)
                .build();
        Bitmap mirrorBitmap = cutMirrorBitmap(settings);
        String path = img.getSavePath();
        path = BitmapUtil.saveBitmapAsFile(mirrorBitmap, path, settings);
        img.setPath(path);
        return sticker;
    }

    public void setInnerPath(String path, int width, int height){
        if(null != mirror){
            // Replacing the window also removes the old dim views, so repeated calls do not stack
            // darkened layers.
            removeView(mirror);
            for(View v : dimViews){
                removeView(v);
            }
            dimViews.clear();
        }
        int mId = View.generateViewId();
        mirror = new MirrorView(getContext());

        mirror.setId(mId);
        RelativeLayout.LayoutParams params = new LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The window is fixed at width × height pixels and centred. The inner path is given the
        // same size.
        mirror.setInnerPath(path,width,height);
        addView(mirror, params);

        // Alpha byte 0x99 (153 of 255) gives about 60% black outside the window.
        int color = Color.parseColor("#99000000");

        int top = View.generateViewId();
        View topView = new View(getContext());
        topView.setId(top);
        RelativeLayout.LayoutParams pt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topView.setBackgroundColor(color);
        pt.addRule(ABOVE, mId);
        // Top and bottom span the full width above and below the window. Left and right fill only
        // the strip between them. In a 1080×1920 layout with an 800×600 window, top and bottom are
        // 1080×660 each and left and right are 140×600 each.
        addView(topView, pt);


        int bottom = View.generateViewId();
        View bottomView = new View(getContext());
        bottomView.setId(bottom);
        RelativeLayout.LayoutParams pb = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bottomView.setBackgroundColor(color);
        pb.addRule(BELOW, mId);
        addView(bottomView, pb);

        View leftView = new View(getContext());
        RelativeLayout.LayoutParams pl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftView.setBackgroundColor(color);
        pl.addRule(LEFT_OF, mId);
        pl.addRule(BELOW, top);
        pl.addRule(ABOVE, bottom);
        addView(leftView, pl);

        View rightView = new View(getContext());
        RelativeLayout.LayoutParams pr = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightView.setBackgroundColor(color);
        pr.addRule(RIGHT_OF, mId);
        pr.addRule(BELOW, top);
        pr.addRule(ABOVE, bottom);
        addView(rightView, pr);
        // Recorded so the next setInnerPath call can remove exactly these four views.
        Collections.addAll(dimViews, topView, bottomView, leftView, rightView);
    }

    private void createBySticker(){
        if(null == sticker) return;
        MirrorBean mirrorBean = sticker.getMirrorBean();
        List<StickerBean> clist = sticker.getStickerList();
        // Expects the sticker to carry a MirrorBean, which is read without a null check.
        setInnerPath(mirrorBean.getPath(), mirrorBean.getWidth(), mirrorBean.getHeight());
        makeStickerList(clist);
        postInvalidate();
    }

    public Path getInnerPath(){
        if(null == mirror) return null;
        return mirror.getInnerPath();
    }

    /**
     * 批量添加贴图
     */
    public void makeStickerList(List<StickerBean> clist){
        if(null == clist) return;
        List<StickerItem> list = new ArrayList<>();
        StickerItem item;
        boolean result;
        for(StickerBean b : clist){
            item = new StickerItem(getContext());
            result = item.init(b, b.getMaxWidth(), b.getMaxHeight(), false);

            if(!result) continue;
            list.add(item);
        }
        setStickerList(list);
    }

    /**
     * 批量添加贴图
     */
    public void setStickerList(List<StickerItem> list){
        if(null == stickerView) return;
        stickerView.setStickerList(list);
    }

    public void  addSticker(StickerBean sc){
        stickerView.addSticker(sc);
    }

    public void addSticker(StickerBean sc, float x, float y){
        stickerView.addSticker(sc,x,y);
    }

    public void clearHelpBox(){
        if(null == stickerView) return;
        stickerView.clearHelperBox();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(!stickerView.isChildHasFocus()) return;
        RectF rotateRect = stickerView.getRotateRect();
        if(null == rotateRect) return;
        // Drawn after super.dispatchDraw, so the handles appear above the dim views even when the
        // sticker extends outside the window. When the rotate rect is null, the delete handle is
        // skipped as well.
        canvas.drawBitmap(rotateBit, null, rotateRect, null);
        RectF deleteRect = stickerView.getDeleteRect();
        if(null == deleteRect) return;
        canvas.drawBitmap(deleteBit, null, deleteRect, null);
    }

    public void moveCurToUpLayer(){
        // Layers change only when a sticker has focus and a current item exists; otherwise the
        // call does nothing.
        if(null == stickerView || !hasCurrent()) return;
        StickerItem current = getCurrentItem();
        if(null == current) return;
        stickerView.moveCurToUpLayer();
    }

    public void moveCurToDownLayer(){
        if(null == stickerView || !hasCurrent()) return;
        StickerItem current = getCurrentItem();
        if(null == current) return;
        stickerView.moveCurToDownLayer();
    }

    public long getMirrorStickerId() {
        // Returns -1 when no sticker has been set.
        if(null == sticker) return -1;
        return sticker.get_id();
    }

    public void notifyCurPaperChanged(){
        if(null == stickerView) return;
        stickerView.postInvalidate();
    }

    public StickerItem getCurrentItem(){
        return stickerView.getCurrentItem();
    }

    private boolean hasCurrent(){
        if(null == stickerView) return false;
        return stickerView.isChildHasFocus();
    }

}
