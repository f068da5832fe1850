/* Stand-in for Android-PickerView (com.bigkoo.pickerview) OptionsPickerBuilder, written from the app's callers: collects the settings, build() makes the picker. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { mPickerOptions.textContentTitle = text; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { mPickerOptions.textColorConfirm = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { mPickerOptions.textColorCancel = color; return this; }

    public OptionsPickerBuilder setTitleColor(int color) { mPickerOptions.textColorTitle = color; return this; }

    public OptionsPickerBuilder setBgColor(int color) { mPickerOptions.bgColorWheel = color; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { mPickerOptions.bgColorTitle = color; return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return this; }

    public OptionsPickerBuilder setOutSideColor(int color) { mPickerOptions.outSideColor = color; return this; }

    public OptionsPickerBuilder setDividerColor(int color) { mPickerOptions.dividerColor = color; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return this; }

    public OptionsPickerBuilder setTextColorOut(int color) { mPickerOptions.textColorOut = color; return this; }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) { mPickerOptions.isCenterLabel = isCenterLabel; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { return setSelectOptions(option1, option2, 0); }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        return this;
    }

    /** When the first wheel turns, the next wheels go back to their first item (else they keep their index where they can). */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) { mPickerOptions.restoreItem = isRestoreItem; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(mPickerOptions); }
}
