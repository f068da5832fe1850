/*
 * Binds canvas page beans into a list of thumbnail cells, each with a two-digit page number and a
 * delete icon whose taps come through the adapter's child-click callback.
 */
package com.renviren.ui.creation.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import com.canvas.editor.model.CanvasImageBean;
import app.ui.util.glide.ImageLoader;

public class CanvasManagerAdapter extends BaseQuickAdapter<CanvasImageBean,BaseViewHolder> {
    public CanvasManagerAdapter(){
        super(R.layout.item_canvas_manager);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, CanvasImageBean bean) {
        String url = bean.getFile() == null ? null : bean.getFile().getPath();
        ImageView imageView = holder.getView(R.id.iv);
        // Only paths containing ".jp" or ".png" are loaded as images; a null file, an empty path
        // or any other extension shows the white rounded drawable instead.
        if (!TextUtils.isEmpty(url) && (url.contains(".jp") || url.contains(".png"))){
            ImageLoader.loadUrl(imageView,url);
        }else {
            ImageLoader.loadResource(imageView,R.drawable.bg_corner_2dp_solid_white);
        }
        // Numbering is one-based and zero-padded below 10: position 0 gives "01" and position 9
        // gives "10"; a holder with no position (-1) shows "00".
        int position = holder.getAdapterPosition()+1;
        holder.setText(R.id.tv_position,(position<10?"0":"")+position);
    }
}
