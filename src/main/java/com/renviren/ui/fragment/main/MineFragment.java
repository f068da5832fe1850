/*
 * Shows the signed-in user's card, a grid of shortcut buttons and welfare and exchange entries,
 * and sends each tap to a new screen through the parent fragment's OnStartFragmentListener. The
 * view is built in onCreateView, which sets up the layout and button grid, and in onViewCreated,
 * which sets the card click handlers and the UserViewModel; after that, onActivityCreated and each
 * onSupportVisible call refreshUser. User data reaches the card in two steps: UserTokenManager's
 * cached user is drawn at once, and a later detail request through the view model updates that
 * cache and redraws the card. Listeners from the parent fragment and the host activity are taken
 * in onAttach and cleared in onDetach.
 */
package com.renviren.ui.fragment.main;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renviren.R;
import com.renviren.databinding.FragmentMineBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.mine.MineBtnAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.fragment.function.goodpicture.ConcernFragment;
import com.renviren.ui.fragment.function.goodpicture.FansFragment;
import com.renviren.ui.fragment.main.mine.LikePostFragment;
import com.renviren.ui.fragment.main.mine.MyCreationFragment;
import com.renviren.ui.fragment.main.mine.MyDynamicFragment;
import com.renviren.ui.fragment.main.mine.PersonalInformationFragment;
import com.renviren.ui.fragment.main.mine.SettingActivity;
import com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment;
import com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.MineCardsView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.click.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineFragment extends BaseFragment implements ResourceObserverCallback {


    private FragmentMineBinding binding;
    private UserViewModel viewModel;
    /**
     * Injected factory that must be set before initViewModel runs, since ViewModelProviders.of
     * uses it to create the UserViewModel.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set in onAttach and nulled in onDetach; every navigation in this class goes through it.
     */
    private OnStartFragmentListener startFragmentListener;
    private OnContentFullListener contentFullListener;
    /**
     * Host activity hook; userOptResponseListener is registered on it while the tab is visible.
     */
    private UserOptListener userOptListener;

    /**
     * Observes userDetail with the view lifecycle owner, so the observer is dropped with the view
     * and registered again for a new one. On success the fresh user replaces the cached one in
     * UserTokenManager before the card is redrawn, because bindUserInfo reads that cache rather
     * than the callback argument. On error only the message is toasted and the card keeps its old
     * data.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        viewModel.userDetail.observe(getViewLifecycleOwner(), new BaseObserver<AppUser>() {
            @Override
            public void onSuccess(AppUser user) {
                UserTokenManager.getInstance().updateUser(user);
                bindUserInfo();
            }

            @Override
            public void onError(boolean flag, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Draws the cached user right away and asks the view model for fresh details only when
     * getUserIdText() is non-empty; the result arrives later through the userDetail observer. With
     * an empty id no request is sent, and the card shows whatever UserTokenManager holds.
     */
    private void refreshUser() {
        String userId = getUserIdText();
        if (!TextUtils.isEmpty(userId)) {
            viewModel.loadUserDetail(userId);
        }
        bindUserInfo();
    }

    /**
     * Reads from UserTokenManager, not the view model, so the card shows the cached value even
     * when no request was made.
     */
    private void bindUserInfo() {
        AppUser user = UserTokenManager.getInstance().getUser();
        binding.businessCardsView.setUserInfo(user);
    }

    private void initViews() {
        binding.welfareLayout.setOnClickListener(v -> {
            startFragmentListener.startFragment(WelfareCenterFragment.newInstance());
        });
        binding.exchangeLayout.setOnClickListener(v -> {
            startFragmentListener.startFragment(ExchangeGiftsFragment.newInstance());
        });
        // Four spans and five buttons give two rows: four icons on the first row and the opinion
        // button alone on the second.
        LinearLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.buttonList.setLayoutManager(layoutManager);
        MineBtnAdapter mineBtnAdapter = new MineBtnAdapter();
        // Dispatches on the PageInfo index set in the button list below, not on the adapter
        // position, and indices outside 1 to 5 do nothing. Every button is ignored when
        // ensureLoggedIn() returns true.
        mineBtnAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ensureLoggedIn()) return;
            PageInfo item = mineBtnAdapter.getItem(position);
            switch (item.getIndex()) {
                case 5:
                    //意见反馈
                    FeedbackAPI.openFeedbackActivity();
                    break;
                case 4:
                    MaterialSource source = new MaterialSource();
                    source.setParentId(1);
                    source.setId(-1);
                    source.setSelfFlag(1);
                    source.setNeedEdit(true);
                    startFragmentListener.startFragment(CustomMaterialFragment.newInstance(source));
                    break;
                case 3:
                    startFragmentListener.startFragment(BookShelfFragment.newInstance());
                    break;
                case 2:
                    startFragmentListener.startFragment(MyDynamicFragment.newInstance());
                    break;
                case 1:
                    startFragmentListener.startFragment(PersonCardFragment.newInstance(getUserId2()));
                    break;
            }
        });
        // The first argument of each button is the index the click switch matches on, so
        // reordering this list changes the layout but not which screen a button opens.
        List<PageInfo> buttons = new ArrayList<>();
        buttons.add(new PageInfo(1, getString(R.string.text_persona_business_card), R.drawable.icon_card));
        buttons.add(new PageInfo(2, getString(R.string.release_dynamics), R.drawable.icon_send));
        buttons.add(new PageInfo(3, getString(R.string.txt_my_bookshelf), R.drawable.icon_bookshelf));
        buttons.add(new PageInfo(4, getString(R.string.txt_material_library), R.drawable.icon_material_library));
        buttons.add(new PageInfo(5, getString(R.string.txt_opinion), R.drawable.icon_opinion));
        binding.buttonList.setAdapter(mineBtnAdapter);
        mineBtnAdapter.setNewInstance(buttons);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated runs before this, so viewModel already exists when refreshUser uses it.
        refreshUser();
    }

    /**
     * Fails fast with a RuntimeException unless the parent fragment implements both
     * OnStartFragmentListener and OnContentFullListener and the host context implements
     * UserOptListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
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
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_mine, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the data binding before the base class tears the view down; the next
        // onCreateView inflates a new binding.
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds its parent and host.
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every card action except gotoSetting is gated by ensureLoggedIn(); onClick is gated
        // through openPersonalInfo. Settings opens SettingActivity as an activity, while the other
        // actions push fragments through the parent.
        binding.businessCardsView.setOnPersonalClickListener(new MineCardsView.OnPersonalClickListener() {

            @Override
            public void gotoSetting() {
                startActivity(new Intent(_mActivity, SettingActivity.class));
            }

            @Override
            public void gotoPowder() {
                if (ensureLoggedIn()) return;
                startFragmentListener.startFragment(FansFragment.newInstance());
            }

            @Override
            public void gotoAttention() {
                if (ensureLoggedIn()) return;
                startFragmentListener.startFragment(ConcernFragment.newInstance());
            }

            @Override
            public void gotoWorks() {
                if (ensureLoggedIn()) return;
                startFragmentListener.startFragment(MyCreationFragment.newInstance());
            }

            @Override
            public void gotoLike() {
                if (ensureLoggedIn()) return;
                startFragmentListener.startFragment(LikePostFragment.newInstance());
            }

            @Override
            @SingleClick
            public void onClick(View v) {
                openPersonalInfo();
                StatisticUtils.onEvent(_mActivity, "mine_card");
            }
        });
        // Set up after the click handlers and before onActivityCreated calls refreshUser.
        initViewModel();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Removes the same instance added in onSupportVisible, so there is at most one registration while
        // the tab is visible.
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports both flags as false to the parent each time the tab is shown.
        contentFullListener.onViewChanged(false, false);
        userOptListener.addOptResponseListener(userOptResponseListener);


        // Re-requests the user each time the tab becomes visible, not only on first creation.
        refreshUser();
    }

    /**
     * 登录监听
     */
    private UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        // Called through the host activity's UserOptListener while this tab is registered, and
        // opens the login activity.
        @Override
        public void onNeedLogin() {
            LoginActivity.startActivity(_mActivity);
        }
    };

    /**
     * Shared by the card click and gated by ensureLoggedIn() like the other card actions.
     */
    private void openPersonalInfo() {
        if (ensureLoggedIn()) return;
        startFragmentListener.startFragment(PersonalInformationFragment.newInstance());
    }

}
