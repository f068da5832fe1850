/*
 * Bottom dialog for starting a picture or video post, optionally carrying a topic. The constructor
 * inflates the binding and docks the window full-width at the bottom, and onCreate schedules the
 * opening animation and wires the close button and the two publish buttons. Opening moves
 * binding.d and binding.g away from their rest spots and bounces them. Closing moves them back,
 * shrinks them, fades binding.a and dismisses after 200 ms, the same length as those animations.
 * launch is the entry point: it opens the login screen when UserTokenManager reports a user is
 * needed, and otherwise shows the dialog with the topic.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogPostBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.activity.publish.PublishActivity;
import com.renviren.ui.login.LoginActivity;
import com.xy51.libcommon.bean.TopicBean;

import app.ui.misc.ScreenUtils2;

public class PostDialog extends Dialog {
    public final DialogPostBinding binding;

    public TopicBean topic; // 发布时携带的话题

    public PostDialog(@NonNull Context context) {
        super(context, R.style.AnimationDialogStyle);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_post, null, false); // 绑定xml文件，生成binding对象
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // dialog整体停靠底
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A y of 0 adds no offset to the bottom gravity; the screen width is cast to int for the
        // layout params.
        layoutParams.y = 0;
        layoutParams.width = (int) ScreenUtils2.getScreenWidth();
        window.setAttributes(layoutParams);
        // An empty BitmapDrawable replaces the theme's window background, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false); // 点击dialog之外的区域时不自动退出
    }

    /**
     * 收缩动画
     */
    public final void shrinkView(View view) { // 对view分别做x、y轴的缩放
        // Scales both axes from full size to a tenth over 200 ms, the same length as the other
        // closing animations and the dismiss delay.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f));
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * 凸起动画
     */
    public final void bounceView(View view) {
        // The keyframes overshoot to 116%, dip to 96%, rise to 108% and settle at 100%. They are
        // spread evenly over 900 ms, so each of the four steps takes 225 ms.
        float[] values = new float[] {1, 1.16f, 0.96f, 1.08f, 1};
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", values),
                PropertyValuesHolder.ofFloat("scaleY", values));
        objectAnimator.setDuration(900);
        objectAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 延迟100毫秒后播放展开动画
        binding.tvPublishPicture.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may have been dismissed within the 100 ms; in that case nothing is
                // animated.
                if (!isShowing()) return;
                moveTo(binding.d, true);
                moveTo(binding.g, false);
                bounceView(binding.d);
                bounceView(binding.g);
            }
        }, 100);

        /** 关闭按钮 */
        binding.tvClose.setOnClickListener(v -> {
            // Each view animates from its current translation back to zero while it shrinks.
            moveToOrigin(binding.d, true);
            shrinkView(binding.d);
            moveToOrigin(binding.g, false);
            shrinkView(binding.g);
            fadeOut(binding.a);
            // Dismissal waits 200 ms, the length of these animations, so the closing motion is
            // seen before the window goes.
            v.postDelayed(() -> dismiss(), 200);
        });
        binding.tvPublishVideo.setOnClickListener(v -> {
            // The publish type passed to PublishActivity is 2 here and 1 for binding.tvPublishPicture.
            PublishActivity.startPublish(getContext(), 2, topic);
            // Dismisses right after starting the activity, with no closing animation.
            dismiss();
        });
        binding.tvPublishPicture.setOnClickListener(v -> {
            PublishActivity.startPublish(getContext(), 1, topic);
            dismiss();
        });
    }

    /**
     * 回到初始位置
     */
    public final void moveToOrigin(View view, boolean isFirstView) {
        // Starts from the view's current translation, so it undoes whatever offset moveTo left.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", view.getTranslationX(), 0);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationY", view.getTranslationY(), 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * 移动到展开位置
     */
    public final void moveTo(View view, boolean isFirstView) {
        // Both views rise by the same amount, taken from binding.d's bottom minus 90dp, so they
        // end level. Horizontally each moves by the gap between its right edge and that of
        // binding.e or binding.f, less 14dp, and the first view's offset is negated. For example,
        // with binding.d.getRight() 500, binding.e.getRight() 300 and 14dp at 42px, dx = -(500 -
        // 300 - 42) = -158.
        int dx, dy;
        if (isFirstView) {
            int dp14 = ScreenUtils2.dpToPx(14);
            dx = -(binding.d.getRight() - binding.e.getRight() - dp14);
            dy = binding.d.getBottom() - ScreenUtils2.dpToPx(90);
        } else {
            int dp14 = ScreenUtils2.dpToPx(14);
            dx = binding.g.getRight() - binding.f.getRight() - dp14;
            dy = binding.d.getBottom() - ScreenUtils2.dpToPx(90);
        }
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", 0, dx);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationY", 0, -dy); // 屏幕坐标越往下越大
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2);
        objectAnimator.setDuration(450);
        objectAnimator.start();
    }

    /**
     * 淡出
     */
    public final void fadeOut(View view) {
        // 设置透明度渐变动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0); // alpha从1--0
        objectAnimator.setDuration(200);
        // AnimatorListener declares four abstract methods, so the ones not needed here are left
        // empty.
        objectAnimator.addListener(new Animator.AnimatorListener() { // 做动画消亡处理
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.clearAnimation(); // onAnimationEnd表示执行完动画后执行
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.unbind(); // 窗口停止时将所有绑定解除
    }

    public void showWithTopic(TopicBean topic) {
        // topic may be null and is passed unchanged to PublishActivity when a publish button is
        // tapped.
        this.topic = topic;
        show();
    }

    public static void launch(Context context, TopicBean topic) {
        // 调起发布弹窗，先判断是否需要登录
        if (UserTokenManager.getInstance().needUser()) {
            // Only the login screen opens in this branch; no dialog is built or shown.
            LoginActivity.startActivity(context);
        } else {
            PostDialog dialog = new PostDialog(context);
            dialog.showWithTopic(topic);
        }
    }
}
