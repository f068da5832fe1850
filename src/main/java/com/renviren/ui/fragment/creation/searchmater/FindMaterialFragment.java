/*
 * Builds a material search page with two four-column grids of fixed sample items. initViews sets
 * up the search view and opens it at once. It fills the grid inside the search view (with a
 * header) and a second recommend grid in the page body. A tap in either grid opens
 * FindMaterialDetailsFragment with the item's name and code. The binding is created in
 * onCreateView before initViews reads it and is unbound in onDestroyView. Back presses reopen a
 * closed search view instead of leaving the page.
 */
package com.renviren.ui.fragment.creation.searchmater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentFindMaterialBinding;
import com.renviren.ui.adapter.SearchAdapter;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.moduler.search.MaterialSearchView;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import com.google.common.collect.Lists;

public class FindMaterialFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Takes no arguments and needs no Bundle, because every item is built in initViews.
     */
    public static FindMaterialFragment newInstance() {
        return new FindMaterialFragment();
    }

    /**
     * Set in onCreateView and unbound in onDestroyView, so it is usable only between those two
     * calls.
     */
    public FragmentFindMaterialBinding binding;
    /**
     * Drives the grid inside the search view, which also carries the header view.
     */
    public SearchAdapter mSearchAdapter;


    /**
     * Image for every item in the recommend grid.
     */
    public String cicleImageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1593599023590&di=59df82c67464e098fb5857d3e3013273&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201309%2F03%2F20130903141830_Q4Wuc.jpeg";
    /**
     * Image for every item in the search view's grid.
     */
    public String ImageUrl = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=899313112,4277993180&fm=11&gp=0.jpg";
    /**
     * A separate adapter instance, so the body grid keeps its own list apart from the search grid.
     */
    public SearchAdapter recommendAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_material, container, false);


        // Runs only after the inflate, because every step in initViews goes through binding.
        initViews();

        return binding.getRoot();
    }

    public final void initViews() {
        binding.materialSearch.setVoiceSearch(true);
        binding.materialSearch.setCursorDrawable(R.drawable.shape_white_2dp);
        binding.materialSearch.setEllipsize(true);
        binding.materialSearch.setIsmTintViewDisplay(true);
        binding.materialSearch.setActionSearchTest("搜索");
        // Suggestions come from the query_suggestions string-array resource.
        binding.materialSearch.setSuggestions(getResources().getStringArray(R.array.query_suggestions));

        binding.materialSearch.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted query is only shown in a toast; no search is run here.
                ToastUtils.show(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not filter either grid.
                return false;
            }
        });


        binding.materialSearch.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onBackClicked() {
                // Reopen the search view, or leave the page when it is already open
                if (!binding.materialSearch.isSearchOpen()) {
                    binding.materialSearch.showSearch(false);
                } else {
                    // The search view is open, so its back button leaves the fragment.
                    pop();
                }
            }

            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
            }
        });

        // The search view opens as soon as the page is built, so its grid is the first thing
        // shown.
        binding.materialSearch.showSearch(false);

        mSearchAdapter = new SearchAdapter();
        // Four columns: the eleven items below fill two full rows and three cells of a third.
        binding.materialSearch.getmSearchList().setLayoutManager(new GridLayoutManager(_mActivity, 4));
        binding.materialSearch.getmSearchList().setAdapter(mSearchAdapter);

        // Eleven fixed items share the name and image and differ only in the first constructor
        // argument.
        mSearchAdapter.addData(Lists.newArrayList(new CityBean(50, "素材", ImageUrl), new CityBean(0, "素材", ImageUrl), new CityBean(30, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl)
                , new CityBean(50, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl)
                , new CityBean(50, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl), new CityBean(50, "素材", ImageUrl)));

        // The clicked item is cast back to CityBean, so the adapter must only ever hold CityBean
        // items.
        mSearchAdapter.setOnItemClickListener((adapter1, view, position) -> {
            CityBean cityBean = (CityBean) adapter1.getItem(position);

            _mActivity.start(FindMaterialDetailsFragment.newInstance(cityBean.getName(), cityBean.getCode()));
        });


        // Inflated with no parent and then handed to the adapter as its header.
        View header = getLayoutInflater().inflate(R.layout.layout_head_search_item, null);
        mSearchAdapter.setHeaderView(header);

        recommendAdapter = new SearchAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        binding.recyclerView.setAdapter(recommendAdapter);

        // The same eleven-item pattern as the search grid, but using cicleImageUrl.
        recommendAdapter.addData(Lists.newArrayList(new CityBean(50, "素材", cicleImageUrl), new CityBean(0, "素材", cicleImageUrl), new CityBean(30, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl)
                , new CityBean(50, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl)
                , new CityBean(50, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl), new CityBean(50, "素材", cicleImageUrl)));


        // Opens the details page the same way as the search grid does.
        recommendAdapter.setOnItemClickListener((adapter1, view, position) -> {
            CityBean cityBean = (CityBean) adapter1.getItem(position);

            _mActivity.start(FindMaterialDetailsFragment.newInstance(cityBean.getName(), cityBean.getCode()));
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // With the search view closed, back reopens it and returns true to consume the event. The
        // base handling runs only when it is already open.
        if (!binding.materialSearch.isSearchOpen()) {
            binding.materialSearch.showSearch(false);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and releases the binding's hold on the views.
        binding.unbind();
    }
}
