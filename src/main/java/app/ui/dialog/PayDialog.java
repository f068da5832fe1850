/*
 * Bottom dialog for paying for a video by one of two methods, tracking the choice in payType and
 * reporting pay or retry taps to a PayDialogListener. The constructor inflates the data-binding
 * layout, docks and sizes the window, checks the default method's box and wires four click
 * targets. Every click goes through onClick, which passes a PayClickClosure to SingleClickAspect;
 * handleClick then does the work. showDialog and setPayResult set the visibility of binding.h and
 * the result views, and release unbinds the binding.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.ItemPayDialogBinding;
import com.xy51.libcommon.moduler.click.SingleClickAspect;
import com.xy51.libcommon.pkg.VideoInfoBean;
import com.xy51.libcommon.pkg.VideoResourceBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PayDialog extends Dialog implements View.OnClickListener {

    public ItemPayDialogBinding binding;

    // 0-微信支付 1-支付宝
    public int payType = 0;

    public Context context;

    public PayDialogListener listener;

    public PayDialog(@NonNull Context context) {
        this(context, R.style.DialogBottomShow);
    }

    /**
     * initView runs inside the constructor, so the binding, the checked box and the click
     * listeners all exist before show() is called.
     */
    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public final void initView() {
        //绑定布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_pay_dialog, null, false);
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        //设置居底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Full width with a fixed 450dp height.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(450));

        //currentPayType
        setPayType(payType);

        //添加监听事件
        bindListeners();
    }

    public final void bindListeners() {
        binding.llWechat.setOnClickListener(this);
        binding.llAlipay.setOnClickListener(this);
        binding.tvRestartPay.setOnClickListener(this);
        binding.tvPay.setOnClickListener(this);
    }

    public void release() {
        if (binding != null) {
            binding.unbind();
        }
    }

    public static JoinPoint.StaticPart payJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PayDialog.java", PayDialog.class);
        payJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.PayDialog", "android.view.View", "v", "", "void"), 95);
    }

    /**
     * Does no work directly: it wraps this dialog, the clicked view and a fresh join point in a
     * PayClickClosure for SingleClickAspect.aroundJoinPoint, and the closure's run calls
     * handleClick. Throwables from the aspect are rethrown unchanged through sneakyThrow.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(payJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, joinPoint};
            aspectOf.aroundJoinPoint(new PayClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ids other than these four (ll_wechat, ll_alipay, tv_pay, tv_restart_pay) are ignored. Pay and
     * restart are only forwarded when a listener is set.
     */
    public static final void handleClick(PayDialog payDialog, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // Choosing a method only updates payType and the check boxes; nothing is sent to
                // the listener until tv_pay is tapped.
                payDialog.setPayType(0);
                break;
            case R.id.ll_alipay:
                payDialog.setPayType(1);
                break;
            case R.id.tv_pay:
                if (payDialog.listener != null) {
                    // Sends the method chosen last; for example, tapping ll_alipay and then tv_pay
                    // sends 1.
                    payDialog.listener.onPay(payDialog.payType);
                }
                break;
            case R.id.tv_restart_pay:
                if (payDialog.listener != null) {
                    payDialog.listener.onRestartPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * binding.h's visibility is set on every call, so a dialog shown again reflects the latest
     * isPayed.
     */
    public void showDialog(boolean isPayed) {
        if (isPayed) {
            binding.h.setVisibility(View.GONE);
        } else {
            binding.h.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * Either argument may be null, which leaves the views it would fill unchanged. The amount is
     * shown in its string form, and the cover loads through ImageLoader with 6 as the third
     * argument.
     */
    public void bindVideoInfo(VideoResourceBean resourceDto, VideoInfoBean videoInfoDto) {
        if (videoInfoDto != null) {
            binding.tvVideoName.setText(videoInfoDto.getName());
            ImageLoader.loadUrlOrLocal(binding.ivCover, videoInfoDto.getCoverUrlPath(), 6);
        }

        if (resourceDto != null) {
            binding.tvPeriodName.setText(resourceDto.getPeriodName());
            binding.tvAmount.setText(resourceDto.getAmount() + "");
        }
    }

    /**
     * 设置视频付款结果
     */
    public void setPayResult(boolean result) {
        if (binding == null) {
            return;
        }
        // Shown for both outcomes; only tvRestartPay's visibility, the image and the text depend on
        // the result.
        binding.h.setVisibility(View.VISIBLE);
        // On failure tvRestartPay is shown so the user can retry, and tapping it reaches
        // onRestartPay.
        binding.tvRestartPay.setVisibility(result ? View.GONE : View.VISIBLE);
        binding.ivPayResult.setImageResource(result ? R.mipmap.img_empty_success : R.mipmap.img_empty_fail);
        binding.tvPayResult.setText(result ? "支付成功!" : "支付失败!");
    }


    /**
     * Set payment type UI
     *
     * @param type 0、wechat 1、alipay
     */
    public final void setPayType(int type) {
        // Any type other than 0 checks the Alipay box, so 2 would be stored in payType yet shown
        // as Alipay; the two boxes are always set opposite to each other.
        payType = type;
        binding.cbWechat.setChecked(payType == 0);
        binding.cbAlipay.setChecked(payType != 0);
    }

    public interface PayDialogListener {

        void onPay(int type);

        void onRestartPay();
    }

    public void setListener(PayDialogListener listener) {
        this.listener = listener;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
