/*
 * A bottom-anchored share dialog: setImageUrl loads an optional card image through Glide and shows
 * the dialog, and each button's listener wraps its click in a join point and hands it to
 * SingleClickAspect. Each listener's companion builds a static join-point part once, when the
 * companion loads, so that onClick can create a join point from it. The four share handlers pass
 * the stored imageUrl and the platform's NAME constant to the ShareCallback, then cancel the
 * dialog; the rootLayout listener only cancels. Any dismissal, cancel included, unbinds the data
 * binding.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.renviren.R
import com.renviren.databinding.DialogShareBinding
import com.xy51.libcommon.moduler.click.SingleClickAspect
import com.bumptech.glide.Glide
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 分享对话框
 */
class ShareDialog(context: Context) : Dialog(context, R.style.BottomDialogStyle) {
    /**
     * Used by Glide.with in setImageUrl; assigned in init from the constructor parameter.
     */
    private val context: Context
    /**
     * Last value given to setImageUrl; the four share handlers pass it to onShare unchanged, so it
     * may be null or empty.
     */
    private var imageUrl: String? = null
    /**
     * Inflated from the dialog's layoutInflater during construction, before init hands its root to
     * setContentView.
     */
    private val binding: DialogShareBinding = DialogShareBinding.inflate(
        layoutInflater
    )
    /**
     * Optional receiver of share choices; when it is null, a share click still cancels the dialog
     * but reports nothing.
     */
    var listener: ShareCallback? = null

    /**
     * Receives the image URL that was last set, together with the chosen platform's NAME constant
     * from the share SDK classes.
     */
    interface ShareCallback {
        fun onShare(imageUrl: String?, shareType: String?)
    }

    /**
     * The window is only available after setContentView and may be null, which is why the calls on
     * it are null-safe.
     */
    init {
        this.context = context
        setContentView(binding.root)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        // Both dimensions are MATCH_PARENT; the rootLayout listener set in setupListeners cancels
        // the dialog when a tap reaches it.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(true)
        // 初始化点击事件
        setupListeners()
    }

    /**
     * Each listener keeps this dialog so that its static handleClick can read listener and
     * imageUrl and cancel the dialog; five views are wired: four share buttons and rootLayout.
     */
    private fun setupListeners() {
        // 分享微信
        binding.shareLayout.wechat.setOnClickListener(ShareWechatListener(this))

        // 分享微信朋友圈
        binding.shareLayout.wechatMoments.setOnClickListener(
            ShareWechatMomentsListener(this)
        )

        // 分享QQ
        binding.shareLayout.qq.setOnClickListener(ShareQqListener(this))

        // 分享QQ空间
        binding.shareLayout.qzone.setOnClickListener(ShareQzoneListener(this))

        // 关闭对话框
        binding.rootLayout.setOnClickListener(CloseDialogListener(this))
    }

    /**
     * super.dismiss runs before the binding is unbound; the handlers' cancel calls also end up
     * here, because Dialog.cancel dismisses.
     */
    override fun dismiss() {
        super.dismiss()
        binding.unbind()
    }

    /**
     * Stores the URL, shows or hides ivUserCard and then shows the dialog, so every call also
     * displays the dialog.
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // For null or "" the view is GONE and Glide is not called; otherwise Glide starts loading
        // into ivUserCard and the view becomes VISIBLE. Example: after setImageUrl(null), a QQ tap
        // sends onShare(null, QQ.NAME).
        binding.ivUserCard.visibility = if (TextUtils.isEmpty(imageUrl)) {
            View.GONE
        } else {
            Glide.with(context).load(imageUrl).into(binding.ivUserCard)
            View.VISIBLE
        }
        show()
    }

    /**
     * 分享微信
     */
    class ShareWechatListener(private val dialog: ShareDialog) : View.OnClickListener {
        /**
         * Builds a join point for this click and passes a closure holding [listener, view,
         * joinPoint] to SingleClickAspect, which decides how the click proceeds; the listeners
         * below follow the same pattern.
         */
        override fun onClick(v: View) {
            // The listener is passed as both this and target, and the clicked view is the sole
            // argument.
            val joinPoint = Factory.makeJP(staticPart, this, this, v)
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(ShareWechatClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        /**
         * Holds the static join-point part that all instances of this listener class share.
         */
        companion object {
            @JvmField
            var staticPart: JoinPoint.StaticPart? = null

            /**
             * Runs once when the companion loads, so staticPart is set before any onClick passes
             * it to Factory.makeJP.
             */
            init {
                initStaticPart()
            }

            @JvmStatic
            fun initStaticPart() {
                val factory = Factory("SharePersonCardDialog.kt", ShareWechatListener::class.java)
                // Describes the execution of an onClick(View) method that returns void; the
                // strings and number are metadata carried by the join point.
                staticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.renviren.ui.dialog.SharePersonCardDialog\$initListener\$1",
                        "android.view.View", "it", "", "void"
                    ),
                    42
                )
            }

            // 点击处理的实际逻辑，由切面放行后调用
            @JvmStatic
            fun handleClick(clickListener: ShareWechatListener, view: View, joinPoint: JoinPoint) {
                // The report happens before cancel, so the callback runs while the dialog is still
                // showing.
                clickListener.dialog.listener?.onShare(clickListener.dialog.imageUrl, Wechat.NAME)
                clickListener.dialog.cancel()
            }
        }
    }

    /**
     * 分享微信朋友圈
     */
    class ShareWechatMomentsListener(private val dialog: ShareDialog) :
        View.OnClickListener {
        /**
         * Same flow as ShareWechatListener, using this class's own closure and static part.
         */
        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(staticPart, this, this, v)
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(ShareWechatMomentsClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            @JvmField
            var staticPart: JoinPoint.StaticPart? = null

            init {
                initStaticPart()
            }

            @JvmStatic
            fun initStaticPart() {
                val factory = Factory("SharePersonCardDialog.kt", ShareWechatMomentsListener::class.java)
                staticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.renviren.ui.dialog.SharePersonCardDialog\$initListener\$2",
                        "android.view.View", "it", "", "void"
                    ),
                    46
                )
            }

            @JvmStatic
            fun handleClick(clickListener: ShareWechatMomentsListener, view: View, joinPoint: JoinPoint) {
                // Reports WechatMoments.NAME instead of Wechat.NAME, then cancels.
                clickListener.dialog.listener?.onShare(clickListener.dialog.imageUrl, WechatMoments.NAME)
                clickListener.dialog.cancel()
            }
        }
    }

    /**
     * 分享QQ
     */
    class ShareQqListener(private val dialog: ShareDialog) : View.OnClickListener {
        /**
         * Same flow as the listeners above, with ShareQqClickClosure and this class's own static
         * part.
         */
        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(staticPart, this, this, v)
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(ShareQqClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            @JvmField
            var staticPart: JoinPoint.StaticPart? = null

            init {
                initStaticPart()
            }

            @JvmStatic
            fun initStaticPart() {
                val factory = Factory("SharePersonCardDialog.kt", ShareQqListener::class.java)
                staticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.renviren.ui.dialog.SharePersonCardDialog\$initListener\$3",
                        "android.view.View", "it", "", "void"
                    ),
                    50
                )
            }

            @JvmStatic
            fun handleClick(clickListener: ShareQqListener, view: View, joinPoint: JoinPoint) {
                // Reports QQ.NAME with the stored imageUrl, then cancels.
                clickListener.dialog.listener?.onShare(clickListener.dialog.imageUrl, QQ.NAME)
                clickListener.dialog.cancel()
            }
        }
    }

    /**
     * 分享QQ空间
     */
    class ShareQzoneListener(private val dialog: ShareDialog) : View.OnClickListener {
        /**
         * Same flow again, using ShareQzoneClickClosure and this class's own static part.
         */
        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(staticPart, this, this, v)
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(ShareQzoneClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            @JvmField
            var staticPart: JoinPoint.StaticPart? = null

            init {
                initStaticPart()
            }

            @JvmStatic
            fun initStaticPart() {
                val factory = Factory("SharePersonCardDialog.kt", ShareQzoneListener::class.java)
                staticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.renviren.ui.dialog.SharePersonCardDialog\$initListener\$4",
                        "android.view.View", "it", "", "void"
                    ),
                    54
                )
            }

            @JvmStatic
            fun handleClick(clickListener: ShareQzoneListener, view: View, joinPoint: JoinPoint) {
                // Reports QZone.NAME with the stored imageUrl, then cancels.
                clickListener.dialog.listener?.onShare(clickListener.dialog.imageUrl, QZone.NAME)
                clickListener.dialog.cancel()
            }
        }
    }

    /**
     * 关闭对话框
     */
    class CloseDialogListener(private val dialog: ShareDialog) : View.OnClickListener {
        /**
         * Closing clicks also go through SingleClickAspect, like the share buttons.
         */
        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(staticPart, this, this, v)
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(CloseDialogClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            @JvmField
            var staticPart: JoinPoint.StaticPart? = null

            init {
                initStaticPart()
            }

            @JvmStatic
            fun initStaticPart() {
                val factory = Factory("SharePersonCardDialog.kt", CloseDialogListener::class.java)
                staticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.renviren.ui.dialog.SharePersonCardDialog\$initListener\$5",
                        "android.view.View", "it", "", "void"
                    ),
                    59
                )
            }

            @JvmStatic
            fun handleClick(clickListener: CloseDialogListener, view: View, joinPoint: JoinPoint) {
                // Only cancels, so closing makes no call on the ShareCallback.
                clickListener.dialog.cancel()
            }
        }
    }
}
