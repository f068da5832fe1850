/*
 * Hosts the album video screen: a player view above a pager with a video tab and a comment tab,
 * plus the pay or share flow that unlocks an episode. onCreate reads the album id, onCreateView
 * inflates the binding and configures the player and pager, and onViewCreated binds tabs, observes
 * the view models and starts the first load. A load pauses and resets the player, waits one
 * second, then asks AlbumViewModel for details, whose result is handed to both child fragments.
 * Unlocking goes dialog → onPay → requestUnlock → order observer → handleOrderPay → Alipay or
 * WeChat → onShareResult, and a successful record reloads the details. albumId, payMode, order,
 * albumDetails and mPayDialog are the state these steps share.
 */
package com.renviren.ui.fragment.function.album;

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
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.viewModel.album.AlbumViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.OrderBeanWeChat;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.misc.MagicIndicatorHelper;
import app.module.util.PayHelper;
import app.ui.dialog.PayDialog;
import app.injection.callback.WxRespHandler;
import com.apkfuns.logutils.LogUtils;
import com.google.common.collect.Lists;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Video album player.
 */
public class AlbumVideoDetailFragment extends BaseFragment
        implements ResourceObserverCallback, PayDialog.PayDialogListener,
        AlbumVideoDetailPlayFragment.EpisodeListener {
    /**
     * setupPlayerView calls playFragment.setListener and builds the pager from both fields, so
     * they must be non-null by onCreateView; later steps use them without null checks.
     */
    public AlbumVideoDetailPlayFragment playFragment;
    public AlbumVideoDetailCommentFragment commentFragment;
    /** Current payment type - 0: purchase, otherwise: unlock by sharing */
    public int payMode;

    /**
     * Key under which newInstance stores the album id and onCreate reads it back.
     */
    public static final String PARAM_ALBUM_ID = "param_album_id";
    /** Current album ID */
    public int albumId = -1;
    public UserViewModel userViewModel;
    public AlbumViewModel albumViewModel;
    public FragmentAlbumVideoDetailBinding binding;
    /**
     * Passed to ViewModelProviders.of in observeData; it is not assigned here, so it must be set
     * before onViewCreated.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public PayDialog mPayDialog;

    /**
     * Last order delivered by userViewModel.order; when it is null, handleOrderPay creates a new
     * order instead of paying.
     */
    public OrderBean order;
    /**
     * Returned by initTabs; observeData's details callback calls notifyDataSetChanged on it, so
     * initTabs must run first.
     */
    public CommonNavigatorAdapter tabHelper;

    /**
     * Null until the first details load succeeds; showShareDialog only binds video info once it is
     * set.
     */
    public AlbumVideoDetails albumDetails;
    /**
     * Arrays.asList gives a fixed-size list that still allows set(), so the comment title at index
     * 1 is rewritten in place; the navigator and commentFragment hold this same list.
     */
    public List<String> tabTitles = Arrays.asList("视频", "评论");

    /**
     * Passes the id through arguments so it is read back in onCreate.
     */
    public static AlbumVideoDetailFragment newInstance(int albumId) {
        AlbumVideoDetailFragment fragment = new AlbumVideoDetailFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleLoginResult(requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments a toast is shown and albumId keeps its default of -1.
        if (args == null) {
            ToastUtils.show("专辑ID不存在");
            return;
        }
        albumId = args.getInt(PARAM_ALBUM_ID, -1);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onPause and onResume use binding.playerView, so they rely on the view created here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail, container, false);
        setupPlayerView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed, cancelled and released, then the reference is cleared so
        // showShareDialog builds a fresh one for a new view.
        if (mPayDialog != null) {
            if (mPayDialog.isShowing()) {
                mPayDialog.dismiss();
            }

            mPayDialog.cancel();
            mPayDialog.release();
            mPayDialog = null;
        }

        // Replaces the WeChat callback registered in setupPlayerView with null.
        WxRespHandler.getInstance().register(null);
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
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        handleLoginResult(requestCode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTabs must precede observeData because the details callback uses tabHelper; initPager
        // runs last since it starts the load.
        initTabs();
        observeData();
        initPager();
    }

    /**
     * Initialize ViewPager.
     */
    public final void initPager() {
        binding.viewPager.setNoScroll(false);
        // A limit of 4 is more than the two pages, so both the video and comment pages stay alive.
        binding.viewPager.setOffscreenPageLimit(4);

        loadVideoDetail(albumId);

        // Pay to unlock
        binding.playerView.getItemPayUnlock().setOnClickListener(v -> onShareClick());
    }

    /**
     * Bind MagicIndicator.
     */
    public final void initTabs() {
        // The same tabTitles list is passed so later in-place title changes show after
        // notifyDataSetChanged.
        tabHelper = MagicIndicatorHelper.bindNavigator(_mActivity, tabTitles, binding.viewPager, binding.magicIndicator, 6);
    }

    /**
     * Create the payment dialog if needed and bind the current video to it.
     */
    public final void showShareDialog() {
        // The dialog is created once and reused; this listener receives onPay and onRestartPay.
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(_mActivity);
            mPayDialog.setListener(this);
        }

        if (albumDetails != null) {
            // Needs playFragment's current resource, so it runs only after details have arrived.
            mPayDialog.bindVideoInfo(playFragment.getCurrentResource(), albumDetails.getVideoInfo());
        }
    }

    /**
     * Initialize video player View.
     */
    public final void setupPlayerView() {
        // Page order matches tabTitles: the video page first, then comments.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),
                Lists.newArrayList(new BaseFragment[]{playFragment, commentFragment}));
        binding.viewPager.setAdapter(adapter);
        binding.playerView.setIsTouchWiget(true);
        binding.playerView.setRotateViewAuto(false);
        binding.playerView.setLockLand(false);
        binding.playerView.setShowFullAnimation(false);
        binding.playerView.setAutoFullWithSize(true);
        // The share button is made visible before its click listener is attached below.
        binding.playerView.findViewById(R.id.share).setVisibility(View.VISIBLE);
        binding.playerView.getBackButton().setOnClickListener(v -> pop());
        // Full-screen button
        if (binding.playerView.getFullscreenButton() != null) {
            binding.playerView.getFullscreenButton().setOnClickListener(v -> enterFullscreen());
        }

        // Share video
        binding.playerView.findViewById(R.id.share).setOnClickListener((v) -> shareDefault());
        playFragment.setListener(this);
        // Only responses whose type equals 5 are treated as share results; errCode 0 counts as
        // success, any other value as failure.
        WxRespHandler.getInstance()
                .register(resp -> {
                    if (resp.getType() == 5) {
                        boolean success = resp.errCode == 0;
                        onShareResult(success);
                    }
                });
    }

    /**
     * Create the view models and observe their results.
     */
    public final void observeData() {
        // Both view models come from the same factory and are scoped to this fragment.
        userViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserViewModel.class);

        albumViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(AlbumViewModel.class);

        // Order results: loading shows progress, success stores the order and pays, and an error
        // is reported to the dialog as a failed result.
        userViewModel.order
                .observe(getViewLifecycleOwner(), new BaseObserver<OrderBean>() {
                    @Override
                    public void onLoading() {
                        showProgressLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingLater();
                    }

                    @Override
                    public void onSuccess(OrderBean info) {
                        order = info;
                        handleOrderPay();
                    }

                    @Override
                    public void onError(boolean error, String errMsg) {
                        onShareResult(false);
                    }
                });

        // Result of purchaseAlbumPeriod; success reloads the details.
        userViewModel.buyResult
                .observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
                    @Override
                    public void onLoading() {
                        showProgressLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingLater();
                    }

                    @Override
                    public void onCacheError() {
                        // A cache error is handled exactly like success, so the details are
                        // reloaded.
                        onSuccess(null);
                    }

                    @Override
                    public void onSuccess(Object unused) {
                        loadVideoDetail(albumId);
                    }

                    @Override
                    public void onError(boolean error, String errMsg) {
                        onShareResult(false);
                    }
                });

        // Video information
        albumViewModel.getVideoResult()
                .observe(getViewLifecycleOwner(), new BaseObserver<AlbumVideoDetails>() {

                    // A cache error shows the load state on the video page and an empty prompt on
                    // the comment page.
                    @Override
                    public void onCacheError() {
                        hideLoadingLater();
                        playFragment.showLoadState();
                        commentFragment.showEmptyPrompt();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(AlbumVideoDetails details) {
                        // The result can arrive after the fragment has detached, so nothing is
                        // touched then.
                        if (isNotAttached()) return;

                        hideLoadingLater();
                        albumDetails = details;

                        // comment
                        tabTitles.set(1, "评论 " + details.getCommentCount());
                        tabHelper.notifyDataSetChanged();

                        // The player view is handed over before bindDetails, which works on that
                        // player.
                        playFragment.setVideoPlayer(binding.playerView);
                        playFragment.bindDetails(details, commentFragment);
                        commentFragment.bindVideoInfo(details.getVideoInfo(), tabTitles, tabHelper);
                    }

                    @Override
                    public void onError(boolean error, String errMsg) {
                        hideLoadingLater();
                        playFragment.showLoadResult(error, errMsg);
                        commentFragment.showLoadError(error, errMsg);
                    }
                });
    }

    /**
     * Handle payment method.
     */
    public final void handleOrderPay() {
        // Without an order, a new order is requested according to payMode.
        if (order == null) {
            purchaseByMode();
            return;
        }

        // 2: Alipay, 1: WeChat Pay
        int tradeType = order.getOrderTradeType();
        // Trade types other than 1 and 2 are ignored without feedback.
        if (2 != tradeType && 1 != tradeType) {
            return;
        }

        boolean isAliPay = 2 == tradeType;
        // Alipay takes the sign as a String, while WeChat gets the raw object, which wechatPay
        // converts.
        if (isAliPay) aliPay((String) order.getNewPaySign());
        else wechatPay(order.getNewPaySign());
    }

    /**
     * Purchase or unlock by sharing, depending on the pay mode.
     */
    public final void purchaseByMode() {
        // payMode 0 buys; any other value unlocks by sharing.
        if (payMode == 0) purchaseAlbum(albumId);
        else unlockByShare(albumId);
    }

    /**
     * Submit the current episode of the album after a successful payment or share.
     */
    public final void submitAlbumRecord() {
        // Records the episode that playFragment currently shows.
        userViewModel.purchaseAlbumPeriod(albumId, playFragment.getCurrentResource().getId());
    }

    /**
     * Set to full screen.
     */
    public void enterFullscreen() {
        // Starts the player's full-screen window on the host activity.
        binding.playerView.startWindowFullscreen(_mActivity, false, true);
    }

    /**
     * Pay-to-unlock button.
     */
    public final void onShareClick() {
        showShareDialog();
        togglePayDialog(true);
    }

    @Override
    public void onRestartPay() {
        // Retries with the stored order; if it is null, handleOrderPay requests a new one.
        handleOrderPay();
    }

    /**
     * Processing login result.
     */
    public final void handleLoginResult(int requestCode) {
        // Request codes other than 9529 are ignored.
        if (9529 != requestCode) return;

        getUserId2();
    }

    /**
     * Load the video details of the given album.
     */
    public final void loadVideoDetail(int albumId) {
        if (isNotAttached()) return;
        // The current video is paused and reset before a new album or episode is fetched.
        binding.playerView.onVideoPause();
        binding.playerView.onVideoReset();
        binding.playerView.clearFocus();

        showProgressLoading();
        // The request runs after a 1000 ms delay, so attachment is checked again inside the task.
        new Handler().postDelayed(() -> {
            if (isNotAttached()) {
                return;
            }

            long userId = getUserId2();
            albumViewModel.loadVideoDetails(userId, albumId);
        }, 1000L);
    }

    /**
     * Share to unlock.
     */
    public final void unlockByShare(int albumId) {
        requestUnlock(albumId, true);
    }

    /**
     * Buy video.
     */
    public final void purchaseAlbum(int albumId) {
        requestUnlock(albumId, false);
    }

    /**
     * Create a transaction form.
     *
     * @param albumId ID of the album.
     * @param share   Is it free to share?
     */
    public final void requestUnlock(int albumId, boolean share) {
        post(() -> {
            // When ensureLoggedIn returns true, no order is created.
            if (ensureLoggedIn()) return;

            // Create the order before paying; share is true, purchase is false
            userViewModel.createPeriodOrder(
                    albumId,
                    playFragment.getCurrentResource().getId(),
                    2,
                    share
            );
        });
    }

    /**
     * Payment or share result.
     *
     * @param result true if the payment or share is successful.
     */
    public final void onShareResult(boolean result) {
        // Success records the episode; that result comes back through buyResult and triggers a
        // reload.
        if (result) submitAlbumRecord();
        // A result can arrive before the dialog was ever opened, so it is created here first.
        showShareDialog();
        mPayDialog.setPayResult(result);
        // If the dialog is not showing, togglePayDialog(false) is called with the result already
        // set.
        if (!mPayDialog.isShowing()) {
            togglePayDialog(false);
        }
    }

    /**
     * Alipay.
     *
     * @param sign The payment signature returned by the server.
     */
    public final void aliPay(String sign) {
        // Error and cancel both report failure, success reports success, and a payment still in
        // progress is only logged.
        PayHelper.pay(_mActivity, sign, new PayHelper.PayCallback() {
            @Override
            public void onError(int code) {
                onShareResult(false);
            }

            @Override
            public void onCancel() {
                onShareResult(false);
            }

            @Override
            public void onSuccess() {
                onShareResult(true);
            }

            @Override
            public void onDealing() {
                LogUtils.e("onDealing");
            }
        });
    }

    @Override
    public void onPay(int payMode) {
        // Called from the dialog with the chosen mode, which purchaseByMode reads.
        this.payMode = payMode;
        purchaseByMode();
    }

    /**
     * WeChat payment.
     *
     * @param prePay The prepay data returned by the server.
     */
    public final void wechatPay(Object prePay) {
        Gson gson = new Gson();
        // Converting the untyped prepay object to JSON and back maps its fields onto
        // OrderBeanWeChat.
        OrderBeanWeChat payBean = gson.fromJson(gson.toJson(prePay), OrderBeanWeChat.class);
        PayHelper.WeChatPayBuilder request = new PayHelper.WeChatPayBuilder();
        request.setAppId(payBean.getAppid());
        request.setPartnerId(payBean.getPartnerid());
        request.setPrepayId(payBean.getPrepayid());
        request.setPackageValue(payBean.getPackageX());
        request.setNonceStr(payBean.getNoncestr());
        request.setTimeStamp(payBean.getTimestamp());
        // The result is delivered through the WxRespHandler callback registered in
        // setupPlayerView.
        request.build()
                .sendPayRequest(_mActivity, payBean.getAppid(), payBean.getSignKey());
    }

    /**
     * Update the display state of the payment dialog.
     *
     * @param isCreate the state passed to the payment dialog.
     */
    public final void togglePayDialog(boolean isCreate) {
        // Passes the flag straight to the dialog; showShareDialog must have created mPayDialog
        // first.
        mPayDialog.showDialog(isCreate);
    }

    @Override
    public void onEpisodeSelected(int albumId) {
        // Episode selection replaces albumId, so later orders and records use the new id.
        this.albumId = albumId;
        loadVideoDetail(albumId);
    }
}
