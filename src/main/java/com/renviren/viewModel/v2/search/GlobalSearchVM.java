/*
 * Backs a search screen with local search-word history kept in the app database and remote
 * searches that switch-map parameter maps into SearchRepository calls. search() records the word,
 * sets the page and keyword holders, then fires the unfiltered query and the three typeId queries
 * together. The loadType*Page methods fetch further pages for a single typeId. History reads and
 * writes run synchronously on the calling thread, and each history change ends with loadHistory so
 * historyWords is republished.
 */
package com.renviren.viewModel.v2.search;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.bean.search.SearchWordBean;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.db.AppDb;

import app.db.DatabaseManager;
import search.word.db.SearchWordDao;
import app.data.repository.SearchRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalSearchVM extends BaseViewModel {
    public SearchRepository repository;

    /**
     * Obtained from DatabaseManager in the constructor and used for every history read and write.
     */
    public AppDb appDb;

    public MutableLiveData<List<SearchWordBean>> historyWords = new MutableLiveData<>();
    /**
     * Set to 1 by search(). Nothing in this class advances it, so callers that page further must
     * update it themselves.
     */
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public MutableLiveData<String> currentKeyword = new MutableLiveData<>();

    public MutableLiveData<Map<String, Object>> typeOneParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<SearchResultData>>> typeOneResult =
            Transformations.switchMap(typeOneParams, p -> repository.search(p));

    public MutableLiveData<Map<String, Object>> typeThreeParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<SearchResultData>>> typeThreeResult =
            Transformations.switchMap(typeThreeParams, p -> repository.search(p));

    public MutableLiveData<Map<String, Object>> typeTwoParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<SearchResultData>>> typeTwoResult =
            Transformations.switchMap(typeTwoParams, p -> repository.search(p));

    public MutableLiveData<Map<String, Object>> keywordParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<SearchResultData>>> keywordResult =
            Transformations.switchMap(keywordParams, p -> repository.search(p));

    public MutableLiveData<Map<String, Object>> circleSearchParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> circleSearchResult =
            Transformations.switchMap(circleSearchParams, p -> repository.getCircles(p));

    public MutableLiveData<Map<String, Object>> userSearchParams = new MutableLiveData<>();
    /**
     * Shares getCircles with circleSearchResult. Only the posted type value tells the requests
     * apart: 3 from loadUserSearch, 2 from loadCircleSearch.
     */
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> userSearchResult =
            Transformations.switchMap(userSearchParams, p -> repository.getCircles(p));

    public MutableLiveData<Map<String, Object>> wordSearchParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<String>>>> wordSearchResult =
            Transformations.switchMap(wordSearchParams, p -> repository.getTopics(p));

    /**
     * The database must be assigned before loadHistory runs, and the constructor calls it at once
     * so historyWords holds a value as soon as the view model exists.
     */
    public GlobalSearchVM() {
        appDb = DatabaseManager.getInstance().getDatabase();
        loadHistory();
    }

    public final void loadHistory() {
        // Reads at most 10 entries. A null DAO result becomes an empty list, so observers never
        // receive null.
        List<SearchWordBean> historyList = appDb.getSearchWordDao().getRecent(10);
        if (historyList == null) historyList = Collections.emptyList();
        historyWords.postValue(historyList);
    }

    public final void saveSearchWord(String word) {
        // Null or empty words are ignored rather than stored.
        if (TextUtils.isEmpty(word)) return;
        SearchWordDao dao = appDb.getSearchWordDao();
        // Removing a matching entry before inserting keeps each word stored once. Searching the
        // same word twice leaves one row, re-added as a new row.
        SearchWordBean existing = dao.findByKeywords(word);
        if (existing != null) {
            dao.delete(existing);
        }
        dao.insert(new SearchWordBean(word));
        loadHistory();
    }

    public void loadWordSuggestions(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("textContent", keyword);
        wordSearchParams.postValue(map);
    }

    public void loadUserSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        userSearchParams.postValue(map);
    }

    public void loadCircleSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        circleSearchParams.postValue(map);
    }

    public void loadTypeOnePage(String keyword, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("textContent", keyword);
        map.put("typeId", 1);
        typeOneParams.postValue(map);
    }

    public void search(String keyword) {
        // An empty keyword stops everything: nothing is saved to history and the page and keyword
        // holders are not updated.
        if (TextUtils.isEmpty(keyword)) return;
        saveSearchWord(keyword);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        map.put("textContent", keyword);
        currentPage.postValue(1);
        currentKeyword.postValue(keyword);
        // Each holder gets its own copy because map keeps changing below and postValue delivers
        // later. With one shared map, every query would see typeId 3. This first copy has no
        // typeId, which gives the unfiltered query.
        keywordParams.postValue(new HashMap<>(map));
        map.put("typeId", 1);
        typeOneParams.postValue(new HashMap<>(map));
        map.put("typeId", 2);
        typeTwoParams.postValue(new HashMap<>(map));
        map.put("typeId", 3);
        typeThreeParams.postValue(new HashMap<>(map));
    }

    /**
     * Reposts page 1 of the unfiltered query without touching history, currentPage or
     * currentKeyword.
     */
    public void loadKeywordResults(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        map.put("textContent", keyword);
        keywordParams.postValue(map);
    }

    public void loadTypeTwoPage(String keyword, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("textContent", keyword);
        map.put("typeId", 2);
        typeTwoParams.postValue(map);
    }

    public void clearHistory() {
        // Deletes every stored word, then reloads so historyWords becomes an empty list.
        appDb.getSearchWordDao().deleteAll();
        loadHistory();
    }

    public void loadTypeThreePage(String keyword, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("textContent", keyword);
        map.put("typeId", 3);
        typeThreeParams.postValue(map);
    }

}
