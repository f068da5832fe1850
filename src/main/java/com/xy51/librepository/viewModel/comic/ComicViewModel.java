/*
 * Serves three comic screens from one repository: the comic list, the episode list of a video, and
 * a single comic's detail. Each screen has its own request MutableLiveData and a switchMap-derived
 * result. A request method posts a map, and the switchMap function passes it to comicRepository,
 * whose LiveData becomes the new source for that result. The streams share no state apart from
 * comicRepository, which must be set before any result is observed with a pending request.
 */
package com.xy51.librepository.viewModel.comic;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.librepository.api.Resource;

import app.data.remote.repository.ComicRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicViewModel extends BaseViewModel {
    public ComicRepository comicRepository;

    public MutableLiveData<Map<String, Object>> comicListRequest;
    public LiveData<Resource<BaseResult<List<ComicBean>>>> comicListData;

    public MutableLiveData<Map<String, Object>> episodeRequest;
    public LiveData<Resource<BaseResult<List<EpisodeBean>>>> episodeData;

    public MutableLiveData<Map<String, Object>> comicRequest;
    public LiveData<Resource<BaseResult<ComicBean>>> comicData;

    public ComicViewModel() {
        super();
        comicListRequest = new MutableLiveData<>();
        comicListData = Transformations.switchMap(comicListRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<ComicBean>>>>>() {
            @Override
            public LiveData<Resource<BaseResult<List<ComicBean>>>> apply(Map<String, Object> input) {
                // The posted map is ignored here and serves only as a trigger, so any posted
                // value, including the empty map from requestComicList, causes a fresh list fetch.
                return comicRepository.getComicList();
            }
        });

        episodeRequest = new MutableLiveData<>();
        episodeData = Transformations.switchMap(episodeRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<EpisodeBean>>>>>() {
            @Override
            public LiveData<Resource<BaseResult<List<EpisodeBean>>>> apply(Map<String, Object> input) {
                return comicRepository.getEpisodeList(input);
            }
        });

        comicRequest = new MutableLiveData<>();
        comicData = Transformations.switchMap(comicRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ComicBean>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ComicBean>>> apply(Map<String, Object> input) {
                return comicRepository.getComicDetail(input);
            }
        });
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    /**
     * Detaches this owner's observers from comicListData and from episodeRequest.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        comicListData.removeObservers(owner);
        episodeRequest.removeObservers(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    public LiveData<Resource<BaseResult<List<ComicBean>>>> getComicListData() {
        return comicListData;
    }

    public LiveData<Resource<BaseResult<List<EpisodeBean>>>> getEpisodeData() {
        return episodeData;
    }

    public LiveData<Resource<BaseResult<ComicBean>>> getComicData() {
        return comicData;
    }

    /**
     * Posts an empty map so the comic-list switchMap runs again. A new object is posted each time,
     * so repeated calls still refetch.
     */
    public void requestComicList(){
        HashMap<String, Object> param = new HashMap<>();
        comicListRequest.setValue(param);
    }

    public void requestEpisodes(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", id);
        episodeRequest.setValue(param);
    }

    /**
     * userId is included only when it is positive: requestComic(0, 9) posts {videoId=9}, while
     * requestComic(42, 9) adds userId=42. Both this method and requestEpisodes key the comic by
     * videoId.
     */
    public void requestComic(long userId, int id){
        Map<String,Object> param = new HashMap<>();
        if(userId>0){
            param.put("userId",userId);
        }
        param.put("videoId",id);
        comicRequest.setValue(param);
    }
}
