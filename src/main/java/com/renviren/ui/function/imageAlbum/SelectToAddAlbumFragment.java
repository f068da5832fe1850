/*
 * Shows the current user's images for one cartoon in a three-column grid, lets the user pick some
 * or all of them, asks for a target album on another screen and sends the picked ids to that
 * album. Lifecycle callbacks build the views, then the view models, then request page 1. Paging
 * state lives in pageIndex, which load-more and error handling move up and down. The picked album
 * returns through onResultWithBundle, and the server reply arrives through an observer set up in
 * initViewModel. Every button click is wrapped as a join point and routed through
 * SingleClickAspect, which calls the matching static handleClick.
 */
package com.renviren.ui.function.imageAlbum;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.function.album.AddToAlbumClickClosure;
import com.app.ui.function.album.BackClickClosure;
import com.app.ui.function.album.RefreshClickClosure;
import com.app.ui.function.album.SelectAllClickClosure;
import app.ui.misc.LoadMoreListHelper;
import com.xy51.libcommon.moduler.click.SingleClickAspect;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectToOptBinding;
import com.renviren.ui.adapter.cartoon.CartoonImageSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import app.common.util.ToastUtils;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.cartoon.CartoonViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import javax.inject.Inject;

// 为已有的漫画专辑添加条漫
public class SelectToAddAlbumFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentAlbumSelectToOptBinding binding;
    public CartoonImageSelectAdapter adapter;
    /**
     * Mirrors the adapter's all-selected state and is assigned only inside the adapter callback
     * set up in initView, so the select-all toggle reads the last state the adapter reported.
     */
    public boolean allSelected;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public CartoonViewModel cartoonViewModel;

    /**
     * Stays 0 when the fragment has no arguments, and becomes -1 only when arguments exist without
     * the key.
     */
    public int cartoonId;
    /**
     * One-based page number sent with each image request; 1 means a fresh list, and larger values
     * mean results are appended.
     */
    public int pageIndex = 1;
    public EmptyView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments, so a missing bundle only occurs if the fragment is
        // built some other way.
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        cartoonId = bundle.getInt("param_cartoon_id", -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_select_to_opt, container, false);
        initView();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's hold on the old view hierarchy, because the fragment instance can
        // outlive its views.
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models must exist before refresh, since loadData calls cartoonViewModel directly;
        // initView has already run in onCreateView, so the observers find adapter and emptyView
        // ready.
        initViewModel();
        refresh();
    }


    public final void initView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(new AddClickListener(this));
        binding.firstText.setText("加入画集");
        binding.firstText.setOnClickListener(new SelectAlbumClickListener(this));
        binding.iconImage.setOnClickListener(new ConfirmClickListener(this));
        binding.secondText.setOnClickListener(new ToggleSelectAllClickListener(this));
        // Starts the counter at zero until the adapter reports a selection.
        binding.thirdText.setText( getString(R.string.str_choose_count, 0));
        // The adapter reports the selected flag and count after changes; the label is always
        // updated, but allSelected and the select-all button state change only when the flag
        // actually flips.
        adapter = new CartoonImageSelectAdapter((select, count) -> {
            binding.thirdText.setText(getString(R.string.str_choose_count, count));

            if (allSelected != select) {
                allSelected = select;
                binding.secondText.setSelected(select);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Each load-more moves to the next page before requesting it, so the observer's hasPage
        // check sees a value above 1 and appends instead of replacing.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex = pageIndex+1;
                loadData();
            }
        });


        // A vertical grid with three items per row.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.optionList.setLayoutManager(manager);
        binding.optionList.setAdapter(adapter);
    }


    public final void initViewModel() {
        // Both view models come from the same injected factory and are added as lifecycle
        // observers, so they follow this fragment's lifecycle.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        cartoonViewModel = ViewModelProviders.of(this, viewModelFactory).get(CartoonViewModel.class);
        getLifecycle().addObserver(cartoonViewModel);

        // Receives the reply to the request sent by addToAlbum through deleteAlbums; on success it
        // shows a toast and closes this page.
        userViewModel.getAlbumDeleteResult().observe(this, new BaseObserver<Object>() {

            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (resource == null) {
                    return;
                }
                Status status = resource.getStatus();
                // While loading, only the resource message is shown, and a missing payload also
                // ends with that message.
                if (Status.LOADING == status) {
                    showToast(resource.getMessage());
                    return;
                }
                BaseResult<Object> data = resource.getData();
                if (data == null) {
                    showToast(resource.getMessage());
                    return;
                }
                // A payload status of 1 counts as success; any other value shows the server's
                // message and keeps the page open.
                if (1 == data.getStatus()) {
                    showToast("加入成功");
                    SelectToAddAlbumFragment.this.pop();
                } else {
                    showToast(data.getMessage());
                }
            }
        });

        // Handles image pages: success, error and empty results each go to LoadMoreListHelper with
        // hasPage telling it whether the page is appended to the list or is the first one.
        cartoonViewModel.getImageData().observe(this, new BaseObserver<CartoonImageData>() {

            @Override
            public void onSuccess(CartoonImageData data) {
                List<CartoonImageBean> beanList = data.getResourceList();
                int total = data.getCount();

                boolean hasPage = pageIndex > 1;
                LoadMoreListHelper.updateListData(adapter, emptyView, beanList, hasPage, total);
            }

            @Override
            public void defaultHandleError(boolean isHiddenError, String errMsg) {
                ToastUtils.show(errMsg);
                // A failed page is rolled back so the next load-more asks for it again; for
                // example, failing on page 3 resets to 2 and the retry requests 3. Page 1 is never
                // lowered below 1.
                if (pageIndex > 1) {
                    pageIndex = pageIndex-1;
                }

                boolean hasPage = pageIndex > 1;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errMsg, isHiddenError, hasPage);
            }

            @Override
            public void defaultHandleEmpty() {
                // An empty page beyond the first is handled differently from an empty first page,
                // which can show emptyView.
                boolean hasPage = pageIndex > 1;
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, hasPage);
            }
        });
    }

    public final void refresh() {
        // Resets paging so the helper replaces the list rather than appending to it.
        this.pageIndex = 1;
        loadData();
    }

    public final void loadData() {
        // Requests are scoped to the logged-in user and this cartoon, and each call asks for
        // exactly one page.
        long userId = UserManager.getInstance().getUserId();
        cartoonViewModel.requestImages(userId, cartoonId, pageIndex);
    }

    public static SelectToAddAlbumFragment newInstance(int cartoonId) {

        SelectToAddAlbumFragment fragment = new SelectToAddAlbumFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putInt("param_cartoon_id", cartoonId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResultWithBundle(int source, int code, Bundle bundle) {
        super.onResultWithBundle(source, code, bundle);

        // Only request code 9527 is handled, which is the code SelectAlbumClickListener passes to
        // startForResult; the result must be RESULT_OK and carry a non-null album under
        // result_param_album.
        switch (source) {
            case 9527:
                if (Activity.RESULT_OK != code) {
                    return;
                }

                ImageAlbumBean targetAlbum = bundle.getParcelable("result_param_album");
                if (targetAlbum == null) {
                    return;
                }

                addToAlbum(targetAlbum);
                break;
        }
    }

    public final void addToAlbum(ImageAlbumBean targetAlbum) {
        // Nothing is sent when no image is selected; the select-album click also blocks this case
        // before the album picker opens.
        List<CartoonImageBean> beans = adapter.getSelectedList();
        if (beans.isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        // Builds a comma-separated id list and then cuts the trailing comma; for ids 12 and 34 the
        // builder holds "12,34,", lastIndexOf returns 5, and the result is "12,34".
        for (CartoonImageBean bean: beans) {
            builder.append(bean.getId()).append(",");
        }

        String imageIds = builder.toString();

        int index = imageIds.lastIndexOf(',');
        if (index >= 0) {
            imageIds = imageIds.substring(0, index);
        }

        int targetAlbumId = targetAlbum.getId();

        // Sends the target album id with the joined ids; the outcome arrives in the
        // getAlbumDeleteResult observer.
        userViewModel.deleteAlbums(targetAlbumId, imageIds);
    }

    /**
     * 空页面点击后重新加载
     */
    public static class AddClickListener implements View.OnClickListener {
        /**
         * Each listener keeps a reference to its fragment because handleClick is static and
         * reaches the fragment only through the listener.
         */
        public final SelectToAddAlbumFragment fragment;

        public AddClickListener(SelectToAddAlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Any Throwable from the aspect call is rethrown unchanged through sneakyThrow, so
            // checked exceptions pass without being wrapped.
            try {
                // The click is wrapped as a join point and handed to SingleClickAspect together with a
                // closure.
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                // 点击交由切面处理，切面放行后回调 handleClick
                SingleClickAspect.aspectOf().aroundJoinPoint(new RefreshClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Runs after the aspect lets the click through; clicking the empty view reloads from page
         * 1.
         */
        public static final void handleClick(AddClickListener listener, View view, JoinPoint point) {
            listener.fragment.refresh();
        }

        /**
         * Static description of the onClick join point, shared by all instances and used by makeJP
         * on every click.
         */
        public static JoinPoint.StaticPart joinPoint;

        static {
            // Runs when the class loads, so joinPoint is set before any onClick can call makeJP.
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory fac = new Factory("SelectToAddAlbumFragment.java", SelectToAddAlbumFragment.AddClickListener.class);

            joinPoint = fac.makeSJP("method-execution",
                    fac.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToAddAlbumFragment$3",
                            "android.view.View", "v", "", "void"), 173);
        }

        /**
         * The unchecked cast to a type variable lets the caller throw any Throwable without
         * declaring it; the RuntimeException return type only allows the "throw sneakyThrow(...)"
         * form, and the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * 选择目标画集
     */
    public static class SelectAlbumClickListener implements View.OnClickListener {

        public final SelectToAddAlbumFragment fragment;

        public SelectAlbumClickListener(SelectToAddAlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                // 点击交由切面处理，切面放行后回调 handleClick
                SingleClickAspect.aspectOf().aroundJoinPoint(new AddToAlbumClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleClick(SelectAlbumClickListener listener, View view, JoinPoint point) {
            // Opening the album picker requires at least one selected image; otherwise a toast is
            // shown and nothing starts.
            List<CartoonImageBean> beanList = listener.fragment.adapter.getSelectedList();
            if (beanList.isEmpty()) {
                listener.fragment.showToast("选择列表不能为空!");
                return;
            }
            // The result comes back to onResultWithBundle under this same request code.
            listener.fragment.startForResult(SelectAlbumFragment.newInstance(), 9527);
        }
        public static JoinPoint.StaticPart joinPoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory fac = new Factory("SelectToAddAlbumFragment.java", SelectToAddAlbumFragment.SelectAlbumClickListener.class);

            joinPoint = fac.makeSJP("method-execution",
                    fac.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToAddAlbumFragment$4",
                            "android.view.View", "v", "", "void"), 180);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * 关闭当前页面
     */
    public static class ConfirmClickListener implements View.OnClickListener {

        public final SelectToAddAlbumFragment fragment;

        public ConfirmClickListener(SelectToAddAlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                // 点击交由切面处理，切面放行后回调 handleClick
                SingleClickAspect.aspectOf().aroundJoinPoint(new BackClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleClick(ConfirmClickListener listener, View view, JoinPoint point) {
            // Closes this page without sending anything.
            listener.fragment.pop();
        }

        public static JoinPoint.StaticPart joinPoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory fac = new Factory("SelectToAddAlbumFragment.java", SelectToAddAlbumFragment.ConfirmClickListener.class);

            joinPoint = fac.makeSJP("method-execution",
                    fac.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToAddAlbumFragment$5",
                            "android.view.View", "v", "", "void"), 191);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * 全部选择或者取消全选
     */
    public static class ToggleSelectAllClickListener implements View.OnClickListener {

        public final SelectToAddAlbumFragment fragment;

        public ToggleSelectAllClickListener(SelectToAddAlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                // 点击交由切面处理，切面放行后回调 handleClick
                SingleClickAspect.aspectOf().aroundJoinPoint(new SelectAllClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleClick(ToggleSelectAllClickListener listener, View view, JoinPoint point) {
            // Requests the opposite of the last reported state; allSelected itself changes only
            // once the adapter callback reports the new flag.
            listener.fragment.adapter.setAllSelected(!listener.fragment.allSelected);
        }

        public static JoinPoint.StaticPart joinPoint;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory fac = new Factory("SelectToAddAlbumFragment.java", SelectToAddAlbumFragment.ToggleSelectAllClickListener.class);

            joinPoint = fac.makeSJP("method-execution",
                    fac.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToAddAlbumFragment$6",
                            "android.view.View", "v", "", "void"), 197);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }


}
