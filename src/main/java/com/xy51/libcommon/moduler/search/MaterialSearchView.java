package com.xy51.libcommon.moduler.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;

/** A search bar (back, query field, search action) over a result list. */
public class MaterialSearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onBackClicked();

        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText mSearchText;
    private final TextView mAction;
    private final RecyclerView mSearchList;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean searchOpen;
    private String[] suggestions = new String[0];

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.icon_back_gray);
        back.setOnClickListener(v -> {
            if (searchViewListener != null) searchViewListener.onBackClicked();
        });
        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            public void afterTextChanged(Editable s) {}
        });
        mAction = new TextView(context);
        mAction.setOnClickListener(v -> submit());
        bar.addView(back);
        bar.addView(mSearchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mAction);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSearchList = new RecyclerView(context);
        addView(mSearchList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void submit() {
        String query = mSearchText.getText().toString().trim();
        if (!TextUtils.isEmpty(query) && queryListener != null) queryListener.onQueryTextSubmit(query);
    }

    /** Voice input is not offered; the flag is accepted for the callers. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
        if (android.os.Build.VERSION.SDK_INT >= 29) mSearchText.setTextCursorDrawable(drawable);
    }

    public void setEllipsize(boolean ellipsize) {
        mSearchText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /** Whether the list area shows under the bar. */
    public void setIsmTintViewDisplay(boolean display) {
        mSearchList.setVisibility(display ? VISIBLE : GONE);
    }

    public void setActionSearchTest(String text) {
        mAction.setText(text);
    }

    /** Suggestions are shown as the field's hint, the first one. */
    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions == null ? new String[0] : suggestions;
        if (this.suggestions.length > 0) mSearchText.setHint(this.suggestions[0]);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        this.searchViewListener = listener;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch(boolean animate) {
        setVisibility(VISIBLE);
        mSearchText.requestFocus();
        searchOpen = true;
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public RecyclerView getmSearchList() {
        return mSearchList;
    }
}
