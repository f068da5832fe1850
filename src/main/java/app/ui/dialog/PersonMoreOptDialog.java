/*
 * Bottom sheet with blacklist, report and cancel rows. Each row is handled by a separate click
 * class that reads the PersonMoreOptListener through the static getListener. onCreate inflates the
 * layout, docks the full-width window at the bottom and attaches the three click objects. onStop
 * clears the listener and releases the binding.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogPersonMoreOptBinding;

public class PersonMoreOptDialog extends Dialog {

    public DialogPersonMoreOptBinding binding;
    public PersonMoreOptListener listener;

    public PersonMoreOptDialog(@NonNull Context context, PersonMoreOptListener listener) {
        super(context, R.style.BottomDialogStyle);
        this.listener = listener;
    }

    public static PersonMoreOptListener getListener(PersonMoreOptDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_person_more_opt, null, false);
        setContentView(binding.getRoot());
        // Back press is ignored, but a touch outside still closes the sheet.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // As the click classes implement it, blacklistText leads to onSecondOption and reportText
        // to onFirstOption, while cancelText only dismisses.
        binding.blacklistText.setOnClickListener(new PersonMoreOptFirstClick(this));
        binding.reportText.setOnClickListener(new PersonMoreOptSecondClick(this));
        binding.cancelText.setOnClickListener(new PersonMoreOptThirdClick(this));

    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, the two option click classes see null and return without dismissing.
        listener = null;
        binding.unbind();
    }

    public interface PersonMoreOptListener{
        void onFirstOption();
        void onSecondOption();
    }

}
