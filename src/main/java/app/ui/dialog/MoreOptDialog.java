/*
 * Bottom sheet dialog offering edit, report, delete and cancel rows; the delete row shows only
 * when the dialog is built as deletable. Each row gets its own nested listener, whose onClick
 * wraps the tap in an AspectJ join point and hands a matching closure to
 * SingleClickAspect.aroundJoinPoint; when that closure runs, it calls the listener's static
 * handleClick. Edit, report and delete forward to the shared OptionListener and then dismiss,
 * while cancel only dismisses. onStop clears the OptionListener, after which the forwarding
 * handlers return without doing anything.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogMoreOptBinding;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MoreOptDialog extends Dialog {

    /**
     * Assigned in onCreate and unbound in onStop; null until onCreate runs.
     */
    public DialogMoreOptBinding binding;

    /**
     * Read once in onCreate, only to decide whether the delete row tvSecond is visible.
     */
    public boolean deletable;

    /**
     * Read by the nested listeners through getListener and set to null in onStop.
     */
    public OptionListener listener;

    public MoreOptDialog(@NonNull Context context, boolean deletable, OptionListener listener) {
        super(context, R.style.JohnBottomDialogStyle);
        this.deletable = deletable;
        this.listener = listener;
    }

    /**
     * Static accessor the nested handleClick methods use; it returns null once onStop has run.
     */
    public static OptionListener getListener(MoreOptDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and without attaching, then installed as the content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_more_opt, null, false);
        setContentView(binding.getRoot());

        setCancelable(false);
        setCanceledOnTouchOutside(true);

        // Anchors the window to the bottom, full width, with height fitted to the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // GONE rather than INVISIBLE, so a hidden delete row takes no space in the sheet.
        int visibility = deletable ? View.VISIBLE : View.GONE;
        binding.tvSecond.setVisibility(visibility);

        // Each row gets a fresh listener bound to this dialog: tvFourth is edit, tvThird report,
        // tvSecond delete and tvFirst cancel.
        binding.tvFourth.setOnClickListener(new EditClickListener(this));
        binding.tvThird.setOnClickListener(new ReportClickListener(this));
        binding.tvSecond.setOnClickListener(new DeleteClickListener(this));
        binding.tvFirst.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the binding and drops the callback; because the handlers check for a null
        // listener, a tap that arrives after this returns without calling back or dismissing.
        binding.unbind();
        listener = null;
    }

    /**
     * Actions supplied by the caller; each one runs before the dialog dismisses itself.
     */
    public interface OptionListener {
        void onEdit(); //修改
        void onReport();
        void onDelete();
    }

    /**
     * Listener for the edit row; onClick routes through the aspect, and the work happens in
     * handleClick, reached via MoreOptEditClosure.
     */
    public static class EditClickListener implements View.OnClickListener {

        /**
         * Join point description built once when the class loads and reused for every click.
         */
        public static JoinPoint.StaticPart onClickStaticPart = null;

        public final MoreOptDialog dialog;

        static {
            // Runs before any instance exists, so onClick never reads a null static part.
            initJoinPoint();
        }

        public EditClickListener(MoreOptDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Builds the signature the aspect sees for onClick: one View parameter named v, returning
         * void.
         */
        public static void initJoinPoint() {
            Factory factory = new Factory("MoreOptDialog.java", EditClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.MoreOptDialog$1", "android.view.View", "v", "", "void"), 53);
        }

        @Override
        @SingleClick(300)
        public void onClick(View v) {
            try {
                // The join point records this listener as both this and target, with the clicked
                // view as its only argument.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The order must match the casts in MoreOptEditClosure.run: listener, then view,
                // then join point.
                Object[] os = {this, v, joinPoint};
                aspect.aroundJoinPoint(new MoreOptEditClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Rethrows whatever the advice threw, checked exceptions included, without
                // wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Leaves the dialog open and returns early when the listener was cleared; otherwise it
         * calls onEdit before dismiss, so the callback runs while the dialog is still showing.
         */
        public static final void handleClick(EditClickListener clickListener, View v, JoinPoint joinPoint) {
            if (MoreOptDialog.getListener(clickListener.dialog) == null)
                return;
            MoreOptDialog.getListener(clickListener.dialog).onEdit();
            clickListener.dialog.dismiss();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so nothing is checked at runtime and the
            // original throwable propagates unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Same flow as the edit listener, ending in onReport through MoreOptReportClosure.
     */
    public static class ReportClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart = null;

        public final MoreOptDialog dialog;

        static {
            initJoinPoint();
        }

        public ReportClickListener(MoreOptDialog dialog) {
            this.dialog = dialog;
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MoreOptDialog.java", ReportClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.MoreOptDialog$2", "android.view.View", "v", "", "void"), 62);
        }

        @Override
        @SingleClick(300)
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, joinPoint};
                aspect.aroundJoinPoint(new MoreOptReportClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reached from MoreOptReportClosure.run; does nothing if the listener is gone, otherwise
         * calls onReport and then dismisses.
         */
        public static final void handleClick(ReportClickListener clickListener, View v, JoinPoint joinPoint) {
            if (MoreOptDialog.getListener(clickListener.dialog) == null)
                return;
            MoreOptDialog.getListener(clickListener.dialog).onReport();
            clickListener.dialog.dismiss();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Same flow again, ending in onDelete through MoreOptDeleteClosure; its row is GONE when the
     * dialog is not deletable.
     */
    public static class DeleteClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart = null;

        public final MoreOptDialog dialog;

        static {
            initJoinPoint();
        }

        public DeleteClickListener(MoreOptDialog dialog) {
            this.dialog = dialog;
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MoreOptDialog.java", DeleteClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.MoreOptDialog$3", "android.view.View", "v", "", "void"), 71);
        }

        @Override
        @SingleClick(300)
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, joinPoint};
                aspect.aroundJoinPoint(new MoreOptDeleteClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reached from MoreOptDeleteClosure.run; a cleared listener means no onDelete and no
         * dismiss.
         */
        public static final void handleClick(DeleteClickListener clickListener, View v, JoinPoint joinPoint) {
            if (MoreOptDialog.getListener(clickListener.dialog) == null)
                return;
            MoreOptDialog.getListener(clickListener.dialog).onDelete();
            clickListener.dialog.dismiss();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Cancel row listener; it follows the same aspect path through MoreOptCancelClosure.
     */
    public static class CancelClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart = null;

        public final MoreOptDialog dialog;

        static {
            initJoinPoint();
        }

        public CancelClickListener(MoreOptDialog dialog) {
            this.dialog = dialog;
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MoreOptDialog.java", CancelClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.MoreOptDialog$4", "android.view.View", "v", "", "void"), 80);
        }

        @Override
        @SingleClick(300)
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, v, joinPoint};
                aspect.aroundJoinPoint(new MoreOptCancelClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Never consults the OptionListener, so cancel still closes the sheet after onStop has
         * cleared it.
         */
        public static final void handleClick(CancelClickListener clickListener, View v, JoinPoint joinPoint) {
            clickListener.dialog.dismiss();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }



}
