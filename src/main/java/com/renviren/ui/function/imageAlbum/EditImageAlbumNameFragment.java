/*
 * A screen for entering an album name, with a live character counter beside the text field.
 * onCreateView inflates the binding and then wires the close and done listeners and the text
 * watcher. onDestroyView detaches the watcher before unbinding. After every edit, the counter is
 * recomputed from the field's full current text rather than adjusted incrementally.
 */
package com.renviren.ui.function.imageAlbum;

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

    public static EditImageAlbumNameFragment newInstance() {
        return new EditImageAlbumNameFragment();
    }

    // 供同包的点击监听器显示提示
    public static void showMessage(EditImageAlbumNameFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_album_build, container, false);
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The watcher is detached while the binding is still usable, because its callback reads
        // binding through updateCountText.
        binding.albumNameEdit.removeTextChangedListener(textWatcher);
        super.onDestroyView();
        binding.unbind();
    }

    public final void bindListeners() {
        binding.backImage.setOnClickListener(new CloseClickListener(this));
        // Called once before the watcher is attached, so the counter starts out matching any text
        // already in the field. An empty field shows 0.
        updateCountText();
        binding.doneView.setOnClickListener(new SaveClickListener(this));
        binding.albumNameEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Created by a field initializer when the fragment is constructed, so it already exists when
     * bindListeners adds it and when onDestroyView removes the same instance. Only
     * afterTextChanged does any work.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            EditImageAlbumNameFragment.this.updateCountText();
        }
    };

    public final void updateCountText() {
        // Counts Java chars in the whole current text. For example, typing a fifth character into
        // "abcd" makes the counter show 5.
        int count = binding.albumNameEdit.getText().toString().length();
        binding.textNum.setText(String.valueOf(count));
    }
}
