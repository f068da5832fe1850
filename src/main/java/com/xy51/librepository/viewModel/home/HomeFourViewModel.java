/*
 * Drives four separate home-screen queries. Each pairs an input MutableLiveData with a result
 * mapped from it by switchMap onto one repository method. Every load method builds a fresh map,
 * adds the current user id from UserManager only when it is positive, and sets the map on its own
 * input. The repository call runs once the result is observed. The streams share only the
 * repository and the user lookup, so they can be loaded in any order, but the repository must be
 * assigned first.
 */
package com.xy51.librepository.viewModel.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.HomeFourRepository;
import common.lib.data.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class HomeFourViewModel extends BaseViewModel {

    public HomeFourRepository api;

    public MutableLiveData<Map<String, Object>> albumQueryInput;
    public LiveData<Resource<BaseResult<HomeAlbumListEntity>>> albumResult;

    public MutableLiveData<Map<String, Object>> choiceQueryInput;
    public LiveData<Resource<BaseResult<HomeChoiceListEntity>>> choiceResult;

    public MutableLiveData<Map<String, Object>> choicePictureQueryInput;
    public LiveData<Resource<BaseResult<HomeChoicePictureEntity>>> choicePictureResult;

    public MutableLiveData<Map<String, Object>> animFanQueryInput;
    public LiveData<Resource<BaseResult<HomeAnimFanOperaEntity>>> animFanResult;

    public HomeFourViewModel() {
        albumQueryInput = new MutableLiveData<>();
        // All four pipelines follow this pattern: a new map triggers the repository call and
        // replaces the previous source, so observers get only the latest request's states.
        albumResult = Transformations.switchMap(albumQueryInput, input -> api.getAlbumList(input));

        choiceQueryInput = new MutableLiveData<>();
        choiceResult = Transformations.switchMap(choiceQueryInput, input -> api.getChoiceList(input));

        choicePictureQueryInput = new MutableLiveData<>();
        choicePictureResult = Transformations.switchMap(choicePictureQueryInput, input -> api.getChoicePictures(input));

        animFanQueryInput = new MutableLiveData<>();
        animFanResult = Transformations.switchMap(animFanQueryInput, input -> api.getAnimFanOpera(input));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes this owner's observers from the album result only; the choice, picture and
        // anim-fan results are left untouched here.
        albumResult.removeObservers(owner);
    }

    /**
     * The user id is read at call time, so a change of user takes effect on the next load. With id
     * 15 and pageNum 2, the map is {userId=15, pageSize=20, pageNum=2}. With an id of 0 or below,
     * the userId key is absent. userId is boxed as Long and the paging values as Integer.
     */
    public void loadAlbumList(int pageNum) {
        Map<String, Object> input = new HashMap<>();
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("userId", userId);
        }
        input.put("pageSize", 20);
        input.put("pageNum", pageNum);
        albumQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeAlbumListEntity>>> getAlbumResult() {
        return albumResult;
    }

    /**
     * Sends no paging keys, so the map is either empty or holds only userId, and an empty map
     * still triggers getChoiceList.
     */
    public void loadChoices() {
        Map<String, Object> input = new HashMap<>();
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("userId", userId);
        }
        choiceQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeChoiceListEntity>>> getChoiceResult() {
        return choiceResult;
    }

    /**
     * Same shape as the album request, with a fixed page size of 20 and no range check on pageNum.
     */
    public void loadChoicePictures(int pageNum) {
        Map<String, Object> input = new HashMap<>();
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("userId", userId);
        }
        input.put("pageSize", 20);
        input.put("pageNum", pageNum);
        choicePictureQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeChoicePictureEntity>>> getChoicePictureResult() {
        return choicePictureResult;
    }

    /**
     * type is passed through unchecked beside the optional userId. With no positive id,
     * loadAnimFan(1) sets {type=1}.
     */
    public void loadAnimFan(int type) {
        Map<String, Object> input = new HashMap<>();
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("userId", userId);
        }

        input.put("type", type);
        animFanQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeAnimFanOperaEntity>>> getAnimFanResult() {
        return animFanResult;
    }
}
