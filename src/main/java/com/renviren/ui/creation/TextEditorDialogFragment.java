/*
 * Bottom-anchored dialog for entering text in a chosen color. show puts the initial text, color
 * and maximum length into the arguments and shows the fragment under TAG. onViewCreated applies
 * those values to the edit field, wires a horizontal color picker and opens the keyboard. Tapping
 * done hides the keyboard, dismisses the dialog and hands the text and current color to the
 * listener set through setListener.
 */
package com.renviren.ui.creation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.ui.creation.adapter.ColorPickerAdapter;
import com.xy51.libcommon.moduler.edit.LimitScrollEditText;
import com.xy51.libcommon.widget.recycle.SpacesItemDecoration;

public class TextEditorDialogFragment extends DialogFragment {
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();

    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private static final String EXTRA_COLOR_COUNT = "extra_color_count";

    public InputMethodManager inputMethodManager;
    public LimitScrollEditText editText;
    public TextView doneView;
    public OnTextDoneListener listener;
    /**
     * Current text color: taken from the arguments, replaced on each color-picker tap, and passed
     * to the listener on done.
     */
    public int colorCode;
    /**
     * Maximum input length taken from the arguments and given to setMaxLength; showEmpty passes
     * -1.
     */
    public int colorCount;

    /**
     * The framework recreates fragments through this no-argument constructor, so all input travels
     * in the arguments Bundle.
     */
    public TextEditorDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Show dialog with provide text and text color
     *
     * @param appCompatActivity parent
     * @param inputText         initial input text
     * @param colorCount        maximum input length
     * @param colorCode         initial text color
     * @return the shown dialog fragment
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, int colorCount, @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        args.putInt(EXTRA_COLOR_COUNT, colorCount);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Opens the editor with empty text, length -1 and the black color resource.
     */
    public static TextEditorDialogFragment showEmpty(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", -1, ContextCompat.getColor(appCompatActivity, R.color.black));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_add_text_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.add_text_edit_text);
        editText.setFocusable(true);
        editText.requestFocus();
        // Kept in a field so the done handler can hide the keyboard that is forced open below.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        doneView = view.findViewById(R.id.add_text_done_tv);

        //Setup the color picker for text color
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);

        ColorPickerAdapter addTextColorPickerAdapter = new ColorPickerAdapter(getActivity());
        // A picker tap updates both the stored color and the visible text color, so done reports
        // the last color picked.
        addTextColorPickerAdapter.setListener(colorCode -> {
            TextEditorDialogFragment.this.colorCode = colorCode;
            editText.setTextColor(colorCode);
        });
        addTextColorPickerRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        addTextColorPickerRecyclerView.setAdapter(addTextColorPickerAdapter);

        // Without arguments, colorCode stays 0 and setMaxLength is never called.
        Bundle arg = getArguments();
        if (arg != null) {
            String inputText = arg.getString(EXTRA_INPUT_TEXT);
            // When the incoming text equals this fixed placeholder string, the field stays empty.
            if (!"双击编辑".equals(inputText)) {
                editText.setText(inputText);
            }
            colorCode = arg.getInt(EXTRA_COLOR_CODE);
            colorCount = arg.getInt(EXTRA_COLOR_COUNT);
            editText.setTextColor(colorCode);
            editText.setMaxLength(colorCount);
        }

        // Opens the keyboard as soon as the view is set up.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        //Make a callback when user is done with text editing
        doneView.setOnClickListener(v -> {
            // The keyboard is hidden before dismiss while the view's window token is still valid;
            // the result is only delivered if setListener was called before done is tapped.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
            String inputText = editText.getText();
            if (listener != null) {
                listener.onTextDone(inputText, colorCode);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null means done only dismisses the dialog.
     */
    public void setListener(OnTextDoneListener addTextListener) {
        listener = addTextListener;
    }

    public interface OnTextDoneListener {
        void onTextDone(String inputText, int colorCode);
    }

}
