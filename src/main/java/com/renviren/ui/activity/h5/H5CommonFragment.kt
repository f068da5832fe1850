/*
 * Shows a web page in an X5WebView inside a fragment, with a title bar, a progress view and an
 * optional agree button. onCreate reads the URL and agree flag from the arguments that newInstance
 * puts in. onViewCreated then runs initView, which builds the web view, before initLoad, which
 * loads the URL and installs the chrome client. Only pages whose host is in OWN_HOSTS get a
 * JsBridge named "Android". Through it a page opens other screens, shares, restyles the title,
 * reads city, user id and version, picks an address and starts payments. Results go back to the
 * page by evaluating its JavaScript functions.
 */
package com.renviren.ui.activity.h5

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.FileProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.renviren.R
import com.renviren.databinding.ActivityAgreementBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment
import com.renviren.ui.login.LoginActivity
import com.renviren.util.ShareUtil
import com.renviren.widget.X5WebView
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.xy51.libcommon.bean.OrderBeanWeChat

import app.ui.dialog.AvatarMoreDialog
import app.ui.dialog.SelectPublishDialog
import app.ui.dialog.ShareDialog
import app.media.MediaPicker
import app.ui.misc.DraftStore
import app.ui.misc.PermissionUtils
import app.ui.misc.PostDetailFragmentFactory
import app.ui.misc.ScreenUtils2
import app.module.util.PayHelper
import app.injection.callback.WxRespHandler
import app.common.base.callback.ResourceObserverCallback
import app.common.util.DeviceUtils
import app.permission.callback.PermissionCallback
import com.renviren.ui.v2.circle.CircleDetailFragment
import com.renviren.ui.v2.mine.PersonCardFragment
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

import me.jessyan.autosize.utils.LogUtils
import me.yokeyword.fragmentation.ISupportFragment

/**
 * H5 通用页面
 */
class H5CommonFragment : BaseFragment(), ResourceObserverCallback, ShareDialog.ShareCallback,
    PlatformActionListener, View.OnClickListener {

    /**
     * Inflated in onCreateView and unbound in onDestroyView; every view step in between goes
     * through it.
     */
    private lateinit var mBinding: ActivityAgreementBinding

    /**
     * Built in code by initView rather than taken from the layout, so it only exists once
     * onViewCreated has run; onDestroyView stops, destroys and detaches it.
     */
    private lateinit var mWebView: X5WebView
    /**
     * Comes from the arguments in onCreate; a missing or empty value leads to a toast and pop().
     */
    private var url: String? = null
    /**
     * When true, the web view gets a 70dp bottom margin and tvAgree is shown. Closing the page
     * then also sets a fragment result carrying the "agree" flag.
     */
    private var agreeRequired = false

    // 分享弹框
    private lateinit var dialogShare: ShareDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ActivityAgreementBinding.inflate(layoutInflater)
        return mBinding.root
    }


    /**
     * Holds the callback from the latest onShowFileChooser; onImagePicked answers it with one URI
     * or with null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Starts loading url and installs the chrome client; it needs mWebView, so initView must run
     * first.
     */
    private fun initLoad() {
        mWebView.loadUrl(url)
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The spinner stays up below 80 percent, so 79 keeps it and 80 hides it. Only
                // initView sets it visible, so later in-page navigation never shows it again.
                if (newProgress < 80) return
                mBinding.progressView.visibility = View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page's own title replaces the title bar text; changeTitleTxt can overwrite
                // it later.
                mBinding.layoutTitle.headTvTitle.text = title
            }

            /**
             * 对内核文件选择进行封装
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Returning true tells the WebView the app owns this chooser, so the stored
                // callback must later get onReceiveValue, even with null.
                this@H5CommonFragment.filePathCallback = filePathCallback
                checkStoragePermission()
                return true
            }

        }

        // The back arrow takes the same path as the system back key, with agree = false.
        mBinding.layoutTitle.headIvLeft.setOnClickListener(BackClickListener(this))
    }

    private fun initView() {
        mBinding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (agreeRequired) {
            // Keeps the web view's bottom 70dp free while the agree button is shown.
            layoutParams.bottomMargin = ScreenUtils2.dp2px(70.0f)
        }
        mWebView = X5WebView(_mActivity)
        // A null url parses as "", whose host is null; null is not in OWN_HOSTS, so such a page
        // gets no bridge.
        val host = Uri.parse(url ?: "").host
        if (host in OWN_HOSTS) {
            mWebView.addJavascriptInterface(JsBridge(this), "Android")
            mWebView.ownHost = host
        }
        mBinding.flContent.addView(mWebView, layoutParams)
        mBinding.layoutTitle.headTvRight.visibility = View.GONE
        mBinding.layoutTitle.headIvRight.visibility = View.GONE
        mBinding.layoutTitle.line.visibility = View.GONE
        mBinding.progressView.visibility = View.VISIBLE
        if (agreeRequired) {
            mBinding.tvAgree.setOnClickListener(this)
            mBinding.tvAgree.visibility = View.VISIBLE
        } else {
            mBinding.tvAgree.visibility = View.GONE
        }
        // Created once per view and cancelled in onDestroyView; onShare receives its choice
        // through listener.
        dialogShare = ShareDialog(_mActivity)
        dialogShare.listener = this
    }


    /**
     * Stops and destroys the web view before detaching it from its parent, then unbinds the layout
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialogShare.cancel()
        mBinding.progressView.visibility = View.GONE
        mWebView.stopLoading()
        mWebView.destroy()
        (mWebView.parent as ViewGroup).removeView(mWebView)
        mBinding.unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields "", which fails the emptiness check below.
            url = it.getString(PARAM_URL, "")
            agreeRequired = it.getBoolean(PARAM_AGREE, false)
        }

        if (TextUtils.isEmpty(url)) {
            showToast("链接地址无法访问!")
            pop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initLoad()
    }

    /**
     * Always consumes the back press; finishOrGoBack decides between page history and leaving.
     */
    override fun onBackPressedSupport(): Boolean {
        finishOrGoBack(false)
        return true
    }

    /**
     * When the host activity is H5CommonActivity, it finishes that activity regardless of web
     * history and sets no result. Otherwise it goes back in web history while there is any. Only
     * when there is none does it drop the WeChat listener, set a result if agreeRequired and pop.
     * So tapping agree on a page with history only navigates back.
     */
    private fun finishOrGoBack(agree: Boolean) {
        if (_mActivity is H5CommonActivity) {
            wechatRegistered = false
            // Clearing the handler stops pay responses from reaching this fragment; resetting
            // wechatRegistered lets the next weChatPay2 register again.
            WxRespHandler.getInstance().register(null)
            _mActivity.finish()
            return
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            wechatRegistered = false
            WxRespHandler.getInstance().register(null)
            if (agreeRequired) {
                val bundle = Bundle()
                // The caller reads this "agree" key with RESULT_OK; it is true only when the path
                // started from tv_agree.
                bundle.putBoolean("agree", agree)
                setFragmentResult(Activity.RESULT_OK, bundle)
            }
            pop()
        }

    }

    override fun onClick(v: View?) {
        // Only the agree button is routed here; any other view id is ignored.
        if (v?.id == R.id.tv_agree) {
            finishOrGoBack(true)
        }
    }

    /**
     * 刷新页面
     */
    private fun refreshPage() {
        // WebView calls must run on the UI thread. refreshH5 is defined by the page and is invoked
        // each time onSupportVisible fires.
        runOnUi {
            mWebView.evaluateJavascript("javascript:refreshH5()", null)
        }
    }

    /**
     * Forwards a back-arrow click to finishOrGoBack(false).
     */
    private class BackClickListener(private val fragment: H5CommonFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.finishOrGoBack(false)
        }
    }


    /**
     * Request code 0 is the one openAddressManager uses. Only an Int value is forwarded, so a Long
     * id is dropped. A null bundle or a missing key defaults to -1, which is an Int, so the page
     * then receives '-1'.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                val addressId = data?.get("addressId") ?: -1
                if (addressId is Int) {
                    onAddressSelected(addressId)
                }
            }
        }
    }


    /**
     * Every outcome ends either in the photo dialog or in onImagePicked(null), so the file chooser
     * callback is always answered.
     */
    fun checkStoragePermission() {
        if (!PermissionUtils.hasPermissions(_mActivity, *PermissionUtils.PERMISSIONS)) {
            //没权限,申请权限
            PermissionUtils.requestPermissions(_mActivity, PermissionUtils.PERMISSIONS, object : PermissionCallback {
                override fun onDenied(denied: List<String>, quick: Boolean) {
                    showToast("获取权限失败!")
                    // Answering with null keeps the page's file input from waiting forever.
                    onImagePicked(null)
                }

                override fun onGranted(granted: List<String>, all: Boolean) {
                    //获取权限
                    if (!all) {
                        showToast("部分权限被拒绝，可能导致部分功能无法使用")
                    }
                    // The dialog opens even when only some permissions were granted.
                    showPhotoDialog()
                }
            })
        } else {
            //已获取权限
            showPhotoDialog()
        }
    }

    /**
     * Picks one image with cropping; like takePhoto, it uses only the first result and answers the
     * chooser in every branch.
     */
    private fun pickImage() {
        MediaPicker.pickImageWithCrop(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
                onImagePicked(null)
            }

            override fun onResult(result: MutableList<LocalMedia>?) {
                if (result != null && result.isNotEmpty()) {
                    val localMedia = result[0]
                    if (localMedia == null) {
                        onImagePicked(null)
                        return
                    }
                    val androidQToPath = localMedia.androidQToPath
                    val path = localMedia.path
                    // Uses androidQToPath when it is non-empty and falls back to path otherwise.
                    val result = if (TextUtils.isEmpty(androidQToPath)) path else androidQToPath
                    onImagePicked(result)
                } else onImagePicked(null)
            }
        })
    }

    /**
     * Created lazily on first use and reused; its listener is set again before each show.
     */
    private var photoDialog: AvatarMoreDialog? = null
    private fun showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = AvatarMoreDialog(_mActivity)
        }
        photoDialog?.setListener(object : AvatarMoreDialog.AvatarMoreCallback {
            override fun onTakePhoto() {
                takePhoto()
            }

            override fun onAlbumSelected() {
                pickImage()
            }

            override fun onCancel() {
                onImagePicked(null)
            }
        })
        photoDialog?.show()
    }

    /**
     * 执行拍照
     */
    private fun takePhoto() {
        // Captures a photo with the same result handling as pickImage: first item, androidQToPath
        // first, null on cancel or empty result.
        MediaPicker.captureImage(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
                onImagePicked(null)
            }

            override fun onResult(result: MutableList<LocalMedia>?) {
                if (result != null && result.isNotEmpty()) {
                    val localMedia = result[0]
                    if (localMedia == null) {
                        onImagePicked(null)
                        return
                    }
                    val androidQToPath = localMedia.androidQToPath
                    val path = localMedia.path
                    val pickedPath = if (TextUtils.isEmpty(androidQToPath)) path else androidQToPath
                    onImagePicked(pickedPath)
                } else onImagePicked(null)
            }
        })
    }

    /**
     * 把选择的图片回传给网页, 失败或者取消时回传null
     */
    private fun onImagePicked(fileName: String?) {
        if (fileName != null) {
            val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(File(fileName))
            } else {
                //通过Uri授予其他应用访问权限
                FileProvider.getUriForFile(
                    _mActivity,
                    "com.renviren.module.upgrade",
                    File(fileName)
                )
            }
            // The chooser expects an array, so the single picked file is wrapped in a one-element
            // array.
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }


    /**
     * 打开地址管理Fragment
     */
    fun openAddressManager() {
        // Request code 0 ties this call to the branch in onFragmentResult.
        startForResult(AddressManagerFragment.newInstance(), 0)
    }

    private fun onAddressSelected(id: Int) {
        runOnUi {
            // The id is passed as a quoted string, so 42 becomes H5GetAddressId('42').
            mWebView.evaluateJavascript("javascript:H5GetAddressId('$id')", null)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The page is asked to refresh whenever this fragment becomes visible, including on return
        // from another screen.
        refreshPage()
    }

    companion object {

        /**
         * Bundle keys shared by newInstance (writer) and onCreate (reader).
         */
        private const val PARAM_URL = "param_url"
        private const val PARAM_AGREE = "param_agree"

        /** Hosts of the app's own pages; only they get the bridge. */
        private val OWN_HOSTS = setOf("h5.agreement.example", "h5.app.example", "h5system.app.example", "h5system.example")

        /**
         * A convenience overload that opens the page without the agree button.
         */
        @JvmStatic
        fun newInstance(url: String?): H5CommonFragment = newInstance(url, false)

        /**
         * @param agree 是否显示同意按钮
         */
        @JvmStatic
        fun newInstance(url: String?, agree: Boolean): H5CommonFragment {
            // Arguments survive fragment recreation, which is why onCreate reads url and agree
            // from the arguments instead of constructor values.
            val fragment = H5CommonFragment()
            val args = Bundle()
            args.putString(PARAM_URL, url)
            args.putBoolean(PARAM_AGREE, agree)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * JS交换类
     */
    class JsBridge(fragment: H5CommonFragment) {
        /**
         * A weak reference lets the fragment be collected; after that each method returns early or
         * gives a fixed default.
         */
        private val reference = WeakReference(fragment)

        @JavascriptInterface
        fun goH5(url: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // Opens another H5CommonFragment without the agree button; that page gets a bridge
                // only if its own host matches.
                fragment.start(newInstance(url))
            }
        }

        /**
         * 设置页面标题
         */
        @JavascriptInterface
        fun changeTitleTxt(ti: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // Reaches updateTitleBar through sendImagePath and only sets the title text; null
                // becomes "", which leaves the text unchanged.
                fragment.sendImagePath(ti ?: "")
            }
        }

        /**
         * 设置标题颜色和背景色
         */
        @JavascriptInterface
        fun changeTitleColor(title: String?, titleColor: String?, backColor: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // updateTitle shifts the values, so the page's title becomes the text colour,
                // titleColor drives the length check and backColor tints the back icon. For
                // example, ("#333333", "#80FFFFFF", "#FFFFFF") gives a grey title, a transparent
                // header with no padding and a white icon.
                fragment.updateTitle(title, titleColor, backColor)
            }
        }

        /**
         * 分享
         */
        @JavascriptInterface
        fun goAndroidShareUrl(shareUrl: String?, imageUrl: String?, title: String?, name: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // The page's imageUrl is passed as the second argument of shareUrl, which
                // ShareUtil receives as shareType.
                fragment.shareUrl(shareUrl, imageUrl, title, name)
            }
        }

        /**
         * 仅分享图片
         */
        @JavascriptInterface
        fun goAndroidSharePicture(picture: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // Only hands the picture to the share dialog; a later platform choice comes back
                // through onShare.
                fragment.shareImage(picture)
            }
        }

        /**
         * 跳转到创作详情
         */
        @JavascriptInterface
        fun goAndroidCreationDetails(type: String?, id: String?) {
            // Non-numeric strings throw NumberFormatException, which is swallowed, so nothing
            // opens; null becomes -1. Type 2 opens in SINGLETASK mode with the factory flag set to
            // true.
            try {
                val creationType = type?.toInt() ?: -1
                val pageRecordId = id?.toInt() ?: -1
                val fragment = reference.get() ?: return
                fragment.runOnUi {
                    val detailFragment = PostDetailFragmentFactory.createCreationDetails(fragment, pageRecordId, creationType == 2)
                    fragment.start(detailFragment, if (creationType == 2) ISupportFragment.SINGLETASK else ISupportFragment.STANDARD)
                }
            } catch (e: Exception) {
            }
        }


        /**
         * 跳转个人名片界面
         */
        @JavascriptInterface
        fun goAndroidPersonCard(id: String?) {
            try {

                // A non-numeric id throws and the catch below drops the call; a null id opens the
                // card with -1.
                val userId = id?.toLong() // 用户id
                val fragment = reference.get() ?: return
                fragment.runOnUi {
                    fragment.start(PersonCardFragment.newInstance(userId
                        ?: -1))
                }
            } catch (e: Exception) {
            }

        }


        /**
         * 跳转话题详情
         */
        @JavascriptInterface
        fun goAndroidTopicDetails(type: String?, topicId: String?) {
            try {
                val fragment = reference.get() ?: return
                // Any type other than 1 opens video details, so "3" opens the video screen.
                val topicType = type?.toInt() ?: 1 //话题类型  1图片话题 2视频话题
                val topicId = topicId?.toInt() ?: -1  //  话题的id
                fragment.runOnUi {
                    fragment.start(if (topicType == 1) {
                        PostV2ImageDetailsFragment.newInstance(topicId)
                    } else {
                        PostV2VideoDetailsFragment.newInstanceById(topicId)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * 跳转圈子详情
         * circleId : 圈子id
         */
        @JavascriptInterface
        fun goAndroidCircleDetails(circleId: String?) {
            try {
                // A null id opens the circle with -1; a non-numeric one throws and nothing opens.
                val circleId = circleId?.toInt() //  圈子id
                val fragment = reference.get() ?: return
                fragment.runOnUi {
                    fragment.start(CircleDetailFragment.newInstance(circleId ?: -1))
                }
            } catch (e: Exception) {
            }

        }

        /**
         * 获取当前城市
         */
        @JavascriptInterface
        fun getLocationCity(): String {
            // Runs on the bridge thread, not through runOnUi, and returns its value straight to
            // the page.
            val fragment = reference.get() ?: return "unKnow"
            return fragment.getCity()
        }


        /**
         * 跳转登陆
         */
        @JavascriptInterface
        fun goAndroidLogin() {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                fragment.login()
            }
        }


        /**
         * H5获取收货地址
         */
        @JavascriptInterface
        fun getAddress() {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // The chosen address returns later through onFragmentResult and onAddressSelected,
                // not as this method's return value.
                fragment.openAddressManager()
            }
        }

        /**
         * 跳转到发布
         */
        @JavascriptInterface
        fun goAndroidPublish() {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // The publish dialog is shown on the host activity with this fragment passed
                // along.
                val res = fragment._mActivity
                SelectPublishDialog.showPublishDialog(res, fragment)
            }
        }

        @JavascriptInterface
        fun getAndroidUserId(): Long {
            // Returns -1 to the page once the fragment has been collected.
            val fragment = reference.get() ?: return -1
            return fragment.getUserId2()
        }

        @JavascriptInterface
        fun getVersionName(): String {
            // Returns "" to the page once the fragment has been collected.
            val fragment = reference.get() ?: return ""
            return fragment.getVersionName2()
        }

        @JavascriptInterface
        fun aliPay(text: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // Payment text is checked and sent by aliPay2; the outcome reaches the page
                // through getResults.
                fragment.aliPay2(text)
            }
        }

        @JavascriptInterface
        fun weChatPay(pay: String?) {
            val fragment = reference.get() ?: return
            fragment.runOnUi {
                // pay is a JSON order that weChatPay2 parses.
                fragment.weChatPay2(pay)
            }
        }
    }


    /**
     * Called by ShareDialog after a platform is chosen; an empty image URL ends the flow with no
     * toast.
     */
    override fun onShare(imageUrl: String?, shareType: String?) {
        if (TextUtils.isEmpty(imageUrl)) return
        share2(imageUrl, shareType)
    }

    fun shareImage(url: String?) {
        if (TextUtils.isEmpty(url)) return
        dialogShare.setImageUrl(url)
    }

    /**
     * An empty shareUrl is ignored; this fragment receives the outcome as PlatformActionListener.
     */
    fun shareUrl(shareUrl: String?, shareType: String?, title: String?, name: String?) {
        if (TextUtils.isEmpty(shareUrl)) return
        ShareUtil.shareWithImageAndText(shareType, title, name, shareUrl, this)
    }

    private fun share2(imageUrl: String?, shareType: String?) {
        if (TextUtils.isEmpty(imageUrl)) return
        // This fragment is passed as the listener, so onComplete, onError or onCancel shows the
        // toast.
        ShareUtil.shareToPlatform(imageUrl, shareType, this)
    }

    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        showToast("分享成功")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        showToast("分享失败")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        showToast("分享取消")
    }

    /**
     * An empty order text shows a toast and never reaches PayHelper. Success reports true; error
     * and cancel report false. onDealing only logs, so the page gets no result in that state.
     */
    private fun aliPay2(text: String?) {
        if (TextUtils.isEmpty(text)) {
            showToast("似乎出了点问题, 请重试")
            return
        }
        PayHelper.pay(_mActivity, text, object : PayHelper.PayCallback {
            override fun onSuccess() {
                notifyResult(true)
            }

            override fun onDealing() {
                LogUtils.e("onDealing")
            }

            override fun onError(code: Int) {
                notifyResult(false)
            }

            override fun onCancel() {
                notifyResult(false)
            }

        })
    }


    /**
     * 通知支付结果
     */
    private fun notifyResult(result: Boolean) {
        // The Boolean is sent as a quoted string, 'true' or 'false'; LogValueCallback logs
        // whatever the page function returns.
        mWebView.evaluateJavascript("javascript:getResults('$result')", LogValueCallback)
    }

    /**
     * The response handler is registered at most once until finishOrGoBack resets the flag, so
     * repeated payments share one listener. Only pay commands are handled: errCode 0 reports true
     * and any other code, for example -2, reports false.
     */
    private fun weChatPay2(pay: String?) {
        if (TextUtils.isEmpty(pay)) {
            showToast("似乎出了点问题, 请重试")
            return
        }
        if (!wechatRegistered) {
            WxRespHandler.getInstance().register { baseResp: BaseResp ->
                if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) { // 微信支付结果
                    val payResult = baseResp.errCode == 0
                    notifyResult(payResult)
                }
            }
            wechatRegistered = true
        }
        var orderRequest: OrderBeanWeChat?
        try {
            // Malformed JSON throws; the catch shows a toast and the null check below stops the
            // payment.
            orderRequest = Gson().fromJson(pay, OrderBeanWeChat::class.java)
        } catch (e: Exception) {
            orderRequest = null
            showToast("似乎出了点问题, 请重试")
        }
        if (orderRequest == null) {
            return
        }
        // Builder fields come straight from the parsed order; appid and signKey are also passed to
        // sendPayRequest.
        PayHelper.WeChatPayBuilder().apply {
            setAppId(orderRequest.appid)
            setPartnerId(orderRequest.partnerid)
            setPrepayId(orderRequest.prepayid)
            setPackageValue(orderRequest.packageX)
            setNonceStr(orderRequest.noncestr)
            setTimeStamp(orderRequest.timestamp)
        }.build().sendPayRequest(_mActivity, orderRequest.appid, orderRequest.signKey)
    }

    /**
     * Set when the WeChat response handler is registered and cleared with it in finishOrGoBack.
     */
    private var wechatRegistered = false

    fun getCity(): String = DraftStore.getCity(false)

    fun getVersionName2(): String = DeviceUtils.getVersionName(_mActivity)

    private fun login() {
        LoginActivity.startForResult(_mActivity)
    }

    /**
     * 更新标题样式
     */
    private fun updateTitle(title: String?, titleColor: String?, backColor: String?) {
        // Leaves the text untouched, because "" fails the emptiness check, and passes the colours
        // on in shifted positions.
        updateTitleBar("", titleColor, title, backColor)
    }

    /**
     * 改变title样式
     * 目前只改 标题, 标题颜色, 左上角icon颜色, 标题栏底色
     *
     * @param backColor   标题文字
     * @param titleColor  标题栏底色(长度大于7时去掉内容边距并使标题栏透明)
     * @param title       标题文字颜色
     * @param titleColor2 左上角icon的颜色
     */
    private fun updateTitleBar(
        backColor: String? = "",
        titleColor: String? = "-1",
        title: String? = "-1",
        titleColor2: String? = "-1"
    ) {
        LogUtils.d("$titleColor  $title  $titleColor2")

        // The first parameter is used as title text, set only when it is non-empty.
        if (!TextUtils.isEmpty(backColor)) {
            mBinding.layoutTitle.headTvTitle.text = backColor
        }
        // "-1" and empty both mean keep the current style; any other value must be a colour string
        // that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(title) && title != "-1") {
            mBinding.layoutTitle.headTvTitle.setTextColor(Color.parseColor(title))
        }
        if (!TextUtils.isEmpty(titleColor2) && titleColor2 != "-1") {
            mBinding.layoutTitle.headIvLeft.setColorFilter(Color.parseColor(titleColor2))
        }


        if (!TextUtils.isEmpty(titleColor) && "-1" != titleColor) {
            // Only the length is tested: "#RRGGBB" has 7 characters and changes nothing, while
            // "#AARRGGBB" has 9 and clears the content padding and the header background.
            if (titleColor!!.length > 7) {
                mBinding.flContent.setPadding(0, 0, 0, 0)
                mBinding.layoutTitle.headRoot.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun sendImagePath(ti: String?) {
        // Only the title text is passed; the other parameters keep their "-1" defaults, so colours
        // stay unchanged.
        updateTitleBar(ti)
    }

    // logCallback
    private object LogValueCallback : ValueCallback<String?> {
        /**
         * Logs the value that the evaluated JavaScript returns, as passed in by the WebView.
         */
        override fun onReceiveValue(value: String?) {
            LogUtils.e(value)
        }
    }
}
