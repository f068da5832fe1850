/*
 * Lays out a stack of stickers, draws them, and turns touch gestures on them into selection, drag,
 * pinch scale, rotate, delete, mirror-edit and double-click actions. Each gesture runs down, then
 * any number of moves, then up, through a single status field. The down handler picks the status
 * from what was hit, move may promote it to dragging, and up commits the result and resets it. The
 * current item, the hit cache and the previous touch point are shared across these calls, so they
 * only make sense in that order. Every visible change goes through a redraw helper that also tells
 * the listener the view changed.
 */
package com.frank.creation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.frank.creation.OnStickerListener;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.util.RectUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class StickerView extends View {
    public final static String TAG = "john_StickerView";

    /**
     * 两指之间的距离
     */
    public float dis = 0f;
    /**
     * Where the gesture's first finger went down; the move and up handlers measure total travel
     * from here against the touch slop.
     */
    public float startX;
    public float startY;
    /**
     * Previous touch point; each move applies only the delta since the last event, then overwrites
     * it.
     */
    public float oldX;
    public float oldY;
    public int mCurStatus;
    /**
     * Scratch point reused by the content hit test, so that test is not reentrant.
     */
    public Point mPoint;
    public List<StickerItem> mStickerList;
    public StickerItem mCurItem;

    /**
     * 多指触控标记，第二根手指按下时为2，手指抬起时递减
     */
    public int doubleScale;

    public boolean isMirror;

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    public float midX;
    public float midY;

    /**
     * button event status
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_FOCUS_PRE = 1;
    public static final int STATUS_FOCUS = 2;
    public static final int STATUS_MOVE = 3;
    public static final int STATUS_DELETE = 4;
    public static final int STATUS_ROTATE = 5;
    public static final int STATUS_MIRROR = 6;
    public static final int STATUS_FOCUS_AFT = 7;
    /**
     * FOCUS_AGAIN lets a second tap on a selected sticker's body deselect it on up. A drag past
     * the slop still turns it into MOVE first.
     */
    public static final int STATUS_FOCUS_AGAIN = 8; //已经选中，再次点击状态

    public long firstClick;
    public int clickCount;
    public final static int totalTime = 350;

    /**
     * Set on down, then cleared by move once the finger passes the slop, so up and onSingleTapUp
     * only treat it as a tap target if the finger stayed put.
     */
    public StickerItem sticker; //缓存点击的贴图item
    public OnStickerListener mListener;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mCurStatus = STATUS_IDLE;
        mPoint = new Point(0, 0);
        mStickerList = new ArrayList<>();
    }
    public boolean isActionDown;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean handle = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handle = down(event, x, y, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = up(x, y, false);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Two fingers down gives 2, and one lift gives 1; move then treats 1 as a
                // one-event pause before single-finger dragging resumes.
                doubleScale -- ;
                break;
            case MotionEvent.ACTION_MOVE:
                handle = move(event, x, y, false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二根手指按下，记录两指间距
                 doubleScale = 2;
                 // Baseline spacing for pinch; move divides the new spacing by this to get an
                 // incremental scale factor.
                 dis = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
                break;
        }

        LogUtils.d("onTouchEventsss:: handle:: "+handle+"   mCurStatus:: "+mCurStatus +"  isActionDown:: "+isActionDown);
        return handle;
    }

    /**
     * Chooses the gesture's status from what the touch hit. Per the Android touch contract,
     * returning false here means this view gets no further events of the gesture. So a tap on a
     * sticker with nothing selected is only followed through to up when isMirror is set.
     */
    private boolean down(MotionEvent event, float x, float y, boolean handle) {
        isActionDown = true;
        LogUtils.d("onTouchEvent:: ACTION_DOWN");
        startX = x;
        startY = y;

        LogUtils.d("zb::: ACTION_DOWN :: itemOnTouchEvent");
        sticker = itemOnTouchEvent(event);
        // No sticker hit: if one is selected, FOCUS_AFT makes up drop the selection; otherwise the
        // status is left as it was.
        if (sticker == null) {
            //没有点中item
            if (mCurItem != null && mCurItem.isHasFocus()) {
                // 当前有item在编辑状态
                mCurStatus = STATUS_FOCUS_AFT;  //此状态再抬起之后手动将焦点置空
                // 按下空白区域，当前编辑状态取消
                handle = true;
            }
        } else {
            //点中item
            if (mCurItem == null) {
                //没有处于编辑状态
                if (isMirror) {
                    handle = true;
                }
                mCurStatus = STATUS_FOCUS_PRE;
            } else {  //之前已经有item被点击
                // Only a sticker that is already selected exposes its delete, rotate and mirror
                // controls. Handles are tested before the body, so a press on a handle overlapping
                // the body picks the handle.
                if (sticker == mCurItem && (mCurItem.isHasFocus() || mCurStatus == STATUS_FOCUS)) {
                    if (sticker.deleteContains(x, y)) {
                        mCurStatus = STATUS_DELETE;
                    } else if (sticker.rotateContains(x, y)) {
                        mCurStatus = STATUS_ROTATE;
                    } else if (sticker.isMirror() && sticker.mirrorEditContains(x, y)) {
                        mCurStatus = STATUS_MIRROR;
                    } else if (detectInItemContent(sticker, x, y)) {
                        mCurStatus = STATUS_MOVE;
                    }
                } else {
                    LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 1");
                    mCurStatus = STATUS_FOCUS_PRE;
                }
                handle = true;
            }

            // Counts downs on stickers only. Example with 350 ms: downs at 1000 and 1200 fire
            // onDoubleClick; downs at 1000 and 1400 are 400 apart, so the second becomes a new
            // first click. The callback gets the selected item, not necessarily the one just hit.
            clickCount++;
            switch (clickCount) {
                case 1:
                    firstClick = System.currentTimeMillis();
                    break;
                case 2:
                    long secondClick = System.currentTimeMillis();
                    if (secondClick - firstClick < totalTime) {
                        if (mListener != null && mCurItem != null) {
                            mListener.onDoubleClick(mCurItem);
                        }
                        //成功处理双击事件，初始化数据
                        clickCount = 0;
                        firstClick = 0;
                    } else {
                        firstClick = secondClick;
                        clickCount = 1;
                    }
                    break;
            }

            // Text and mirror stickers stay in MOVE, so a tap on them keeps the selection.
            if (mCurItem != null && !mCurItem.isMirror() && !mCurItem.isTxt() && mCurStatus == STATUS_MOVE && mCurItem.isHasFocus()) {
                //已经选中非镜像、非文字贴图，再次点击贴图内容区域
                mCurStatus = STATUS_FOCUS_AGAIN;
            }
        }
        oldX = x;
        oldY = y;

        LogUtils.d("onTouchEvent:: ACTION_DOWN:: doubleScale: "+doubleScale +"  count:: "+event.getPointerCount());

        return handle;
    }

    private boolean move(MotionEvent event, float x, float y, boolean handle) {
        isActionDown = false;
        LogUtils.d("onTouchEvent:: ACTION_MOVE:: mCurStatus:: "+mCurStatus);
        // Rotation skips the slop test, because a small turn of the handle must not be turned into
        // a drag.
        if (STATUS_ROTATE != mCurStatus) {
            float dx = Math.abs(x - startX);
            float dy = Math.abs(y - startY);
            float movedDistance = (float) Math.sqrt(dx * dx + dy * dy);
            // Once travel passes the slop the gesture counts as a drag, not a tap. This overwrites
            // statuses such as DELETE or FOCUS_AGAIN with MOVE when a focused item exists.
            if (movedDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                //判定为滑动事件
                sticker = null;
                if (mCurItem != null && mCurItem.isHasFocus()) {
                    mCurStatus = STATUS_MOVE;
                }
            }
        }

        if (mCurStatus == STATUS_MOVE || mCurStatus == STATUS_ROTATE) {
            if (mCurItem != null && mCurItem.isHasFocus()) {
                float mx = x - oldX;
                float my = y - oldY;
                if (mCurStatus == STATUS_MOVE) {
                    LogUtils.d("onTouchEvent:: ACTION_MOVE:: doubleScale: "+doubleScale);
                    if (doubleScale > 1) {
                        if(dis != 0){
                            // Example: baseline 100 px, fingers now 120 px apart, so scale 1.2 is
                            // applied and the baseline becomes 120. The next event then scales
                            // only relative to this one.
                            float nowDis = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));

                            // 放大倍率
                            float mScaleValue = nowDis / dis;

                            LogUtils.d("mScaleValue:: dis::  " + dis +"  nowDis:: " + nowDis);
                            dis = nowDis;

                            mCurItem.updateScale(mScaleValue);
                        }
                    } else if (doubleScale < 1) {
                        mCurItem.updatePos(mx, my);
                    }else {
                        // First move after one of two fingers lifts: the sticker is not moved, but
                        // oldX/oldY still update below. That way the next drag delta starts from
                        // the remaining finger's position.
                        doubleScale = 0;
                    }
                } else {
                    // The rotate handle turns one finger's delta into both an angle and a scale
                    // change.
                    mCurItem.updateRotateAndScale(false,mx, my);
                }
                toDraw();
                handle = true;
            } else if (!isMirror) {
                if(handle){
                    handle = false;
                }
                mCurStatus = STATUS_IDLE;
            }
        }
        oldX = x;
        oldY = y;
        return handle;
    }

    /**
     * Commits the gesture from the final status. It then either reports a mirror edit or sends the
     * focus callback, and always redraws. It reports handled only when the status was not idle.
     */
    private boolean up(float x, float y, boolean handle) {
        boolean result = false;
        isActionDown = false;
        LogUtils.d("onTouchEvent:: ACTION_UP:: mCurStatus:: "+mCurStatus);
        // Lifting the last finger clears the multi-touch count for the next gesture.
        doubleScale = 0;

        if (STATUS_IDLE != mCurStatus) {
            boolean isFocusOpt = true; //是否是单机选中/反选状态
            boolean isMirrorEdit = false;
            if (STATUS_DELETE == mCurStatus) {
                float dx = Math.abs(x - startX);
                float dy = Math.abs(y - startY);
                float movedDistance = (float) Math.sqrt(dx * dx + dy * dy);
                // Lifting on the delete handle after dragging only deselects, and the focus
                // callback then receives null.
                if (movedDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    //判定为滑动事件
                    isFocusOpt = true;
                    mCurItem = null;
                    mCurStatus = STATUS_IDLE;
                } else {
                    if (mCurItem != null) {
                        // Delete on a tap: the sticker leaves the list before the listener hears
                        // of it, and the status stays DELETE.
                        mStickerList.remove(mCurItem);
                        if (mListener != null) {
                            mListener.onDelete(mCurItem);
                        }
                        mCurItem = null;
                    }
                    isFocusOpt = false;
                }
                handle = true;
            } else if (STATUS_MIRROR == mCurStatus) {
                isMirrorEdit = true;
                isFocusOpt = false;
            } else if (STATUS_MOVE == mCurStatus || STATUS_ROTATE == mCurStatus) {
                isFocusOpt = false;
                mCurStatus = STATUS_FOCUS;
            } else if (STATUS_FOCUS_PRE == mCurStatus) {
                // A non-null cache means the finger never passed the slop, so this was a tap:
                // focus moves from the old item to the tapped one.
                if (sticker != null) {
                    if (null != mCurItem) {
                        mCurItem.setHasFocus(false);
                    }
                    mCurItem = sticker;
                    mCurItem.setHasFocus(true);
                    mCurStatus = STATUS_FOCUS; //点击事件，初始状态
                    sticker = null;
                    handle = true;
                    isFocusOpt = true;
                } else {
                    handle = false;
                    isFocusOpt = false;
                }

            } else if (STATUS_FOCUS == mCurStatus || STATUS_FOCUS_AFT == mCurStatus || STATUS_FOCUS_AGAIN == mCurStatus) {
                //如果自己已经在编辑中,则执行取消操作
                if (null != mCurItem) {
                    LogUtils.d("exec:: click isFocusOpt = true");
                    if (mCurItem.isHasFocus()) {
                        LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 2");
                        mCurItem.setHasFocus(false);
                    }
                    mCurItem = null;
                    isFocusOpt = true;
                } else {
                    isFocusOpt = false;
                }
                mCurStatus = STATUS_IDLE;
            } else {
                isFocusOpt = false;
            }
            if (isMirrorEdit) {
                if (mListener != null) {
                    mListener.onMirrorEdit(mCurItem);
                }
            } else if (isFocusOpt) {
                focusCallback();
            }
            result = handle;
        }
        toDraw();
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is paint order, so the last item is on top. Each draw is wrapped so one
        // failing sticker does not stop the rest from drawing.
        for (StickerItem item : mStickerList) {
            try {
                item.draw(canvas, isMirror);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the selected mirror sticker gets its edit label.
            if (item == mCurItem && item.isMirror()) {
                item.drawMirrorText(canvas);
            }
        }
    }

    private void toDraw() {
        invalidate();
        if (mListener != null) {
            mListener.onViewChanged();
        }
    }

    private void focusCallback() {
        if (mListener != null) {
            mListener.onFocus(mCurItem);
        }
    }


    /**
     * Turns the touch point back by the item's angle around its center, so the unrotated help box
     * can be tested. Coordinates are cut to whole pixels first.
     */
    private boolean detectInItemContent(StickerItem item, float x, float y) {
        mPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(mPoint, item.getCenterX(), item.getCenterY(), -item.getRotateAngle());
        return item.helpBoxContains(mPoint.x, mPoint.y);
    }

    /**
     * Walks from the end of the list so the topmost sticker wins where stickers overlap. For each
     * sticker the body is tested before the delete and rotate handles.
     */
    private StickerItem itemOnTouchEvent(MotionEvent event) {
        int len = mStickerList.size();

        float x = event.getX();
        float y = event.getY();

        LogUtils.d("zb::: getRawX:: "+x+ "getRawY:: "+y +"  x:: " + event.getX() +"   y:: " + event.getY());

        for (int i = len - 1; i != -1; --i) {
            StickerItem item = mStickerList.get(i);
            //先判断是否点中显示区域，再判断删除等按钮
            if (detectInItemContent(item, x, y)) {
                return item;
            }
            if (item.deleteContains(x, y)) {
                return item;
            }
            if (item.rotateContains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keeps the given list itself as the backing list and treats null as empty. If the selected
     * sticker is not in the new list, the selection is cleared so no stale item stays focused.
     */
    public void setStickerList(List<StickerItem> list) {
        mStickerList = list;
        if (mStickerList == null) {
            mStickerList = new ArrayList<>();
        }
        if (mCurItem != null && !mStickerList.contains(mCurItem)) {
            mCurItem.setHasFocus(false);
            mCurItem = null;
            mCurStatus = STATUS_IDLE;
        }
        toDraw();
    }

    /**
     * Builds a new list of each item's result bean in paint order, bottom first.
     */
    public List<StickerBean> getStickerList() {
        List<StickerBean> list = new ArrayList<>();
        for (StickerItem item : mStickerList) {
            list.add(item.getResultBean());
        }
        return list;
    }

    public boolean isChildHasFocus() {
        // True while an item is held and either the view status or the item itself says it is
        // focused.
        return mCurItem != null && (mCurStatus == STATUS_FOCUS || mCurItem.isHasFocus());
    }

    public void clearHelperBox() {
        if (null != mCurItem) {
            LogUtils.d("exec:: clearHelperBox null != mCurItem");
            if (mCurItem.isHasFocus()) {
                LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 5");
                mCurItem.setHasFocus(false);
            }
            mCurItem = null;
        }
        toDraw();
    }

    public void clear() {
        mStickerList.clear();
        if (mCurItem != null) {
            mCurItem.setHasFocus(false);
            mCurItem = null;
        }
        mCurStatus = STATUS_IDLE;
        toDraw();
    }

    public void addSticker(StickerBean bean) {
        addSticker(bean, 0, 0);
    }

    /**
     * 添加贴图
     */
    public void addSticker(StickerBean bean, float dx, float dy) {
        // The item is sized against the view's current width and height. If init fails, nothing is
        // added and the selection stays as it was.
        StickerItem item = new StickerItem(getContext());
        int w = getWidth();
        int h = getHeight();
        if (!item.init(bean, w, h, true)) {
            Log.e(TAG, "item init error");
            return;
        }

        // 先清楚其他item的选中状态
        if (mCurItem != null) {
            LogUtils.d("exec:: addSticker null != mCurItem");
            if (mCurItem.isHasFocus()) {
                LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 6");
                mCurItem.setHasFocus(false);
            }
        }

        // A new sticker goes on top and becomes the selected item. The offset applies only if dx
        // or dy is positive: (0, -20) leaves it where init put it.
        mStickerList.add(item);
        mCurItem = item;
        mCurStatus = STATUS_FOCUS;
        if (dx > 0 | dy > 0) {
            mCurItem.updatePos(dx, dy);
        }
        toDraw();
        focusCallback();
    }

    /**
     * Uses the sticker cached by down: if it is null, because nothing was hit or the finger
     * dragged, only the focus callback runs.
     */
    public void onSingleTapUp(MotionEvent event) {

        LogUtils.d("zb::: ACTION_DOWN :: onSingleTapUp");

        if (sticker == null) {
            focusCallback();
            return;
        }

        // down 阶段已经选中
        if (sticker == null) {
            // 选中状态恢复
            if (mCurItem != null) {
                LogUtils.d("exec:: onSingleTapUp mCurStatus = STATUS_IDLE");
                if (mCurItem.isHasFocus()) {
                    LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 3");
                    mCurItem.setHasFocus(false);
                }
                mCurItem = null;
                mCurStatus = STATUS_IDLE;
                toDraw();
            }
        } else {
            // Otherwise focus moves to the tapped sticker and the listener is told.
            if (mCurItem != null) {
                LogUtils.d("exec:: onSingleTapUp null != mCurItem");
                if (mCurItem.isHasFocus()) {
                    LogUtils.d("hasFocus:: mCurItem.setHasFocus(false) 4");
                    mCurItem.setHasFocus(false);

                }
            }

            mCurItem = sticker;
            mCurItem.setHasFocus(true);
            mCurStatus = STATUS_FOCUS; //点击事件，初始状态
            toDraw();
        }
        focusCallback();
    }

    /**
     * 将所选贴图置于下层
     */
    public void moveCurToDownLayer() {
        if (mCurItem == null) {
            return;
        }

        if (mStickerList == null || mStickerList.isEmpty()) {
            return;
        }

        int index = mStickerList.indexOf(mCurItem);
        if (index == 0) {
            return;
        }

        swap(mStickerList, index, index - 1);
        toDraw();
    }

    /**
     * Swaps two list slots in place with set, so list size and the other positions are unchanged.
     */
    public static <E> void swap(List<E> a, int i, int j) {
        E temp = a.get(i);
        a.set(i, a.get(j));
        a.set(j, temp);
    }

    /**
     * 将所选贴图置于上层
     */
    public void moveCurToUpLayer() {
        if (mCurItem == null) {
            return;
        }

        if (mStickerList == null || mStickerList.isEmpty()) {
            return;
        }

        // The last index is the top layer, so the top sticker cannot move further up.
        int length = mStickerList.size();
        int index = mStickerList.indexOf(mCurItem);
        if (index == length - 1) {
            return;
        }

        swap(mStickerList, index, index + 1);
        toDraw();
    }

    public void setListener(OnStickerListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaces the bitmap of the first sticker whose origin id matches. A null source image still
     * triggers a redraw and returns true. postInvalidate is usable off the UI thread, and this
     * path does not call onViewChanged.
     */
    public boolean stickerImageChanged(StickerBean bean) {
        if (bean != null && mStickerList != null) {
            long id = bean.get_id();
            for (StickerItem item : mStickerList) {
                if (item.getOriginBean().get_id() == id) {
                    ImageBean foregroundInfo = bean.getSourceImage();
                    if (foregroundInfo != null) {
                        item.setBitmap(foregroundInfo.getBitmap());
                    }
                    postInvalidate();
                    return true;
                }
            }
        }
        return false;
    }


    public StickerItem getCurrentItem() {
        return mCurItem;
    }

    /**
     * Both rect getters return null when nothing is selected.
     */
    public RectF getDeleteRect() {
        if (mCurItem == null) {
            return null;
        }
        return mCurItem.getDeleteRect();
    }


    public RectF getRotateRect() {
        if (mCurItem == null) {
            return null;
        }
        return mCurItem.getRotateRect();
    }


    public int getStickerCount() {
        return mStickerList.size();
    }


}
