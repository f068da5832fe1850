/*
 * Builds and shows feature guides: overlays that highlight a target view, place a message beside
 * it and attach dismiss, skip and icon click handlers. No guide is shown unless enabled is true
 * and the target view is non-null. The plain variants funnel into showGuideInternal and
 * layoutGuideMessage, and the canvas variant into showCanvasGuide and layoutCanvasMessage. The
 * roles, sort and upload steps chain through the count field and DraftStore flags, so each appears
 * in order and only a limited number of times.
 */
package app.guide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renviren.R;
import com.xy51.libcommon.widget.guide.model.HighLight;

import app.ui.misc.DraftStore;
import app.ui.misc.ScreenUtils2;

import app.common.lib.widget.guide.GuideManager;
import app.common.lib.widget.guide.core.Guide;
import app.common.lib.widget.guide.core.GuideBuilder;
import app.common.lib.widget.guide.listener.GuideLifecycle;
import app.common.lib.widget.guide.listener.GuideViewCallback;
import app.common.lib.widget.guide.highlight.HighLightBuilder;
import app.common.lib.widget.guide.highlight.HighLightTip;

public class GuideViewUtil {
    /**
     * Callbacks for guides built by showGuideInternal: onConfirm fires from the guide's onShow
     * right after the target is clicked, and onSkip fires from the skip button after the guide is
     * removed.
     */
    public interface GuideListener {
        void onSkip();
        void onConfirm();
    }
    /**
     * Sequence counter: the roles guide needs it at most 0 and adds 1, the sort guide needs
     * exactly 1 and sets 2, and the upload guide needs at most 2 before adding 1.
     */
    public volatile int count;
    /**
     * Starts at 1; canShowGuide needs at most 1 and showUploadGuide exactly 1, so any higher stage
     * stops both the roles and the upload guides.
     */
    public int stage;
    public Guide guide;

    // 设置是否启用功能引导
    public boolean enabled = false;

    public GuideViewUtil() {
        count = 0;
        stage = 1;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Uses the fixed tag "guide", whereas the other entry points append the current millisecond
     * time.
     */
    public void showGuideWithListener(Activity activity, View view, String guideMessage, GuideListener callback) {
        if (view != null && enabled) {
            showGuideInternal(activity, "guide", view, guideMessage, true, callback, false, false);
        }
    }

    public void showGuide(Activity activity, View view, String guideMessage) {
        if (view != null && enabled) {
            showGuideInternal(activity, "guide"+ System.currentTimeMillis(), view, guideMessage, true, null, false, false);
        }
    }

    /**
     * hideButton true means no tip, no highlighted view and a visible icon image, while showCorner
     * true anchors the message at the bottom.
     */
    public void showTimedGuideWithListener(Activity activity, View view, String guideMessage, GuideListener callback) {
        if (view != null && enabled) {
            showGuideInternal(activity, "guide"+ System.currentTimeMillis(), view, guideMessage, true, callback, true, false);
        }
    }

    public void showTimedGuide(Activity activity, View view, String guideMessage, boolean bottomLeft) {
        if (view != null && enabled) {
            showGuideInternal(activity, "guide"+ System.currentTimeMillis(), view, guideMessage, false, null, false, bottomLeft);
        }
    }

    public final boolean canShowGuide() {
        return (!DraftStore.isSaveGuideDone() && stage <= 1) && enabled;
    }

    public void showGuideInternal(Activity activity, String tag, View view, String guideMessage, boolean showCorner, GuideListener callback, boolean hideButton, boolean bottomLeft) {
        if (view == null || activity == null) return;
        if (!enabled) return;
        // Forgets the previous guide without removing it, so dismiss and the tip listener act only
        // on the guide built below.
        guide = null;

        HighLightTip tip = null;
        if (!hideButton) {
            HighLightTip.Builder tBuilder = new HighLightTip.Builder();
            tBuilder.setClickListener(new DismissClickListener(this));
            tip = tBuilder.build();
        }

        GuideBuilder builder = GuideManager.with(activity);
        builder.setTag(tag);
        builder.setAutoDismiss(true);
        builder.setListener(new GuideLifecycle() {
                    @Override
                    public void onShow(Guide guide) {
                        if (view != null) {
                            // Matching on message text means only a guide showing the
                            // txt_guide_save string sets the save-done flag that canShowGuide
                            // checks.
                            if (activity != null && activity.getResources().getString(R.string.txt_guide_save).equals(guideMessage)) {
                                DraftStore.setSaveGuideDone(true);
                            }
                            // 自动点击高亮部分
                            view.performClick();
                            // onConfirm fires when the guide shows, not on a button press;
                            // showRolesGuide relies on this to chain into the sort guide.
                            if (callback != null) callback.onConfirm();
                        }
                    }

                    @Override
                    public void onDismiss(Guide guide) {
                    }
                });
        HighLightBuilder vBuilder = HighLightBuilder.create();
        // With hideButton the highlight gets a null view, and the same flag becomes showIcon in
        // layoutGuideMessage.
        vBuilder.addHighLight(hideButton ? null : view, HighLight.Shape.ROUND_RECTANGLE,
                        ScreenUtils2.dp(6), 10, tip);
        vBuilder.setLayout(R.layout.view_guide_creation);
        vBuilder.setViewCallback(new GuideViewCallback() {
                    @Override
                    public void onViewCreated(View v, Guide g) {
                        layoutGuideMessage(v, g, view, showCorner, guideMessage, callback, hideButton);
                    }
                });
        builder.setHighLight(vBuilder);
        guide = builder.build();
    }

    public final void layoutGuideMessage(View v, Guide g, View view, boolean showCorner, String guideMessage, GuideListener callback, boolean showIcon) {
        if (view == null || v == null) return;
        int[] viewOff = new int[2];
        view.getLocationInWindow(viewOff);
        v.findViewById(R.id.txt_go_on2).setVisibility(showCorner ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.txt_go_on1).setVisibility(showCorner ? View.VISIBLE : View.GONE);
        // 设置引导文字内容
        TextView mTxtMessage = v.findViewById(R.id.tv_message);
        mTxtMessage.setText(guideMessage);
        // The non-corner layout shrinks the message frame to 96 by 56 dp and hides tv_message by
        // rotating it and making its text transparent, so tv_message_top is the visible copy.
        if (!showCorner) {
            LinearLayout.LayoutParams topMessageLp = (LinearLayout.LayoutParams) v.findViewById(R.id.fl_message).getLayoutParams();
            topMessageLp.width = ScreenUtils2.dp(96);
            topMessageLp.height = ScreenUtils2.dp(56);
            mTxtMessage.setRotation(180);
            mTxtMessage.setTextColor(Color.TRANSPARENT);
            TextView mTxtMessage1 = v.findViewById(R.id.tv_message_top);
            mTxtMessage1.setText(guideMessage);
        }
        // 根据引导方向特殊布局,调整底边距.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.findViewById(R.id.ll_message).getLayoutParams();
        lp.gravity = showCorner ? Gravity.BOTTOM : Gravity.RIGHT;
        // Distance from the target's top to the screen bottom plus 50, floored at dp(60). Example:
        // with screenHeight 1920, a top of 1500 gives 470; a top of 1900 gives 70, which is raised
        // to dp(60) if that is larger.
        int bottomMargin = (int) (ScreenUtils2.screenHeight() - viewOff[1] + 50);
        if (bottomMargin < ScreenUtils2.dp(60)) bottomMargin =ScreenUtils2.dp(60) ;
        int leftMargin = viewOff[0];
        // Targets in the right half clamp the margin to half the width minus dp(100). Example:
        // with width 1080, x 800 gives 540 - dp(100), while x 300 stays 300.
        if (leftMargin >= ScreenUtils2.screenWidth() / 2.0F) leftMargin = (int) (ScreenUtils2.screenWidth() / 2.0F - ScreenUtils2.dp(100));

        lp.leftMargin = (showCorner ? leftMargin + 20 : 0);
        lp.rightMargin = (!showCorner ? 20 : 0);
        lp.topMargin = (showCorner ? 0 : ScreenUtils2.dp(80));
        lp.bottomMargin = (showCorner ? bottomMargin : 0);

        // 跳过按钮的布局
        TextView skipView = v.findViewById(R.id.tv_skip);
        FrameLayout.LayoutParams skipLp = (FrameLayout.LayoutParams) skipView.getLayoutParams();
        skipLp.gravity = showCorner ? Gravity.RIGHT | Gravity.TOP : Gravity.RIGHT | Gravity.BOTTOM;
        // The listener gets the g passed to this callback, not the guide field, so it removes the
        // overlay it was created in.
        skipView.setOnClickListener(new SkipClickListener(this, g, callback));

        // 功能导图
        if (showIcon) {
            ImageView mIconImage = v.findViewById(R.id.icon_photo);
            mIconImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) mIconImage.getLayoutParams();
            iconLp.gravity = Gravity.BOTTOM;
            iconLp.leftMargin = leftMargin - 20;
            iconLp.bottomMargin = bottomMargin-ScreenUtils2.dp(80);
            mIconImage.setOnClickListener(new PhotoClickListener(this, view ,g));
        }
    }

    /**
     * Unlike showGuideInternal, it always attaches a tip, uses the canvas layout, and passes
     * dp(16) where that method passes dp(6).
     */
    public void showCanvasGuide(Activity activity, View view, String message, boolean saveDone) {
        if (view == null || activity == null || !enabled) return;
        guide = null;
        HighLightTip.Builder tBuilder = new HighLightTip.Builder();
        // Reads the guide field when clicked, so it removes whichever guide was built most
        // recently.
        tBuilder.setClickListener(v -> {
                    if (guide != null) guide.remove(true);
                });
        HighLightTip tip = tBuilder.build();
        GuideBuilder builder = GuideManager.with(activity);
        builder.setTag("guide" + System.currentTimeMillis());
        builder.setAutoDismiss(true);
        builder.setListener(new GuideLifecycle() {
                    @Override
                    public void onShow(Guide guide) {
                        if (view != null) view.performClick();
                        if (saveDone) DraftStore.setCanvasGuideDone(true);
                    }

                    @Override
                    public void onDismiss(Guide guide) {
                    }
                });
        HighLightBuilder vBuilder = HighLightBuilder.create();
        vBuilder.addHighLight(view, HighLight.Shape.ROUND_RECTANGLE,
                        ScreenUtils2.dp(16), 10, tip);
        vBuilder.setLayout(R.layout.view_guide_canvas);
        vBuilder.setViewCallback(new GuideViewCallback() {
                    @Override
                    public void onViewCreated(View v, Guide g) {
                        layoutCanvasMessage(v, view, message, saveDone);
                    }
                });
        builder.setHighLight(vBuilder);
        guide = builder.build();
    }

    public final void layoutCanvasMessage(View v, View view, String message, boolean save) {
        if (view == null || v == null) return;
        int[] off = new int[2];
        view.getLocationInWindow(off);
        FrameLayout mMessage = v.findViewById(R.id.fl_message);
        TextView messageView = v.findViewById(R.id.tv_message);
        TextView messageView1 = v.findViewById(R.id.tv_message_top);
        messageView.setText(message);
        messageView1.setText(message);
        //根据引导方向特殊布局
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMessage.getLayoutParams();
        // Only with save is the frame moved, to dp(80) left of and dp(36) below the target's
        // top-left corner; otherwise the layout's own margins stay.
        if (save) {
            lp.leftMargin = off[0] - ScreenUtils2.dp(80);
            lp.topMargin = off[1] + ScreenUtils2.dp(36);
        }
    }

    /**
     * 角色页面引导
     */
    public void showRolesGuide(Activity activity, View view, View sortView) {
        // count must not be above 0, and it is incremented even when no guide appears (for
        // example, with a null view), so this runs once per instance.
        if (canShowGuide() && activity != null) {
            if (count > 0) return;
            // Both callbacks lead to the sort guide, which proceeds only if count is already 1,
            // meaning after the increment below.
            showGuideWithListener(activity, view, activity.getResources().getString(R.string.txt_guide_roles), new GuideListener() {
                @Override
                public void onConfirm() {
                    showSortGuide(activity, sortView);
                }

                @Override
                public void onSkip() {
                    showSortGuide(activity, sortView);
                }
            });
            count++;
        }
    }

    /**
     * 上传页面引导
     */
    public void showUploadGuide(Activity activity, View view, int count, boolean takePhoto, boolean showUploadGuide, GuideListener guideListener) {
        if (!canShowGuide()) return;
        // Requires the upload guide already marked done, the opposite of showSortGuide, and
        // this.count at most 2; the parameter count, which shadows the field, must be at most 1.
        if (stage == 1 && activity != null && DraftStore.isUploadGuideDone() && this.count <= 2) {
            if (count > 1) return;
            if (!takePhoto) return;
            if (!showUploadGuide) return;
            this.count++;
            showTimedGuideWithListener(activity, view, activity.getResources().getString(R.string.txt_guide_upload_picture), guideListener);
        }
    }

    /**
     * 画卡排序相关引导
     */
    public void showSortGuide(Activity activity, View view) {
        if (!enabled) return;
        // Checks enabled directly instead of canShowGuide, so stage and the save flag are ignored;
        // it needs count 1 and the upload guide not yet done.
        if (activity != null && count == 1 && !DraftStore.isUploadGuideDone()) {
            count++;
            showCanvasGuide(activity, view,"点击对画布排序、删除管理", true);
        }
    }

    /**
     * Removes with false, where the tip and icon handlers pass true, and clears the field so a
     * second call does nothing.
     */
    public void dismiss() {
        if (guide != null) {
            guide.remove(false);
            guide = null;
        }
    }
}
