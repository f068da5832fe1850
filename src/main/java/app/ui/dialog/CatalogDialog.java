/*
 * Shows a bottom-sheet chapter catalog whose rows, order toggle and paging all go through a
 * CatalogCallback given at construction. onCreate sizes the window, wires the order button to
 * OrderClickListener and builds the RecyclerView and adapter. The caller then fills the list with
 * setChapters, which also records chapterTotal, and passes later pages to updateChapters. The
 * descending flag is shared state: it picks the order icon and label, decides how a tapped row
 * maps back to its position in ascending order, and makes updateChapters drop pages fetched for
 * the other order.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.ui.adapter.reader.ReadCatalogAdapter;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.ChapterBean;

import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class CatalogDialog extends Dialog { // 小说目录dialog

    public EmptyView emptyView;
    /**
     * Set only by setChapters and 0 until then, so a loadChapters call before it always ends
     * load-more, because any size is at least 0.
     */
    public int chapterTotal;

    public boolean descending; // 目录顺序：false-正序，true-倒序

    public ReadCatalogAdapter adapter;
    public CatalogCallback callback;

    public TextView totalText;
    public ImageView orderIcon;
    public TextView orderText;

    public RecyclerView catalogList;

    /**
     * Views are found in onCreate, not here, so setChapters returns early while adapter is still
     * null, and loadChapters must not run before the dialog has been created.
     */
    public CatalogDialog(Context context, boolean descending, @NonNull CatalogCallback callback) {
        super(context, R.style.JohnBottomDialogStyle);
        emptyView = new EmptyView(context);
        this.callback = callback;
        this.descending = descending;
    }

    /**
     * These static helpers give OrderClickListener read and write access to the order flag, the
     * callback and the refresh and reload steps.
     */
    public static boolean isDescending(CatalogDialog dialog) {
        return dialog.descending;
    }

    public static void refreshOrder(CatalogDialog dialog) {
        dialog.updateOrderViews();
    }

    public static CatalogCallback getCallback(CatalogDialog dialog) {
        return dialog.callback;
    }

    public static void reloadChapters(CatalogDialog dialog) {
        dialog.loadChapters();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_detail_catalog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is fixed, so a long catalog scrolls inside the list instead of growing the
        // sheet.
        layoutParams.height = ScreenUtils2.dpToPx(347.5f);
        window.setAttributes(layoutParams);

        totalText = (TextView) findViewById(R.id.tv_chapter_total);

        findViewById(R.id.fl_order).setOnClickListener(new OrderClickListener(this));
        this.orderIcon = (ImageView) findViewById(R.id.iv_order);
        this.orderText = (TextView) findViewById(R.id.tv_order);

        // Must follow the two findViewById calls above because updateOrderViews uses both views;
        // it shows the order passed to the constructor.
        updateOrderViews();

        initCatalogList();
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setDescending(CatalogDialog dialog, boolean descending) {
        dialog.descending = descending;
        return descending;
    }

    public final void initCatalogList() {
        this.catalogList = (RecyclerView) findViewById(R.id.rv_catalog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogList.setLayoutManager(linearLayoutManager);

        adapter = new ReadCatalogAdapter();
        // Rows appear in the current order, so in descending mode the index is mirrored: with
        // chapterTotal 100, row 0 reports position 99 and row 99 reports 0. The mapping assumes
        // row 0 is the last of chapterTotal chapters.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            int pos; // 原始顺序中的位置
            if (descending) { // 倒序时
                pos = chapterTotal - i - 1;
            } else {
                pos = i;
            }
            callback.onChapterClick(pos);
        });

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The callback also serves as the load-more listener, so reaching the end of the list
        // calls its onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(callback);

        catalogList.setAdapter(adapter);
    }

    /**
     * Replaces the rows with the callback's chapters for the current order and is called after the
     * order is toggled. A null result becomes an empty list, and a non-null one is copied so the
     * adapter never holds the callback's own list.
     */
    public final void loadChapters() {
        if (callback == null) {
            return;
        }
        List<ChapterBean> chapters = callback.getChapters(descending);
        if (chapters == null) {
            chapters = new ArrayList<>();
        } else {
            chapters = new ArrayList<>(chapters);
        }
        adapter.setList(chapters);
        // A list that holds every chapter asks for no next page; load-more would ask for page 1 again.
        if (chapters.size() >= chapterTotal) adapter.getLoadMoreModule().loadMoreEnd(false);
        // Returns to the top so the reordered list starts at its first row; skipped when there is
        // nothing to show.
        if (!chapters.isEmpty()) {
            catalogList.scrollToPosition(0);
        }
    }

    public final void updateOrderViews() {
        int resId;
        String res;
        if (descending) { // 当前是倒序时
            resId = R.mipmap.icon_order_desc;
            res = "倒序";
        } else {
            resId = R.mipmap.icon_order_asc;
            res = "正序";
        }
        orderIcon.setImageResource(resId);
        orderText.setText(res);
    }

    /**
     * Zero until onCreate has built the adapter.
     */
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Sets the first page and the header count. For example, 30 chapters with a total of 30 ends
     * load-more at once, while 20 of 30 leaves it active. A null list is ignored and leaves
     * chapterTotal unchanged.
     */
    public void setChapters(List<ChapterBean> chapters, int total) {
        if (adapter == null || chapters == null) {
            return;
        }
        chapterTotal = total;
        adapter.setList(chapters);
        if (chapters.size() >= total) adapter.getLoadMoreModule().loadMoreEnd(false);
        String res = "共" + total + "章";
        totalText.setText(res);
    }

    /**
     * A page fetched for an order other than the current one is dropped, so a reply that arrives
     * after the user toggled the order is not mixed into the new list.
     */
    public void updateChapters(List<ChapterBean> chapters, boolean descending) {
        if (adapter == null || chapters == null || this.descending != descending) {
            return;
        }
        LoadMoreListHelper.updateListData(adapter, emptyView, chapters, true, chapterTotal);
    }

    /**
     * During a toggle, onOrderChanged is called before getChapters, so the callback can switch its
     * data before it is asked for the list.
     */
    public interface CatalogCallback extends OnLoadMoreListener {
        void onOrderChanged(boolean descending); // 顺序被改变

        List<ChapterBean> getChapters(boolean descending);

        void onChapterClick(int pos);
    }

}
