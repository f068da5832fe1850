/*
 * Hosts the login screen. It shows a LoginFragment in its container. When that fragment reports an
 * exit through onExit, it records a statistics event, sets RESULT_OK or RESULT_CANCELED and
 * finishes, so a caller started through startForResult learns whether login succeeded.
 */
package com.renviren.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renviren.R;
import com.renviren.ui.base.BaseActivity;
import com.umeng.push.StatisticUtils;

import app.common.base.callback.ResourceObserverCallback;
import app.login.inject.ExitCallback;
import lib.statusbar.util.StatusBarHelper;

public class LoginActivity extends BaseActivity implements ResourceObserverCallback, ExitCallback {

    public static final int REQUEST_CODE = 9529;
    public LoginFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        StatusBarHelper.init(this, null);
        StatusBarHelper.setLightMode(this);
        // On recreation the fragment manager already holds the restored LoginFragment, so the root
        // fragment is loaded only when none is found, which avoids a second copy.
        if (findFragment(LoginFragment.class) == null){
            loadRootFragment(R.id.container, loginFragment);
        }
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 需要使用返回值创建LoginActivity
     */
    public static void startForResult(AppCompatActivity activity) {
        // REQUEST_CODE 9529 lets the caller's onActivityResult tell this result apart from its
        // other requests.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE);
    }

    @Override
    public void onExit(boolean success) {
        StatisticUtils.onEvent(this, "V2_LOGIN_BACK");
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }
}
