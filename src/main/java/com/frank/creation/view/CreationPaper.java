/*
 * Stacks three layers for editing one page: a centred background ImageView, a full-size
 * StickerView for stickers, and a translucent mask on top. A SoundEffectView is added later, only
 * when sounds exist. setPaperBean reads the component, background and sounds out of a PaperBean,
 * and getPaper writes the current size, stickers, background, component and sounds back into that
 * same bean. While the mask is visible, every touch is intercepted. Otherwise a focused sticker
 * keeps its events, and single taps reach the StickerView through the GestureDetector.
 */
package com.frank.creation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import com.frank.creation.OnStickerListener;
import com.frank.creation.SaveSettings;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.util.BitmapUtil;
import com.frank.creation.util.SizeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class CreationPaper extends RelativeLayout {
    public static final String TAG = "john_CreationPaper";

    /**
     * ARGB string whose alpha byte 0x4D (77 of 255) gives about 30% black over the page while the
     * mask is shown.
     */
    public static final String COLOR_MASK = "#4D000000";
    /**
     * 绘制贴图的画布
     */
    public StickerView mStickerView;
    /**
     * 显示背景图片的图层
     */
    public ImageView mPaperImage;
    /**
     * 遮罩层，可见时拦截触摸事件
     */
    public View mMask;
    /**
     * 背景图片
     */
    public ImageBean imageBean;
    /**
     * 元件图
     */
    public ImageBean component;
    /**
     * 模版数据
     */
    public PaperBean paper;
    /**
     * 音效
     */
    public SoundEffectView mSoundEffectView;
    /**
     * Applied only when the sound view is first created in initSoundView, so it must be set before
     * the first sound is added.
     */
    public OnClickListener onSoundClickListener;
    /**
     * 是否显示遮罩
     */
    public boolean maskVisible;

    public CreationPaper(Context context) {
        super(context);
        init();
    }

    public CreationPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreationPaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CreationPaper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 手势检测，处理单击抬起
     */
    public GestureDetector mGestureDetector;

    @SuppressLint("CustomViewStyleable")
    private void init() {
        //添加一个显示背景图片的ImageView布局
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        mPaperImage = new ImageView(getContext());
        mPaperImage.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The order of addView sets the drawing order: background at the bottom, stickers above
        // it, mask on top. A sound view is inserted just below the mask.
        addView(mPaperImage, params);
        //添加贴图的画布
        mStickerView = new StickerView(getContext());
        //画布布局参数，填满父布局
        LayoutParams stickerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mStickerView, stickerParams);

        mMask = new View(getContext());
        mMask.setBackgroundColor(Color.parseColor(COLOR_MASK));
        // maskVisible still holds its default false here, so the mask always starts INVISIBLE
        // until setMaskVisible is called.
        mMask.setVisibility(maskVisible ? VISIBLE : INVISIBLE);
        addView(mMask,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs setPaperBean to have been called with a non-null bean first, because paper is read
     * without a null check.
     */
    public long getPaperId(){
        return paper.get_id();
    }

    @UiThread
    public void clearHelperBox(){
        mStickerView.clearHelperBox();
    }

    public void addSticker(StickerBean b){
        // Places the sticker at (0,0).
        addSticker(b, 0,0);
    }

    public void addSticker(StickerBean b, float x, float y){
        // Drops the helper box of the currently selected sticker before the new one is added.
        clearHelperBox();
        mStickerView.addSticker(b,x,y);
    }

    /**
     * 设置画布数据
     */
    public void setPaperBean(PaperBean pb){
        paper = pb;
        // A null bean clears paper but leaves component and imageBean as they were.
        if(paper == null) return;
        //元件
        component = paper.getComponent();
        //背景
        this.imageBean = paper.getBackground();
        //显示音效
        List<SoundEffectBean> soundBeans = paper.getSoundList();
        // The sound view is created only for a non-empty list, so a page without sounds never gets
        // one.
        if(null != soundBeans && !soundBeans.isEmpty()){
            addSoundView(soundBeans);
        }
    }

    public void setPaperBitmap(ImageBean img){
        imageBean = img;
        if(null == img) return;
        mPaperImage.setImageBitmap(imageBean.getBitmap());
        // The ImageView keeps showing the bitmap, but the bean's reference to it is cleared, so
        // getPaper later stores a bean without bitmap data.
        img.setBitmap(null);
    }

    /**
     * Needs a non-null paper. Width and height are the measured size of this layout, so calling it
     * before layout stores 0×0. When containsComponent is true and the component has a non-empty
     * save path, the whole layout is rendered to that file with transparency and the returned path
     * is stored on the component.
     */
    public PaperBean getPaper(boolean containsComponent){
        paper.setHeight(getHeight());
        paper.setWidth(getWidth());
        //获取贴图的列表
        paper.setStickerList(getStickerList());
        paper.setBackground(imageBean);
        paper.setComponent(component);
        paper.setSoundList(getSoundList());
        if(null != component && containsComponent){
            String cPath = component.getSavePath();
            if(!TextUtils.isEmpty(cPath)) {
                //保存元件
                cPath = BitmapUtil.saveAsFile(this, cPath,
                        new SaveSettings.Builder()
                                .setTransparencyEnabled(true)
                                .build());
                component.setPath(cPath);
            }
        }

        return  paper;
    }



    public void moveCurToUpLayer(){
       mStickerView.moveCurToUpLayer();
    }

    public void moveCurToDownLayer(){
        mStickerView.moveCurToDownLayer();
    }

    public void setListener(OnStickerListener lis){
        if(null != mStickerView){
            mStickerView.setListener(lis);
        }
    }

    public void notifyContentChanged(){
        // postInvalidate may be called from any thread; the redraw runs on the UI thread.
        mStickerView.postInvalidate();
    }

    public StickerItem getCurrentItem(){
        return mStickerView.getCurrentItem();
    }

    public boolean isChildHasFocus(){
        return mStickerView.isChildHasFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A visible mask takes the whole gesture, so neither the stickers nor the sound view
        // receive touches.
        if(isMaskVisible()){
            return true;
        }
        // While a sticker has focus, events pass through to the children so that sticker can be
        // dragged or rotated.
        if(isChildHasFocus()){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the mask up, RelativeLayout's default handling applies and the GestureDetector is
        // skipped.
        if(isMaskVisible()){
            LogUtils.d("onTouchEvent:: pager:: super.onTouchEvent(event)");
            return super.onTouchEvent(event);
        }
        // True when GestureListener consumed a single tap, which it has already forwarded to the
        // StickerView.
        boolean result = mGestureDetector.onTouchEvent(event);
        LogUtils.d("onTouchEvent:: pager:: " + result);
        if(result) return true;
        if(isChildHasFocus()){
            LogUtils.d("onTouchEvent:: pager:: HasFocus:true");

            return true;
        }
        LogUtils.d("onTouchEvent:: pager:: false" );

        return false;
    }

    public void showSoundView(boolean show){
        if(null != mSoundEffectView){
            LogUtils.d("show: "+show);
            mSoundEffectView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    private void initSoundView(){
        mSoundEffectView = new SoundEffectView(getContext());
        // 78dp wide, aligned to the right edge and centred vertically.
        final int width = SizeUtil.dpToPx(getContext(), 78f);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        mSoundEffectView.setLayoutParams(params);
        if(null != onSoundClickListener) {
            mSoundEffectView.setOnClickListener(onSoundClickListener);
        }
        final int count = getChildCount();
        if(count < 1) return;
        // Index count-1 is the mask's slot. With the three children built in init, the sound view
        // lands at index 2, between the sticker canvas and the mask, so the mask still covers it.
        addView(mSoundEffectView, count-1);
    }

    public void addSoundView(SoundEffectBean bean){
        if(bean == null) return;
        if(null == mSoundEffectView) {
            initSoundView();
        }
        if(null != bean) {
            mSoundEffectView.addSound(bean);
        }
    }

    public void addSoundView(List<SoundEffectBean> beans){
        // A null list becomes empty, so the sound view is still created and shown with no entries.
        if(null == beans) beans = new ArrayList<>();
        if(null == mSoundEffectView){
            initSoundView();
        }
        mSoundEffectView.addSound(beans);
    }

    /**
     * With no sound view yet, addSoundView creates it before adding this bean.
     */
    public void addSound(SoundEffectBean bean){
        if(null == bean) return;
        if(null == mSoundEffectView){
            addSoundView(bean);
            return;
        }
        mSoundEffectView.addSound(bean);
    }

    public void removeSound(SoundEffectBean bean){
        if(null != mSoundEffectView && null != bean){
            mSoundEffectView.removeSound(bean);
        }
    }

    public SoundEffectBean getSoundBean(int id){
        if(null == mSoundEffectView) return null;
        return mSoundEffectView.getSoundBean(id);
    }

    /**
     * @return 列出所有音效
     */
    public List<SoundEffectBean> getSoundList(){
        // An immutable empty list while no sound view exists, so callers must not add to it.
        if(null == mSoundEffectView) return Collections.emptyList();
        return mSoundEffectView.getSoundList();
    }

    public void onSingleTap(MotionEvent e) {
        mStickerView.onSingleTapUp(e);
    }

    //列出所有贴图
    public List<StickerBean> getStickerList(){
        if(null == mStickerView) return Collections.emptyList();
        return mStickerView.getStickerList();
    }

    /**
     * 批量添加贴图
     */
    public void makeStickerList(List<StickerBean> clist){
        // Each bean is sized by its own max width and height. Beans whose item fails to initialise
        // are skipped, so the resulting list can be shorter than clist.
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
        if(null == mStickerView) return;
        mStickerView.setStickerList(list);
    }

    /**
     * Only single taps are handled; each one is forwarded to the StickerView and reported as
     * consumed.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {}

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mStickerView.onSingleTapUp(e);
            return true;
        }

    }

    public boolean isMaskVisible() {
        return maskVisible;
    }

    public void setMaskVisible(boolean maskVisible) {
        this.maskVisible = maskVisible;
        checkMaskVisible();
    }

    private void checkMaskVisible(){
        int visible = maskVisible ? VISIBLE : INVISIBLE;
        mMask.setVisibility(visible);
        // Showing the mask also hides the selection helper box, so no handles remain over the
        // dimmed page.
        if(maskVisible) clearHelperBox();
    }

    public void setOnSoundClickListener(OnClickListener onSoundClickListener) {
        this.onSoundClickListener = onSoundClickListener;
    }

    public boolean stickerImageChanged(StickerBean bean) {
        return mStickerView.stickerImageChanged(bean);
    }

    public ImageBean getBackgroundImage() {
        return imageBean;
    }
}
