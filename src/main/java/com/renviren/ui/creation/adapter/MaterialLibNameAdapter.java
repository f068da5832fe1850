/*
 * Shows the left-hand list of material library names and highlights one, chosen either by position
 * or by item id. When selectedId is set it overrides the position, and setSelectedPosition returns
 * to position mode by resetting the id; both setters redraw the whole list.
 */
package com.renviren.ui.creation.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.MaterialSource;

public class MaterialLibNameAdapter extends BaseQuickAdapter<MaterialSource, BaseViewHolder> {

  public int selectedPosition = 0;
  public int selectedId = -1;

  public MaterialLibNameAdapter() {
    super(R.layout.item_material_custom_name_left);
  }

  @Override
  public void convert(BaseViewHolder helper, MaterialSource item) {
    helper.setText(R.id.tv_name, item.getName());
    boolean isSelected = selectedPosition == helper.getAdapterPosition();
    // Example: selectedId 7 highlights whichever row has id 7, even if selectedPosition still
    // points elsewhere.
    if (selectedId > -1) {
      isSelected = selectedId == item.getId();
    }
    helper.itemView.setBackgroundColor(isSelected ? Color.WHITE : Color.TRANSPARENT);
    TextView tvName = helper.getView(R.id.tv_name);
    if (isSelected) {
      tvName.setBackgroundResource(R.mipmap.ic_item_material_name_bg);
      tvName.setTextColor(Color.parseColor("#32D9F0"));
    } else {
      tvName.setBackgroundColor(Color.TRANSPARENT);
      tvName.setTextColor(Color.parseColor("#a7a8ae"));
    }
  }

  public void setSelectedId(int id) {
    // -1 is ignored, so id mode is left only through setSelectedPosition.
    if (selectedId == id || id == -1) return;
    selectedId = id;
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int position) {
    // Skips only when the position is unchanged and no id override is active; otherwise the
    // override is cleared.
    if (selectedPosition == position && selectedId == -1) return;
    selectedId = -1;
    selectedPosition = position;
    notifyDataSetChanged();
  }
}
