/*
 * Shows a bottom dialog where the user types text and picks its color, then reports both to a
 * listener. show() packs the starting text, color and a length value into arguments and shows the
 * dialog under TAG. onViewCreated builds the text field, the horizontal color list and the
 * keyboard from those arguments. The done button hides the keyboard, dismisses the dialog and
 * calls the OnTextDoneListener. That listener lives only in a field set through setCallback, so a
 * caller sets it on the fragment show() returns; without it the text is dropped.
 */
package com.renviren.ui.fragment.creation;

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
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.ui.fragment.creation.adapter.ColorPickerAdapter;
import com.xy51.libcommon.moduler.edit.LimitScrollEditText;
import com.xy51.libcommon.widget.recycle.SpacesItemDecoration;

public class TextEditorDialogFragment extends DialogFragment {

    public LimitScrollEditText editText;
    public InputMethodManager inputMethodManager;
    public ImageView doneButton;

    public OnTextDoneListener callback;
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();

    /**
     * Starts as the color argument and is replaced by each color picked in the list; it is sent
     * with the text on done.
     */
    public int colorCode;
    /**
     * Holds the count argument, which onViewCreated passes to setMaxLength.
     */
    public int colorCount;

    public interface OnTextDoneListener {
        void onTextDone(String text,int inputColor);
    }

    /**
     * Stores the values under the keys onViewCreated reads back, then shows the dialog at once.
     */
    public static TextEditorDialogFragment show( @NonNull AppCompatActivity appCompatActivity,
                                                 @NonNull String inputText,
                                                 int count,
                                                 @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString("extra_input_text", inputText);
        args.putInt("extra_color_code", colorCode);
        args.putInt("extra_color_count", count);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {

        // Starts with empty text in black and a count of -1.
        return show(appCompatActivity, "",-1, ContextCompat.getColor(appCompatActivity, R.color.black));
    }

    public void setCallback(OnTextDoneListener callback) {
        this.callback = callback;
    }

    //===================================LifeCycle==========================================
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
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applied after super.onStart(), when the dialog's window exists: full width, content
            // height, pinned to the bottom over a transparent background.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = (LimitScrollEditText) view.findViewById(R.id.add_text_edit_text);
        editText.setFocusable(true);
        // Focus goes to the field so the keyboard forced open below types into it.
        editText.requestFocus();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        doneButton = (ImageView) view.findViewById(R.id.iv_text_done);
        RecyclerView colorPickerRecyclerView = (RecyclerView) view.findViewById(R.id.add_text_color_picker_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        colorPickerRecyclerView.setLayoutManager(layoutManager);
        colorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        // Picking a color updates both the field and colorCode, so the done callback reports the
        // last pick.
        colorPickerAdapter.setOnColorSelectedListener(inColor -> {
            colorCode = inColor;
            editText.setTextColor(inColor);
        });

        colorPickerRecyclerView.addItemDecoration(new SpacesItemDecoration(8) );
        colorPickerRecyclerView.setAdapter(colorPickerAdapter);

        Bundle arguments = getArguments();
        if (arguments != null) {


            String inputText = arguments.getString("extra_input_text");


            // The "双击编辑" placeholder is not copied into the field; any other text, including an
            // empty one, is.
            if (!"双击编辑".equals(inputText)){
                editText.setText(inputText);
            }

            // Bundle.getInt gives 0 for a missing key, so both values fall back to 0 if the
            // arguments lack them.
            colorCode = arguments.getInt("extra_color_code");

            colorCount = arguments.getInt("extra_color_count");

            editText.setTextColor(colorCode);
            editText.setMaxLength(colorCount);
        }
        // SHOW_FORCED opens the keyboard as soon as the view is built.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        doneButton.setOnClickListener(v -> {
            // Uses the clicked view's window token to close the keyboard before the dialog goes
            // away.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            TextEditorDialogFragment.this.dismiss();

            // editText still holds the view after dismiss(), so its text can be read here.
            String inputText = editText.getText();

            if (callback != null) {
                callback.onTextDone(inputText,colorCode);
            }

        });
    }

}
