/*
 * Page for typing an album name. It shows a live character count of the input, closes on the back
 * button and, on the done button, hands the name back as a fragment result through
 * ConfirmNameClickListener. onCreateView inflates the binding and calls setupListeners, which
 * attaches the two click listeners and nameWatcher. onDestroyView removes the watcher again before
 * unbinding.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentAlbumBuildBinding;
import com.renviren.ui.base.BaseFragment;

public class EditImageAlbumNameFragment extends BaseFragment {

    public FragmentAlbumBuildBinding binding;

    public EditImageAlbumNameFragment(){}

    /**
     * Static bridge that lets the click listener classes show a toast through this fragment's
     * showToast.
     */
    public static void toastMessage(EditImageAlbumNameFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static EditImageAlbumNameFragment newInstance() {
        return new EditImageAlbumNameFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_build, container, false);

        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.albumNameEdit.removeTextChangedListener(nameWatcher);
        super.onDestroyView();
        binding.unbind();
    }

    public final void setupListeners() {
        //------------------- 点击关闭页面
        binding.backImage.setOnClickListener(new CloseNameClickListener(this));

        //------------------- 输入框输入内容显示字数
        updateNameCount();

        //--- 完成输入
        binding.doneView.setOnClickListener(new ConfirmNameClickListener(this));

        binding.albumNameEdit.addTextChangedListener(nameWatcher);
    }

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNameCount();
        }
    };

    public final void updateNameCount() {
        // Counts the Java chars of the current text, so "画集" shows 2.
        int count = binding.albumNameEdit.getText().toString().length();
        binding.textNum.setText(String.valueOf(count));
    }

}
