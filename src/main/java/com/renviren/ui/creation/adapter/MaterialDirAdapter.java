/*
 * Lists material folders with a name and a checkbox, where at most one row, the one at
 * selectedPosition, can show the checked state held in selected. setSelection updates both fields
 * together and redraws every row, and convert reads them when binding.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.ui.creation.adapter.base.BaseItemTouchAdapter;
import com.renviren.ui.creation.adapter.base.BaseItemTouchHolder;
import com.xy51.libcommon.bean.MaterialSource;

import com.common.core.util.StringUtils;

public class MaterialDirAdapter extends BaseItemTouchAdapter<MaterialSource, BaseItemTouchHolder> {

  /**
   * -1 matches no row, so every checkbox shows unchecked.
   */
  public int selectedPosition = -1;
  public boolean selected = false;

  /**
   * Passing a position with selected false clears the mark while keeping the position.
   */
  public void setSelection(int selectedPosition, boolean selected) {
    this.selectedPosition = selectedPosition;
    this.selected = selected;
    notifyDataSetChanged();
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_material_custom_name;
  }

  @Override
  public void convert(BaseItemTouchHolder helper, int position, MaterialSource item) {
    boolean isDir = item.getCreateType() == 1;
    View layContainer = helper.getView(R.id.item_group);
    // The cast to RecyclerView.LayoutParams requires item_group to be the item's root view.
    ViewGroup.LayoutParams lp = (RecyclerView.LayoutParams) layContainer.getLayoutParams();

    // items of create type 1 are collapsed to 1x1
    lp.width = isDir ? 1 : ViewGroup.LayoutParams.MATCH_PARENT;
    // Other rows get full width and wrap-content height, so a recycled collapsed view regains its
    // size.
    lp.height = isDir ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT;
    TextView tvName = helper.getView(R.id.tv_name);
    tvName.setText(StringUtils.format((item.getName())));
    setClickViewIds(new int[]{R.id.item_group});

    ImageView ivSelect = helper.getView(R.id.checkbox);
    if (selectedPosition == position) {
      ivSelect.setSelected(this.selected);
      // The tag mirrors the checked state on the view, so code holding only the view can read it.
      ivSelect.setTag(R.id.iv_tag_costume, this.selected);
    } else {
      ivSelect.setSelected(false);
      ivSelect.setTag(R.id.iv_tag_costume, false);
    }
  }
}
