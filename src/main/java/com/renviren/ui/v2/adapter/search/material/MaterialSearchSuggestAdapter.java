/*
 * Lists search suggestion strings and highlights the current keyword inside each one. setKeyword
 * stores the keyword and rebinds every row, so the highlighting follows the latest input.
 */
package com.renviren.ui.v2.adapter.search.material;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import app.ui.misc.StringUtil2;

public class MaterialSearchSuggestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Writing this field directly does not redraw rows that are already shown; setKeyword does.
     */
    public String keyword;
    public MaterialSearchSuggestAdapter() {
        super(R.layout.item_material_search_suggest);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        SpannableString span = null;
        // With an empty or null keyword no span is built and the plain suggestion text is shown.
        // The same fallback applies when StringUtil2.highlight returns null.
        if (!TextUtils.isEmpty(keyword)) {
            span = StringUtil2.highlight(Color.parseColor("#386ED9"), item, keyword);
        }
        if (span != null) {
            helper.setText(R.id.tv_search_content, span);
        } else {
            helper.setText(R.id.tv_search_content, item);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds every visible row so that each one is highlighted against the new keyword.
        notifyDataSetChanged();
    }
}
