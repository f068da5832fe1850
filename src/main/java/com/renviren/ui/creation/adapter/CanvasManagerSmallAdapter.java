/*
 * Draws the strip of small canvas thumbnails and tracks one selected position, which convert
 * compares against each row's position to enlarge that thumbnail and show the selection marker.
 * Selection changes go through setSelection, which redraws the whole list rather than single rows.
 */
package com.renviren.ui.creation.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renviren.R;
import com.renviren.ui.creation.adapter.base.BaseItemTouchAdapter;
import com.renviren.ui.creation.adapter.base.BaseItemTouchHolder;
import com.renviren.widget.FocusIv;

import com.canvas.editor.model.CanvasImageBean;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class CanvasManagerSmallAdapter extends BaseItemTouchAdapter<CanvasImageBean, BaseItemTouchHolder> {

    /**
     * -1 means nothing is selected, since no row position equals it.
     */
    public int selectedPosition = -1;

    /**
     * The argument is stored as the selected position and compared with row positions, so it must
     * be an index into the list.
     */
    public void selectItem(int pageId){
        setSelection(true, pageId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * With change false the value is stored and the list redrawn unconditionally; with change
     * true, a repeat of the current selection is skipped.
     */
    public void setSelection(boolean change, int selectedPosition) {
        if (!change || this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_canvas_manager_small;
    }

    @Override
    public void convert(BaseItemTouchHolder helper, int position, CanvasImageBean item) {
        FocusIv imageView = helper.getView(R.id.focusIv);
        ImageView imgChild = helper.getView(R.id.iv);
        View viewSelect = helper.getView(R.id.view);
        boolean isSelect = selectedPosition == position;
        imageView.setBackgroundColor(Color.TRANSPARENT);
        String url = item.getFile() == null ? null : item.getFile().getPath();
        if (!TextUtils.isEmpty(url)) ImageLoader.load(imgChild,url);
        else ImageLoader.loadResource(imgChild,R.drawable.bg_corner_2dp_solid_white);
        setClickViewIds(new int[]{R.id.focusIv});

        ViewGroup.LayoutParams lp = imgChild.getLayoutParams();
        // The cast assumes the image's parent is a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
        // The selected thumbnail grows from 56x75 dp to 62x83 dp.
        flp.height = ScreenUtils2.dp2px(isSelect ? 83.0F : 75.0F);
        flp.width = ScreenUtils2.dp2px(isSelect ? 62.0F : 56.0F);
        viewSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }
}
