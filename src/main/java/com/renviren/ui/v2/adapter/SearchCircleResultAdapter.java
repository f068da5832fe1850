/*
 * Binds circle search results and renders each name as HTML, so any markup in the name is
 * displayed styled.
 */
package com.renviren.ui.v2.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemCircleSearchResultBinding;
import com.xy51.libcommon.bean.circle.CircleInfo;

public class SearchCircleResultAdapter extends BaseQuickAdapter<CircleInfo, BaseDataBindingHolder<ItemCircleSearchResultBinding>> {

    public SearchCircleResultAdapter() {
        super(R.layout.item_circle_search_result);
    }


    @Override
    public void convert(BaseDataBindingHolder<ItemCircleSearchResultBinding> holder, CircleInfo item) {

        ItemCircleSearchResultBinding binding = holder.getDataBinding();

        String searchResult = item.getName();
        boolean emptyResult = TextUtils.isEmpty(searchResult);
        
        // An empty name gets a 1-pixel-high row and no text, which practically hides it while
        // keeping its position; other rows wrap their content. New params are set on every bind,
        // so recycled rows switch correctly between the two heights.
        RecyclerView.LayoutParams lp =
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (emptyResult ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.searchResultText.setLayoutParams(lp);

        if (emptyResult) {
            return;
        }

        binding.searchResultText.setText(Html.fromHtml(searchResult));
    }
}
