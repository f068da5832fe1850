/*
 * Lists the current user's picture albums, lets the user pick one, or create a new one. onCreate
 * reads the call type from the arguments. onCreateView sets up the toolbar and, through it, the
 * list and its header. onViewCreated obtains the UserViewModel and observes the album-list and
 * create-album results, and each onVisible reloads the albums. Tapping the header opens
 * EditImageAlbumNameFragment for a result, and a RESULT_OK reply with a name leads to createAlbum.
 * When that succeeds, the list reloads. Tapping an album either returns it as this fragment's
 * result or posts it on the add_paints bus, then closes the screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectBinding;
import com.renviren.ui.adapter.album.AlbumSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.data.ObserverHelper;
import common.lib.data.user.UserManager;

import java.util.List;

/**
 * 展示画集列表
 */
public class SelectAlbumFragment extends BaseFragment implements ResourceObserverCallback {

    //调用类型：0 以结果返回所选画集，1 通过 add_paints 发送所选画集
    public static final String PARAM_TYPE = "param_type";

    //调用种类
    public int type = 0;

    public FragmentAlbumSelectBinding binding;
    public AlbumSelectAdapter adapter;

    public UserViewModel userViewModel;

    /**
     * Nothing here assigns it. It is passed unchanged to ViewModelProviders.of in initViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static SelectAlbumFragment newInstance() {
        return new SelectAlbumFragment();
    }

    /**
     * Any int is stored. A value other than 0 or 1 makes an item tap simply close the screen
     * without delivering the album.
     */
    public static SelectAlbumFragment newInstanceForType(int type) {
        SelectAlbumFragment fragment = new SelectAlbumFragment();
        Bundle b = new Bundle();
        b.putInt(PARAM_TYPE, type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as from newInstance, type keeps its default of 0. A Bundle lacking
        // the key also yields 0.
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_album_select, container, false);
        // initToolbar also creates the adapter, so adapter already exists when the observers
        // registered later in onViewCreated call setList.
        initToolbar();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        loadAlbums();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userViewModel is assigned only here, and loadAlbums and createAlbum both dereference it.
        initViewModel();
    }

    /**
     * 加载画集
     */
    public final void loadAlbums() {
        long userId = UserManager.getInstance().getUserId();
        // User ids of 0 or below skip the request entirely, and the list keeps whatever it last
        // showed.
        if (userId <= 0) {
            return;
        }
        userViewModel.requestAlbumList(userId);
    }

    /**
     * 创建画集
     */
    public final void createAlbum(String name) {
        long userId = UserManager.getInstance().getUserId();
        // The outcome arrives through getCreateAlbumData and is handled by the second observer in
        // initViewModel.
        userViewModel.createAlbum(userId, name);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        adapter = new AlbumSelectAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.albumList.setLayoutManager(lm);
        binding.albumList.setAdapter(adapter);
        View vh = getLayoutInflater().inflate(R.layout.item_album_select_header, null);
        // 9528 is the request code that onFragmentResult checks to recognise the name editor's
        // reply.
        vh.setOnClickListener(view -> startForResult(EditImageAlbumNameFragment.newInstance(),
                9528));
        adapter.addHeaderView(vh);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ImageAlbumBean imageAlbumBean = adapter.getItem(position);
            // Type 0 returns the album under "result_param_album" with RESULT_OK. Type 1
            // broadcasts it instead.
            if (type == 0) {
                Bundle b = new Bundle();
                b.putParcelable("result_param_album", imageAlbumBean);
                setFragmentResult(Activity.RESULT_OK, b);
            } else if (type == 1) {
                //通过 add_paints 发送所选画集
                LiveDataBus.get().with("add_paints").postValue(imageAlbumBean);
            }
            // Runs after either branch, and also when type matches neither.
            pop();
        });
    }

    public final void initToolbar() {
        binding.titleBinding.titleText.setText("画集");
        binding.titleBinding.rightText.setText(R.string.str_close);
        binding.titleBinding.rightText.setTextColor(getResources().getColor(R.color.text_light));
        binding.titleBinding.backImage.setImageResource(R.mipmap.icon_back_gray);
        binding.titleBinding.rightText.setOnClickListener(v -> pop());
        initRecyclerView();
    }

    public final void initViewModel() {
        // The model is scoped to this fragment. Adding it as a lifecycle observer lets it receive
        // this fragment's lifecycle events.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        userViewModel.getAlbumListData().observe(this, new BaseObserver() {
            // A typed overload reached only through the generic onSuccess below, which casts its
            // data to List.
            public void onSuccess(List<ImageAlbumBean> data) {
                adapter.setList(data);
            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((List) data);
            }

            @Override
            public void onError(boolean show, String msg) {
                showToast(msg);
            }

            @Override
            public void onLoading() {
                // Here this is the anonymous observer, not the fragment, so ObserverHelper
                // receives the observer itself. The same holds for the other ObserverHelper calls.
                ObserverHelper.onLoading(this);
            }

            @Override
            public void onChanged(@Nullable Resource resource) {
                ObserverHelper.onChanged(this, resource);
            }

            @Override
            public void onFinish() {
                ObserverHelper.onFinish(this);
            }

            @Override
            public void onStart() {
                ObserverHelper.onStart(this);
            }

            @Override
            public void onChanged(@Nullable Object o) {
                ObserverHelper.onChanged(this, o);
            }
        });
        userViewModel.getCreateAlbumData().observe(this, new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> result) {
                // A null resource and the LOADING state are ignored, so only finished requests
                // reach the checks below.
                if (result == null) {
                    return;
                }
                Status status = result.getStatus();
                if (Status.LOADING == status) {
                    return;
                }
                BaseResult<Object> baseResult = result.getData();
                // With no body, the resource's own message is shown instead.
                if (baseResult == null) {
                    showToast(result.getMessage());
                    return;
                }
                // A body status of 1 counts as success, and the list is reloaded so the new album
                // appears. Any other value, such as 0, shows the body's message.
                if (1 == baseResult.getStatus()) {
                    loadAlbums();
                } else {
                    showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onLoading() {
                ObserverHelper.onLoading(this);
            }

            @Override
            public void onError(boolean show, String msg) {
                ObserverHelper.onError(this, show, msg);
            }

            @Override
            public void onFinish() {
                ObserverHelper.onFinish(this);
            }

            @Override
            public void onStart() {
                ObserverHelper.onStart(this);
            }

            @Override
            public void onSuccess(Object data) {
                ObserverHelper.onSuccess(this, data);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Replies to other request codes and non-OK results, such as a cancelled editor, are
        // ignored.
        if (9528 != requestCode) {
            return;
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // data is dereferenced directly, so a RESULT_OK reply must carry a Bundle. If the name key
        // is absent, getString returns null and createAlbum receives null.
        createAlbum(data.getString("result_param_name"));
    }
}
