/*
 * A vertical scrolling editor that stacks one CreationPaper view per PaperBean inside a single
 * vertical LinearLayout. It tracks the selected paper by index and forwards editing calls
 * (stickers, sounds, layer order, background) to that paper. initCreation runs a BitmapTask that
 * fetches background and sticker images off the UI thread, then builds the papers on the UI
 * thread. A GestureDetector turns single taps into either selecting a paper or passing the tap to
 * the already selected one. Export calls run a CreationTask that hides masks, rebuilds the
 * creation's paper list from the views, restores the masks and hands the result to a listener.
 */
package com.frank.creation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.frank.creation.OnCreationListener;
import com.frank.creation.OnLoadListener;
import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.util.BitmapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.LogUtils;

public class CreationContainer extends ScrollView {

    public static final String TAG = "creation_";

    public final static int DEFAULT_BG_COLOR = Color.parseColor("#33000000");

    /**
     * Export modes for getCreation: NO asks no paper for its component, ONE asks only the first
     * paper, ALL asks every paper; ONE and ALL also copy the first paper's component paths onto
     * the cover image.
     */
    public final static int TYPE_NO_COMPONENT = 1;
    public final static int TYPE_ONE_COMPONENT = 2;
    public final static int TYPE_ALL_COMPONENT = 3;

    /**
     * Sole child of this ScrollView, created in init; every child is cast to CreationPaper, so
     * only papers may be added to it.
     */
    public LinearLayout mLayout;

    public CreationBean creation;

    /**
     * Index in mLayout of the selected paper, -1 when none; hasCurrent checks it against the child
     * count before it is used, because removals and clears can leave it out of range.
     */
    public int curIndex = -1;

    /**
     * Single-thread executor, so export CreationTasks run one after another; BitmapTask is started
     * with execute() and does not use it.
     */
    public Executor executors;

    public GestureDetector gestureDetector;

    public OnCreationListener mListener;

    /**
     * Latest export task; a new export request cancels it before starting another.
     */
    public CreationTask task;

    public OnLoadListener onLoadListener;

    public View.OnClickListener onSoundClickListener;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnSoundClickListener(View.OnClickListener onSoundClickListener) {
        this.onSoundClickListener = onSoundClickListener;
    }

    public CreationContainer(Context context) {
        super(context);
        init();
    }

    public CreationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CreationContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        executors = Executors.newSingleThreadExecutor();
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                checkEvent(e);
                return true;
            }
        });
        addBaseLayout();
    }

    public boolean isChildFocus() {
        if (mLayout == null) return false;
        int count = mLayout.getChildCount();
        if (count == 0) return false;
        for (int i = 0; i != count; ++i) {
            CreationPaper paper = (CreationPaper) mLayout.getChildAt(i);
            if (paper.isChildHasFocus()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a paper reports focus, the container neither scrolls nor selects, leaving the
        // gesture to the papers.
        if (isChildFocus()) {
            LogUtils.d("onTouchEvent:: container:: ChildFocus:: true");
            return false;
        }
        boolean handle = gestureDetector.onTouchEvent(ev);
        LogUtils.d("onTouchEvent:: container:: handle:: " + handle);
        if (handle) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Never intercepts, so children always see touches first and the container only gets what they
     * leave unconsumed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Hit-tests the tap against each paper's on-screen rectangle; the first containing paper wins,
     * and taps outside every paper are ignored.
     */
    private void checkEvent(MotionEvent e) {
        if (mLayout == null) return;
        int count = mLayout.getChildCount();
        if (count == 0) return;
        CreationPaper paper = null;
        int position = -1;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            RectF location = calcViewScreenLocation(paper);
            // Raw coordinates are needed because calcViewScreenLocation returns screen
            // coordinates, not coordinates inside this scroll view.
            if (location.contains(e.getRawX(), e.getRawY())) {
                position = i;
                break;
            }
        }
        if (position == -1) return;
        // paper still holds the hit child here, since the loop breaks right after assigning it; a
        // tap on the selected paper goes to that paper instead of reselecting it.
        if (curIndex == position) {
            paper.onSingleTap(e);
            return;
        }
        setCurrentPaper(position);
    }

    /**
     * Example: a 1080x600 view whose top-left sits at screen (0, 200) gives RectF(0, 200, 1080,
     * 800).
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1]
                + view.getHeight());
    }

    public void setListener(OnCreationListener listener) {
        this.mListener = listener;
    }

    /**
     * 加载图片
     */
    public void initCreation(CreationBean creation) {
        // Stored before the null check, so null clears the stored creation but leaves any built
        // papers in place.
        this.creation = creation;
        if (creation == null) return;
        // Wraps onLoadListener so the papers are built before the outer listener hears the result;
        // a failure shows a toast instead.
        new BitmapTask(this, new OnLoadListener() {
            @Override
            public void startLoad() {
                if (onLoadListener != null) onLoadListener.startLoad();
            }

            @Override
            public void onLoaded(boolean success) {
                if (success) {
                    createByCreation();
                } else {
                    Toast.makeText(getContext(), "image load failed", Toast.LENGTH_SHORT).show();
                }
                if (onLoadListener != null) {
                    onLoadListener.onLoaded(success);
                }
            }
        }).execute();
    }

    /**
     * Runs on BitmapTask's background thread. Returns false as soon as a background or sticker
     * image fails to fetch, or a sticker has neither a source image nor text; a null paper list
     * counts as success.
     */
    private boolean loadImage() {
        if (creation == null) return false;
        List<PaperBean> paperList = creation.getPaperList();
        if (paperList == null) return true;
        boolean success;
        for (PaperBean paperBean : paperList) {
            success = BitmapUtil.fetchBitmap(paperBean.getBackground());
            if (!success) return false;
            List<StickerBean> stickerList = paperBean.getStickerList();
            if (stickerList == null || stickerList.isEmpty()) continue;
            for (StickerBean stickerBean : stickerList) {
                ImageBean sourceImage = stickerBean.getSourceImage();
                if (sourceImage == null) {
                    if (!TextUtils.isEmpty(stickerBean.getText())) continue;
                    return false;
                }
                success = BitmapUtil.fetchBitmap(sourceImage);
                if (!success) return false;
            }
        }
        return true;
    }

    /**
     * Export requests must not be made after this, because the shut-down executor no longer
     * accepts tasks.
     */
    public void onDestroy() {
        if (task != null) {
            task.cancel(true);
        }
        if (executors instanceof ExecutorService) {
            ((ExecutorService) executors).shutdown();
        }
    }

    /**
     * add true adds the sound to the selected paper, false removes it; does nothing without a
     * selection.
     */
    public void addCurPaperSound(SoundEffectBean sound, boolean add) {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return;
        if (add) {
            currentPaper.addSound(sound);
        } else {
            currentPaper.removeSound(sound);
        }
    }

    /**
     * curIndex shifts down when the removed paper is at or before it. Example: with papers 0..2
     * and 2 selected, removing 1 gives curIndex 1, still the same paper; removing the selected
     * paper 1 selects the paper before it.
     */
    public void removePaper(int position) {
        if (mLayout == null) return;
        CreationPaper view = getPaperView(position);
        if (view == null) return;
        mLayout.removeViewAt(position);
        if (curIndex >= position) {
            curIndex--;
        }
        if (mListener != null) {
            // The listener receives the removed paper's bean built without its component.
            PaperBean update = view.getPaper(false);
            mListener.onPagerDelete(update);
        }
    }

    public void addPaperAndScroll(PaperBean paperBean) {
        addPaper(paperBean);
        // addPaper always appends, so the last child index is the new paper.
        int newPaperIndex = mLayout.getChildCount() - 1;
        setCurrentPaper(newPaperIndex);
        scrollToCurPaper();
    }

    private void scrollToCurPaper() {
        // Posted so it runs after layout has given the new paper its position; getY is its top
        // inside mLayout, which sits at the top of this scroll view.
        post(() -> {
            RelativeLayout currentPaper = getCurPaperView();
            if (currentPaper == null) return;
            smoothScrollTo(0, (int) currentPaper.getY());
        });
    }

    public void addSticker(StickerBean sticker, float x, float y) {
        if (sticker == null) return;
        CreationPaper paper = getCurPaperView();
        if (paper == null) return;
        paper.addSticker(sticker, x, y);
    }

    public void addSticker(StickerBean sticker) {
        // Places the sticker at (0, 0) on the selected paper.
        addSticker(sticker, 0, 0);
    }

    public void moveCurToUpLayer() {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return;
        currentPaper.moveCurToUpLayer();
    }

    public void moveCurToDownLayer() {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return;
        currentPaper.moveCurToDownLayer();
    }

    public void notifyCurPaperChanged() {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return;
        currentPaper.notifyContentChanged();
    }

    public void setCurPaperBgImage(ImageBean backgroundImage) {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return;
        currentPaper.setPaperBitmap(backgroundImage);
    }

    public ImageBean getCurPaperBg() {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return null;
        return currentPaper.getBackgroundImage();
    }

    public boolean checkCanAddSound() {
        CreationPaper currentPaper = getCurPaperView();
        if (currentPaper == null) return false;
        List<SoundEffectBean> soundList = currentPaper.getSoundList();
        // A paper holds at most 10 sounds; a null list counts as having room.
        return soundList == null || soundList.size() < 10;
    }

    public long getCurPaperId() {
        // -1 when no paper is selected.
        if (!hasCurrent()) return -1;
        CreationPaper currentPaper = getCurPaperView();
        return currentPaper.getPaperId();
    }

    public int getPaperSize() {
        if (mLayout == null) return 0;
        return mLayout.getChildCount();
    }

    public int getCurPageIndex() {
        return curIndex;
    }

    public void getCreationNoComponentAsync(GetCreationListener listener) {
        getCreationAsync(TYPE_NO_COMPONENT, listener);
    }

    /**
     * 获取带有一个组件的 creation
     */
    public void getCreationOneComponentAsync(GetCreationListener listener) {
        getCreationAsync(TYPE_ONE_COMPONENT, listener);
    }

    public void getCreationAllComponentAsync(GetCreationListener listener) {
        getCreationAsync(TYPE_ALL_COMPONENT, listener);
    }

    /**
     * cancel(true) on the previous task means its onPostExecute is not delivered, because
     * AsyncTask calls onCancelled instead; doInBackground does no work, so only the delivery is
     * stopped.
     */
    private void getCreationAsync(int type, GetCreationListener listener) {
        if (task != null) {
            task.cancel(true);
        }
        task = new CreationTask(this, type, listener);
        task.executeOnExecutor(executors);
    }


    /**
     * 获取 creation 数据
     *
     * @param oneComponent 导出组件的类型
     * @return creation
     */
    private CreationBean getCreation(int oneComponent) {
        // Returns null with no creation or no papers, but the unchanged creation when mLayout is
        // null; otherwise it replaces the creation's paper list with beans rebuilt from the views.
        // Example: ONE with three papers calls getPaper(true), getPaper(false), getPaper(false).
        if (creation == null) return null;
        if (mLayout == null) return creation;
        int count = mLayout.getChildCount();
        if (count <= 0) return null;

        boolean isFirstPaperOneComponent = TYPE_ONE_COMPONENT == oneComponent;
        boolean isAllComponent = TYPE_ALL_COMPONENT == oneComponent;

        List<PaperBean> paperList = new ArrayList<>();
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paperList.add(paper.getPaper(isAllComponent || (isFirstPaperOneComponent && i == 0)));
        }
        creation.setPaperList(paperList);
        // Any missing step (no papers, bean, component or cover image) returns the creation
        // without touching the cover.
        if (TYPE_ONE_COMPONENT == oneComponent || TYPE_ALL_COMPONENT == oneComponent) {
            if (paperList.isEmpty()) return creation;
            PaperBean paperBean = paperList.get(0);
            if (paperBean == null) return creation;
            ImageBean component = paperBean.getComponent();
            if (component == null) return creation;
            ImageBean coverImage = creation.getCoverImage();
            if (coverImage == null) return creation;
            coverImage.setPath(component.getPath());
            coverImage.setRemotePath(component.getRemotePath());
        }
        return creation;
    }

    /**
     * Runs on the UI thread from the load result; papers are appended after any already in
     * mLayout, then the last one is selected and scrolled to. An empty list builds nothing and
     * leaves the selection alone.
     */
    private void createByCreation() {
        if (creation == null) return;
        if (mLayout == null) return;
        List<PaperBean> paperList = creation.getPaperList();
        if (paperList == null || paperList.isEmpty()) return;
        // Sorts the creation's own list in place, so list index i and child view i refer to the
        // same paper.
        Collections.sort(paperList, (o1, o2) -> o1.getRenderIndex() - o2.getRenderIndex());
        CreationPaper paper;
        PaperBean paperBean;
        int count = paperList.size();
        for (int i = 0; i != count; ++i) {
            paperBean = paperList.get(i);
            paper = addPaper(paperBean);
            paper.makeStickerList(paperBean.getStickerList());
            paper.setPaperBitmap(paperBean.getBackground());
        }
        setCurrentPaper(count - 1);
        scrollToCurPaper();
    }

    /**
     * The view's height is the bean's height in pixels, since LayoutParams takes pixels; the width
     * fills the container.
     */
    private CreationPaper addPaper(PaperBean paperBean) {
        CreationPaper paper = new CreationPaper(getContext());
        paper.setListener(mListener);
        paper.setOnSoundClickListener(onSoundClickListener);
        paper.setPaperBean(paperBean);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                paperBean.getHeight());
        mLayout.addView(paper, params);
        return paper;
    }

    public void clearPapers() {
        if (mLayout == null) return;
        // curIndex is not reset; hasCurrent's range check makes getCurPaperView return null
        // afterwards.
        mLayout.removeAllViews();
    }

    public void notifyStickerChanged() {
        // Asks every paper to refresh its content.
        int count = mLayout.getChildCount();
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paper.notifyContentChanged();
        }
    }

    public void notifyStickerImageChanged(StickerBean selected) {
        if (mLayout == null) return;
        int count = mLayout.getChildCount();
        if (count == 0) return;
        for (int i = 0; i != count; ++i) {
            CreationPaper paper = (CreationPaper) mLayout.getChildAt(i);
            // Stops at the first paper whose stickerImageChanged returns true.
            if (paper.stickerImageChanged(selected)){
                break;
            }
        }
    }

    /**
     * More than one paper always counts as data; a single paper counts only if it has a
     * background, a sound or a sticker.
     */
    public boolean hasData() {
        if (mLayout == null) return false;
        int count = mLayout.getChildCount();
        if (count <= 0) return false;
        if (count == 1) {
            CreationPaper paper = (CreationPaper) mLayout.getChildAt(0);
            ImageBean backgroundImage = paper.getBackgroundImage();
            List<SoundEffectBean> soundList = paper.getSoundList();
            List<StickerBean> stickerList = paper.getStickerList();
            return !(backgroundImage == null && (soundList == null || soundList.isEmpty()) && (stickerList == null || stickerList.isEmpty()));
        }
        return true;
    }

    public void clearHelpBox() {
        if (mLayout == null) return;
        int count = mLayout.getChildCount();
        if (count == 0) return;
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            // Clears the helper box on every paper.
            paper.clearHelperBox();
        }
    }

    public void setCurrentPaper(int position) {
        // position is not range-checked. Example: position 1 of 3 masks papers 0 and 2; an
        // out-of-range position masks every paper, skips the sound views and still reports the
        // position to the listener.
        curIndex = position;
        int count = mLayout.getChildCount();
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paper.setMaskVisible(position != i);
        }
        paper = getCurPaperView();
        if (creation != null && paper != null) {
            // 音效特殊处理,其他不需要
            // Sound views come from the selected paper's own sound list.
            List<SoundEffectBean> soundList = paper.getSoundList();
            if (soundList != null && !soundList.isEmpty()) {
                // Sound views are rebuilt from the newly selected paper's own sound list each time
                // it is selected.
                paper.addSoundView(soundList);
            }
        }
        if (mListener == null) return;
        mListener.onPageChange(position);
    }

    private boolean hasCurrent() {
        if (mLayout == null) return false;
        int count = mLayout.getChildCount();
        if (count == 0) return false;
        if (curIndex < 0) return false;
        // Valid only when 0 <= curIndex < count.
        return curIndex <= count - 1;
    }


    public CreationPaper getCurPaperView() {
        if (!hasCurrent()) return null;
        return (CreationPaper) mLayout.getChildAt(curIndex);
    }

    public CreationPaper getPaperView(int position) {
        if (mLayout == null) return null;
        int count = mLayout.getChildCount();
        if (count == 0) return null;
        if (position >= count || position < 0) return null;
        return (CreationPaper) mLayout.getChildAt(position);
    }

    public StickerItem getCurrentItem() {
        CreationPaper paper = getCurPaperView();
        if (paper == null) return null;
        return paper.getCurrentItem();
    }

    public void showOrHideSoundView(boolean isShow) {
        if (mLayout == null) return;
        int count = mLayout.getChildCount();
        if (count <= 0) return;
        CreationPaper paper;
        // Shows or hides the sound views on every paper.
        for (int i = 0; i < count; i++) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paper.showSoundView(isShow);
        }
    }

    private void addBaseLayout() {
        // A ScrollView takes one direct child, so all papers live in this vertical layout;
        // WRAP_CONTENT height lets it grow past the viewport and scroll.
        mLayout = new LinearLayout(getContext());
        mLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mLayout, params);
    }

    /**
     * Prepares papers for export: helper boxes cleared, sound views hidden and every mask removed;
     * showMaskForCreation undoes this.
     */
    private void dismissMaskForCreation() {
        if (creation == null) return;
        if (mLayout == null) return;
        clearHelpBox();
        int count = mLayout.getChildCount();
        if (count <= 0) return;
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paper.showSoundView(false);
            paper.setMaskVisible(false);
        }
    }

    /**
     * Restores the editing look after export: every paper shows its sound views and every paper
     * but the selected one is masked; skipped without a valid selection.
     */
    private void showMaskForCreation() {
        if (creation == null) return;
        if (mLayout == null) return;
        if (curIndex < 0) return;
        int count = mLayout.getChildCount();
        if (count <= 0) return;
        if (curIndex >= count) return;
        CreationPaper paper;
        for (int i = 0; i != count; ++i) {
            paper = (CreationPaper) mLayout.getChildAt(i);
            paper.showSoundView(true);
            paper.setMaskVisible(curIndex != i);
        }
    }

    /**
     * Export pipeline: onPreExecute hides masks, doInBackground does no work, and onPostExecute
     * collects the creation, restores masks and calls the listener, all on the UI thread since
     * views are read. The weak reference lets a pending task outlive the view without holding it.
     */
    public static class CreationTask extends AsyncTask<Void, Void, Void> {

        public WeakReference<CreationContainer> reference;
        public int type;
        public CreationBean creationBean;
        public GetCreationListener listener;

        public CreationTask(CreationContainer container, int type,
                            GetCreationListener listener) {
            this.reference = new WeakReference<>(container);
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (reference == null) return;
            CreationContainer container = reference.get();
            if (container == null) return;
            // NO_COMPONENT exports leave masks, helper boxes and sound views as they are.
            if (TYPE_NO_COMPONENT != type) {
                container.dismissMaskForCreation();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (reference == null) return null;
            CreationContainer container = reference.get();
            if (container == null) return null;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (reference == null) return;
            CreationContainer container = reference.get();
            if (container == null) return;
            // The listener may receive null when there is no creation or no paper, and is not
            // called at all if the container has been collected.
            creationBean = container.getCreation(type);
            container.showMaskForCreation();
            if (listener == null) return;
            listener.onCreation(creationBean);
        }
    }

    public interface GetCreationListener {
        void onCreation(CreationBean creation);
    }


    /**
     * Loads creation images through loadImage in the background and hands the result to the
     * listener on the UI thread; a collected container reports false.
     */
    public static class BitmapTask extends AsyncTask<Void, Void, Boolean> {

        public OnLoadListener loadListener;

        public WeakReference<CreationContainer> reference;


        public BitmapTask(CreationContainer container, OnLoadListener listener) {
            this.reference = new WeakReference<>(container);
            this.loadListener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            LogUtils.d("onPreExecute:: " + (loadListener == null));
            // 开始加载事件
            if (loadListener != null) loadListener.startLoad();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            CreationContainer container = reference.get();
            if (container == null) return false;
            return container.loadImage();
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (loadListener != null) {
                loadListener.onLoaded(success);
            }
        }
    }
}
