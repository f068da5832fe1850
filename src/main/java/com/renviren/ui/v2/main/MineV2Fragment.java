package com.renviren.ui.v2.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renviren.R;
import com.renviren.databinding.FragmentMineV2Binding;
import com.renviren.module.login.LoginStatus;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.activity.message.UserMessageActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.IconNameBean;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.fragment.function.goodpicture.ConcernFragment;
import com.renviren.ui.fragment.function.goodpicture.FansFragment;
import com.renviren.ui.fragment.main.BookShelfFragment;
import com.renviren.ui.fragment.main.mine.DraftBoxFragment;
import com.renviren.ui.fragment.main.mine.MyCreationFragment;
import com.renviren.ui.fragment.main.mine.MyDynamicFragment;
import com.renviren.ui.fragment.main.mine.PersonalInformationFragment;
import com.renviren.ui.fragment.main.mine.SettingActivity;
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;
import com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment;
import com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.mine.MineCircleAdapter;
import com.renviren.ui.v2.adapter.mine.MinePersonInfoBtnAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.MyCircleV2Fragment;
import com.renviren.ui.v2.mine.MyLikeV2Fragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.mine.TagChooseFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.FollowFansLikeNum;
import com.xy51.libcommon.bean.user.TagListBean;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的
 */
public class MineV2Fragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentMineV2Binding binding;
    public OnStartFragmentListener listener;
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;

    public MineCircleAdapter circleAdapter;
    public MinePersonInfoBtnAdapter personAdapter;
    public MinePersonInfoBtnAdapter createAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every page of this tab is started through the parent (MainFragment).
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMineV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    @Override
    public void onLoginStatusChanged() {
        refresh();
    }

    public final void initViews() {
        binding.rootLayout.setOnRefreshListener(this::refresh);
        // 设置：不需要登录
        binding.ivSetting.setOnClickListener(v -> startActivity(new Intent(requireActivity(), SettingActivity.class)));
        // 未登录时点头像去登录，已登录去个人名片
        binding.ivHeader.setOnClickListener(v -> openPage(PersonCardFragment.newInstance(getUserId2())));
        binding.tvUserName.setOnClickListener(v -> openPage(PersonCardFragment.newInstance(getUserId2())));
        binding.tvPersonInfo.setOnClickListener(v -> openPage(PersonalInformationFragment.newInstance()));
        binding.tvUserTag.setOnClickListener(v -> openPage(TagChooseFragment.newInstance()));
        binding.tflTags.setOnTagClickListener((view, position, parent) -> {
            openPage(TagChooseFragment.newInstance());
            return true;
        });
        binding.llAttention.setOnClickListener(v -> openPage(ConcernFragment.newInstance()));
        binding.llFans.setOnClickListener(v -> openPage(FansFragment.newInstance()));
        binding.llLike.setOnClickListener(v -> openPage(MyLikeV2Fragment.newInstance()));
        binding.tvMoreCircle.setOnClickListener(v -> openPage(MyCircleV2Fragment.newInstance()));

        // 我的圈子
        LinearLayoutManager circleManager = new LinearLayoutManager(getContext());
        circleManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvCircle.setLayoutManager(circleManager);
        circleAdapter = new MineCircleAdapter();
        circleAdapter.setOnItemClickListener((adapter, view, position) ->
                listener.startFragment(CircleDetailFragment.newInstance(circleAdapter.getItem(position).getId())));
        binding.rvCircle.setAdapter(circleAdapter);

        // 个人按钮: the click switch below follows this order
        personAdapter = new MinePersonInfoBtnAdapter();
        personAdapter.setList(Arrays.asList(
                new IconNameBean(getString(R.string.text_persona_business_card), R.drawable.icon_card),
                new IconNameBean(getString(R.string.release_dynamics), R.drawable.icon_send),
                new IconNameBean("我的消息", R.mipmap.ic_user_msg_system),
                new IconNameBean(getString(R.string.txt_welfare_center), R.mipmap.ic_sign_status_default),
                new IconNameBean(getString(R.string.txt_gifts_center), R.mipmap.icon_heart_red),
                new IconNameBean("收货地址", R.mipmap.icon_file_gray),
                new IconNameBean(getString(R.string.txt_opinion), R.drawable.icon_opinion)));
        personAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ensureLoggedIn()) return;
            switch (position) {
                case 0: listener.startFragment(PersonCardFragment.newInstance(getUserId2())); break;
                case 1: listener.startFragment(MyDynamicFragment.newInstance()); break;
                case 2: startActivity(new Intent(requireActivity(), UserMessageActivity.class)); break;
                case 3: listener.startFragment(WelfareCenterFragment.newInstance()); break;
                case 4: listener.startFragment(ExchangeGiftsFragment.newInstance()); break;
                case 5: listener.startFragment(AddressManagerFragment.newInstance()); break;
                case 6: FeedbackAPI.openFeedbackActivity(); break;
            }
        });
        binding.rvPerson.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvPerson.setAdapter(personAdapter);

        // 创作按钮: the click switch below follows this order
        createAdapter = new MinePersonInfoBtnAdapter();
        createAdapter.setList(Arrays.asList(
                new IconNameBean("我的作品", R.mipmap.icon_album_build),
                new IconNameBean("草稿箱", R.drawable.icon_plain_text),
                new IconNameBean(getString(R.string.txt_material_library), R.drawable.icon_material_library),
                new IconNameBean(getString(R.string.txt_my_bookshelf), R.drawable.icon_bookshelf)));
        createAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ensureLoggedIn()) return;
            switch (position) {
                case 0: listener.startFragment(MyCreationFragment.newInstance()); break;
                case 1: listener.startFragment(DraftBoxFragment.newInstance()); break;
                case 2:
                    // the user's own library, editable, from its root
                    MaterialSource source = new MaterialSource();
                    source.setParentId(1);
                    source.setId(-1);
                    source.setSelfFlag(1);
                    source.setNeedEdit(true);
                    listener.startFragment(CustomMaterialFragment.newInstance(source));
                    break;
                case 3: listener.startFragment(BookShelfFragment.newInstance()); break;
            }
        });
        binding.rvCreate.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvCreate.setAdapter(createAdapter);
    }

    /** Opens a page of the signed-in user; logged out, it opens the login instead. */
    private void openPage(BaseFragment fragment) {
        if (ensureLoggedIn()) return;
        listener.startFragment(fragment);
    }

    public final void observeViewModels() {
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        observe(userViewModel.userDetail, user -> {
            UserTokenManager.getInstance().updateUser(user);
            bindUser(user);
        });
        observe(userViewModel.followFansLikeNum, this::bindCounts);
        observe(userViewModel.circleInfos, circles -> circleAdapter.setList(circles));
    }

    /** Reloads the user, the counts and the circles; logged out, it shows the empty card. */
    public final void refresh() {
        if (binding == null || userViewModel == null) return;
        binding.rootLayout.setRefreshing(false);
        boolean loggedIn = LoginStatus.SUCCESS == loginStatus;
        bindUser(loggedIn ? UserTokenManager.getInstance().getUser() : null);
        if (!loggedIn) {
            bindCounts(null);
            circleAdapter.setList(new ArrayList<>());
            return;
        }
        userViewModel.loadUserDetail(getUserIdText());
        userViewModel.loadFollowFansLikeNum();
        userViewModel.loadCircles(getUserId2());
    }

    public final void bindUser(AppUser user) {
        if (binding == null) return;
        if (user == null) {
            binding.tvUserName.setText("点击登录");
            binding.ivHeader.setImageResource(R.mipmap.icon_default_male);
        } else {
            binding.tvUserName.setText(user.getNickname());
            ImageLoader.loadUrlOrLocalPlain(binding.ivHeader, user.getPortraitUrl());
        }
        List<TagListBean> tags = user == null || user.getTagList() == null ? new ArrayList<>() : user.getTagList();
        binding.tflTags.setAdapter(new TagAdapter<TagListBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagListBean tag) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_tag_single, parent, false);
                ((TextView) view.findViewById(R.id.tv_title)).setText(tag.getName());
                return view;
            }
        });
    }

    public final void bindCounts(FollowFansLikeNum num) {
        if (binding == null) return;
        binding.tvAttentionNum.setText(String.valueOf(num == null ? 0 : num.getFollowUserCount()));
        binding.tvFansNum.setText(String.valueOf(num == null ? 0 : num.getUserFollowCount()));
        binding.tvLikeNum.setText(String.valueOf(num == null ? 0 : num.getGetLikesCount()));
    }

    /** Hands the data of a successful reply (status 1) to onData; a failed one shows its message. */
    private <T> void observe(LiveData<Resource<BaseResult<T>>> liveData, OnData<T> onData) {
        liveData.observe(getViewLifecycleOwner(), resource -> {
            if (resource == null || Status.LOADING == resource.getStatus()) return;
            BaseResult<T> result = resource.getData();
            if (Status.SUCCESS == resource.getStatus() && result != null && 1 == result.getStatus()) {
                onData.onData(result.getData());
            } else {
                showToast(result != null ? result.getMessage() : resource.getMessage());
            }
        });
    }

    private interface OnData<T> {
        void onData(T data);
    }
}
