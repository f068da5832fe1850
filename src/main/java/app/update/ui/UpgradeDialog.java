/*
 * Shows the update prompt and also receives download progress and permission results. The
 * constructor inflates the layout, sizes the window and finds the views. onCreate registers the
 * dialog as the download listener, URL-decodes the text and wires the buttons. In optional mode
 * the update button reports click 0 and the close button reports 1, and both dismiss the dialog.
 * In forced mode the dialog cannot be closed, and the update button steps through start download,
 * disabled, then install once done tags it.
 */
package app.update.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import app.support.ui.util.ApkInstaller;
import app.common.util.ToastUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnPermissionListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.renviren.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 版本更新弹框
 */
public class UpgradeDialog extends Dialog implements OnDownloadListener, OnPermissionListener {
    /**
     * Stays null until done supplies the downloaded file; onRequestSuccess skips installing while
     * it is null.
     */
    public File apkFile;
    public View lineView;
    public TextView closeButton, updateButton, contentView;
    public ContentLoadingProgressBar progressBar;
    public String content;
    public boolean forceUpdate;
    public OnButtonClickListener buttonClickListener;

    public UpgradeDialog(@NonNull Context context, String content, boolean forceUpdate) {
        super(context, R.style.UpgradeDialogTheme);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_apk, null);
        setContentView(view);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = win.getAttributes();
        // The window is fixed at 260 by 354 dp, converted to pixels for the current screen.
        params.width = AutoSizeUtils.dp2px(context, 260);
        params.height = AutoSizeUtils.dp2px(context, 354);
        win.setAttributes(params);
        updateButton = view.findViewById(R.id.tv_update);
        closeButton = view.findViewById(R.id.tv_close);
        contentView = view.findViewById(R.id.tv_content);
        lineView = view.findViewById(R.id.v_ver_line);
        progressBar = view.findViewById(R.id.progressBars);
        this.content = content;
        this.forceUpdate = forceUpdate;
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * The start of a download changes nothing here, because a forced-mode click has already
     * disabled the button and shown the bar.
     */
    @Override
    public void start() {

    }

    @Override
    public void done(File apk) {
        this.apkFile = apk;
        // Only forced mode reacts. The DownloadingTag makes the next click of the update button
        // install the file instead of starting the download again.
        if (forceUpdate) {
            updateButton.setTag(DownloadingTag);
            updateButton.setEnabled(true);
            updateButton.setText(R.string.click_hint);
        }
    }

    @Override
    public void downloading(int max, int progress) {
        if (progressBar == null) return;
        // Posting queues the update onto the UI thread that owns the bar.
        progressBar.post(() -> {
            // The bar is hidden when the total is unknown (-1) or the bar is not already visible,
            // so in optional mode it never appears through this path.
            if (max == -1 || progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            } else {
                // Dividing as a double avoids integer truncation: max 2000 with progress 500 gives
                // 25.
                progressBar.setProgress((int) (progress / (double) max * 100));
            }
        });
    }

    @Override
    public void error(Exception e) {
        // ErrorTag is not DownloadingTag, so the next click after a failure takes the
        // start-download path again and reports click 0.
        if (forceUpdate) {
            updateButton.setTag(ErrorTag);
            updateButton.setEnabled(true);
            updateButton.setText(R.string.download_fail);
        }
    }

    /**
     * Only DownloadingTag is ever compared; any other tag, or none, means the click starts a
     * download.
     */
    private static final int DownloadingTag = 1119;
    private static final int ErrorTag = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Optional updates can be dismissed with back or a touch outside; forced ones cannot.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);
        //监听
        UpdateConfiguration updateBuilder = DownloadManager.getInstance().getConfiguration();
        if (updateBuilder != null) {
            updateBuilder.setOnDownloadListener(this);
        }
        try {
            // Decoding turns escapes and plus signs into text, for example "a%20b+c" into "a b c".
            content = URLDecoder.decode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ToastUtils.showException(e);
        } catch (IllegalArgumentException e) {
            // Text with a plain percent sign is shown as passed in.
        }
        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            //返回键
            setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        // The bar starts visible only in forced mode, where progress is shown inside the dialog.
        progressBar.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);
        contentView.setText(content);
        closeButton.setOnClickListener(v -> {
            dismiss();
            if (buttonClickListener != null) {
                // Click code 1 means close and 0 means update; in both cases the dialog is
                // dismissed before the listener is told.
                buttonClickListener.onButtonClick(1);
            }
        });
        updateButton.setOnClickListener(v -> {
            if (!forceUpdate) {//不是强制更新
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(0);
                }
                dismiss();
                // This restores the button and hides the bar, so the dialog shows its initial
                // state if it is shown again.
                updateButton.setEnabled(true);
                updateButton.setText(R.string.start_update);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {//强制更新
                Object tag = updateButton.getTag();
                // On the first click the tag is null, so the download path runs.
                if (tag != null && tag instanceof Integer) {
                    if ((int) tag == DownloadingTag) {
                        installApk();//安装
                        return;
                    }
                }
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(0);
                }
                // Disabling the button blocks a second start until done or error enables it again.
                updateButton.setEnabled(false);
                updateButton.setText(R.string.background_downloading);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestSuccess() {
        // Installs only once a file has arrived, so a permission grant that comes before done does
        // nothing.
        if (apkFile == null) {
            return;
        }
        installApk();
    }

    public final void installApk() {
        // Installs using the downloaded file and the authority string held by DownloadManager.
        ApkInstaller.install(getContext(), apkFile, DownloadManager.getInstance().getAuthorities());
    }
}
