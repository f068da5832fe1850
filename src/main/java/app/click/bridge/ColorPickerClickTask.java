package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.ColorPickerAdapter.ColorViewHolder.ColorItemClickListener;

import q.a.b.a.a;

public class ColorPickerClickTask extends a {
    public ColorPickerClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        // A state array in any other order fails with ClassCastException here.
        ColorItemClickListener.handleClick((ColorItemClickListener) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
