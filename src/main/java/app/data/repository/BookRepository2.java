/*
 * Wraps ApiService endpoints for books, chapters, shelves and reading records so that callers
 * observe each response as LiveData of Resource. Every LiveData loader follows one pattern: it
 * builds a fresh anonymous NetworkBoundResource on appExecutors whose shouldFetch answers true,
 * whose loadFromDb returns the inherited getCache(), whose createCall forwards the caller's params
 * to one ApiService method, and whose saveCallResult does nothing, then returns that resource's
 * getResult(). loadChapterContent is the exception and returns the service's RxJava Single
 * unchanged. No state is kept between calls apart from the two injected fields.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.BookDetailData;
import com.xy51.libcommon.pkg.ChapterContentData;
import com.xy51.libcommon.pkg.ChapterData;
import com.xy51.libcommon.pkg.HomeNovelData;
import com.xy51.libcommon.pkg.ShelfData;
import com.xy51.libcommon.pkg.TotalBookData;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

public class BookRepository2 {
    /**
     * Read when a loader method runs, as the argument to the NetworkBoundResource constructor. The
     * field is public and non-final, so reassigning it affects only loaders started afterwards.
     */
    public AppExecutors appExecutors;
    /**
     * Unlike appExecutors, this field is read inside each createCall body through the enclosing
     * instance, so it is dereferenced when createCall runs rather than when the loader method is
     * called. A reassignment in between sends that request to the new service, and a null value
     * fails with NullPointerException only at that point.
     */
    public ApiService contentService;

    /**
     * appExecutors holds the AppExecutors handed to each NetworkBoundResource. contentService issues
     * the requests.
     */
    public BookRepository2(AppExecutors appExecutors, ApiService contentService){
        this.contentService=contentService;
        this.appExecutors=appExecutors;
    }
    /**
     * Returns the chapter data for the given params from getBookChapter. Each call constructs a
     * new resource, so two calls yield two independent LiveData objects that share nothing but
     * this repository's fields.
     */
    public LiveData<Resource<BaseResult<ChapterData>>> loadChapter(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<ChapterData>, BaseResult<ChapterData>>(appExecutors){
            /**
             * 是否从网络获取数据，为true则执行createCall()方法，false则返回磁盘缓存数据
             */
            @Override
            public boolean shouldFetch(@Nullable BaseResult<ChapterData> data) {
                // Ignores data, even when it is null, and answers true, so this override never
                // selects the cached-data branch.
                return true;
            }

            /**
             * 从本地缓存读取数据
             * **/
            @NonNull
            @Override
            public LiveData<BaseResult<ChapterData>> loadFromDb() {
                // saveCallResult below stores nothing, so no method of this class feeds the cache
                // that getCache returns.
                return getCache();

            }
            /**
             * 用于创建API请求
             */
            @NonNull
            @Override
            public LiveData<Result<BaseResult<ChapterData>>> createCall() {
                // params is captured by reference and not copied here, so entries the caller
                // changes before this method runs are what the request carries.
                return contentService.getBookChapter(params);
            }

            // Left empty: the response reaches the caller only through the LiveData from
            // getResult, and nothing is persisted.
            @Override
            public void saveCallResult(@NonNull BaseResult<ChapterData> item) {

            }
        }.getResult();
    }

    /**
     * Fetches book details through getBookDetails with the same always-fetch, never-store pattern
     * as loadChapter.
     */
    public LiveData<Resource<BaseResult<BookDetailData>>> loadBookDetail(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<BookDetailData>, BaseResult<BookDetailData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<BookDetailData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<BookDetailData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<BookDetailData>>> createCall() {
                return contentService.getBookDetails(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<BookDetailData> item) {

            }
        }.getResult();
    }

    /**
     * Returns a list of EBookBean from getBookRecord. The list arrives inside BaseResult and is
     * handed over as received, with no filtering or sorting here.
     */
    public LiveData<Resource<BaseResult<List<EBookBean>>>> loadEBooks(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<List<EBookBean>>,BaseResult<List<EBookBean>>>(appExecutors){

            @Override
            public boolean shouldFetch(BaseResult<List<EBookBean>> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<List<EBookBean>>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<List<EBookBean>>>> createCall() {
                return contentService.getBookRecord(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<List<EBookBean>> item) {

            }
        }.getResult();
    }

    /**
     * Loads TotalBookData via getMoreBooks. Any paging or filter keys travel only inside params,
     * which this method never inspects.
     */
    public LiveData<Resource<BaseResult<TotalBookData>>> loadTotalBooks(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<TotalBookData>, BaseResult<TotalBookData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<TotalBookData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<TotalBookData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<TotalBookData>>> createCall() {
                return contentService.getMoreBooks(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<TotalBookData> item) {

            }
        }.getResult();
    }

    /**
     * Loads ShelfData from getUserShelf, fetched fresh on every call because shouldFetch never
     * declines.
     */
    public LiveData<Resource<BaseResult<ShelfData>>> loadShelf(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<ShelfData>, BaseResult<ShelfData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<ShelfData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<ShelfData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<ShelfData>>> createCall() {
                return contentService.getUserShelf(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<ShelfData> item) {

            }
        }.getResult();
    }

    /**
     * Sends params to operateNovelShelf and hands back its Integer payload wrapped in BaseResult
     * and Resource. This class does not interpret the number.
     */
    public LiveData<Resource<BaseResult<Integer>>> loadCount(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return contentService.operateNovelShelf(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<Integer> item) {

            }
        }.getResult();
    }

    /**
     * Sends params to operaRecordMark. The payload is typed Object, so callers can rely only on
     * the BaseResult and Resource wrappers and not on any body shape.
     */
    public LiveData<Resource<BaseResult<Object>>> update(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return contentService.operaRecordMark(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {

            }
        }.getResult();
    }

    /**
     * Bypasses NetworkBoundResource and appExecutors: the Single from getBookChapterContent is
     * returned as is, with no Resource wrapper and no scheduler applied here, so the subscribing
     * thread and error handling are the caller's choice. The three ints are passed in the order
     * novelId, chapteId, chapterVId.
     */
    public io.reactivex.Single<BaseResult<ChapterContentData>> loadChapterContent(int novelId, int chapteId, int chapterVId){
        return contentService.getBookChapterContent(novelId,chapteId,chapterVId);
    }

    /**
     * Takes no params: getNovelHome is called with no arguments, so every call asks for the same
     * home data.
     */
    public LiveData<Resource<BaseResult<HomeNovelData>>> loadHomeNovel(){
        return new NetworkBoundResource<BaseResult<HomeNovelData>, BaseResult<HomeNovelData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<HomeNovelData> data) {
                return true;//不走缓存
            }

            @NonNull
            @Override
            public LiveData<BaseResult<HomeNovelData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<HomeNovelData>>> createCall() {
                return contentService.getNovelHome();
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<HomeNovelData> item) {

            }
        }.getResult();
    }
}
