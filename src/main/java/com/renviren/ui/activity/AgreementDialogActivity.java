/*
 * Shows the user-agreement prompt as a modal activity. onCreate binds the layout and calls
 * initView, which makes the links inside two paragraphs clickable through AgreementLinkSpan and
 * wires the agree and disagree buttons. Back presses and outside touches are ignored, so
 * returnResult is the only way out shown here. It stores the choice with DraftStore, hands it back
 * to the caller as an OK result and finishes.
 */
package com.renviren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogAgreementBinding;
import com.renviren.widget.span.TextClickSpanGreen;
import com.renviren.widget.span.TextMovementMethodGreen;

import app.ui.misc.DraftStore;

/**
 *    desc   : 用户协议 dialog
 */
public class AgreementDialogActivity extends AppCompatActivity {

    public DialogAgreementBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_agreement);
        // Together with the empty onBackPressed, this keeps the dialog open until one of the two
        // buttons is pressed.
        setFinishOnTouchOutside(false);

        initView();
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    public final void initView() {

        // The span offsets below are fixed character positions in this literal, with the end
        // excluded, so any change to the wording shifts which characters become clickable and the
        // offsets must be recounted.
        SpannableString agreementText = new SpannableString("1.您可以享受到星河书屋提供的小说、社 区内容的阅读、下载、上传等服务，点击 “同意”接受同意：《用户协议》、《隐私政策》 和 《版权说明》。浏览以上协议需要联网");
        agreementText.setSpan(createLinkSpan(this, "http://h5.agreement.example/app/eula.html#/UserAgreement"), 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(createLinkSpan(this, "http://h5.agreement.example/app/eula.html#/PrivacyPolicy"), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(createLinkSpan(this, "http://h5.agreement.example/app/eula.html#/Copyright"), 64, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(agreementText);
        // Without a movement method the TextView would not pass taps to the click spans.
        binding.tvAgreement.setMovementMethod(new TextMovementMethodGreen());

        SpannableString permissionText =new SpannableString("2.为了保证您的正常使用，星河书屋可能 需要获取联网、储存空间、相册等权限， 并在需要开启对应功能时 ，再提醒您进行授权操作。《全部权限及说明》");
        permissionText.setSpan(createLinkSpan(this, "http://h5.agreement.example/app/eula.html#/AllPermissions"), 63, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPermission.setText(permissionText);
        binding.tvPermission.setMovementMethod(new TextMovementMethodGreen());

        binding.btnAgree.setOnClickListener(v -> {
            returnResult(true, 0);
        });
        binding.btnDisagree.setOnClickListener(v -> {
            returnResult(false, 0);
        });
        // Consumes taps on the dialog body so they do not reach views behind it.
        binding.layoutDialog.setOnClickListener(v -> {
            //拦截点击
        });
    }

    public final TextClickSpanGreen createLinkSpan(Context context, String url) {
        // The activity itself serves as the owning activity and as both contexts of the span.
        return new AgreementLinkSpan(this, context, context, url);
    }

    /**
     * The shown callers always pass 0 for again, and both outcomes return RESULT_OK, so the caller
     * must read isAgree rather than the result code.
     */
    public final void returnResult(boolean agree, int again) {
        Intent intent = new Intent();
        intent.putExtra("isAgree", agree);
        intent.putExtra("again", again);
        DraftStore.saveAgreement(agree);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null only if onCreate never reached setContentView.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
