/*
 * Shows a full-screen dialog with three icon buttons that fan out from a point beside an anchor
 * view and fold back after a tap. alignToAnchor places all three buttons at one spot and starts
 * expand, so it must be called for them to open. Every click, on a button or on the surrounding
 * frame, goes through SingleClickAspect to onButtonClick, which reports the button and payload to
 * the listener and then runs collapse. The dialog dismisses itself when the collapse animations
 * end.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SectorMenuLayout extends Dialog implements View.OnClickListener {
    /**
     * Filled by the static initializer when the class loads and reused for every join point made
     * in onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    private FrameLayout menuFrame;
    private ImageView paintsButton;

    private ImageView wallpaperButton, downloadButton;

    private FrameLayout.LayoutParams buttonLayoutParams;

    /**
     * True fans buttons to the right with positive x offsets; alignToAnchor sets it false for
     * right-side anchors, which mirrors x.
     */
    private boolean openRight = true;

    private SectorMenuListener listener;

    //根据角度和半径计算点位置
    private int radius = 300;
    /**
     * List order sets each button's angle index: 0 wallpaper, 1 download, 2 paints.
     */
    private List<ImageView> buttons = new ArrayList<>();

    /**
     * Handed back unchanged on every listener call; null until setPayload.
     */
    private Object payload;

    static {
        initJoinPoints();
    }

    public SectorMenuLayout(@NonNull Context context) {
        super(context, R.style.AnimationDialogStyle);
        setContentView(R.layout.dialog_sector_menu);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen, so menuFrame can catch a tap anywhere around the buttons.
        lp.width = (int) ScreenUtils2.getScreenWidth();
        lp.height = (int) ScreenUtils2.getScreenHeight();
        window.setAttributes(lp);


        // The back key and outside taps cannot close the menu; it closes through collapse or a
        // direct dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Replaces the 300 default with 80dp in pixels; this is how far each button travels.
        radius = ScreenUtils2.dp2px(80);

        bindViews();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SectorMenuLayout.java", SectorMenuLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.SectorMenuLayout", "android.view.View", "v", "", "void"),
                203);
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    private void bindViews() {
        paintsButton = findViewById(R.id.iv_paints);
        downloadButton = findViewById(R.id.iv_download);
        wallpaperButton = findViewById(R.id.iv_wallpaper);

        buttons.add(wallpaperButton);
        buttons.add(downloadButton);
        buttons.add(paintsButton);

        menuFrame = findViewById(R.id.fl);

        // The frame shares this listener, but its id matches no case in onButtonClick, so tapping
        // it only collapses.
        menuFrame.setOnClickListener(this);
        paintsButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
    }

    /**
     * Animates each button from its resting spot to a point radius away over 400 ms, moving x and
     * y together. For index i the angle is 20·i and the radian is angle·2π/180, so index 0 moves
     * straight sideways by radius, and index 1 (radian ≈ 0.698) moves about 0.766·radius sideways
     * and 0.643·radius up.
     */
    private void expand() {
        int size = buttons.size();
        for (int i = 0; i < size; i++) {
            //得到终点位置
            PointF pt = new PointF();
            int angle = 20 * i;
            Log.d("CircleMenu", "angle=" + angle);
            double radian = angle * (2 * Math.PI / 180);
            float xlen = (float) Math.cos(radian) * radius;
            // The sine is negated because screen y grows downward, so a negative translationY
            // moves the button up.
            float ylen = (float) -Math.sin(radian) * radius;

            pt.x = xlen;
            pt.y = ylen;
            Log.d("CircleMenu", pt.toString());
            ImageView view = buttons.get(i);
            // y轴向上为负
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, openRight ? pt.x : -pt.x);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, pt.y);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(400);
            set.play(translationX).with(translationY);
            set.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Every click is wrapped in a join point and a SectorMenuClickClosure and handed to
     * SingleClickAspect; onButtonClick is reached through the closure.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            //点击交给 SingleClickAspect 环绕处理，再由闭包调用 onButtonClick
            aspect.aroundJoinPoint(new SectorMenuClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the menu; each known id passes the clicked view and
     * payload to the listener if one is set, and every path, known id or not, ends in collapse.
     */
    public static final void onButtonClick(SectorMenuLayout menu, View view, JoinPoint joinPoint) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_download:
                if (menu.listener != null) {
                    menu.listener.onDownloadClick(view, menu.payload);
                }
                break;
            case R.id.iv_paints:
                if (menu.listener != null) {
                    menu.listener.onPaintsClick(view, menu.payload);
                }
                break;
            case R.id.iv_wallpaper:
                if (menu.listener != null) {
                    menu.listener.onWallpaperClick(view, menu.payload);
                }
                break;
        }
        menu.collapse();
    }

    /**
     * All three buttons get one shared 40dp LayoutParams, so they start on top of each other, and
     * expand then spreads them from there.
     */
    public void alignToAnchor(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        this.buttonLayoutParams = new FrameLayout.LayoutParams(ScreenUtils2.dp2px(40), ScreenUtils2.dp2px(40));
        // An anchor whose screen x exceeds its own width counts as right-side: width 100 at x 600
        // pins the buttons to the right with a 50px margin and fans them left, while x 40 pins
        // them left and fans them right.
        if (location[0] > anchor.getWidth()) {
            buttonLayoutParams.gravity = Gravity.RIGHT;
            buttonLayoutParams.rightMargin = 50;
            buttonLayoutParams.leftMargin = 0;
            openRight = false;
        } else {
            buttonLayoutParams.gravity = Gravity.LEFT;
            buttonLayoutParams.leftMargin = 50;
            buttonLayoutParams.rightMargin = 0;
            buttonLayoutParams.topMargin = location[1];
            openRight = true;
        }

        int height = (int) ScreenUtils2.getScreenHeight();
        // An anchor shorter than half the screen puts the buttons' top at its bottom edge minus
        // 75dp; otherwise they sit at half the screen height. topMargin is set here whichever side
        // was chosen.
        if (anchor.getHeight() < height / 2) {
            buttonLayoutParams.topMargin = location[1] + anchor.getHeight() - ScreenUtils2.dp2px(75);
        } else {
            buttonLayoutParams.topMargin = height / 2;
        }

        //应用
        wallpaperButton.setLayoutParams(buttonLayoutParams);
        downloadButton.setLayoutParams(buttonLayoutParams);
        paintsButton.setLayoutParams(buttonLayoutParams);

        expand();
    }

    /**
     * Reverses expand, animating from the same computed offsets back to zero over 400 ms.
     */
    public void collapse() {
        int size = buttons.size();
        for (int i = 0; i < size; i++) {
            //得到终点位置
            PointF pt = new PointF();
            int angle = 20 * i;
            Log.d("CircleMenu", "angle=" + angle);
            double radian = angle * (2 * Math.PI / 180);
            float xlen = (float) Math.cos(radian) * radius;
            float ylen = (float) -Math.sin(radian) * radius;

            pt.x = xlen;
            pt.y = ylen;
            Log.d("CircleMenu", pt.toString());
            ImageView view = buttons.get(i);
            // y轴向上为负
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", openRight ? pt.x : -pt.x, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", pt.y, 0);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(400);
            set.play(translationX).with(translationY);
            set.start();

            // Each of the three sets dismisses the dialog when it ends or is cancelled, so the
            // menu closes once the fold-back finishes.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    dismiss();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }
            });
        }
    }

    /**
     * May stay unset; onButtonClick then only collapses.
     */
    public void setListener(SectorMenuListener listener) {
        this.listener = listener;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each method receives the tapped button and the payload from setPayload.
     */
    public interface SectorMenuListener {

        void onDownloadClick(View view, Object object);

        void onPaintsClick(View view, Object object);

        void onWallpaperClick(View view, Object object);

    }
}
