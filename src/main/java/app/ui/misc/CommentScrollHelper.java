package app.ui.misc;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** While attached, dragging the comment list puts the soft keyboard away. */
public class CommentScrollHelper extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;

    public void attach(RecyclerView list) {
        detach();
        recyclerView = list;
        if (list != null) list.addOnScrollListener(this);
    }

    public void detach() {
        if (recyclerView != null) recyclerView.removeOnScrollListener(this);
        recyclerView = null;
    }

    public void release() {
        detach();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return;
        InputMethodManager imm = (InputMethodManager) list.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) imm.hideSoftInputFromWindow(list.getWindowToken(), 0);
    }
}
