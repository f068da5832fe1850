/*
 * Drives the book screens. Each load method packs its arguments into a map and sets one
 * MutableLiveData, and a matching switchMap calls a BookRepository2 method and exposes its
 * Resource through a getter. Chapter lists use two separate pipelines, so a first load and an
 * extra load do not replace each other. User-book updates are observed permanently from
 * construction until onCleared, so they run with no UI observer. Chapter text comes back as an
 * RxJava Single, and ebooks and read records are returned directly from BookService and
 * ReadRecordUtil.
 */
package com.renviren.viewModel.book;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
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

import app.book.dao.BookService;
import app.data.repository.BookRepository2;
import app.readrecord.dao.ReadRecordUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class BookViewModel extends BaseViewModel {

    //获取章节内容
    public BookRepository2 repository;
    //首次拉取
    public MutableLiveData<Map<String,Object>> chapterParams = new MutableLiveData<>();
    //拉取额外章节
    public MutableLiveData<Map<String,Object>> extraChapterParams = new MutableLiveData<>();
    /**
     * Both chapter results call the same loadChapter. Keeping them apart means a new extra-page
     * request replaces only the previous extra request, not the first load.
     */
    public LiveData<Resource<BaseResult<ChapterData>>> chapterResult =
            Transformations.switchMap(chapterParams, params->{
                return repository.loadChapter(params);
            });
    public LiveData<Resource<BaseResult<ChapterData>>> extraChapterResult =
            Transformations.switchMap(extraChapterParams, params->{
                return repository.loadChapter(params);
            });

    //获取首页小说
    public MutableLiveData<Object> refreshTrigger = new MutableLiveData<>();
    /**
     * Setting refreshTrigger reruns loadHomeNovel, and the lambda ignores the value itself.
     */
    public LiveData<Resource<BaseResult<HomeNovelData>>> homeNovelResult =
            Transformations.switchMap(refreshTrigger, s -> {
                return repository.loadHomeNovel();
            });

    //获取图书详情
    public MutableLiveData<Map<String,Object>> detailParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<BookDetailData>>> bookDetailResult =
            Transformations.switchMap(detailParams, params -> {
                return repository.loadBookDetail(params);
            });

    //获取图书状态
    public MutableLiveData<Map<String,Object>> bookStateParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> bookStateResult =
            Transformations.switchMap(bookStateParams, params -> {
                return repository.loadCount(params);
            });

    public MutableLiveData<Map<String,Object>> userBookParams = new MutableLiveData<>();
    /**
     * Kept only so the observer can be removed later. Its values are dropped by the empty
     * userBookObserver.
     */
    private final LiveData<?> userBookResult;
    private final Observer<Object> userBookObserver = o -> {};

    //拉取书架
    public MutableLiveData<Map<String,Object>> shelfParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ShelfData>>> shelfResult =
            Transformations.switchMap(shelfParams, params -> {
                return repository.loadShelf(params);
            });

    //拉取电子书列表
    public MutableLiveData<Map<String,Object>> ebookParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<EBookBean>>>> ebookResult =
            Transformations.switchMap(ebookParams, params -> {
                return repository.loadEBooks(params);
            });

    //获取全部图书
    public MutableLiveData<Map<String,Object>> totalParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<TotalBookData>>> totalResult =
            Transformations.switchMap(totalParams, params -> {
                return repository.loadTotalBooks(params);
            });

    /**
     * repository is still null here. The switchMap lambda reads it only when userBookParams emits,
     * so repository must be assigned before any value is set on userBookParams. Because
     * observeForever keeps the result active, the update runs at once on emit, even with no screen
     * observing.
     */
    public BookViewModel() {
        //保存该请求的结果并保持观察
        userBookResult = Transformations.switchMap(userBookParams, params -> {
            return repository.update(params);
        });
        userBookResult.observeForever(userBookObserver);
    }

    @Override
    protected void onCleared() {
        // Without this, the permanent observer would keep the switchMap and its repository source
        // alive after the ViewModel is gone.
        userBookResult.removeObserver(userBookObserver);
        super.onCleared();
    }

    public void loadTotalBooks(int pageNum){
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        totalParams.setValue(params);
    }

    /**
     * isExtra picks both the type code and the target. loadChapters(7, 3, true) sends bookId 7,
     * pageNum 3, type 2, pageSize 20 to extraChapterParams, while false sends type 1 to
     * chapterParams.
     */
    public void loadChapters(int book_id,int pageNum,boolean isExtra){
        int type = isExtra?2:1;
        Map<String,Object> params = new HashMap<>();
        params.put("bookId",book_id);
        params.put("pageNum",pageNum);
        params.put("type",type);
        params.put("pageSize",20);
        if(1==type){
            chapterParams.setValue(params);
        }else{
            extraChapterParams.setValue(params);
        }
    }

    /**
     * 按指定的pageSize拉取章节
     */
    public void loadChapterPage(int book_id,int pageNum,int pageSize,boolean isExtra){
        // Same routing as loadChapters, but the caller sets pageSize instead of the fixed 20.
        int type = isExtra?2:1;
        Map<String,Object> params = new HashMap<>();
        params.put("bookId",book_id);
        params.put("pageNum",pageNum);
        params.put("type",type);
        params.put("pageSize",pageSize);
        if(1==type){
            chapterParams.setValue(params);
        }else{
            extraChapterParams.setValue(params);
        }
    }

    /**
     * 获取图书详情，userId大于0时才传入
     */
    public void loadBookDetail(int book_id,long userId){
        Map<String,Object> params = new HashMap<>();
        if(userId>0) params.put("userId",userId);
        params.put("bookId",book_id);
        detailParams.setValue(params);
    }

    /**
     * 拉取图书状态
     */
    public void loadBookState(long userId,int book_id,boolean state){
        // true maps to type 1 and false to type 2. The answer arrives as an Integer in
        // bookStateResult.
        int type;
        if(state){
            type = 1;
        }else{
            type = 2;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("bookId",book_id);
        params.put("type",type);
        params.put("userId",userId);
        bookStateParams.setValue(params);
    }

    public void loadShelf(long userId,int pageNum){
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("pageNum",pageNum);
        // Shelf pages are fixed at 20 items.
        params.put("pageSize",20);
        shelfParams.setValue(params);
    }

    /***
     * 拉取小说章节内容
     */
    public Single<ChapterInfoBean> loadChapterInfo(int bookId, int chapterId){
        // A status other than 1, missing data or missing chapter info ends the Single with an
        // IllegalStateException, so subscribers must handle onError.
        return repository.loadChapterContent(bookId, chapterId,2)
                .map((Function<BaseResult<ChapterContentData>, ChapterInfoBean>) bean -> {
                    //失败或无内容时以服务端消息结束（map不能返回null）
                    if(1!=bean.getStatus()) throw new IllegalStateException(bean.getMessage());
                    ChapterContentData contentData = bean.getData();
                    if(contentData==null||contentData.getBookChapterInfo()==null) throw new IllegalStateException(bean.getMessage());
                    return contentData.getBookChapterInfo();
                });
    }



    public List<EBookBean> findEBooks(int bookId){
        // Returns its list directly on the calling thread rather than through LiveData.
        return BookService.getRecentBooks(bookId);
    }

    public ReadRecord findReadRecord(int book_id,long userId){
        // Looked up directly through ReadRecordUtil by book and user, not through the repository.
        return ReadRecordUtil.findByBookIdAndUserId(book_id,userId);
    }

    public LiveData<Resource<BaseResult<List<EBookBean>>>> getEbookResult() {
        return ebookResult;
    }

    public LiveData<Resource<BaseResult<TotalBookData>>> getTotalResult() {
        return totalResult;
    }

    public LiveData<Resource<BaseResult<ShelfData>>> getShelfResult() {
        return shelfResult;
    }

    public LiveData<Resource<BaseResult<HomeNovelData>>> getHomeNovelResult() {
        return homeNovelResult;
    }

    public LiveData<Resource<BaseResult<BookDetailData>>> getBookDetailResult() {
        return bookDetailResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getBookStateResult() {
        return bookStateResult;
    }

    public LiveData<Resource<BaseResult<ChapterData>>> getChapterResult() {
        return chapterResult;
    }

    public LiveData<Resource<BaseResult<ChapterData>>> getExtraChapterResult() {
        return extraChapterResult;
    }

    public void refreshHomeNovel(){
        // setValue dispatches even when the value equals the previous true, so every call triggers
        // a fresh loadHomeNovel. It must run on the main thread.
        refreshTrigger.setValue(true);
    }
}
