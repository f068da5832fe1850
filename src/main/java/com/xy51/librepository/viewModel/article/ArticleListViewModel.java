/*
 * Keeps a repository reference and a params LiveData for article-list request arguments. Its
 * lifecycle callbacks perform no work.
 */
package com.xy51.librepository.viewModel.article;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.WeChatData;
import com.xy51.librepository.api.Resource;

import app.data.repository.ArticleRepository;

import java.util.Map;

public class ArticleListViewModel extends BaseViewModel {

    public ArticleRepository repository;
    /**
     * Created in the constructor, so it is non-null from construction onward. Callers push request
     * maps into it with setValue on the main thread.
     */
    public MutableLiveData<Map<String, Object>> params;

    public ArticleListViewModel() {
        params = new MutableLiveData<>();
        Transformations.switchMap(params, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<WeChatData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<WeChatData>>> invoke(Map<String, Object> input) {
                return null;
            }
        });
    }

    /**
     * onCreate, onStop, onLifecycleChanged and onDestroy all have empty bodies in this class.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }
}
