/*
 * Hosts a comment dialog on the fan-opera detail layout. onCreate binds the layout, obtains a
 * CommentViewModel scoped to this activity and registers it as a lifecycle observer, then builds
 * the dialog around that view model. Each call to show moves to the next face id before showing
 * the dialog. The dialog calls back through the listener methods to open a person card or the
 * login screen, and onDestroy releases the dialog before the superclass teardown.
 */
package com.renviren.ui.fanopera;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renviren.R;
import com.renviren.databinding.FanOperaDetailBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.comment.dialog.CommentDialog;
import com.renviren.ui.main.login.LoginIntents;
import com.renviren.ui.person.PersonCardIntents;
import com.renviren.viewModel.comment.CommentViewModel;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity implements CommentDialog.CommentDialogListener {

    private FanOperaDetailBinding binding;

    public ViewModelProvider.Factory viewModelFactory;

    private CommentDialog commentDialog;

    private CommentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_opera_detail);
        initViewModel();

        // initCommentDialog passes viewModel into the dialog, so initViewModel must run before it.
        initCommentDialog();
    }

    private void initViewModel() {
        // As a lifecycle observer, the view model receives this activity's lifecycle events from
        // here on.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        getLifecycle().addObserver(viewModel);
    }

    private void initCommentDialog() {
        commentDialog = new CommentDialog()
                .setActivity(this)
                .setViewModel(viewModel, this)
                .setListener(this)
                .build();

        request();
    }

    private int[] faceIds = {
            22538, 22539, 22540, 22541, 22542, 22543,
            22528, 22529, 22530, 22531, 22532
    };

    private int currentIndex = 0;

    /**
     * Advances currentIndex and wraps it to 0 once it passes the last entry, so the first call
     * shows faceIds[1]; with 11 ids, index 10 becomes 11, which wraps to 0.
     */
    public void show(View view) {
        currentIndex++;
        int nextIndex = currentIndex > faceIds.length - 1 ? 0 : currentIndex;
        currentIndex = nextIndex;
        commentDialog.setFace(faceIds[currentIndex]);
        commentDialog.show();
    }

    public void request() {

        Map<String, Object> params = new HashMap<>();
        params.put(null, 1);
        params.put(null, null);
    }

    @Override
    protected void onDestroy() {
        // After this commentDialog is null, so show must not be reached once the activity is
        // destroyed.
        commentDialog.release();
        commentDialog = null;
        if (binding != null)
            binding.f();
        super.onDestroy();
    }

    @Override
    public void onDismiss(int commentId) {

    }

    @Override
    public void onEnterPersonCard(long userId) {
        start(PersonCardIntents.newIntent(userId));
    }

    @Override
    public void onEnterLogin() {
        start(LoginIntents.newIntent());
    }
}
