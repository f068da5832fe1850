/*
 * Lists articles in a vertical recycler with pull-to-refresh, load-more and tap-to-open. The only
 * paging state is the page counter. View creation, a pull to refresh and a tap on the empty view
 * each reset it to 1, and each load-more callback adds one. Tapping a row starts an
 * ArticleDetailFragment for the article in that row.
 */
package com.renviren.ui.function.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentArticleListBinding;
import com.renviren.ui.adapter.deprecated.ArticleAdapter;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.fragment.function.article.ArticleDetailFragment;
import com.renviren.widget.EmptyView;

import app.common.base.callback.ResourceObserverCallback;

import javax.inject.Inject;

/**
 * 文章列表
 */
@Deprecated
public class ArticleListFragment extends BaseBackFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public FragmentArticleListBinding binding;

    public ArticleAdapter adapter;

    /**
     * The page number counts from one, so 1 means the first page.
     */
    public int page = 1;

    public final void resetPage() {
        page = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        initViews();
        // The inflated root is returned through attachToSwipeBack, which wraps it for the
        // swipe-back gesture.
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The counter is reset whenever a view is created, so a rebuilt view starts again from
        // page 1.
        resetPage();
    }

    public final void initViews() {
        initRecyclerView();

        initBackView();

        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // The pull gesture is bound to resetPage, so refreshing sets the counter back to 1.
        binding.refreshLayout.setOnRefreshListener(this::resetPage);
    }

    /**
     * 按钮返回
     */
    public final void initBackView() {
        binding.ivBack.setOnClickListener(v -> {
            v.setVisibility(View.VISIBLE);
            _mActivity.onBackPressedSupport();
        });
    }

    public EmptyView emptyView;

    public final void initRecyclerView() {
        emptyView = new EmptyView(_mActivity);
        // A tap on the empty view resets the counter to 1, the same as a pull to refresh.
        emptyView.setOnClickListener(view -> resetPage());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Each load-more moves the counter one page on, for example from 1 to 2.
            page += 1;
            // TODO: 请求数据
        });
        adapter.setOnItemClickListener((adapter1, view, position) ->
                start(ArticleDetailFragment.newInstance(adapter.getItem(position))));

        binding.recyclerView.setAdapter(adapter);
    }

}
