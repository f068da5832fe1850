/*
 * Validates the nickname typed into SetNameFragment when save is tapped. Empty input or input over
 * 12 characters is rejected with a message, and an unchanged name just leaves the page. Otherwise
 * the name is stored on the fragment and the server-side duplicate check starts.
 */
package com.renviren.ui.main.mine;

import android.text.TextUtils;
import android.view.View;

public class SaveClickListener implements View.OnClickListener{
    private final SetNameFragment fragment;

    public SaveClickListener(SetNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String newName = fragment.binding.etNickname.getText().toString();
        if(TextUtils.isEmpty(newName)){
            fragment.showMessage("昵称不能为空!");
            return;
        }
        if(newName.length() > 12){
            fragment.showMessage("昵称不能超过12个字!");
            return;
        }
        // 昵称未修改，直接返回
        if(newName.equals(fragment.initialName)){
            fragment.getHostActivity().onBackPressedSupport();
            return;
        }
        // newName must be set before the check, because updateNickname reads it once the check
        // reports the name is free.
        fragment.newName = newName;
        fragment.checkNicknameRepeat(newName);
    }
}
