/*
 * Validates and submits a new nickname when the save title is tapped. The tap goes through the
 * same join-point wrapping as the other listeners, via SetNameFragmentSecondClickHandler.
 * onSaveClickBody then reads the edit text through the fragment's static accessors and rejects
 * empty or over-long input with a toast. It leaves an unchanged name without a request and
 * otherwise starts the duplicate check.
 */
package com.renviren.ui.fragment.main.mine;

import android.text.TextUtils;
import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.mine.inject.SetNameFragmentSecondClickHandler;

public class SaveClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final SetNameFragment fragment;

    static {
        prepareJoinPoint();
    }

    public SaveClickListener(SetNameFragment fragment) {
        this.fragment = fragment;
    }

    public static void prepareJoinPoint() {
        Factory factory = new Factory("SetNameFragment.java", SaveClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.SetNameFragment$2", "android.view.View", "v",
                        "", "void"), 86);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new SetNameFragmentSecondClickHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onSaveClickBody(SaveClickListener liveAuthClickListener, View view, JoinPoint joinPoint) {
        String name = SetNameFragment.getBinding(liveAuthClickListener.fragment).editText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            SetNameFragment.showEmptyNameError(liveAuthClickListener.fragment, "昵称不能为空!");
            return;
        }

        // length() counts UTF-16 units: 12 characters pass and 13 are rejected, and a character
        // outside the Basic Multilingual Plane counts as two.
        if (name.length() > 12) {
            SetNameFragment.showValidationError(liveAuthClickListener.fragment, "昵称不能超过12个字!");
            return;
        }

        // 如果输入的用户昵称和之前一样，也不需要在更新了
        if (name.equals(SetNameFragment.getInitialName(liveAuthClickListener.fragment))) {
            // Closes the page through the support activity's back handling; nothing is stored or
            // sent.
            SetNameFragment.getSupportActivity(liveAuthClickListener.fragment).onBackPressedSupport();
            return;
        }

        // newName must be stored before the check, because the fragment's nickname observer later
        // sends newName, not this local value, once the name is reported free.
        SetNameFragment.setNewName(liveAuthClickListener.fragment, name);
        // 检查用户昵称是否可用
        SetNameFragment.checkNickname(liveAuthClickListener.fragment, name);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
