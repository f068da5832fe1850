/* Stand-in for Android-PickerView (com.bigkoo.pickerview) OptionsPickerView, written from the app's callers: one to three linked wheels; the second and third follow the choice in the ones before. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) { super(options); }

    public void setPicker(List<T> optionsItems) { setPicker(optionsItems, null, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) { setPicker(options1Items, options2Items, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        if (wheelsRow != null) {
            wheelsRow.removeAllViews();
            initWheels();
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int i) {
        return lists != null && i >= 0 && i < lists.size() ? lists.get(i) : null;
    }

    @Override
    protected void initWheels() {
        PickerOptions o = mPickerOptions;
        wheel1 = newWheel();
        wheel1.setCyclic(o.cyclic1);
        wheel1.setLabel(o.label1);
        wheel1.setCurrentItem(o.option1);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel2 = wheel3 = null;
        if (options2 != null) {
            wheel2 = newWheel();
            wheel2.setCyclic(o.cyclic2);
            wheel2.setLabel(o.label2);
            wheel2.setCurrentItem(o.option2);
            wheel2.setAdapter(new ArrayWheelAdapter<>(at(options2, wheel1.getCurrentItem())));
        }
        if (options3 != null && wheel2 != null) {
            wheel3 = newWheel();
            wheel3.setCyclic(o.cyclic3);
            wheel3.setLabel(o.label3);
            wheel3.setCurrentItem(o.option3);
            wheel3.setAdapter(new ArrayWheelAdapter<>(at(at(options3, wheel1.getCurrentItem()), wheel2.getCurrentItem())));
        }
        wheel1.setOnItemSelectedListener(index -> {
            if (wheel2 == null) return;
            wheel2.setCurrentItem(o.restoreItem ? 0 : wheel2.getCurrentItem());
            wheel2.setAdapter(new ArrayWheelAdapter<>(at(options2, index)));
            if (wheel3 != null) {
                wheel3.setCurrentItem(o.restoreItem ? 0 : wheel3.getCurrentItem());
                wheel3.setAdapter(new ArrayWheelAdapter<>(at(at(options3, index), wheel2.getCurrentItem())));
            }
        });
        if (wheel2 != null) wheel2.setOnItemSelectedListener(index -> {
            if (wheel3 == null) return;
            wheel3.setCurrentItem(o.restoreItem ? 0 : wheel3.getCurrentItem());
            wheel3.setAdapter(new ArrayWheelAdapter<>(at(at(options3, wheel1.getCurrentItem()), index)));
        });
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(), wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
        }
    }
}
