/*
 * Shows a dialog stating how many likes a named user received, with a confirm view that closes it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renviren.databinding.DialogLikeNumBinding;

public class LikeNumDialog extends Dialog {
    private String userName;
    private int likeCount;
    private DialogLikeNumBinding binding;

    /**
     * Only stores the values; the views are built in onCreate, which runs when the dialog is first
     * shown.
     */
    public LikeNumDialog(@NonNull Context context, String userName, int likeCount) {
        super(context);
        this.userName = userName;
        this.likeCount = likeCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLikeNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        // A null or empty name becomes one space, so the label never contains the text null; for
        // example name A with 5 likes gives “A”共获得5个赞.
        if (TextUtils.isEmpty(userName)) {
            userName = " ";
        }
        String format = "“" + userName + "”" + "共获得" + likeCount + "个赞";
        binding.tvLikeNum.setText(format);
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStop() {
        // Unbinds once the dialog has stopped.
        super.onStop();
        binding.unbind();
    }

}
