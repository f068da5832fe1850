/*
 * Opens the fan-opera detail layout, gets a CommentViewModel from the injected factory, and builds
 * a CommentSheetController bound to that view model, with this activity as its DetailCallback.
 * onCreate runs initViewModel before showCommentDialog because the controller is bound to the view
 * model as it is built. Each call to show moves to the next id in a fixed array, reloads the sheet
 * for it and shows it. onDestroy releases the controller before the binding is unbound.
 */
package com.renviren.ui.activity.fanopera;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.ActivityFanOperaDetailBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;

import app.ui.comment.sheet.CommentSheetController;
import app.ui.comment.sheet.DetailCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommentActivity extends BaseActivity implements DetailCallback {
    public ActivityFanOperaDetailBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public CommentViewModel viewModel;
    public CommentSheetController commentDialog;

    /**
     * Ids handed in turn to setTargetAndReload by show; there are 11 entries, at indexes 0 to 10.
     */
    public int[] presetCommentIds = new int[]{
            22538,22539,22540,22541,22542,22543,
            22528,22529,22530,22531,22532
    };

    /**
     * Index of the id last shown; show increments it before reading, so the first call loads index
     * 1 (22539), not index 0.
     */
    public int presetIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_opera_detail);


        // Must run first, since showCommentDialog passes viewModel to bindViewModel and the field
        // is still null before this call.
        initViewModel();

        showCommentDialog();

    }

    public final void showCommentDialog(){
        commentDialog = new CommentSheetController();
        commentDialog.init(this);
        commentDialog.bindViewModel(viewModel,this);
        commentDialog.setCallback(this);
        request();
    }


    public final void initViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
    }



    @Override
    public void onDestroy() {
        // The controller is released before the binding is unbound and before super.onDestroy;
        // clearing the field drops the activity's reference to it.
        commentDialog.release();
        commentDialog = null;

        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onReset() {
        // The reset callback sends the user to the login screen.
        LoginActivity.startActivity(this);
    }

    @Override
    public void onTimeUpdated(final long personId) {
        // The person id from the callback is passed to a new PersonCardFragment started through
        // start.
        start(PersonCardFragment.newInstance(personId));
    }

    @Override
    public void onSelected(int sum) {

    }

    @Override
    public void onStateChanged(int productId) {

    }

    public void request(){
        Map params = new HashMap<>();
        params.put(null,1);
        params.put(null,null);
    }

    public void show(View view) {
        // Wrap example: with presetIndex at 10, the increment gives 11, which is past the last
        // index 10, so it resets to 0 and the sheet loads 22538.
        presetIndex ++;
        if (presetIndex > presetCommentIds.length-1) {
            presetIndex = 0;
        }

        commentDialog.setTargetAndReload(presetCommentIds[presetIndex]);
        commentDialog.showSheet();
    }
}
