package com.xy51.libcommon.moduler.edit;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/** A multi-line text field that scrolls inside its bounds and can cap its length. */
public class LimitScrollEditText extends FrameLayout {
    private final EditText editText;

    public LimitScrollEditText(Context context) {
        this(context, null);
    }

    public LimitScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hint and text colours of the layout go to the inner field.
        editText = new EditText(context, attrs);
        editText.setId(NO_ID);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        editText.setText(text);
        if (text != null) editText.setSelection(editText.length());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /** A length of 0 or less means no limit. */
    public void setMaxLength(int maxLength) {
        editText.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}
