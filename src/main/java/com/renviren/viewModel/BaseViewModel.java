/*
 * Common parent for the app's ViewModels, giving them the AppConstant values and the current user
 * id from UserTokenManager.
 */
package com.renviren.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renviren.AppConstant;
import com.renviren.module.login.UserTokenManager;

public abstract class BaseViewModel extends ViewModel implements AppConstant {

    public BaseViewModel() {
        new MutableLiveData<>();
    }

    public long getUserId(){
        return UserTokenManager.getInstance().getId();
    }
}
