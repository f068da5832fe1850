/*
 * Exposes user, album, report, tag and order data to screens as LiveData, with each result stream
 * driven by a matching input LiveData of request parameters or a bare trigger. A caller observes a
 * result field, then calls a load, update or submit method, which builds a parameter map and emits
 * it on the input. Transformations.switchMap hands each emitted input to one RemoteRepository call
 * and forwards that call's LiveData, dropping the stream of the previous request. Several methods
 * share one input, such as both report-reason loads or both album add and remove, so their results
 * arrive on the same output.
 */
package com.renviren.viewModel.user;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.BuyAlbumEntity;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.tag.UserTagData;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.FollowFansLikeNum;
import com.xy51.libcommon.bean.user.SignBean;
import com.xy51.libcommon.pkg.GambitBean;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.libcommon.pkg.ImageAlbumListData;
import com.xy51.libcommon.pkg.PostingByUserBean;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.libcommon.pkg.ResponseGetAttention;
import com.xy51.libcommon.pkg.UserInfoByPost;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.libcommon.pkg.UserLikePostBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.RemoteRepository;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every output is lazy: switchMap runs its repository call only when the input emits and the
 * output has an active observer, so a load made before observing is delivered once observation
 * starts.
 */
public class UserViewModel extends BaseViewModel {
    /**
     * Read by every switchMap function at the moment its input emits, not when fields are
     * initialised, so it must be non-null before any observed input fires.
     */
    public RemoteRepository repository;

    //热词
    public MutableLiveData<Object> tagsTrigger = new MutableLiveData<>();
    /**
     * The trigger's value is ignored; each emission, here always true from loadTags, starts a
     * fresh fetchHotWords request.
     */
    public LiveData<Resource<BaseResult<List<String>>>> tags = Transformations.switchMap(tagsTrigger, input -> repository.fetchHotWords());

    //历史
    public MutableLiveData<Object> historyTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<String>>>> history = Transformations.switchMap(historyTrigger, input -> repository.fetchKeywords());

    public MutableLiveData<Map<String, Object>> userUpdateParams = new MutableLiveData<>();
    /**
     * Parameter maps from updateUser and updateGender both land here and go to
     * repository.submitFeedback, so those two callers share one result stream.
     */
    public LiveData<Resource<BaseResult<Object>>> userUpdateResult = Transformations.switchMap(userUpdateParams, inputData -> repository.submitFeedback(inputData));

    public MutableLiveData<RequestUpdateUserInfo> userInfoUpdate = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<AppUser>>> userInfoResult = Transformations.switchMap(userInfoUpdate, inputData -> repository.updateUserInfo(inputData));

    public MutableLiveData<Map<String, Object>> userDetailParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<AppUser>>> userDetail = Transformations.switchMap(userDetailParams, inputData -> repository.fetchAppUser(inputData));

    public MutableLiveData<Map<String, Object>> attentionQueryParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ResponseGetAttention>>> attentionsResult = Transformations.switchMap(attentionQueryParams, inputData -> repository.fetchAttentionState(inputData));

    public MutableLiveData<Map<String, Object>> signParams = new MutableLiveData<>();
    /**
     * Assigned in the constructor rather than inline; it stays null until the constructor body
     * runs.
     */
    public LiveData<Resource<BaseResult<SignBean>>> signInfo;

    public MutableLiveData<Object> cityTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<CityBean>>>> cities = Transformations.switchMap(cityTrigger, input -> repository.fetchCities());

    //用户信息
    public MutableLiveData<Map<String, Object>> userInfoParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<UserInfoData>>> userInfo = Transformations.switchMap(userInfoParams, params -> repository.fetchUserInfo(params));

    //昵称验证
    public MutableLiveData<Map<String, Object>> nicknameParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<NicknameRepeat>>> nicknameRepeat = Transformations.switchMap(nicknameParams, params -> repository.checkNickname(params));

    //用户动态
    public MutableLiveData<Map<String, Object>> postingParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<PostingByUserBean>>> postings = Transformations.switchMap(postingParams, params -> repository.fetchUserPosts(params));

    public MutableLiveData<Map<String, Object>> userInfoByPostParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<UserInfoByPost>>> userInfoByPost = Transformations.switchMap(userInfoByPostParams, params -> repository.fetchUserInfoByPost(params));

    public MutableLiveData<Map<String, Object>> unreadParams = new MutableLiveData<>();
    /**
     * Typed with a wildcard, so observers receive Object and must cast; like signInfo it is
     * assigned in the constructor.
     */
    public LiveData<?> unreadCount;

    //帖子话题
    public MutableLiveData<Map<String, Object>> gambitParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<GambitBean>>> gambits = Transformations.switchMap(gambitParams, inputData -> repository.fetchGambitDetail(inputData));

    //点赞帖子
    public MutableLiveData<Map<String, Object>> likePostParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<UserLikePostBean>>> likedPosts = Transformations.switchMap(likePostParams, inputData -> repository.fetchUserLikes(inputData));

    //举报原因
    public MutableLiveData<Map<String, Object>> reportReasonParams = new MutableLiveData<>();

    /**
     * Returning a field declared further down is fine, because a method body only runs after all
     * field initialisers have finished.
     */
    public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> getReportReasons() {
        return reportReasons;
    }

    public LiveData<Resource<BaseResult<GambitBean>>> getGambits() {
        return gambits;
    }

    public LiveData<Resource<BaseResult<UserLikePostBean>>> getLikedPosts() {
        return likedPosts;
    }

    /**
     * The anonymous Function1 behaves like the lambdas elsewhere; its input is the map from
     * loadReportReasonsType1 or loadReportReasonsType2.
     */
    public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> reportReasons = Transformations.switchMap(reportReasonParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<List<ReportReasonBean>>>>>() {
        @Override
        public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> invoke(Map<String, Object> input) {
            return repository.fetchReportReasons(input);
        }
    });

    //举报
    public MutableLiveData<Map<String, Object>> reportParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> reportResult = Transformations.switchMap(reportParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Object>>> invoke(Map<String, Object> input) {
            return repository.submitReport(input);
        }
    });

    //用户专辑
    public MutableLiveData<Map<String, Object>> albumSearchParams = new MutableLiveData<>();
    /**
     * Fed by loadAlbums with a map holding only userId.
     */
    public LiveData<Resource<BaseResult<List<ImageAlbumBean>>>> albums = Transformations.switchMap(albumSearchParams, params -> repository.fetchAlbums(params));

    //实名认证
    public MutableLiveData<Map<String, Object>> nameUpdateParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> nameUpdateResult = Transformations.switchMap(nameUpdateParams, inputData -> repository.submitVerify(inputData));

    public MutableLiveData<Map<String, Object>> buyParams = new MutableLiveData<>();
    /**
     * Fed by purchaseAlbumPeriod and sent through submitAlbumAction.
     */
    public LiveData<Resource<BaseResult<Object>>> buyResult = Transformations.switchMap(buyParams, inputData -> repository.submitAlbumAction(inputData));

    //我的购买记录，全部、 期刊、 专辑
    public MutableLiveData<Map<String, Object>> buyAlbumParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<BuyAlbumEntity>>> buyAlbum = Transformations.switchMap(buyAlbumParams, inputData -> repository.fetchBoughtAlbum(inputData));

    //专辑内容添加、移除
    public MutableLiveData<Map<String, Object>> albumOperationParams = new MutableLiveData<>();
    /**
     * Add and remove both go through submitPayload; only the type entry, 1 or 2, separates them.
     */
    public LiveData<Resource<BaseResult<Object>>> albumOperationResult = Transformations.switchMap(albumOperationParams, inputData -> repository.submitPayload(inputData));

    //专辑详情
    public MutableLiveData<Map<String, Object>> albumDetailParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ImageAlbumDetailData>>> albumDetail = Transformations.switchMap(albumDetailParams, inputData -> repository.fetchAlbumDetail(inputData));

    //专辑列表
    public MutableLiveData<Map<String, Object>> albumListParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ImageAlbumListData>>> albumList = Transformations.switchMap(albumListParams, inputData -> repository.fetchAlbumList(inputData));

    //专辑编辑
    public MutableLiveData<Map<String, Object>> albumEditParams = new MutableLiveData<>();
    /**
     * editAlbum's map, including the optional cover under the key file, is sent through
     * repository.uploadFile.
     */
    public LiveData<Resource<BaseResult<Object>>> albumEdit = Transformations.switchMap(albumEditParams, inputData -> repository.uploadFile(inputData));

    //粉丝、关注列表
    public MutableLiveData<Map<String, Object>> followListParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ResponseAttentionList>>> followList = Transformations.switchMap(followListParams, inputData -> repository.fetchAttentionList(inputData));

    //购买订单
    public MutableLiveData<Map<String, Object>> orderParams = new MutableLiveData<>();
    /**
     * Both createOrder and createPeriodOrder emit here, so an observer sees whichever order
     * request came last.
     */
    public LiveData<Resource<BaseResult<OrderBean>>> order = Transformations.switchMap(orderParams, inputData -> repository.fetchOrder(inputData));

    //关注、粉丝、获赞数量
    public MutableLiveData<Object> followFansLikeTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<FollowFansLikeNum>>> followFansLikeNum = Transformations.switchMap(followFansLikeTrigger, inputData -> repository.fetchFollowFansLikeNum());

    //动态圈
    public MutableLiveData<Map<String, Object>> circleParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> circleInfos = Transformations.switchMap(circleParams, input -> repository.fetchCircles(input));

    //用户标签
    public MutableLiveData<Object> userTagsTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<UserTagData>>>> userTags = Transformations.switchMap(userTagsTrigger, input -> repository.fetchUserTags());

    //更新标签
    public MutableLiveData<Map<String, Object>> tagsParams = new MutableLiveData<>();
    /**
     * updateTags' comma-joined string is sent through repository.submitLike.
     */
    public LiveData<Resource<BaseResult<Object>>> tagsUpdate = Transformations.switchMap(tagsParams, inputData -> repository.submitLike(inputData));

    public UserViewModel() {
        signInfo = Transformations.switchMap(signParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<SignBean>>>>() {
            @Override
            public LiveData<Resource<BaseResult<SignBean>>> invoke(Map<String, Object> input) {
                return repository.fetchSignInfo(input);
            }
        });
        // Assigned after all field initialisers, so repository is still read only when
        // unreadParams emits.
        unreadCount = Transformations.switchMap(unreadParams, input -> repository.fetchUnreadCount(input));
    }

    /**
     * Both ids are always sent, with no positive check, unlike loadPostings.
     */
    public void loadUserInfo(long userId, long currentUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("currentUserId", currentUserId);
        userInfoParams.setValue(params);
    }

    public void loadPostings(long userId, long currentUserId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // currentUserId is left out when zero or negative; for example loadPostings(5, 0, 1) sends
        // {userId=5, pageSize=20, pageNum=1}.
        if (currentUserId > 0)
            params.put("currentUserId", currentUserId);
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        postingParams.setValue(params);
    }

    public void loadUserTags() {
        // postValue can be called off the main thread; several posts before the main thread runs
        // collapse into one delivery, so only one fetch starts.
        userTagsTrigger.postValue(new Object());
    }

    public void loadGambits(long userId, int pageNum) {
        // The Guava builder's map is copied into a HashMap so the emitted map is mutable; all
        // values are boxed primitives, never null, which the builder requires.
        Map<String, Object> params = Maps.newHashMap(new ImmutableMap.Builder<String, Object>()
                .put("userId", userId)
                .put("pageSize", 20)
                .put("pageNum", pageNum)
                .build());
        gambitParams.setValue(params);
    }

    public void loadLikedPosts(long userId, int pageNum, int type) {
        Map<String, Object> params = Maps.newHashMap(new ImmutableMap.Builder<String, Object>()
                .put("userId", userId)
                .put("pageSize", 20)
                .put("pageNum", pageNum)
                .put("type", type)
                .build());
        likePostParams.setValue(params);
    }

    public void loadFollowFansLikeNum() {
        // A new Object each time ensures a distinct value, and postValue allows calls from any
        // thread.
        followFansLikeTrigger.postValue(new Object());
    }

    public void loadFollowList(long userId, int type, int pageNum) {
        Map<String, Object> params = Maps.newHashMap(new ImmutableMap.Builder<String, Object>()
                .put("userId", userId)
                .put("type", type)
                .put("pageNum", pageNum)
                .put("pageSize", 20)
                .build());

        followListParams.setValue(params);
    }

    public void loadHistory() {
        // setValue must run on the main thread; emitting true again still dispatches, so each call
        // refetches.
        historyTrigger.setValue(true);
    }

    /**
     * Unlike loadUserInfo, the id is passed and sent as a String.
     */
    public void loadUserDetail(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        userDetailParams.setValue(params);
    }

    public void loadBuyAlbum(int pageNum, int type) {
        // The user id comes from the base class rather than the caller; this list uses a page size
        // of 30, not the 20 used elsewhere.
        long userId = getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 30);
        params.put("userId", userId);
        params.put("type", type);

        buyAlbumParams.setValue(params);
    }


    public void loadTags() {
        tagsTrigger.setValue(true);
    }

    public void loadCities() {
        cityTrigger.setValue(true);
    }

    /**
     * Type 1 and type 2 emit on the same input, so a later call replaces the stream of an earlier
     * one in reportReasons.
     */
    public void loadReportReasonsType1() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        reportReasonParams.setValue(params);
    }

    public void loadReportReasonsType2() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        reportReasonParams.setValue(params);
    }

    public void updateUser(Map<String, Object> inputData) {
        userUpdateParams.setValue(inputData);
    }

    public void updateUserInfo(RequestUpdateUserInfo requestInfo) {
        userInfoUpdate.setValue(requestInfo);
    }

    public void checkNickname(String nickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        nicknameParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<List<ImageAlbumBean>>>> getAlbums() {
        return albums;
    }

    public void loadAlbums(long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        albumSearchParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getReportResult() {
        return reportResult;
    }

    /**
     * Only type is always present; each id is sent only when positive and content only when
     * non-empty. For example reportTipoff(1, 0, 55, 0, 9, "") emits {type=1, postingId=55,
     * userIdReport=9}.
     */
    public void reportTipoff(int type, long tiioffUserId, int postingId, int tipoffId, long reportUserId, String content) {
        Map<String, Object> params = new HashMap<>();

        params.put("type", type);
        if (tiioffUserId > 0) params.put("userIdTiioff", tiioffUserId);
        if (postingId > 0) params.put("postingId", postingId);
        if (tipoffId > 0) params.put("tipoffId", tipoffId);
        if (reportUserId > 0) params.put("userIdReport", reportUserId);
        if (!TextUtils.isEmpty(content))
            params.put("tipoffContent", content);
        reportParams.setValue(params);
    }

    public void updateGender(String userId, boolean male) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // Male maps to 1 and anything else to 0; the map shares userUpdateParams with updateUser.
        param.put("gender", male ? 1 : 0);
        userUpdateParams.setValue(param);
    }

    public void updateUserName(long userId, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("name", name);
        // Goes to nameUpdateParams, so the name is handled by repository.submitVerify rather than
        // the general user update.
        nameUpdateParams.setValue(param);
    }

    public LiveData<Resource<BaseResult<Object>>> getNameUpdateResult() {
        return nameUpdateResult;
    }


    /**
     * ids is passed through unparsed; type 2 marks removal, while addAlbumItems sends 1 on the
     * same input.
     */
    public void removeAlbumItems(int albumId, String ids) {
        Map<String, Object> _param = new HashMap<>();
        _param.put("id", albumId);
        _param.put("ids", ids);
        _param.put("type", 2);
        albumOperationParams.setValue(_param);
    }

    public void loadAttentions(String userNum, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", userNum);
        // Paging values are sent as Strings here, while the other methods put Integers.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        attentionQueryParams.setValue(params);
    }

    public void addAlbumItems(int albumId, String ids) {
        Map<String, Object> _param = new HashMap<>();
        _param.put("id", albumId);
        _param.put("ids", ids);
        _param.put("type", 1);
        albumOperationParams.setValue(_param);
    }

    public void loadAlbumDetail(int albumId) {
        Map<String, Object> _param = new HashMap<>();
        _param.put("id", albumId);
        albumDetailParams.setValue(_param);
    }

    public void loadAlbumList(long userId, int albumId, int pageNum) {
        Map<String, Object> _param = new HashMap<>();
        // The userId argument is stored under currentUserId, not userId.
        _param.put("currentUserId", userId);
        _param.put("id", albumId);
        _param.put("pageNum", pageNum);
        _param.put("pageSize", 20);
        albumListParams.setValue(_param);
    }

    public void editAlbum(int id, String name, String desc, String cover) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Name and cover are omitted when null or empty, but description is omitted only when
        // null, so an empty description is still sent.
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (desc != null)
            params.put("description", desc);
        if (!TextUtils.isEmpty(cover))
            params.put("file", cover);
        albumEditParams.setValue(params);
    }

    public void createOrder(int id, long userId, boolean pay) {
        // pay true gives orderTradeType 2, false gives 1.
        int type = pay ? 2 : 1;
        Map<String, Object> p = new HashMap<>();
        p.put("albumId", id);
        p.put("userId", userId);
        p.put("orderTradeType", type);
        orderParams.setValue(p);
    }

    public void createPeriodOrder(int albumId, int periodId, int type, boolean pay) {
        // Same order mapping as createOrder, plus the caller's type and periodId; the user id
        // comes from the base class.
        long userId = getUserId();
        int orderType = pay ? 2 : 1;
        Map<String, Object> p = new HashMap<>();
        p.put("albumId", albumId);
        p.put("userId", userId);
        p.put("orderTradeType", orderType);
        p.put("type", type);
        p.put("periodId", periodId);
        orderParams.setValue(p);
    }


    public void purchaseAlbumPeriod(int albumId, int periodId) {
        long userId = getUserId();
        Map<String, Object> _param = new HashMap<>();
        _param.put("albumId", albumId);
        _param.put("userId", userId);
        _param.put("periodId", periodId);
        // type is fixed at 2 for every period purchase.
        _param.put("type", 2);
        buyParams.setValue(_param);
    }

    public void loadCircles(long userId) {
        Map<String, Object> params = new HashMap<>();
        // A zero or negative id leaves the map empty, and the empty map is still posted.
        if (userId > 0) {
            params.put("userId", userId);
        }
        circleParams.postValue(params);
    }

    public void updateTags(List<Integer> data) {
        if (data == null) {
            // A null list is treated as empty, which ends with tags set to an empty string.
            data = Collections.emptyList();
        }
        Map<String, Object> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        for (int value : data) {
            // Each value is followed by a comma, so [3, 7, 12] builds "3,7,12," before trimming.
            builder.append(value).append(",");
        }
        String values = builder.toString();
        int lastIndex = values.length();
        // drop the trailing comma
        if (lastIndex > 0) {
            values = values.substring(0, lastIndex - 1);
        }
        params.put("tags", values);
        // postValue lets this run off the main thread; rapid calls may deliver only the last map.
        tagsParams.postValue(params);
    }


}
