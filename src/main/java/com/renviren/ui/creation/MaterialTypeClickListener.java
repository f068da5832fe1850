/*
 * Handles taps on the material category menu. Each category entry writes a value from 1 to 5 into
 * fragment.materialType. After any tap, the panel is reset to page 1 and given that type, and
 * reloadMaterials queries the sources. The find-material entry instead opens FindMaterialFragment
 * on the host activity and leaves the type unchanged.
 */
package com.renviren.ui.creation;

import android.view.View;

import com.renviren.R;
import com.renviren.ui.creation.searchmater.FindMaterialFragment;

import com.xy51.libcommon.moduler.click.SingleClick;

public class MaterialTypeClickListener implements View.OnClickListener {
    private final CreationMirrorFragment fragment;

    public MaterialTypeClickListener(CreationMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View view) {
        fragment.setSelectedView(view);
        switch (view.getId()) {
            case R.id.item_roles:
                fragment.materialType = 1;
                break;
            case R.id.item_scenes:
                fragment.materialType = 2;
                break;
            case R.id.item_material:
                fragment.materialType = 3;
                break;
            case R.id.item_text:
                fragment.materialType = 4;
                break;
            case R.id.item_bridge:
                fragment.materialType = 5;
                break;
            case R.id.item_findMater:
                // materialType is not changed here, yet the lines after the switch still run, so
                // any category chosen earlier is queried again.
                fragment.getHostActivity().start(FindMaterialFragment.newInstance());
                break;
        }
        // Page 1 is set before the reload, so the first results replace the panel's list rather
        // than being added to it.
        fragment.binding.materialLayout.setPageNum(1);
        fragment.binding.materialLayout.setMaterialType(fragment.materialType);
        fragment.reloadMaterials();
    }
}
