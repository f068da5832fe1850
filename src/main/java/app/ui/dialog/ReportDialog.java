/*
 * Presents the report reasons given to the constructor in a vertical list, plus a text field. The
 * commit view passes the selected reason and the typed text to a ReportListener without closing
 * the dialog; only the close view, the back key or a direct call dismisses it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.DialogReportBinding;
import com.renviren.ui.adapter.ReportReasonAdapter;
import com.xy51.libcommon.bean.ReportReasonBean;

import java.util.List;

public class ReportDialog extends Dialog {

    private final DialogReportBinding binding;
    private ReportListener listener;
    private ReportReasonAdapter adapter;

    public ReportDialog(@NonNull Context context, List<ReportReasonBean> reasonBeans) {
        super(context, R.style.UpgradeDialog);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_report, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.commitText.setOnClickListener(v -> {
            // Without a listener the tap does nothing; the listener is read at tap time, so
            // setReportListener can be called after construction.
            if (listener == null) return;
            ReportReasonBean bean;
            int selectedPosition = adapter.getSelectedPosition();
            // A negative selected position sends a null bean, so the listener must accept null;
            // the text may also be empty.
            if (selectedPosition >= 0) {
                bean = adapter.getItem(selectedPosition);
            } else {
                bean = null;
            }
            String input = binding.editTipContent.getText().toString();
            listener.onReport(bean, input);
        });
        
        // The commit lambda reads adapter when tapped, so assigning it here, after the lambda is
        // set, still serves every later tap.
        adapter = new ReportReasonAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.addData(reasonBeans);
    }

    public void setReportListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the adapter and releases the data binding once the dialog has stopped.
        adapter = null;
        binding.unbind();
    }

    public interface ReportListener {
        void onReport(ReportReasonBean bean,String input);
    }
}
