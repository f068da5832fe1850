/*
 * Adds a clear button to an EditText once this watcher is registered on the field.
 * afterTextChanged shows a cancel drawable on the right while there is text and removes every
 * compound drawable when the field is empty. A touch listener empties the field when a finger
 * lifts over that drawable. Each text change also publishes the new length through textLength.
 */
package com.renviren.ui.listener;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.renviren.R;
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;

public class MyTextWatcher implements TextWatcher {
    public EditText editText;
    public BusMutableLiveData<Integer> textLength;

    @SuppressLint("ClickableViewAccessibility")
    public MyTextWatcher(EditText editText) {
        this.editText = editText;
        textLength = new BusMutableLiveData<>();
        // The listener always returns false, so the EditText still handles the touch itself,
        // placing the cursor as usual.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            Drawable drawable = editText.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return false;
            }
            // A touch counts as on the drawable when x lies past its left edge; for example, width
            // 300, right padding 20 and icon width 40 give 240.
            int leftEdge = editText.getWidth() - editText.getPaddingRight() - drawable.getIntrinsicWidth();
            if (event.getX() > leftEdge) {
                editText.setText("");
            }

            return false;
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkShowDeleteDrawable(s);
    }

    private void checkShowDeleteDrawable(Editable s) {
        int length = s.length();
        if (editText == null) {
            return;
        }
        if (textLength == null) {
            textLength = new BusMutableLiveData<>();
        }
        textLength.setValue(length);

        Resources resources = editText.getResources();
        if (length == 0) {
            // Clearing removes all four compound drawables, not only the right one.
            editText.setCompoundDrawables(null, null, null, null);
        } else {
            // Skips creating the drawable again while one is already shown.
            if (editText.getCompoundDrawables()[2] != null) {
                return;
            }
            Drawable mClearDrawable = resources.getDrawable(R.drawable.ic_cancel_black_16dp);
            mClearDrawable.setBounds(0, 0, mClearDrawable.getMinimumWidth(), mClearDrawable.getMinimumHeight());
            editText.setCompoundDrawables(null, null, mClearDrawable, null);
        }
    }

}
