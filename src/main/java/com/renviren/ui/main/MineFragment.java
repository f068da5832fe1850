/*
 * Shows the user's profile card and a four-column grid of menu shortcuts, and sends each tap
 * either to the login screen or to another screen. onAttach takes the navigation and content-mode
 * callbacks from the parent fragment and the user-operation callback from the host activity.
 * onCreateView builds the grid, and onViewCreated wires the card and creates the UserViewModel.
 * onActivityCreated and onSupportVisible then reload the account. Profile data goes from the uid
 * in UserManager to loadUserInfo, and the LiveData observer saves the result back into
 * UserManager. refreshUserInfo then reads it out of UserManager and pushes it into the card view.
 */
package com.renviren.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renviren.R;
import com.renviren.databinding.FragmentMineBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.mine.MineBtnAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.material.CustomMaterialFragment;
import com.renviren.ui.function.goodpicture.ConcernFragment;
import com.renviren.ui.function.goodpicture.FansFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.main.mine.LikePostFragment;
import com.renviren.ui.main.mine.MyCreationFragment;
import com.renviren.ui.main.mine.MyDynamicFragment;
import com.renviren.ui.main.mine.PersonalInformationActivity;
import com.renviren.ui.main.mine.SettingActivity;
import com.renviren.ui.main.mine.welfare.ExchangeGiftsFragment;
import com.renviren.ui.main.mine.welfare.WelfareCenterFragment;
import com.renviren.widget.MineCardsView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import javax.inject.Inject;

import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import lib.app.main.listener.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import lib.app.main.model.mine.MineMenuItem;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * observeUserInfo builds the UserViewModel from this factory, so injection must finish before
     * onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentMineBinding binding;
    public OnStartFragmentListener startFragmentListener;
    public OnContentFullListener contentFullListener;
    public UserViewModel userViewModel;
    public UserOptListener userOptListener;
    /**
     * Registered with the activity's UserOptListener only while this page is visible. The grid
     * click handler also calls it directly when the user is not logged in.
     */
    public OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void goToLogin() {
            // go to login
            LoginActivity.startActivity(supportActivity);
        }
    };

    /**
     * A request is sent only for a non-empty uid, and its answer arrives later through the
     * observer set up in observeUserInfo.
     */
    public final void loadAccount() {
        String uid = UserManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            userViewModel.loadUserInfo(uid);
        }
        // Runs whether or not a request was sent, so the card shows the cached UserInfo at once.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        binding.cardsView.setUserInfo(userInfo);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering here stops the activity from routing login requests to this page while
        // another page is on screen.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        contentFullListener.onContentFull(false, false);
        // The listener is registered before loadAccount, so a login request raised during the
        // reload reaches this page.
        userOptListener.addOptResponseListener(optResponseListener);
        // Reloads on every return to this page, so profile changes made on other screens show up.
        loadAccount();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle calls onActivityCreated after onViewCreated, so userViewModel
        // already exists when loadAccount uses it here.
        loadAccount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a BaseFragment that implements both OnStartFragmentListener and
        // OnContentFullListener; otherwise attaching fails with an exception.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }

        // Unlike the other two callbacks, this one comes from the host context rather than the
        // parent fragment.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before initViews, which reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These are cleared on detach so the fragment keeps no reference to its parent or
        // activity. Any callback that still fires afterwards would find them null.
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the card, the following count, the like count, the fans count or the works count
        // needs a login. The settings button does not.
        binding.cardsView.setOnPersonalClickListener(new MineCardsView.OnPersonalClickListener() {
            @Override
            public void onClick(View v) {
                openPersonalInfoOrLogin();
                StatisticUtils.onEvent(supportActivity, "mine_card");
            }

            @Override
            public void gotoAttention() {
                if (redirectIfNotLoggedIn()) return;
                startFragmentListener.startFragment(ConcernFragment.newInstance());
            }

            @Override
            public void gotoLike() {
                if (redirectIfNotLoggedIn()) return;
                startFragmentListener.startFragment(LikePostFragment.newInstance());
            }

            @Override
            public void gotoPowder() {
                if (redirectIfNotLoggedIn()) return;
                startFragmentListener.startFragment(FansFragment.newInstance());
            }

            @Override
            public void gotoWorks() {
                if (redirectIfNotLoggedIn()) return;
                startFragmentListener.startFragment(MyCreationFragment.newInstance());
            }

            @Override
            public void gotoSetting() {
                startActivity(new Intent(supportActivity, SettingActivity.class));
            }
        });

        observeUserInfo();
    }

    public final void observeUserInfo() {
        // The view model is scoped to this fragment. Adding it as a lifecycle observer lets it
        // receive the fragment's lifecycle events.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // When the view is recreated, onViewCreated runs again and adds a fresh observer.
        userViewModel.getUserInfoResult().observe(getViewLifecycleOwner(), new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // The data is saved before refreshing because refreshUserInfo reads it back from
                // UserManager, not from the data argument.
                UserManager.getInstance().saveUserInfo(data);
                refreshUserInfo();
            }

            @Override
            public void onError(boolean isBusinessError, String msg) {
                // Business and non-business errors both show only the message as a toast.
                ToastUtils.show(msg);
            }
        });
    }

    public final void openPersonalInfoOrLogin() {
        if (needLogin()) {
            LoginActivity.startActivity(supportActivity);
        } else {
            startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
        }
    }

    /**
     * Returns true after starting the login screen, and callers then return early without
     * navigating.
     */
    public boolean redirectIfNotLoggedIn() {
        if (needLogin()) {
            LoginActivity.startActivity(supportActivity);
            return true;
        }
        return false;
    }

    public final void initViews() {
        // The welfare and gift buttons navigate without a login check.
        binding.welfareCenter.setOnClickListener(v -> {
            startFragmentListener.startFragment(WelfareCenterFragment.newInstance());
        });
        binding.exchangeGifts.setOnClickListener(v -> {
            startFragmentListener.startFragment(ExchangeGiftsFragment.newInstance());
        });

        // Four spans, so the five menu items fill one row of four and a second row of one.
        LinearLayoutManager layoutManager = new GridLayoutManager(supportActivity, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置方向
        binding.recyclerView.setLayoutManager(layoutManager);//设置布局
        MineBtnAdapter adapter = new MineBtnAdapter();
        // The login check covers every menu item before the switch. The case numbers match the
        // type ids given to MineMenuItem below, and any other type does nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (needLogin()) {
                optResponseListener.goToLogin();
                return;
            }
            switch (adapter.getItem(position).getType()) {
                case 1://个人名片
                    // Opens the card for the currently logged-in user's id.
                    startFragmentListener.startFragment(PersonCardNewFragment.newInstance(UserManager.getInstance().getUserId()));
                    break;
                case 2:// 发布动态
                    startFragmentListener.startFragment(MyDynamicFragment.newInstance());
                    break;
                case 3:// 我的书架
                    startFragmentListener.startFragment(BookShelfFragment.newInstance());
                    break;
                case 4:// 素材库
                    MaterialSource materialSource = new MaterialSource();
                    materialSource.setParentId(1);
                    materialSource.setId(-1);
                    materialSource.setSelfFlag(1);
                    materialSource.setNeedEdit(true);
                    startFragmentListener.startFragment(CustomMaterialFragment.newInstance(materialSource));
                    break;
                case 5:// 意见反馈
                    // Hands off to the feedback SDK's own activity instead of starting a fragment.
                    FeedbackAPI.openFeedbackActivity();
                    break;
            }
        });
        List<MineMenuItem> list = new ArrayList<>();
        list.add(new MineMenuItem(1, getString(R.string.text_persona_business_card), R.drawable.icon_card));
        list.add(new MineMenuItem(2, getString(R.string.release_dynamics), R.drawable.icon_send));
        list.add(new MineMenuItem(3, getString(R.string.txt_my_bookshelf), R.drawable.icon_bookshelf));
        list.add(new MineMenuItem(4, getString(R.string.txt_material_library), R.drawable.icon_material_library));
        list.add(new MineMenuItem(5, getString(R.string.txt_opinion), R.drawable.icon_opinion));
        binding.recyclerView.setAdapter(adapter);//开始设置适配器
        // The adapter is attached first, then given the list, so all five items appear in a single
        // update.
        adapter.setNewInstance(list);
    }
}
