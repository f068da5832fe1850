/*
 * Holds the book feature's remote requests as parallel params-to-result pipelines. Each request
 * method builds a map and sets it on one MutableLiveData, and a switchMap built in the constructor
 * forwards it to a BookRepository call whose LiveData becomes the exposed result. Chapter lists
 * are split by sort flag into two pipelines that share getChapters, and the home feed is driven by
 * a trigger whose value is ignored. Chapter content comes back as an RxJava Single, while e-book
 * and read-record lookups go straight to DAOs. The repository must be set before any result
 * delivers a request.
 */
package com.xy51.librepository.viewModel.book;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.book.ChapterInfoBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.book.ReadRecord;
import com.xy51.libcommon.pkg.BookDetailData;
import com.xy51.libcommon.pkg.ChapterContentData;
import com.xy51.libcommon.pkg.ChapterData;
import com.xy51.libcommon.pkg.HomeNovelData;
import com.xy51.libcommon.pkg.ShelfData;
import com.xy51.libcommon.pkg.TotalBookData;
import com.xy51.librepository.api.Resource;

import com.xy51.librepository.db.book.EBookDao;
import com.xy51.librepository.db.record.ReadRecordDao;
import com.xy51.librepository.repository.BookRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

public class BookViewModel extends BaseViewModel {

    public BookRepository repository;

    /**
     * Both chapter param holders are initialised at declaration, before the constructor wraps them
     * in switchMap. The other holders are created inside the constructor before their switchMap
     * calls.
     */
    public MutableLiveData<Map<String, Object>> chapterParams = new MutableLiveData<>();
    public MutableLiveData<Map<String, Object>> otherChapterParams = new MutableLiveData<>();
    /**
     * Both results come from getChapters. Keeping them apart lets sorted and unsorted lists be
     * observed separately, so a response for one order never replaces the other's.
     */
    public LiveData<Resource<BaseResult<ChapterData>>> chapterResult, otherChapterResult;
    /**
     * Carries no request data; any value set on it triggers a reload of the home feed.
     */
    public MutableLiveData<Object> refreshTrigger;
    public LiveData<Resource<BaseResult<HomeNovelData>>> homeResult;
    public MutableLiveData<Map<String, Object>> bookDetailParams;
    public LiveData<Resource<BaseResult<BookDetailData>>> bookDetailResult;
    public MutableLiveData<Map<String, Object>> countParams;
    public LiveData<Resource<BaseResult<Integer>>> countResult;
    public MutableLiveData<Map<String, Object>> objectParams;
    public LiveData<Resource<BaseResult<Object>>> objectResult;
    public MutableLiveData<Map<String, Object>> shelfParams;
    public LiveData<Resource<BaseResult<ShelfData>>> shelfResult;
    public MutableLiveData<Map<String, Object>> ebookParams;
    public LiveData<Resource<BaseResult<List<EBookBean>>>> ebookResult;
    public MutableLiveData<Map<String, Object>> totalParams;
    public LiveData<Resource<BaseResult<TotalBookData>>> totalResult;

    public BookViewModel() {
        // Each switchMap below calls its repository method only while its result has an active
        // observer, and switches to the newest call's LiveData when a new map arrives.
        chapterResult = Transformations.switchMap(chapterParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ChapterData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ChapterData>>> apply(Map<String, Object> input) {
                return repository.getChapters(input);
            }
        });

        otherChapterResult = Transformations.switchMap(otherChapterParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ChapterData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ChapterData>>> apply(Map<String, Object> input) {
                return repository.getChapters(input);
            }
        });

        refreshTrigger = new MutableLiveData<>();
        homeResult = Transformations.switchMap(refreshTrigger, new Function<Object, LiveData<Resource<BaseResult<HomeNovelData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<HomeNovelData>>> apply(Object input) {
                // The trigger value is not passed on, because getHomeNovel takes no arguments.
                return repository.getHomeNovel();
            }
        });

        bookDetailParams = new MutableLiveData<>();
        bookDetailResult = Transformations.switchMap(bookDetailParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<BookDetailData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<BookDetailData>>> apply(Map<String, Object> input) {
                return repository.getBookDetail(input);
            }
        });

        countParams = new MutableLiveData<>();
        countResult = Transformations.switchMap(countParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
                return repository.getBookCount(input);
            }
        });

        // objectParams and ebookParams have no request method in this class, so callers set maps
        // on these public fields directly.
        objectParams = new MutableLiveData<>();
        objectResult = Transformations.switchMap(objectParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return repository.postRequest(input);
            }
        });

        shelfParams = new MutableLiveData<>();
        shelfResult = Transformations.switchMap(shelfParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ShelfData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ShelfData>>> apply(Map<String, Object> input) {
                return repository.getShelf(input);
            }
        });

        ebookParams = new MutableLiveData<>();
        ebookResult = Transformations.switchMap(ebookParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<EBookBean>>>>>() {
            @Override
            public LiveData<Resource<BaseResult<List<EBookBean>>>> apply(Map<String, Object> input) {
                return repository.getEBooks(input);
            }
        });

        totalParams = new MutableLiveData<>();
        totalResult = Transformations.switchMap(totalParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<TotalBookData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<TotalBookData>>> apply(Map<String, Object> input) {
                return repository.getTotalBooks(input);
            }
        });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only observers registered with this owner are detached; observers tied to other owners
        // stay in place.
        chapterResult.removeObservers(owner);
        otherChapterResult.removeObservers(owner);
        ebookResult.removeObservers(owner);
        homeResult.removeObservers(owner);
        bookDetailResult.removeObservers(owner);
        countResult.removeObservers(owner);
        totalResult.removeObservers(owner);
        objectResult.removeObservers(owner);
    }

    public void requestChapterList(int bookId, int chapterId, boolean sorted) {
        // requestChapterList(9, 40, false) yields type 1 and sets chapterParams to {bookId=9,
        // pageNum=40, type=1, pageSize=20}. chapterId is stored under "pageNum", and the page size
        // is fixed at 20.
        int type = sorted ? 2 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("pageNum", chapterId);
        map.put("type", type);
        map.put("pageSize", 20);

        // type 1 feeds chapterParams, type 2 feeds otherChapterParams
        if(1 == type)
            chapterParams.setValue(map);
        else
            otherChapterParams.setValue(map);
    }

    public void refreshHome() {
        // True is only a non-null payload. Every call reaches switchMap again, even when the same
        // value is set twice, so repeated refreshes each hit getHomeNovel.
        refreshTrigger.setValue(true);
    }

    public void requestBookDetail(int bookId, long userId) {
        Map<String, Object> map = new HashMap<>();
        // The user id is left out for zero or negative values, so requestBookDetail(4, 0) sends
        // only {bookId=4}.
        if(userId > 0) {
            map.put("userId", userId);
        }
        map.put("bookId", bookId);
        bookDetailParams.setValue(map);
    }

    public void requestBookCount(long userId, int bookId, boolean show) {
        Map<String, Object> map = new HashMap<>();
        // show=true maps to type 1 and false to type 2. Here userId is sent whatever its value,
        // unlike in requestBookDetail.
        int type = show ? 1 : 2;
        map.put("bookId", bookId);
        map.put("type", type);
        map.put("userId", userId);
        countParams.setValue(map);
    }

    /**
     * requestShelf(8, 1) sets shelfParams to {userId=8, pageNum=1, pageSize=20}, with the page
     * size fixed.
     */
    public void requestShelf(long userId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        shelfParams.setValue(map);
    }

    /**
     * Uses the same routing as requestChapterList, but the caller chooses the page size. For
     * example, requestChapterPage(9, 2, 50, true) sets otherChapterParams to {bookId=9, pageNum=2,
     * type=2, pageSize=50}.
     */
    public void requestChapterPage(int bookId, int pageNumber, int pageSize, boolean sorted) {
        int type = sorted ? 2 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("pageNum", pageNumber);
        map.put("type", type);
        map.put("pageSize", pageSize);

        if(1 == type)
            chapterParams.setValue(map);
        else
            otherChapterParams.setValue(map);
    }

    /**
     * requestTotalBooks(3) sets totalParams to {pageNum=3, pageSize=20}, and no user id is sent.
     */
    public void requestTotalBooks(int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNumber);
        map.put("pageSize", 20);
        totalParams.setValue(map);
    }

    /**
     * 加载章节内容
     * @param uniqueId
     * @param chapterType
     * @return
     */
    public Single<ChapterInfoBean> loadChapterContent(int uniqueId, int chapterType) {
        // A status other than 1 or missing data ends the Single with an error carrying the
        // server's message (map may not return null).
        return repository.getChapterContent(uniqueId, chapterType, 2)
                .map((io.reactivex.functions.Function<BaseResult<ChapterContentData>, ChapterInfoBean>) result -> {
                    if(1 != result.getStatus()) throw new IllegalStateException(result.getMessage());
                    ChapterContentData data = result.getData();
                    if(data == null || data.getBookChapterInfo() == null) throw new IllegalStateException(result.getMessage());
                    // Only the chapter info is emitted downstream; the rest of the payload is
                    // dropped.
                    return data.getBookChapterInfo();
                });
    }

    /**
     * Queries the DAO on the caller's thread and returns its result directly rather than through
     * LiveData.
     */
    public List<EBookBean> findEBooks(int bookId) {
        return EBookDao.queryByBookId(bookId);
    }

    /**
     * Uses the same direct DAO access, keyed by both book and user.
     */
    public ReadRecord findReadRecord(int bookId, long userId) {
        return ReadRecordDao.query(bookId, userId);
    }

    /**
     * The getters hand out the fields themselves, so each pipeline exposes one LiveData instance
     * unless a public field is reassigned.
     */
    public LiveData<Resource<BaseResult<ChapterData>>> getChapterResult() {
        return chapterResult;
    }

    public LiveData<Resource<BaseResult<ChapterData>>> getOtherChapterResult() {
        return otherChapterResult;
    }

    public LiveData<Resource<BaseResult<HomeNovelData>>> getHomeResult() {
        return homeResult;
    }

    public LiveData<Resource<BaseResult<BookDetailData>>> getBookDetailResult() {
        return bookDetailResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getCountResult() {
        return countResult;
    }

    public LiveData<Resource<BaseResult<ShelfData>>> getShelfResult() {
        return shelfResult;
    }

    public LiveData<Resource<BaseResult<TotalBookData>>> getTotalResult() {
        return totalResult;
    }

    public LiveData<Resource<BaseResult<List<EBookBean>>>> getEbookResult() {
        return ebookResult;
    }
}
