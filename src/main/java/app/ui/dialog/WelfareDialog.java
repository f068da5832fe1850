/*
 * Fixed-size modal dialog, 326 by 460 dp over a heavy dim, showing one image and a close button.
 * All setup happens in the constructor, so the layout exists before show, and callers then set the
 * picture with loadImage or reach the ImageView directly. Back presses and outside taps are
 * disabled, so the close button is the on-screen way to dismiss it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import com.renviren.R;
import com.renviren.databinding.DialogWelfareBinding;

public class WelfareDialog extends Dialog {

    public DialogWelfareBinding binding;

    public WelfareDialog(@NonNull Context context) {
        super(context, R.style.AnimationDialogStyle);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_welfare, null, false);
        setContentView(binding.getRoot());
        
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils2.dp(326f);
        params.height = ScreenUtils2.dp(460f);
        // Dim ranges from 0 to 1, so 0.8 darkens the content behind the dialog heavily.
        params.dimAmount = 0.8f;
        window.setAttributes(params);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        bindCloseButton(context);
    }

    public final void bindCloseButton(Context context){
        binding.closeImage.setOnClickListener(v->{
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinds only after the window has been dismissed.
        if(binding != null) binding.unbind();
    }

    public void loadImage(String url){
        // FIT_XY stretches the picture to fill the view whatever its aspect ratio.
        binding.welfareImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadPlain(binding.welfareImage,url,4);
    }

    public ImageView getImageView(){
        return binding.welfareImage;
    }
}
