/*
 * Handles taps on the creation menu. Each click is wrapped as a join point and handed to
 * SingleClickAspect's around advice, and handleMenuClick holds the work. It stores the chosen
 * material type (1 to 5) in the fragment and records an event, or opens FindMaterialFragment. It
 * then resets the material panel to page 1 for the stored type and reloads materials. Fragment
 * state is reached only through CreationFragment's static accessors.
 */
package com.renviren.ui.fragment.creation;

import android.view.View;

import com.renviren.R;
import com.renviren.ui.fragment.creation.searchmater.FindMaterialFragment;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import ui.creation.bridge.CreationMenuClickInvoker;

import me.yokeyword.fragmentation.SupportActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：创作中心按钮动作
 */

public class MenuClickListener implements View.OnClickListener {
    /**
     * Shared description of the onClick execution, set by the static block before any instance
     * exists.
     */
    public static JoinPoint.StaticPart staticPart = null;

    public final CreationFragment fragment;

    static {
        initJoinPoints();
    }

    public MenuClickListener(CreationFragment creationFragment) {
        this.fragment = creationFragment;
    }

    public static void initJoinPoints() {
        Factory $this = new Factory("CreationFragment.java", MenuClickListener.class);
        // Describes onClick(View v) returning void on CreationFragment$5 as a method-execution
        // join point, using makeMethodSig's positional strings.
        JoinPoint.StaticPart jp = $this.makeSJP("method-execution", $this.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.CreationFragment$5", "android.view.View", "v", "", "void"), 489);
        staticPart = jp;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            // A fresh join point is made per click, with this listener as this and target and v as
            // the argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);

            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The listener, view and join point travel as the invoker's closure state, so the
            // advice can proceed into the menu handling.
            ProceedingJoinPoint proceedingJoinPoint = new CreationMenuClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);

            // The menu action runs only if this around advice proceeds.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint);

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleMenuClick(MenuClickListener that, View v, JoinPoint joinPoint) {
        // The tapped button becomes the highlighted one before dispatch, and the previous one is
        // deselected.
        CreationFragment.triggerSelectView(that.fragment, v);

        switch (v.getId()) {
            case R.id.item_roles:
                CreationFragment.setMaterialType(that.fragment, 1);
                StatisticUtils.onEvent(CreationFragment.getRoleActivity(that.fragment), "CREATION_BTN_ROLE");
                break;
            case R.id.item_scenes:
                CreationFragment.setMaterialType(that.fragment, 2);
                StatisticUtils.onEvent(CreationFragment.getSceneActivity(that.fragment), "CREATION_BTN_SCENE");
                break;
            case R.id.item_material:
                CreationFragment.setMaterialType(that.fragment, 3);
                StatisticUtils.onEvent(CreationFragment.getMaterialActivity(that.fragment), "CREATION_BTN_MATERIAL");
                break;
            case R.id.item_text:
                CreationFragment.setMaterialType(that.fragment, 4);
                StatisticUtils.onEvent(CreationFragment.getFontActivity(that.fragment), "CREATION_BTN_FONT");
                break;
            case R.id.item_bridge:
                CreationFragment.setMaterialType(that.fragment, 5);
                StatisticUtils.onEvent(CreationFragment.getMirrorActivity(that.fragment), "CREATION_BTN_MIRROR");
                break;
            case R.id.item_findMater:
                // Find-material opens a new screen without changing materialType. The reload below
                // then uses the previous type, or does nothing if no type was chosen yet (-1).
                SupportActivity findMaterialActivity = CreationFragment.getFindMaterialActivity(that.fragment);
                findMaterialActivity.start(FindMaterialFragment.newInstance());
                break;
            default:
                break;
        }

        // Runs for every id, unmatched ones too: page 1 and the stored type are pushed to the
        // panel before reloadMaterials requests details.
        CreationFragment.getBinding(that.fragment).creationNested.setPageNum(1);
        CreationFragment.getBinding(that.fragment).creationNested.setMaterialType(CreationFragment.getMaterialType(that.fragment));
        that.fragment.reloadMaterials();
    }

    // Rethrows checked throwables from the woven advice without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
