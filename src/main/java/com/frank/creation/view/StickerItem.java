/*
 * Holds one sticker on an editing canvas, either a bitmap, a block of text, or text laid over a
 * bitmap, and keeps its on-screen rectangle, rotation and cumulative scale. init copies data out
 * of a StickerBean and either computes a centred starting rectangle or restores the saved
 * geometry, and draw then paints the bitmap, the wrapped text and, when focused, a frame with
 * delete and rotate buttons. Touch handling calls the *Contains hit tests and then updatePos,
 * updateScale or updateRotateAndScale to change the shared geometry fields. getResultBean and
 * copySticker write that geometry back into a bean.
 */
package com.frank.creation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.renviren.R;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.util.ColorUtil;
import com.frank.creation.util.ConvertUtil;
import com.frank.creation.util.RectUtil;
import com.frank.creation.util.SizeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Description     :贴图Item类对象
 */
public class StickerItem {
    public static final String TAG = "john_StickerItem";
    public static final float MAX_SCALE = 5.0f;
    public static final float MIN_SCALE = 0.25f;
    public static final int BUTTON_WIDTH = 15;//dp
    public static final int HELP_BOX_PAD = 30;//px
    public static final int PADDING = 50;//px
    public static final float TEXT_SIZE_DEFAULT = 12.0f;
    public static final int TEXT_COLOR_DEFAULT = 0xff000000;
    public static final String COLOR_MIRROR_DEFAULT = "#9932D9F0";
    public static final float TEXT_MIRROR_DEFAULT = 14.0f;
    public static final int COLOR_MIRROR_TEXT = 0xffffffff;
    public static final int COLOR_HELP_BOX = 0xff000000;
    public static final String MIRROR_TEXT = "点击编辑分镜";
    /**
     * Rectangle in parent coordinates that already includes scaling; rotation is applied
     * separately around its centre when drawing and hit testing.
     */
    public RectF mDstRect;
    /**
     * Width of mDstRect when it was first laid out, used as the reference for the MIN_SCALE limit
     * in both scale paths.
     */
    public float mInitWidth;
    public float mRotateAngle = 0.0f;
    public int mMaxWidth;
    public int mMaxHeight;
    /**
     * Product of every scale factor applied so far; text is laid out at unscaled size and
     * multiplied by this value when drawn.
     */
    public float mScaleValue;

    public boolean hasFocus = false;
    public boolean isMirror = false;
    public TextPaint mPaint;
    public int mTextColor;
    public TextPaint mMirrorPaint;
    public Paint mMirrorBgPaint;

    public Paint mDebugPaint;

    public Paint mHelpBoxPaint;
    public Bitmap mBitmap;

    public Bitmap mDeleteBit;
    public Bitmap mRotateBit;
    /**
     * Half the side of the delete and rotate button squares, 15dp converted to pixels, so each
     * button is 30dp across and centred on a help-box corner.
     */
    public int mToolBtnHalf;
    public Bitmap mRectBitmap;
    public String mText;       //斜杠n分行

    public StickerBean mSticker;

    public ImageBean mSourceImage;

    /**
     * Text insets applied only when a bitmap is present, scaled by the same factor as the bitmap
     * when the text area is computed.
     */
    public int textPaddingLeft;
    public int textPaddingRight;
    public int textPaddingTop;
    public int textPaddingBottom;

    /**
     * Single reusable output rect shared by getRotateRect and getDeleteRect, so a caller that
     * needs both must copy the first result before calling the other.
     */
    public RectF rectF = new RectF();
    /**
     * Scratch matrix shared by the corner-point calculations; it is fully reset by setRotate on
     * each use.
     */
    public Matrix rotateMatrix = new Matrix();

    public StickerItem(Context context) {
        initParams(context);
    }

    /**
     * Writes the current state into the original mSticker instance and returns that same object,
     * so after this call getOriginBean returns the updated values too; the boolean mirror flag is
     * stored as 1 or 0.
     */
    private StickerBean toBean() {
        int isMirror = 0;
        if (this.isMirror) {
            isMirror = 1;
        }
        mSticker.setDstRect(ConvertUtil.rect2str(mDstRect));
        mSticker.setText(mText);
        mSticker.setIsMirror(isMirror);
        mSticker.setTextColor(getTextHexColor());
        mSticker.setInitWidth(mInitWidth);
        mSticker.setMaxWidth(mMaxWidth);
        mSticker.setMaxHeight(mMaxHeight);
        mSticker.setScaleValue(mScaleValue);
        mSticker.setRotateAngle(mRotateAngle);
        mSticker.setSourceImage(mSourceImage);

        return mSticker;
    }

    /**
     * Restores only the geometry fields; text, colour and mirror state are set separately by init.
     */
    private void beanToParams(StickerBean bean) {
        mDstRect = ConvertUtil.str2rectF(bean.getDstRect());
        mInitWidth = bean.getInitWidth();
        mScaleValue = bean.getScaleValue();
        mRotateAngle = bean.getRotateAngle();
    }

    private void initParams(Context context) {
        //fontSize 12dp
        mPaint = new TextPaint();
        mPaint.setColor(TEXT_COLOR_DEFAULT);
        mPaint.setTextSize(SizeUtil.dpToPx(context, TEXT_SIZE_DEFAULT));
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);

        mMirrorPaint = new TextPaint();
        mMirrorPaint.setColor(COLOR_MIRROR_TEXT);
        mMirrorPaint.setTextAlign(Paint.Align.LEFT);
        mMirrorPaint.setTextSize(SizeUtil.dpToPx(context, TEXT_MIRROR_DEFAULT));
        mMirrorPaint.setAntiAlias(true);

        mHelpBoxPaint = new Paint();
        mHelpBoxPaint.setColor(COLOR_HELP_BOX);
        mHelpBoxPaint.setStyle(Paint.Style.STROKE);
        mHelpBoxPaint.setAntiAlias(true);
        mHelpBoxPaint.setStrokeWidth(4.0f);

        mMirrorBgPaint = new Paint();
        mMirrorBgPaint.setColor(Color.parseColor(COLOR_MIRROR_DEFAULT));
        mMirrorBgPaint.setStyle(Paint.Style.FILL);

        mDebugPaint = new Paint();
        mDebugPaint.setColor(Color.BLACK);
        mDebugPaint.setStyle(Paint.Style.FILL);


        // Button half-size is fixed here at 15dp, so the buttons keep one pixel size whatever the
        // sticker scale.
        mToolBtnHalf = SizeUtil.dpToPx(context, 15.0f);
        Resources res = context.getResources();
        if (mDeleteBit == null) {
            mDeleteBit = BitmapFactory.decodeResource(res, R.mipmap.sticker_delete);
        }
        if (mRotateBit == null) {
            mRotateBit = BitmapFactory.decodeResource(res, R.mipmap.sticker_rotate);
        }
        if(mRectBitmap == null){
            mRectBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_rect);
        }
    }

    /**
     * 取得单个Item 资源对象
     *
     * @param sticker
     * @return false 表示没有可以显示的对象,需要从当前样张集合中删除掉.
     */
    public boolean init(StickerBean sticker, int maxWidth, int maxHeight, boolean hasFocus) {
        // Returns false only when there is no text and no usable bitmap; text without a bitmap is
        // accepted as a pure-text sticker.
        mSticker = sticker;
        mText = sticker.getText();
        ImageBean imageBean = sticker.getSourceImage();
        if (TextUtils.isEmpty(mText)) {
            if (imageBean == null) {
                return false;
            }
            Bitmap bm = imageBean.getBitmap();
            if (bm == null) {
                return false;
            }
        }

        if (null != imageBean) {
            // The bitmap is moved into this item and cleared on the bean, so from here on this
            // item holds the pixels and mSourceImage keeps the bean without them.
            mBitmap = imageBean.getBitmap();
            //释放掉源文件
            imageBean.setBitmap(null);
            mSourceImage = imageBean;
        }

        int mirror = sticker.getIsMirror();
        isMirror = mirror != 0;

        mMaxHeight = maxHeight;
        mMaxWidth = maxWidth;
        // Paddings and max sizes must be set before calculateDstRect, because its text path
        // measures through parseText, which reads them.
        textPaddingLeft = sticker.getTextPaddingLeft();
        textPaddingRight = sticker.getTextPaddingRight();
        textPaddingTop = sticker.getTextPaddingTop();
        textPaddingBottom = sticker.getTextPaddingBottom();

        //初始化dstRect
        if (sticker.getInitWidth() <= 0) {
            calculateDstRect();
        } else {
            beanToParams(sticker);
        }

        //初始化文字颜色
        String textColor = sticker.getTextColor();
        // An empty colour string falls back to black; Color.parseColor throws
        // IllegalArgumentException for a malformed string.
        mTextColor = TextUtils.isEmpty(textColor) ? Color.BLACK : Color.parseColor(textColor);
        mPaint.setColor(mTextColor);

        this.hasFocus = hasFocus;
        return true;
    }

    /**
     * 计算加载本场景下图片的基本的目标尺寸,此函数会根据图片计算目标mDstRect和mInitWidth;
     */
    private void calculateDstRect() {
        float left = 0.0f;
        float top = 0.0f;
        float right = 0.0f;
        float bottom = 0.0f;
        float scale = 1.0f;
        // Bitmap path: the width is capped at half the canvas width, the height follows the aspect
        // ratio, and the box is centred. For a 1080x1920 canvas and an 800x400 bitmap: targetWidth
        // 540, targetHeight 270, rect (270, 825, 810, 1095), scale 0.675.
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int targetWidth = Math.min(width, (mMaxWidth >> 1));
            int targetHeight = targetWidth * height / width;
            left = (mMaxWidth >> 1) - (targetWidth >> 1);
            top = (mMaxHeight >> 1) - (targetHeight >> 1);
            right = left + targetWidth;
            bottom = top + targetHeight;
            scale = (float) targetWidth / width;
        } else {
            // Text path: the box is the measured size of the wrapped text, centred on the canvas,
            // and scale is the ratio of the capped width to that measured width.
            Rect textRect = new Rect();
            calTextRect(textRect);
            int width = textRect.width();
            int height = textRect.height();
            int targetWidth = Math.min(width, (mMaxWidth >> 1));
            left = (mMaxWidth >> 1) - (width >> 1);
            top = (mMaxHeight >> 1) - (height >> 1);
            scale = (float) targetWidth / width;

            right = left + width;
            bottom = top + height;
        }

        mScaleValue = scale;
        mDstRect = new RectF(left, top, right, bottom);
        // The reference width is taken after the rect is built, so it matches the rectangle
        // actually stored.
        mInitWidth = mDstRect.width();
    }

    /**
     * Draw order matters: bitmap first, then text over it, then the focus frame on top; isSave
     * leaves out the delete and rotate buttons so they do not appear in exported images.
     */
    public void draw(Canvas canvas, boolean isSave) throws Exception {
        if (mBitmap != null) {
            canvas.save();
            canvas.rotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
            canvas.drawBitmap(mBitmap, null, mDstRect, mPaint);
            canvas.restore();
        }

        //绘制文字
        if (!TextUtils.isEmpty(mText) && isTxt()) {
            drawText(canvas);
        }

        //绘制辅助控件
        if (hasFocus) {
            // The frame is drawn on a rotated canvas, while the buttons below are drawn unrotated
            // because their rects already hold corner positions rotated through rotateMatrix.
            canvas.save();
            canvas.rotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
            canvas.drawBitmap(mRectBitmap, null, getHelpBoxRect(), null);
            canvas.restore();
            if (!isSave) {
                canvas.drawBitmap(mDeleteBit, null, getDeleteRect(), null);
                canvas.drawBitmap(mRotateBit, null, getRotateRect(), null);
            }
        }
    }

    /**
     * 绘制分镜标题文字
     * @param canvas
     */
    public void drawMirrorText(Canvas canvas) {
        int mirrorTextHeight = getTextHeight(mMirrorPaint);
        float[] widths = new float[]{0.0f};
        // breakText stores the measured width of the fitting prefix in widths[0], and the prefix
        // is cut so the label never exceeds mMaxWidth.
        String mirrorText = MIRROR_TEXT.substring(0, mMirrorPaint.breakText(MIRROR_TEXT,
                false, mMaxWidth, widths));
        float mirrorTextWidth = widths[0];
        float containerWidth = mDstRect.width();
        float containerHeight = mDstRect.height();
        //横向居中
        int left = (int) (mDstRect.left + (containerWidth - mirrorTextWidth) / 2.0f);
        float top = mDstRect.top;

        canvas.save();
        // Scale then rotate about the same centre; mirrorEditContains builds the same transform
        // and inverts it, so both must change together.
        canvas.scale(mScaleValue, mScaleValue, mDstRect.centerX(), mDstRect.centerY());
        canvas.rotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
        //绘制文字背景
        RectF mirrorRct = getMirrorEditRect();
        // Using the text height as the corner radius gives the background strongly rounded ends.
        canvas.drawRoundRect(mirrorRct, mirrorTextHeight, mirrorTextHeight, mMirrorBgPaint);

        //绘制文字
        float mirrorTop = top + (containerHeight - mirrorTextHeight) / 2.0f;
        // Adding the font's top-to-baseline distance to the vertically centred top places the
        // whole glyph box inside the container.
        int mirrorBaseline = (int) mirrorTop + getBaselineTop(mMirrorPaint);
        canvas.drawText(mirrorText, left, mirrorBaseline, mMirrorPaint);


        canvas.restore();
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    /**
     * 判断是否为纯文字
     *
     * @return true  mBitmap == null
     */
    public boolean isPureText() {
        return mBitmap == null;
    }

    /**
     * 是否为文字贴图, type为4且secondType为0
     *
     * @return true  文字
     */
    public boolean isTxt() {
        if (mSticker == null) {
            return false;
        }
        return mSticker.getType() == 4 && mSticker.getSecondaryType() == 0;
    }

    /**
     * 计算贴图文字占位区域(斜杠n,自动换行时使用)
     *
     * @param rect
     * @return 逐行的文字列表
     */
    private List<String> calTextRect(Rect rect) {
        // Wrapping and truncation happen in parseText; this method only measures the resulting
        // lines.
        List<String> texts = parseText();
        if (texts.isEmpty()) {
            return texts;
        }
        rect.set(0, 0, 0, 0);
        int lineHeight = getTextHeight(mPaint);
        Rect textRect = new Rect();
        int maxLine = texts.size();
        for (int i = 0; i < maxLine; i++) {
            String text = texts.get(i);
            mPaint.getTextBounds(text, 0, text.length(), textRect);
            // getTextBounds gives a zero-height box for an empty line, so a full line-height box
            // is substituted to keep blank lines taking vertical space.
            if (textRect.height() <= 0) {//解决空串导致top=0的问题
                textRect.set(0, 0, 0, lineHeight);
            }
            // Each line's bounds are combined into rect through RectUtil.rectAddV with the line
            // height as the vertical step.
            RectUtil.rectAddV(rect, textRect, 0, lineHeight);
        }

        return texts;
    }

    /**
     * 动态换行,计算封顶文字数(区别于parseText, 后者会截断)
     *
     * @return 容器内最多可容纳的文字数
     */
    public int calculateMaxTextSize() {
        // Uses the same container size as parseText: half the canvas for pure text, or the scaled
        // bitmap minus its scaled paddings.
        float containerWidth;
        float containerHeight;
        if (mBitmap == null) {
            containerWidth = (float) (mMaxWidth >> 1);
            containerHeight = (float) (mMaxHeight >> 1);
        } else {
            int width = mBitmap.getWidth();
            float targetWidth = Math.min(width, (mMaxWidth >> 1));
            float scale = targetWidth / width;
            if (0.0f == scale || scale < 0.0f) {
                scale = 1.0f;
            }

            containerWidth = scale * width;
            containerHeight = scale * mBitmap.getHeight();

            containerWidth -= (textPaddingLeft + textPaddingRight) * scale;
            containerHeight -= (textPaddingTop + textPaddingBottom) * scale;
        }

        int lineHeight = getTextHeight(mPaint);
        String text;
        int total = 0;

        // A long fixed sample string of one repeated character, used only to measure how many
        // characters fit on one row.
        text = "\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63";

        //进行宽度换行计算
        while (containerHeight > 0) {
            int textLen = mPaint.breakText(text, false, containerWidth, null);
            if (textLen <= 0) {
                break;
            }
            if (containerHeight < 0) {
                break;
            }

            total += textLen;
            containerHeight -= lineHeight;
        }

        return total;
    }

    /**
     * Works with the vector from the sticker centre to the rotate handle before and after a drag
     * of (dx, dy). The length ratio gives the scale and the angle between the vectors gives the
     * rotation.
     */
    public void updateRotateAndScale(boolean isScale, float dx, float dy) {
        float cX = mDstRect.centerX();
        float cY = mDstRect.centerY();

        // The handle position is read before any scaling below changes mDstRect, so both vectors
        // refer to the same starting geometry.
        PointF pointF = getRotatePointF();
        float x = pointF.x;
        float y = pointF.y;

        float x1 = x - cX;
        float y1 = y - cY;

        float x2 = x + dx - cX;
        float y2 = y + dy - cY;
        //长度
        float l1 = (float) Math.sqrt(x1 * x1 + y1 * y1);
        float l2 = (float) Math.sqrt(x2 * x2 + y2 * y2);

        if (isScale) {
            // Example: centre (100,100), handle (200,100), drag (0,100): l1 is 100, l2 is about
            // 141.4, so the scale is about 1.414.
            float scale = l2 / l1;
            //检查最小缩放倍数
            float width = mDstRect.width();
            if ((width * scale) / mInitWidth < MIN_SCALE) {
                // Returning here also skips the rotation step, so a drag that would shrink the
                // sticker below a quarter of its initial width changes nothing.
                return;
            }
            mScaleValue *= scale;
            RectUtil.scaleRect(mDstRect, scale);
        }
        //余弦
        float c = x1 * x2 + y1 * y2;
        c /= l1 * l2;
        // Float rounding can push the cosine slightly outside [-1, 1], where Math.acos returns
        // NaN; such a step is dropped instead of corrupting the angle.
        if (c > 1 || c < -1) {
            return;
        }

        // The sign of the 2D cross product gives the direction; in the example above the cross
        // product is 10000, so +45 degrees is added.
        int symbol = x1 * y2 - x2 * y1 > 0 ? 1 : -1;
        float r = symbol * (float) Math.toDegrees(Math.acos(c));
        mRotateAngle += r;
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }

        Rect textRect = new Rect();
        List<String> texts = calTextRect(textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();

        float containerWidth = mDstRect.width();
        float containerHeight = mDstRect.height();
        // The text block is centred in the unscaled rect, and the canvas is then scaled about the
        // same centre so the text grows with the sticker.
        float left = mDstRect.left + (containerWidth - textWidth) / 2.0f;
        float top = mDstRect.top + (containerHeight - textHeight) / 2.0f;

        canvas.save();
        canvas.scale(mScaleValue, mScaleValue, mDstRect.centerX(), mDstRect.centerY());
        canvas.rotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
        int lineHeight = getTextHeight(mPaint);
        int lineDx = (int) left;
        // The first baseline sits one font-top distance below the block top, and each following
        // line moves down by one full line height.
        int lineDy = getBaselineTop(mPaint) + (int) top;
        int actualLine = texts.size();
        for (int lineIndex = 0; lineIndex < actualLine; lineIndex++) {
            canvas.drawText(texts.get(lineIndex), lineDx, lineDy, mPaint);
            lineDy += lineHeight;
        }

        canvas.restore();
    }

    private int getBaselineTop(Paint paint) {
        return Math.abs(paint.getFontMetricsInt().top);
    }

    public boolean rotateContains(float x, float y) {
        RectF rotateRF = getRotateRect();
        return rotateRF.contains(x, y);
    }


    /**
     * Maps the touch point back through the inverse of the drawing transform and tests it against
     * the unscaled label rect; if the matrix cannot be inverted, for example at scale zero, the
     * raw point is tested.
     */
    public boolean mirrorEditContains(float x, float y) {
        RectF pinterRect = getMirrorEditRect();
        Matrix drawMatrix = new Matrix();
        drawMatrix.setScale(mScaleValue, mScaleValue, mDstRect.centerX(), mDstRect.centerY());
        drawMatrix.preRotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
        Matrix inverse = new Matrix();
        float[] point = new float[]{x, y};
        if (drawMatrix.invert(inverse)) {
            inverse.mapPoints(point);
        }
        return pinterRect.contains(point[0], point[1]);
    }

    /**
     * The label box is the text width plus 60 px on each side and the text height plus
     * HELP_BOX_PAD above and below, centred on mDstRect before scaling and rotation.
     */
    private RectF getMirrorEditRect() {

        //计算标题文字宽度
        float[] widths = new float[]{0.0f};
        mMirrorPaint.breakText(MIRROR_TEXT, false, mMaxWidth, widths);
        float mirrorTextWidth = widths[0];

        int mirrorTextHeight = getTextHeight(mMirrorPaint);

        float centerX = mDstRect.centerX();
        float centerY = mDstRect.centerY();

        RectF rect = new RectF();
        rect.left = centerX - (mirrorTextWidth / 2 + 60);
        rect.right = centerX + (mirrorTextWidth / 2 + 60);
        rect.top = centerY - (mirrorTextHeight / 2.0f + HELP_BOX_PAD);
        rect.bottom = centerY + (mirrorTextHeight / 2.0f + HELP_BOX_PAD);

        return rect;
    }

    /**
     * Position of the rotate handle on screen: the help box's bottom-right corner rotated about
     * the sticker centre; it serves as the reference point for drag gestures.
     */
    private PointF getRotatePointF() {
        RectF helpBoxRect = getHelpBoxRect();
        float[] points = new float[]{helpBoxRect.right, helpBoxRect.bottom};
        rotateMatrix.setRotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
        rotateMatrix.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

    public RectF getRotateRect() {
        RectF helpBoxRect = getHelpBoxRect();
        float[] points = new float[]{helpBoxRect.right, helpBoxRect.bottom};
        // The help box and mDstRect share a centre because the padding is equal on all sides, so
        // this rotation matches the one in getRotatePointF.
        rotateMatrix.setRotate(mRotateAngle, helpBoxRect.centerX(), helpBoxRect.centerY());
        rotateMatrix.mapPoints(points);
        rectF.set(points[0] - mToolBtnHalf, points[1] - mToolBtnHalf, points[0] + mToolBtnHalf, points[1] + mToolBtnHalf);
        return rectF;
    }

    /**
     * Tests the axis-aligned padded box, without applying the rotation angle.
     */
    public boolean helpBoxContains(float x, float y) {
        RectF helpBox = getHelpBoxRect();
        return helpBox.contains(x, y);
    }

    public boolean deleteContains(float x, float y) {
        RectF deleteRF = getDeleteRect();
        return deleteRF.contains(x, y);
    }

    /**
     * The delete button sits on the help box's top-right corner, rotated about the sticker centre,
     * and writes into the shared rectF.
     */
    public RectF getDeleteRect() {
        RectF helpBoxRect = getHelpBoxRect();
        float[] points = new float[]{helpBoxRect.right, helpBoxRect.top};
        rotateMatrix.setRotate(mRotateAngle, mDstRect.centerX(), mDstRect.centerY());
        rotateMatrix.mapPoints(points);
        rectF.set(points[0] - mToolBtnHalf, points[1] - mToolBtnHalf, points[0] + mToolBtnHalf, points[1] + mToolBtnHalf);
        return rectF;
    }


    public void updatePos(float dx, float dy) {
        mDstRect.offset(dx, dy);
    }

    public void updateScale(float scale) {
        // A factor above MAX_SCALE that is also more than twice the current cumulative scale is
        // replaced by a mild 1.1 step.
        if (scale > MAX_SCALE && scale > mScaleValue * 2) {
            LogUtils.d("bbbbb: 太大了");
            scale = 1.1f;
        }
        float width = mDstRect.width();
        // Only shrinking is limited: with mInitWidth 540, a width of 150 and a factor of 0.8, 120
        // / 540 is about 0.22, below 0.25, so the step is ignored.
        if ((scale < 1.0f && (width * scale) / mInitWidth < MIN_SCALE)) {
            return;
        }
        mScaleValue *= scale;
        RectUtil.scaleRect(mDstRect, scale);

    }


    /**
     * Returns a new copy each call, so callers may modify it; it is mDstRect grown by HELP_BOX_PAD
     * pixels on each side, before rotation.
     */
    private RectF getHelpBoxRect() {
        RectF rect = new RectF(mDstRect);
        rect.left -= HELP_BOX_PAD;
        rect.right += HELP_BOX_PAD;
        rect.top -= HELP_BOX_PAD;
        rect.bottom += HELP_BOX_PAD;
        LogUtils.d("zb::: l:: " + rect.left + "  r:: " + rect.right + "   t:: " + rect.top + "   b:: " + rect.bottom);

        return rect;
    }

    /**
     * 返回贴图Text对应的单行高度
     *
     * @param paint
     * @return
     */
    private int getTextHeight(Paint paint) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Uses the font's top and bottom extents rather than ascent and descent, so each line is
        // tall enough for the tallest glyphs.
        return Math.abs(fontMetricsInt.top) + Math.abs(fontMetricsInt.bottom);
    }

    /**
     * 返回原始资源贴图数据
     *
     * @return
     */
    public StickerBean getOriginBean() {
        return mSticker;
    }

    /**
     * 取得最终的结果贴图用于保存文件和数据库
     *
     * @return
     */
    public StickerBean getResultBean() {
        return toBean();
    }

    /**
     * 复制当前对象贴图到目的对象中,采用值拷贝
     *
     * @return 拷贝出的新对象是需要先进行原有对象的值填充
     */
    public StickerBean copySticker(StickerBean newBean) {
        int isMirror = 0;
        if (this.isMirror) {
            isMirror = 1;
        }
        newBean.setDstRect(ConvertUtil.rect2str(mDstRect));
        newBean.setText(mText);
        newBean.setIsMirror(isMirror);
        newBean.setTextColor(getTextHexColor());
        newBean.setInitWidth(mInitWidth);
        newBean.setMaxWidth(mMaxWidth);
        newBean.setMaxHeight(mMaxHeight);
        newBean.setScaleValue(mScaleValue);
        newBean.setRotateAngle(mRotateAngle);
        newBean.setSourceImage(mSourceImage);

        return newBean;
    }

    public void setTextTypeface() {
        if (mPaint == null) {
            return;
        }
    }

    /**
     * 修改文字内容
     *
     * @param text
     */
    public void alterText(String text) {
        mSticker.setText(text);
        this.mText = text;
        // For pure text the rect is resized symmetrically about its centre to the new text size
        // times mScaleValue; bitmap stickers keep their rect. Example: a 200-wide rect, 100-wide
        // text and scale 1.5 give an inset of 25 on each side, leaving width 150.
        if (mBitmap == null) {
            Rect textRect = new Rect();
            calTextRect(textRect);
            float haftWidthDx = 0.0f;
            float haftHeightDy = 0.0f;
            float textWidth = (float) (textRect.width());
            float textHeight = (float) (textRect.height());

            float containerWidth = mDstRect.width();
            float containerHeight = mDstRect.height();

            haftWidthDx = (containerWidth - (textWidth * mScaleValue)) / 2.0f;
            haftHeightDy = (containerHeight - (textHeight * mScaleValue)) / 2.0f;

            mDstRect.left += haftWidthDx;
            mDstRect.right -= haftWidthDx;
            mDstRect.top += haftHeightDy;
            mDstRect.bottom -= haftHeightDy;
        }
    }

    /**
     * 修改文字颜色
     *
     * @param hexColor
     */
    public void alterTextColor(String hexColor) {
        // The colour is parsed after the bean is updated, so a malformed string that makes
        // parseColor throw still leaves the new string on the bean.
        mSticker.setTextColor(hexColor);
        mTextColor = Color.parseColor(hexColor);
        mPaint.setColor(mTextColor);
    }

    /**
     * mSticker.getText(), mPaint
     * 逐行存储文字
     *
     * @return
     */
    private List<String> parseText() {
        // Splits on newlines, then wraps each line to the container width with breakText, and
        // stops all further text once the container height or width runs out, so the result may be
        // shorter than mText.
        if (TextUtils.isEmpty(mText)) {
            return Collections.emptyList();
        }

        float containerWidth;
        float containerHeight;
        if (mBitmap == null) {
            containerWidth = (float) (mMaxWidth >> 1);
            containerHeight = (float) (mMaxHeight >> 1);
        } else {
            int width = mBitmap.getWidth();
            float targetWidth = Math.min(width, (mMaxWidth >> 1));
            float scale = targetWidth / width;
            if (0.0f == scale || scale < 0.0f) {
                scale = 1.0f;
            }

            containerWidth = scale * width;
            containerHeight = scale * mBitmap.getHeight();

            containerWidth -= (textPaddingLeft + textPaddingRight) * scale;
            containerHeight -= (textPaddingTop + textPaddingBottom) * scale;
        }

        List<String> wraps = new ArrayList<>();
        boolean breakWrap = false;
        String text = mText;
        // String.split drops trailing empty strings, so blank lines at the very end of the text
        // produce no entries.
        String[] lines = text.split("\n");
        int lineHeight = getTextHeight(mPaint);
        int lineLen;
        for (String line : lines) {
            // Empty lines in the middle are kept as "" so calTextRect and drawText still give them
            // a line of height.
            if (TextUtils.isEmpty(line)) {
                wraps.add("");
                continue;
            }
            lineLen = line.length();

            //进行宽度换行计算
            int pos = 0;
            while (pos < lineLen) {
                int textLen = mPaint.breakText(line, true, containerWidth, null);

                if (textLen <= 0) {
                    //容器宽度放不下一个字符
                    breakWrap = true;
                    break;
                }
                //容器高度已用完
                if (containerHeight < 0) {
                    breakWrap = true;
                    break;
                }
                String wrap = line.substring(0, textLen);
                wraps.add(wrap);
                line = line.substring(textLen);
                pos += textLen;
                containerHeight -= lineHeight;
            }
            if (breakWrap) {
                break;
            }
        }

        return wraps;
    }

    /**
     * @return 文字颜色的十六进制串, 未设置时返回空串
     */
    public String getTextHexColor() {
        // A colour value of 0 is treated as unset and gives an empty string.
        if (mTextColor == 0) {
            return "";
        }
        return ColorUtil.color2str(mTextColor);
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public float getCenterX() {
        return mDstRect.centerX();
    }

    public float getCenterY() {
        return mDstRect.centerY();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public String getText() {
        return mText;
    }

    public long getStickerId() {
        // Returns -1 when init has not yet attached a sticker bean.
        return mSticker == null ? -1l : mSticker.get_id();
    }

    public ImageBean getSourceImage() {
        return mSourceImage;
    }
}
