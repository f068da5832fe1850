/*
 * Feeds paged results into BaseQuickAdapter lists and keeps their load-more footer and empty view
 * in step. Callers pass whether a page is appended (hasMore) or replaces the list. The helpers
 * then choose between setList and addData and mark the footer as complete, ended or failed. The
 * show methods handle failed or empty first pages by preparing the EmptyView, then calling
 * updateListData with null data and total -1. createHeadPromptView builds the new-items banner,
 * which refreshList and setListWithHeaderPrompt add as a header and remove after a delay.
 */
package app.ui.misc;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.lib.util.SpanTextBuilder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.common.base.Optional;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.widget.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RV 列表相关
 */
public class LoadMoreListHelper {

    /**
     * 更新列表以及加载更多的具体数据
     *
     * @param total   data 的总条目数。当 < 1 时表示不返回 总项目数 字段
     * @param hasMore 是否为加载更多（追加数据）
     */
    public static <T> void updateListData(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, EmptyView emptyView, List<T> data, boolean hasMore, long total) {
        int size = data == null ? 0 : data.size();
        // Rows already shown count only when appending; a refresh starts from zero. For example,
        // with 20 rows shown, a page of 10, total 30 and hasMore true, 20 + 10 >= 30, so end is
        // true.
        int cnt = adapter.getData().isEmpty() || !hasMore ? 0 : adapter.getData().size();
        boolean end;
        if (total > 0) {
            end = cnt + size >= total;
        } else {
            // Without a positive total the last page can't be detected, so the footer stays ready
            // to load more.
            end = false;
        }

        // 重置列表
        if (data != null && !data.isEmpty()) {
            if (hasMore) {
                adapter.addData(data);
            } else {
                adapter.setList(data);
            }
        } else {
            if (!hasMore) {
                // An empty first page clears the list, while an empty appended page leaves the
                // existing rows untouched.
                adapter.setList(Collections.emptyList());
                if (emptyView != null) {
                    // Total -1, passed by the show methods, keeps the state they already set on
                    // the EmptyView instead of replacing it with the default empty text.
                    if (total != -1) {
                        emptyView.showEmptyNoBtn(getEmptyListText());
                    }
                    adapter.setEmptyView(emptyView);
                }
            }
        }

        // 加载更多的状态
        if (end) {
            // Ending stops further load-more requests; otherwise the footer is reset so the next
            // scroll can ask for another page.
            loadMoreOf(adapter).loadMoreEnd(false);
        } else {
            loadMoreOf(adapter).loadMoreComplete();
        }
    }


    public static <T> void showExpectPrompt(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, EmptyView emptyView, boolean hasMore) {
        // 加载更多
        if (hasMore) {
            loadMoreOf(adapter).loadMoreFail();
        } else {
            // The prompt is set before updateListData, and the -1 total there keeps it from being
            // overwritten.
            emptyView.showExpect("第一条评论就在等你～～");
            updateListData(adapter, emptyView, null, false, -1);
        }
    }

    public static String getEmptyListText() {
        return RenvirenApp.getApp().getString(R.string.str_list_empty);
    }

    public static <T> void refreshList(
            AppCompatActivity activity,
            BaseQuickAdapter<T, ? extends BaseViewHolder> adapter,
            EmptyView emptyView,
            List<T> data, boolean hasMore,
            int count, long total, int pageSize) {
        // 加载更多
        long pageCount = total / pageSize;
        // Integer division: total 45 with pageSize 20 gives 2 pages, so loading stays open; total
        // 39 gives 1 and the footer ends. A pageSize of 0 throws ArithmeticException.
        boolean end = pageCount > 1;
        if (end) {
            loadMoreOf(adapter).loadMoreComplete();
        } else {
            loadMoreOf(adapter).loadMoreEnd(false);
        }

        if (Optional.fromNullable(data).isPresent()) {
            if (hasMore) {
                // 1. 如果已有界面数据条数 >= 新数据条数，更新已有条目
                if (adapter.getData().size() >= data.size()) {
                    for (int i = 0; i < data.size(); i++) {
                        adapter.setData(i, data.get(i));
                    }
                }
                // 2. 如果已有界面数据条数 < 1，直接显示新的数据
                else if (adapter.getData().size() < 1) {
                    adapter.setList(data);
                }
                // 3. 如果已有界面数据条数 >= 1 并且小于新数据条数，追加新的数据，但不更新已有条目
                else {
                    adapter.addData(data);
                }

                // 顶部提示更新条目数量
                adapter.addHeaderView(createHeadPromptView(activity, count));
                // 2 秒后清除顶部提示
                new Handler().postDelayed(adapter::removeAllHeaderView, 2000);

                // A full rebind after the in-place edits and the header change.
                adapter.notifyDataSetChanged();
            } else {
                // When hasMore is false, the page is appended to the existing rows with no banner.
                adapter.addData(data);
            }

        } else {
            // Null data clears the list and shows the empty view, with the default text unless
            // total is -1.
            adapter.setList(Collections.emptyList());
            if (total != -1) {
                emptyView.showEmptyNoBtn(RenvirenApp.getApp().getString(R.string.str_list_empty));
            }
            adapter.setEmptyView(emptyView);
        }
    }

    public static <T> void setListWithHeaderPrompt(
            AppCompatActivity activity,
            BaseQuickAdapter<T, ? extends BaseViewHolder> adapter,
            List<T> data, EmptyView emptyView, int newCnt,
            int loadType, int needPageCount) {
        // A null adapter makes the whole call a no-op.
        if (adapter == null) {
            return;
        }

        boolean noData = (null == data || data.isEmpty());
        // loadType 2 is handled as an append; any other value replaces the list.
        if (loadType == 2) {
            if (noData) {
                // An empty appended page ends paging.
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (noData) {
                if (emptyView != null) {
                    adapter.setEmptyView(emptyView);
                }
                adapter.setList(new ArrayList<>());
            } else {
                adapter.removeEmptyView();
                adapter.setList(data);
                // headCnt counts the views already in the header; the banner is added only while
                // there are fewer than needPageCount, so needPageCount 1 with no header shows it.
                int headCnt = adapter.getHeaderLayout() != null ? adapter.getHeaderLayout().getChildCount() : 0;
                if (headCnt < needPageCount && activity != null) {
                    Handler handler = new Handler();
                    // The banner is inserted at header position 0 about 500 ms after the list is
                    // set and removed about 1200 ms later on the same handler; exceptions while
                    // inflating or adding it are printed and skipped.
                    handler.postDelayed(() -> {
                        try {
                            View headVp = createHeadPromptView(activity, newCnt);
                            adapter.addHeaderView(headVp, 0);
                            handler.postDelayed(() -> adapter.removeHeaderView(headVp), 1200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500);
                }
            }
        }
    }

    public static View createHeadPromptView(AppCompatActivity activity, int newCnt) {
        // Inflated with no parent, so it is only attached when added as a header.
        View vp = LayoutInflater.from(activity).inflate(R.layout.item_head_prompt, null);
        TextView tvHeadPrompt = vp.findViewById(R.id.tv_head_prompt);
        // Builds the fixed prefix, then newCnt, with highlight() called right after the count is
        // appended, then the suffix; for example, newCnt 8 puts "8" between the two phrases.
        SpanTextBuilder.Builder builder = SpanTextBuilder.create("为你推荐了");
        builder.append(String.valueOf(newCnt));
        builder.highlight();
        builder.append("条新内容");
        tvHeadPrompt.setText(builder.build());
        return vp;
    }

    public static <T> void showEmptyOrFail(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, EmptyView emptyView, boolean hasMore) {
        // 加载更多
        if (hasMore) {
            loadMoreOf(adapter).loadMoreFail();
        } else {
            // Shows the default empty text; the -1 total passed next keeps it.
            emptyView.showEmptyNoBtn(getEmptyListText());
            updateListData(adapter, emptyView, null, false, -1);
        }
    }

    public static <T> void showNetworkOrError(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, EmptyView emptyView, String error, boolean isNetworkAvailable, boolean hasMore) {
        // 加载更多
        if (hasMore) {
            loadMoreOf(adapter).loadMoreFail();
        } else {
            // The given error text is shown as a network error only when the network is available
            // and the text is non-empty; otherwise a generic message is shown.
            if (isNetworkAvailable && !TextUtils.isEmpty(error)) {
                emptyView.showNetworkError(error);
            } else {
                emptyView.showError("似乎出现了问题");
            }
            updateListData(adapter, emptyView, null, false, -1);
        }
    }

    /** 支持多条目的列表更新逻辑 */
    public static void updateMultiItemList(
            BaseMultiItemQuickAdapter<MultiItemEntity, ? extends BaseViewHolder> adapter,
            List<MultiItemEntity> data, boolean hasMore, int count, long total) {

        // On a refresh with no rows, one placeholder entity whose getItemType returns 5 is added,
        // so the adapter renders that item type instead of an empty list.
        if (!hasMore) {
            if (data == null) {
                data = new ArrayList<>();
            }
            if (data.isEmpty()) {
                data.add(() -> 5);
            }
        }

        // count is compared directly with total; count 20 and total 20 end paging, and so do count
        // 0 and total 0.
        boolean end = count >= total;
        // 重置列表
        if (hasMore) {
            adapter.addData(data);
        } else {
            adapter.setList(data);
        }

        // 加载更多的状态
        if (end) {
            loadMoreOf(adapter).loadMoreEnd(false);
        } else {
            loadMoreOf(adapter).loadMoreComplete();
        }
    }

    /**
     * Returns null for a null adapter; the callers above dereference the result directly, so they
     * need a non-null adapter.
     */
    public static BaseLoadMoreModule loadMoreOf(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return null;
        }
        return adapter.getLoadMoreModule();
    }
}
