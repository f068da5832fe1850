/*
 * Builds the tab title views and underline indicator for a MagicIndicator common navigator, one
 * tab per MaterialSource entry. The compact flag selects larger text and a thicker indicator line.
 * Tab taps go to an optional OnItemClickListener2 along with the tab index and its source. A
 * constructor keeps the caller's list by reference, and setMaterials refills whatever list the
 * adapter already holds, so that list may be the one first passed in.
 */
package app.ui.click2;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.renviren.R;
import com.renviren.widget.ScaleTransitionPagerTitleView;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MaterialTabAdapter extends CommonNavigatorAdapter {

    public List<MaterialSource> materials;
    /**
     * True unless the two-argument constructor says otherwise; compact picks text size dp(6) over
     * dp(4) and line height dp(3) over dp(2).
     */
    public boolean compact = true;
    /**
     * May stay null, in which case tab taps are ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public MaterialTabAdapter(List<MaterialSource> materials) {
        this.materials = materials;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return materials != null ? materials.size() : 0;
    }

    public List<MaterialSource> getMaterials() {
        // Swaps a null list for an empty one, so callers always get a non-null list to read or
        // fill.
        if(materials == null) materials = new ArrayList<>();
        return materials;
    }

    public void setMaterials(List<MaterialSource> materials) {
        if(this.materials == null) this.materials = new ArrayList<>();
        // Copying first matters when the caller passes this adapter's own list: without the copy,
        // clear() would empty it before addAll, leaving no tabs.
        materials = (null == materials ? new ArrayList<>() : new ArrayList<>(materials));
        this.materials.clear();
        this.materials.addAll(materials);
    }

    public MaterialTabAdapter(List<MaterialSource> materials, boolean compact) {
        this.materials = materials;
        this.compact = compact;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // An index at or past the list size, or a null list, yields null instead of throwing.
        if(materials == null || materials.size() <= index) return null;
        final MaterialSource source = materials.get(index);
        ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context, compact, 0.76f);
        commonPagerTitleView.setText(source.getName());
        commonPagerTitleView.setTextSize(ScreenUtils2.dp(compact ? 6f : 4f));
        int normalColor = ContextCompat.getColor(context, R.color.text_normal);
        commonPagerTitleView.setNormalColor(normalColor);
        int selectedColor = ContextCompat.getColor(context, R.color.text_normal);
        commonPagerTitleView.setSelectedColor(selectedColor);
        commonPagerTitleView.setOnClickListener(view -> {
            // index and source are captured when the view is built, so a later setMaterials does
            // not change what this tab reports until titles are rebuilt.
            if(itemClickListener != null) itemClickListener.onItemClick(view,index, source);
        });
        commonPagerTitleView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            ArgbEvaluator colorEvaluator = new ArgbEvaluator();
            colorEvaluator.evaluate(scrollX, -32640, -17408);
        });
        return commonPagerTitleView;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setYOffset(AutoSizeUtils.sp2px(context, 3f));
        indicator.setMode(2);
        indicator.setLineHeight(ScreenUtils2.dp(compact ? 3f : 2f));
        indicator.setLineWidth(ScreenUtils2.dp(16f));
        indicator.setRoundRadius(ScreenUtils2.dp(3f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_cyan));
        return indicator;
    }

    /**
     * Receives the tapped title view, its tab index and the MaterialSource that tab was built
     * from.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View v, int position, MaterialSource materialSource);
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        // Returns 2 for the first tab, 1.2 for the second and 1 for every other index, so the
        // first tab weighs twice as much as any tab after the second.
        if (index == 0) {
            return 2f;
        } else if (index == 1) {
            return 1.2f;
        } else {
            return 1f;
        }
    }
}
