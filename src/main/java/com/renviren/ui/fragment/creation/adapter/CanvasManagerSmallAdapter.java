/*
 * Shows PaperBean canvases as a strip of small thumbnails in which at most one row is marked
 * selected. The selected index lives in selectedPosition. updateSelection changes it and rebinds
 * every row. bindItem then enlarges the matching thumbnail and shows its indicator view, while
 * every other row returns to normal size.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frank.creation.bean.PaperBean;
import com.renviren.R;
import com.renviren.ui.base.adapter.touch.BaseItemTouchHolder;
import com.renviren.ui.base.adapter.touch.BaseTouchAdapter;
import com.renviren.widget.FocusIv;

import app.ui.misc.ScreenUtils2;
import app.ui.util.image.ImageUtils;

import java.util.List;

/**
 * 画布管理适配器
 */
public class CanvasManagerSmallAdapter extends BaseTouchAdapter<PaperBean, BaseItemTouchHolder> {

    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    public int selectedPosition = -1;

    public int getPosition() {
        return selectedPosition;
    }

    public void setPosition(int position) {
        // Passes true, so setting the position that is already selected causes no rebind.
        updateSelection(true, position);
    }

    @Override
    public void bindItemWithPayloads(BaseItemTouchHolder helper, int position, PaperBean item, List payloads) {

    }

    @Override
    public void bindItem(BaseItemTouchHolder helper, int position, PaperBean item) {
        FocusIv focusIv = (FocusIv) helper.getView(R.id.focusIv);
        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        View view = helper.getView(R.id.view);
        boolean selected = selectedPosition == position;
        focusIv.setBackgroundColor(Color.TRANSPARENT);
        String url = item.getComponent() == null ? null : item.getComponent().getPath();
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadObjectAuto(imageView, url);
        } else {
            ImageUtils.loadResId(imageView, R.drawable.bg_corner_2dp_solid_white);
        }
        // The image's parent must be a FrameLayout or this cast fails. Sizes are set on every
        // bind, so a recycled row that was selected shrinks back: 62x83 dp when selected, 56x75 dp
        // otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = ScreenUtils2.dp2px(selected ? 62F : 56F);
        layoutParams.height = ScreenUtils2.dp2px(selected ? 83F : 75F);
        view.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_canvas_manager_small;
    }

    public void updateSelection(boolean ignoreSame, int position) {
        // With ignoreSame false the list is rebound even when the position is unchanged, e.g.
        // after the data itself changed.
        if (!ignoreSame || selectedPosition != position) {
            selectedPosition = position;
            // A full refresh is needed because both the previously selected row and the new one
            // must redraw.
            notifyDataSetChanged();
        }
    }
}
