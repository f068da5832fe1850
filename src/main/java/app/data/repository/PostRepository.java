/*
 * Exposes five post and recommendation endpoints of ApiService as LiveData of Resource. Each
 * method creates its own anonymous NetworkBoundResource on appExecutors and returns its getResult.
 * Inside, shouldFetch answers true, loadFromDb returns the inherited getCache, createCall forwards
 * the caller's params map to one service method, and saveCallResult is empty, so no response is
 * stored. loadPostDetail and loadFollowedPost produce the same PostDetailFollowData type from two
 * different endpoints, so a caller must choose by endpoint, not by result type.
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
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

public class PostRepository {
    /**
     * Handed to each NetworkBoundResource constructor when a loader is called.
     */
    public AppExecutors appExecutors;
    /**
     * Read inside createCall through the enclosing instance, so a null value surfaces as a
     * NullPointerException only when the request is built.
     */
    public ApiService contentService;

    public PostRepository(AppExecutors appExecutors, ApiService contentService){
        this.contentService=contentService;
        this.appExecutors=appExecutors;
    }

    /**
     * Requests post details from getPostingDetailsByPostingId. Which post is chosen lies entirely
     * in params, which this method never reads.
     */
    public LiveData<Resource<BaseResult<PostDetailFollowData>>> loadPostDetail(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<PostDetailFollowData>, BaseResult<PostDetailFollowData>>(appExecutors){
            /**
             * 是否从网络获取数据，为true则执行createCall()方法，false则返回磁盘缓存数据
             */
            @Override
            public boolean shouldFetch(@Nullable BaseResult<PostDetailFollowData> data) {
                // Returns true regardless of data, so this override never chooses the cached-data
                // branch.
                return true;
            }

            /**
             * 从本地缓存读取数据
             * **/
            @NonNull
            @Override
            public LiveData<BaseResult<PostDetailFollowData>> loadFromDb() {
                // Nothing in this class writes the cache, since saveCallResult is empty, so this
                // only returns whatever getCache already holds.
                return getCache();

            }
            /**
             * 用于创建API请求
             */
            @NonNull
            @Override
            public LiveData<Result<BaseResult<PostDetailFollowData>>> createCall() {
                // The map is captured, not copied, so keys the caller changes before createCall
                // runs are the ones sent.
                return contentService.getPostingDetailsByPostingId(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<PostDetailFollowData> item) {

            }
        }.getResult();
    }

    /**
     * Returns the same result type as loadPostDetail but takes it from getPostingDetailsFirstPage,
     * so observers of the two cannot tell them apart by type.
     */
    public LiveData<Resource<BaseResult<PostDetailFollowData>>> loadFollowedPost(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<PostDetailFollowData>,BaseResult<PostDetailFollowData>>(appExecutors){
            /**
             * 是否从网络获取数据，为true则执行createCall()方法，false则返回磁盘缓存数据
             */
            @Override
            public boolean shouldFetch(@Nullable BaseResult<PostDetailFollowData> data) {
                return true;
            }

            /**
             * 从本地缓存读取数据
             * **/
            @NonNull
            @Override
            public LiveData<BaseResult<PostDetailFollowData>> loadFromDb() {
                return getCache();

            }
            /**
             * 用于创建API请求
             */
            @NonNull
            @Override
            public LiveData<Result<BaseResult<PostDetailFollowData>>> createCall() {
                return contentService.getPostingDetailsFirstPage(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<PostDetailFollowData> item) {

            }
        }.getResult();
    }

    /**
     * Loads TopicPostData from getPostingSubject, with params forwarded unchanged.
     */
    public LiveData<Resource<BaseResult<TopicPostData>>> loadTopicPosts(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<TopicPostData>,BaseResult<TopicPostData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<TopicPostData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<TopicPostData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<TopicPostData>>> createCall() {
                return contentService.getPostingSubject(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<TopicPostData> item) {

            }
        }.getResult();
    }

    /**
     * Returns a list of PostResBean from getWallPaper. The list is delivered as received, with no
     * filtering, sorting or de-duplication here.
     */
    public LiveData<Resource<BaseResult<List<PostResBean>>>> loadPosts(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<List<PostResBean>>,BaseResult<List<PostResBean>>>(appExecutors){

            @Override
            public boolean shouldFetch(BaseResult<List<PostResBean>> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<List<PostResBean>>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<List<PostResBean>>>> createCall() {
                return contentService.getWallPaper(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<List<PostResBean>> item) {

            }
        }.getResult();
    }

    /**
     * Loads RecommendData from getHomeInfo3 through the same always-fetch pipeline.
     */
    public LiveData<Resource<BaseResult<RecommendData>>> loadRecommendations(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<RecommendData>,BaseResult<RecommendData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<RecommendData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<RecommendData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<RecommendData>>> createCall() {
                return contentService.getHomeInfo3(params);
            }

            // Empty, like every saveCallResult in this class.
            @Override
            public void saveCallResult(@NonNull BaseResult<RecommendData> item) {

            }
        }.getResult();
    }
}
