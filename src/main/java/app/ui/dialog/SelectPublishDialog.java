/*
 * Shows a full-screen bottom sheet with three ways to publish: a picture post, a comic post and a
 * third option that opens a creation page. The constructor inflates the layout and stretches the
 * window, and show() plays a slide-in animation. The static helpers build a dialog, show it, and
 * then attach click listeners that check login and start the chosen screen. dismiss() clears those
 * listeners and drops the binding, so one instance serves a single showing.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogSelectPublishBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.post.PostActivity;
import com.umeng.push.StatisticUtils;

import app.ui.misc.ScreenUtils;

public class SelectPublishDialog extends Dialog {

    /**
     * Set in the constructor and nulled by dismiss(); the option setters, setThirdOptionVisible
     * and playEntryAnimation all dereference it, so they must run before the dialog is dismissed.
     */
    public DialogSelectPublishBinding binding;

    public SelectPublishDialog(@NonNull Context context) {
        super(context, R.style.AnimationDialogStyle);
        // Inflated with no parent and used as the whole content view; the window below is then
        // made MATCH_PARENT in both directions.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_select_publish, null,false);
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (window != null) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Zero decor padding lets the content reach the window edges over the ic_post_bg
            // background.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundResource(R.drawable.ic_post_bg);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            //刘海屏相关
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//9.0及以上版本
                // On Android 9 and above the window may extend into the short-edge display cutout
                // and lay out behind the status bar, so the sheet can cover the top of a notched
                // screen.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Applied last so that the MATCH_PARENT width and height take effect.
            window.setAttributes(layoutParams);//窗口大小，具体看window不同而定义
        }
    }

    public void setPictureOptionListener(View.OnClickListener listener){
        binding.pictureOption.setOnClickListener(listener);
    }

    public void setComicOptionListener(View.OnClickListener listener){
        binding.comicOption.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        // The window closes first, then listeners are cleared and the binding is unbound; the null
        // check turns a second dismiss() into just the super call.
        super.dismiss();
        if(binding != null){
            binding.pictureOption.setOnClickListener(null);
            binding.thirdOption.setOnClickListener(null);
            binding.comicOption.setOnClickListener(null);
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show(); the close view is not among the listeners that
        // dismiss() clears.
        binding.closeView.setOnClickListener(v-> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the content is in a showing window when it starts to slide.
        playEntryAnimation();
    }

    /**
     * hidden 为 true 时隐藏第三栏
     */
    public void setThirdOptionVisible(boolean hidden) {
        // The flag is inverted: true gives GONE and false gives VISIBLE, so
        // showPublishDialogWithListener passes hideThird straight through.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        binding.thirdOption.setVisibility(visibility);
    }

    /**
     * 设置第三栏的监听
     * @param listener 点击监听
     */
    public void setThirdOptionListener(View.OnClickListener listener) {
        binding.thirdOption.setOnClickListener(listener);
    }

    public final void playEntryAnimation() {
        // Slides contentLayout from 380 dp below its rest position up to 0 over 800 ms; the
        // interpolator first pulls it slightly back, then runs past 0 and settles.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout,"translationY",ScreenUtils.dpToPx(380.0F),0);
        animator.setDuration(800);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.start();
    }

    public static void showPublishDialog(Context context, BaseFragment baseFragment) {
        // If either argument is null, no dialog is built.
        if(context == null || baseFragment == null){
            return;
        }
        SelectPublishDialog dialog = new SelectPublishDialog(context);
        dialog.show();
        dialog.setPictureOptionListener(v -> {
            // When login is needed, the login screen opens and the dialog stays open; it is
            // dismissed only after PostActivity has started.
            if (UserTokenManager.getInstance().needUser()) {
                LoginActivity.startActivity(context);
                return;
            }
            // The picture option passes 1 and the comic option below passes 2.
            PostActivity.startPostActivity(context,1);
            dialog.dismiss();
        });
        dialog.setComicOptionListener(v -> {
            if (UserTokenManager.getInstance().needUser()) {
                LoginActivity.startActivity(context);
                return;
            }
            PostActivity.startPostActivity(context,2);
            dialog.dismiss();
        });
        dialog.setThirdOptionListener(v-> {
            // Dismissed before branching, since both branches leave the dialog closed.
            dialog.dismiss();
            // A MainFragment handles the click itself and no statistics event is sent; any other
            // fragment logs V2_PUBLISH_CREATION and starts the creation fragment with type -1.
            if(baseFragment instanceof MainFragment){
                ((MainFragment) baseFragment).onPublishClick();
                return;
            }
            StatisticUtils.onEvent(context,"V2_PUBLISH_CREATION");
            baseFragment.start(CreationV2Fragment.newInstanceForType(-1));
        });
    }

    public static void showPublishDialogWithListener(Context context, boolean hideThird, String postSource, OnStartFragmentListener listener) {
        // Unlike showPublishDialog, the fragment start goes through the listener, and postSource
        // is forwarded to PostActivity.
        if(context == null || listener == null){
            return;
        }
        SelectPublishDialog dialog = new SelectPublishDialog(context);
        dialog.show();
        dialog.setThirdOptionVisible(hideThird);
        dialog.setPictureOptionListener(v -> {
            if (UserTokenManager.getInstance().needUser()) {
                LoginActivity.startActivity(context);
                return;
            }
            PostActivity.startPostActivity(context,1, postSource);
            dialog.dismiss();
        });
        dialog.setComicOptionListener(v -> {
            if (UserTokenManager.getInstance().needUser()) {
                LoginActivity.startActivity(context);
                return;
            }
            PostActivity.startPostActivity(context,2, postSource);
            dialog.dismiss();
        });
        dialog.setThirdOptionListener(v-> {
            StatisticUtils.onEvent(context,"V2_PUBLISH_CREATION");
            listener.startFragment(CreationV2Fragment.newInstanceForType(-1));
            // Here the dialog is dismissed after the fragment start, the reverse of the order in
            // showPublishDialog.
            dialog.dismiss();
        });
    }
}
