/*
 * Shows one album's video page: a shared player view above a two-tab pager that holds the
 * episode/recommendation page and the comment page, plus the purchase flow for locked episodes.
 * Once the view exists, onViewCreated builds the tabs, subscribes to the user and album view
 * models, and requests the album details after a one-second delay. The details result feeds the
 * player page, the comment page and the comment-count tab title. A purchase starts from the pay
 * type chosen in the dialog, goes through an order request, and then launches AliPay or the
 * WeChat-style builder depending on the order's trade type. Results from the AliPay callback and
 * from type-5 UserManager events land in onPayResult, and a success records the album order and
 * then reloads the details.
 */
package com.renviren.ui.function.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumVideoDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.OrderBeanWeChat;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.album.AlbumViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import lib.app.helper.PaymentHelper;
import lib.app.ui.TabHelperFactory;
import app.ui.dialog.PayDialog;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import com.google.common.collect.Lists;
import com.apkfuns.logutils.LogUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ext.widget.tab.helper.TabHelper;

public class AlbumVideoDetailFragment extends BaseFragment implements ResourceObserverCallback, PayDialog.Listener, AlbumVideoDetailPlayFragment.RecommendSelectListener {

    /**
     * Argument key under which newInstance stores the album id; onCreate reads it back.
     */
    private static final String PARAM_ALBUM_ID = "param_album_id";

    public FragmentAlbumVideoDetailBinding binding;
    public AlbumViewModel albumViewModel;
    public UserViewModel userViewModel;
    public AlbumVideoDetailPlayFragment playFragment;
    public AlbumVideoDetailCommentFragment commentFragment;
    public PayDialog payDialog;

    // Data
    public int albumId = -1;               // Album Id
    /**
     * 0 selects cash in payAlbum; any other value set by onPayTypeSelected selects coin.
     */
    public int payType;                    // type of pay
    /**
     * Set by the order-result observer and read by payOrder; while it is null, payOrder starts a
     * new order request instead of paying.
     */
    public OrderBean orderBean;            // order parameters return by payment request
    public AlbumVideoDetails albumDetails; // Album Video Details
    /**
     * Arrays.asList gives a fixed-size list, so set works, as the details observer uses to put the
     * comment count into index 1, but add or remove would throw UnsupportedOperationException. The
     * same list object is also handed to the tab helper and the comment fragment.
     */
    public List<String> tabTitles = Arrays.asList("视频", "评论");
    public TabHelper tabHelper;            // Tab Helper

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The album id is packed into the arguments, which the system restores when it recreates the
     * fragment; without this, albumId stays at -1.
     */
    public static AlbumVideoDetailFragment newInstance(int albumId) {
        Bundle args = new Bundle();
        args.putInt(PARAM_ALBUM_ID, albumId);
        AlbumVideoDetailFragment fragment = new AlbumVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or with no album id among them, albumId stays -1, and that is the
        // value the first details request sends.
        Bundle b = getArguments();
        if (b == null) {
            ToastUtils.show("专辑ID不存在");
            return;
        }
        albumId = b.getInt(PARAM_ALBUM_ID, -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs here, before onViewCreated, because it creates the child fragments and the
        // pager adapter that initTabHelper and initPlayPage then use through the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed, cancelled and released, then nulled so that initPayDialog
        // builds a fresh one for the next view.
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
            payDialog.cancel();
            payDialog.release();
            payDialog = null;
        }
        // The UserManager listener set in initView captures this fragment; clearing it stops
        // payment events from reaching onPayResult after the view is gone.
        UserManager.getInstance().setListener((UserManager.OnEventListener) null);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onVideoResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result paths share handleResultCode.
        handleResultCode(requestCode);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        super.onResult(requestCode, resultCode, data);
        handleResultCode(requestCode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabHelper();
        observeViewModels();
        initPlayPage();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through payOrder: with no stored order it requests a new one via
        // payAlbum, otherwise it relaunches payment for the stored order.
        payOrder();
    }

    /**
     * Called from onViewCreated after initView, so the view pager already has its adapter here.
     */
    public final void initTabHelper() {
        TabHelperFactory tabHelperFactory = new TabHelperFactory();
        tabHelper = tabHelperFactory.create(_mActivity, tabTitles, binding.viewPager, binding.magicIndicator, 6);
    }

    public final void initView() {
        // Adapter
        if (playFragment == null) playFragment = new AlbumVideoDetailPlayFragment();
        // Child fragments are only created when missing, so a recreated view reuses the existing
        // instances in the new adapter.
        if (commentFragment == null) commentFragment = new AlbumVideoDetailCommentFragment();
        BaseFragment[] fragments = {playFragment, commentFragment};
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),
                Lists.newArrayList(fragments));
        binding.viewPager.setAdapter(adapter);

        // Video Player
        binding.playerView.setIsTouchWiget(true);
        binding.playerView.setRotateViewAuto(false);
        binding.playerView.setLockLand(false);
        binding.playerView.setShowFullAnimation(false);
        binding.playerView.setAutoFullWithSize(true);
        binding.playerView.findViewById(R.id.share).setVisibility(View.VISIBLE);

        // Back, fullscreen and share controls live inside the player view; the fullscreen button
        // is only wired when the player returns one.
        binding.playerView.getBackButton().setOnClickListener(v -> goBack());
        if (binding.playerView.getFullscreenButton() != null) {
            binding.playerView.getFullscreenButton().setOnClickListener(v -> enterFullscreen());
        }
        binding.playerView.findViewById(R.id.share)
                .setOnClickListener(v -> share());

        // Player Callback
        playFragment.setListener(this);

        // Callback for Purchase/Collect the album
        UserManager.getInstance().setListener(loginType -> {
            // Only events of type 5 count as payment results, with code 0 meaning success and any
            // other code meaning failure.
            if (loginType.getType() == 5) {
                onPayResult(loginType.code == 0);
            }
        });
    }

    public final void observeViewModels() {
        // Both view models come from the injected factory, which must be set before onViewCreated,
        // and they are registered as observers of this fragment's lifecycle.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        albumViewModel = ViewModelProviders.of(this, viewModelFactory).get(AlbumViewModel.class);
        getLifecycle().addObserver(albumViewModel);

        // A created order is stored and paid at once; an error reaches the pay dialog as a failed
        // payment.
        userViewModel.getOrderResult().observe(this, new BaseObserver<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                AlbumVideoDetailFragment.this.orderBean = data;
                payOrder();
            }

            @Override
            public void onError(boolean nonNetwork, String error) {
                onPayResult(false);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading();
            }
        });

        // Recording the purchase (from requestCollect) reloads the album details on success, and
        // an empty response is handled the same way as success; an error shows as a failed
        // payment.
        userViewModel.getAlbumOrderResult().observe(this, new BaseObserver<Void>() {
            @Override
            public void onSuccess(Void result) {
                loadAlbumPlay(albumId);
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                onPayResult(false);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onEmpty() {
                onSuccess(null);
            }
        });

        albumViewModel.getVideoResult().observe(this, new BaseObserver<AlbumVideoDetails>() {
            @Override
            public void onSuccess(final AlbumVideoDetails details) {
                // Details can arrive after the view is destroyed, and in that case the binding and
                // child pages are not touched.
                if (isViewDestroyed()) return;
                hideLoading();
                // Data
                albumDetails = details;
                // For example, a comment count of 12 makes the second tab the comment label
                // followed by " 12".
                tabTitles.set(1, "评论 " + details.getCommentCount() );

                // UI
                tabHelper.refresh();
                // The player must be handed over before setDetails, because setDetails ends by
                // scheduling playback on it.
                playFragment.setVideoPlayer(binding.playerView)
                        .setDetails(details, commentFragment);
                commentFragment.setVideoInfo(details.getVideoInfo(), tabTitles, tabHelper);
            }

            // When there are no details, the play page shows its empty state and the comment page
            // its empty view.
            @Override
            public void onEmpty() {
                hideLoading();
                playFragment.finishLoadMore();
                commentFragment.showEmpty();
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                hideLoading();
                playFragment.showError(isNetError, msg);
                commentFragment.showError(isNetError, msg);
            }

            // loadAlbumPlay already shows the loading indicator, so nothing is done here.
            @Override
            public void onLoading() {
            }
        });
    }

    public final void initPlayPage() {
        // Swiping stays enabled; an offscreen limit of 4 covers both pages, so neither page is
        // destroyed while the other is shown.
        binding.viewPager.setNoScroll(false);
        binding.viewPager.setOffscreenPageLimit(4);
        loadAlbumPlay(albumId);
        binding.playerView.getItemPayUnlock().setOnClickListener(v -> onPayUnlockClick());
    }

    /**
     * Trace: trade type 2 sends the sign, cast to String, to AliPay; type 1 sends the raw sign
     * object to startWeChatPay; any other type, such as 3, returns without paying or telling the
     * dialog.
     */
    public final void payOrder() {
        if (orderBean == null) {
            payAlbum();
            return;
        }

        int type = orderBean.getOrderTradeType();
        boolean isAliPay;

        if (2 == type) {
            isAliPay = true;
        } else if (1 == type) {
            isAliPay = false;
        } else {
            return;
        }
        if (isAliPay) {
            startAliPay((String) orderBean.getNewPaySign());
        } else {
            startWeChatPay(orderBean.getNewPaySign());
        }
    }

    public final void requestCollect() {
        // The play page must have a current episode, because its id is sent along with the album
        // id.
        userViewModel.loadAlbumOrder(albumId, playFragment.getCurrentResource().getId());
    }

    // ===== Player ===== //

    public void enterFullscreen () {
        binding.playerView.startWindowFullscreen(_mActivity, false, true);
    }

    public final void onPayUnlockClick() {
        // show the pay dialog
        initPayDialog();
        setPayDialogVisible(true);
    }

    /**
     * Stops and resets the player, shows loading, and after a fixed 1000 ms requests the details
     * for the current user. The view check is repeated inside the delayed task because the view
     * can be destroyed during the wait. The details observer hides the loading indicator.
     */
    public final void loadAlbumPlay(int videoId) {
        if (isViewDestroyed()) return;
        binding.playerView.onVideoPause();
        binding.playerView.onVideoReset();
        binding.playerView.clearFocus();

        showLoading();
        new Handler().postDelayed(() -> {
            if (isViewDestroyed()) return;
            long userId = UserManager.getInstance().getUserId();
            albumViewModel.requestVideoDetails(userId, videoId);
        }, 1000);
    }

    /**
     * payDialog must already exist; each caller runs initPayDialog first.
     */
    public final void setPayDialogVisible(boolean showPayDialog) {
        payDialog.setVisible(showPayDialog);
    }

    @Override
    public void onRecommendSelected(int videoId) {
        // albumId is replaced so that later orders, purchase records and reloads after payment all
        // target the selected album.
        albumId = videoId;
        loadAlbumPlay(videoId);
    }

    // ===== Paying ===== //

    public final void onPayResult(boolean result) {
        // A successful result first records the purchase, and that observer then reloads the
        // details.
        if (result) {
            requestCollect();
        }
        // The dialog is created here if needed, so a result that arrives before the user opened
        // the dialog still has a dialog to receive it.
        initPayDialog();
        payDialog.setPayResult(result);
        // dismiss the pay dialog
        if (!payDialog.isShowing()) {
            setPayDialogVisible(false);
        }
    }

    public final void initPayDialog() {
        // Created once and reused until onDestroyView nulls it; this fragment listens for the
        // chosen pay type.
        if (payDialog == null) {
            payDialog = new PayDialog(_mActivity);
            payDialog.setListener(this);
        }

        // Video data is attached only after the album details have loaded.
        if (albumDetails != null) {
            payDialog.setVideo(playFragment.getCurrentResource(), albumDetails.getVideoInfo());
        }
    }

    @Override
    public void onPayTypeSelected(int payType) {
        // payType is stored first because payAlbum reads it, and so does any later payOrder call
        // that finds no order.
        this.payType = payType;
        payAlbum();
    }

    public final void requestPay(final int id, final boolean isPayByCoin) {
        // A logged-out user is sent to login and no order is created. Otherwise the request sends
        // the album id, the current episode id, a fixed 2 and the coin flag, and its result
        // arrives through getOrderResult.
        runWhenReady(() -> {
            if (isNotLoggedIn()) {
                goLogin();
                return;
            }
            userViewModel.createAlbumOrder(id, playFragment.getCurrentResource().getId(), 2, isPayByCoin);
        });
    }

    public final void payAlbum() {
        if (payType == 0) {
            payAlbumByCash(albumId);
        } else {
            payAlbumByCoin(albumId);
        }
    }
    // pay by cash
    public final void payAlbumByCash(int id) {
        requestPay(id, false);
    }

    // pay by coin
    public final void payAlbumByCoin(final int id) {
        requestPay(id, true);
    }

    public final void handleResultCode(int code) {
        switch (code) {
            case 9529:
                UserManager.getInstance().getUserId();
                break;
        }
    }

    public final void startAliPay(String prepayStr) {
        // Success maps to true, and failure and cancel map to false; the dealing state is only
        // logged, so the dialog gets no result in that case.
        PaymentHelper.aliPay(_mActivity, prepayStr, new PaymentHelper.PayCallback() {
            @Override
            public void onSuccess() {
                onPayResult(true);
            }

            @Override
            public void onDealing() {
                LogUtils.e("onDealing");
            }

            @Override
            public void onFailure(int code) {
                onPayResult(false);
            }

            @Override
            public void onCancel() {
                onPayResult(false);
            }
        });
    }

    // For WeChat payment
    public final void startWeChatPay(Object prepayStr) {
        // 将参数转为OrderBeanWeChat
        Gson gson = new Gson();
        // The sign object, of unspecified shape, is serialized to JSON and parsed back as
        // OrderBeanWeChat, which turns a generic map or object into typed fields.
        String jsonString = gson.toJson(prepayStr);
        OrderBeanWeChat bean = gson.fromJson(jsonString, OrderBeanWeChat.class);
        // 调支付
        PaymentHelper.WeChatBuilder builder = new PaymentHelper.WeChatBuilder();
        // The builder takes the app id, partner id, prepay id, package, nonce and timestamp; the
        // app id and sign key go to pay itself.
        builder.appId(bean.getAppid());
        builder.partnerId(bean.getPartnerid());
        builder.prepayId(bean.getPrepayid());
        builder.packageValue(bean.getPackageX());
        builder.nonceStr(bean.getNoncestr());
        builder.timeStamp(bean.getTimestamp());
        builder.build().pay(_mActivity, bean.getAppid(), bean.getSignKey());
    }

    public final void goLogin() {
        LoginActivity.startForResult(_mActivity);
    }
}
