/*
 * Turns screen requests about users, follows, posts, reports, albums, orders, tags and check-in
 * into calls on a shared UserApi by pairing a MutableLiveData trigger with a result LiveData built
 * by Transformations.switchMap. A load or submit method builds a parameter map (or passes a
 * request object), sets it on a trigger, and the switchMap lambda hands that value to the matching
 * api method, whose LiveData becomes the source of the result field. The api call runs only while
 * the result LiveData has an active observer, so screens observe a result and then fire its
 * trigger. Several methods share one trigger, and each new trigger value switches the result over
 * to the newest api LiveData. onDestroy detaches every result field from the given LifecycleOwner.
 */
package com.xy51.librepository.viewModel.user;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.BuyAlbumEntity;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.UserInfo;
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

import app.repository.data.api.UserApi;
import common.lib.data.user.UserManager;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserViewModel extends BaseViewModel {

    /**
     * Read inside every switchMap lambda at the moment a trigger fires, not in the constructor, so
     * it must be assigned before any trigger is set while its result is observed.
     */
    public UserApi api = null;

    public LiveData<Resource<BaseResult<ResponseGetAttention>>> attentionResult;
    /**
     * Fed only by loadUserAlbums, whose map holds userNum plus pageNum and pageSize as strings.
     */
    public MutableLiveData<Map<String, Object>> attentionTrigger;

    /**
     * Only a signal: the switchMap lambda ignores the value and calls getCityList with no
     * arguments.
     */
    public MutableLiveData<Object> cityListTrigger;
    public LiveData<Resource<BaseResult<List<CityBean>>>> cityListResult;

    public MutableLiveData<Map<String, Object>> userDetailTrigger;
    public LiveData<Resource<BaseResult<UserInfoData>>> userDetailResult;

    public MutableLiveData<Map<String, Object>> nicknameCheckTrigger;
    public LiveData<Resource<BaseResult<NicknameRepeat>>> nicknameCheckResult;

    //用户发布的文章
    public MutableLiveData<Map<String, Object>> postingTrigger;
    public LiveData<Resource<BaseResult<PostingByUserBean>>> postingResult;

    //根据文章取具体信息
    public MutableLiveData<Map<String, Object>> userInfoByPostTrigger;
    public LiveData<Resource<BaseResult<UserInfoByPost>>> userInfoByPostResult;

    //话题列表
    public MutableLiveData<Map<String, Object>> gambitTrigger;
    public LiveData<Resource<BaseResult<GambitBean>>> gambitResult;


    //喜欢的文章列表
    public MutableLiveData<Map<String, Object>> likePostTrigger;
    public LiveData<Resource<BaseResult<UserLikePostBean>>> likePostResult;

    //获取举报类型
    public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> reportReasonResult;
    /**
     * Set by loadReportReasonsType1 and loadReportReasonsType2 with a map whose only key is type,
     * 1 or 2.
     */
    public MutableLiveData<Map<String, Object>> reportReasonTrigger;

    //查询相册列表
    public MutableLiveData<Map<String, Object>> albumListTrigger;
    public LiveData<Resource<BaseResult<List<ImageAlbumBean>>>> albumListResult;
    public LiveData<Resource<BaseResult<Object>>> albumRenameResult;
    /**
     * Fed by renameAlbum, whose map carries userId and name.
     */
    public MutableLiveData<Map<String, Object>> albumRenameTrigger;

    /**
     * Shared by deleteAlbums (type 1) and deleteAlbumsType2 (type 2), so both replies arrive on
     * albumDeleteResult.
     */
    public MutableLiveData<Map<String, Object>> albumDeleteTrigger;
    public LiveData<Resource<BaseResult<Object>>> albumDeleteResult;

    public MutableLiveData<Map<String, Object>> albumDetailTrigger;
    public LiveData<Resource<BaseResult<ImageAlbumDetailData>>> albumDetailResult;

    public MutableLiveData<Map<String, Object>> albumListPageTrigger;
    public LiveData<Resource<BaseResult<ImageAlbumListData>>> albumListPageResult;

    public MutableLiveData<Map<String, Object>> albumEditTrigger;
    public LiveData<Resource<BaseResult<Object>>> albumEditResult;

    //关注列表
    public MutableLiveData<Map<String, Object>> attentionListTrigger;
    public LiveData<Resource<BaseResult<ResponseAttentionList>>> attentionListResult;


    //创建VIP/相册订单
    public MutableLiveData<Map<String, Object>> orderTrigger;
    public LiveData<Resource<BaseResult<OrderBean>>> orderResult;

    //相册订单查询
    public MutableLiveData<Map<String, Object>> albumOrderTrigger;
    public LiveData<Resource<BaseResult<Object>>> albumOrderResult;

    //我购买的
    public MutableLiveData<Map<String, Object>> buyAlbumTrigger;
    public LiveData<Resource<BaseResult<BuyAlbumEntity>>> buyAlbumResult;

    //查询签到状态
    public MutableLiveData<Map<String, Object>> signTrigger;
    public LiveData<Resource<BaseResult<SignBean>>> signResult;

    //关注、取消关注
    public MutableLiveData<Map<String, Object>> attentionActionTrigger;

    /**
     * Only a signal: triggerTagList sets true and the lambda calls getTagList without reading it.
     */
    public MutableLiveData<Object> tagListTrigger;
    public LiveData<Resource<BaseResult<List<String>>>> tagList;

    /**
     * Only a signal, set to true by triggerHotTagList and ignored by the lambda.
     */
    public MutableLiveData<Object> hotTagListTrigger;
    public LiveData<Resource<BaseResult<List<String>>>> hotTagList;

    //修改个人信息
    public LiveData<Resource<BaseResult<Object>>> updateUserResult;
    /**
     * Fed by submitUserUpdate with a caller map and by updateGender with userId and gender; both
     * replies share updateUserResult.
     */
    public MutableLiveData<Map<String, Object>> updateUserTrigger;

    public MutableLiveData<Map<String, Object>> userInfoTrigger;
    public LiveData<Resource<BaseResult<UserInfo>>> userInfoResult;

    //修改个人信息
    public MutableLiveData<RequestUpdateUserInfo> updateUserInfoTrigger;
    public LiveData<Resource<BaseResult<UserInfo>>> updateUserInfoResult;

    /**
     * Wires each trigger to its result without touching api; each lambda dereferences api only
     * when its trigger later emits and its result is observed.
     */
    public UserViewModel() {
        updateUserTrigger = new MutableLiveData<>();
        // switchMap re-runs the lambda for each value set on the trigger, and once a new value
        // arrives the older api LiveData no longer reaches observers of updateUserResult.
        updateUserResult = Transformations.switchMap(updateUserTrigger, data -> {
            return api.updateUser(data);
        });

        updateUserInfoTrigger = new MutableLiveData<>();
        updateUserInfoResult = Transformations.switchMap(updateUserInfoTrigger, data -> {
            return api.updateUserInfo(data);
        });

        userInfoTrigger = new MutableLiveData<>();
        // Despite the lambda parameter name, the value is the map built by loadUserInfo, holding a
        // string userId.
        userInfoResult = Transformations.switchMap(userInfoTrigger, userId -> {
            return api.getUserInfo(userId);
        });

        attentionTrigger = new MutableLiveData<>();
        attentionResult = Transformations.switchMap(attentionTrigger, data -> {
            return api.getAttention(data);
        });

        attentionListTrigger = new MutableLiveData<>();
        attentionListResult = Transformations.switchMap(attentionListTrigger, data -> {
            return api.getAttentionList(data);
        });

        cityListTrigger = new MutableLiveData<>();
        cityListResult = Transformations.switchMap(cityListTrigger, data -> {
            return api.getCityList();
        });

        reportReasonTrigger = new MutableLiveData<>();
        reportReasonResult = Transformations.switchMap(reportReasonTrigger, data -> {
            return api.getReportReasons(data);
        });

        //关注、取消关注
        attentionActionTrigger = new MutableLiveData<>();
        // The empty observeForever keeps this mediator active, so changeAttention runs whenever
        // attentionActionTrigger is set even though no screen observes a result; the outcome is
        // dropped, and because no LifecycleOwner is attached, onDestroy does not detach it.
        Transformations.switchMap(attentionActionTrigger, data -> {
            return api.changeAttention(data);
        }).observeForever(result -> {
        });

        //用户主页信息
        userDetailTrigger = new MutableLiveData<>();
        userDetailResult = Transformations.switchMap(userDetailTrigger, data -> {
            return api.getUserDetail(data);
        });

        //昵称重复检查
        nicknameCheckTrigger = new MutableLiveData<>();
        nicknameCheckResult = Transformations.switchMap(nicknameCheckTrigger, nickname -> {
            return api.checkNickname(nickname);
        });

        //根据人ID取文章列表
        postingTrigger = new MutableLiveData<>();
        postingResult = Transformations.switchMap(postingTrigger, data -> {
            return api.getPostingsByUser(data);
        });

        //根据文章ID取用户信息
        userInfoByPostTrigger = new MutableLiveData<>();
        userInfoByPostResult = Transformations.switchMap(userInfoByPostTrigger, data -> {
            return api.getUserInfoByPost(data);
        });

        //话题列表
        gambitTrigger = new MutableLiveData<>();
        gambitResult = Transformations.switchMap(gambitTrigger, data -> {
            return api.getGambits(data);
        });

        //喜欢的文章
        likePostTrigger = new MutableLiveData<>();
        likePostResult = Transformations.switchMap(likePostTrigger, data -> {
            return api.getLikePosts(data);
        });

        //提交举报
        reportSubmitTrigger = new MutableLiveData<>();
        // The pair is declared further down the class; Java field order does not matter here
        // because the constructor body runs after all fields exist.
        reportSubmitResult = Transformations.switchMap(reportSubmitTrigger, data -> {
            return api.submitReport(data);
        });

        //查询相册列表
        albumListTrigger = new MutableLiveData<>();
        albumListResult = Transformations.switchMap(albumListTrigger, data -> {
            return api.getAlbumList(data);
        });

        //相册重命名
        albumRenameTrigger = new MutableLiveData<>();
        albumRenameResult = Transformations.switchMap(albumRenameTrigger, data -> {
            return api.renameAlbum(data);
        });

        //相册删除
        albumDeleteTrigger = new MutableLiveData<>();
        albumDeleteResult = Transformations.switchMap(albumDeleteTrigger, data -> {
            return api.deleteAlbums(data);
        });

        //相册详情
        albumDetailTrigger = new MutableLiveData<>();
        albumDetailResult = Transformations.switchMap(albumDetailTrigger, data -> {
            return api.getAlbumDetail(data);
        });

        //相册详情分页
        albumListPageTrigger = new MutableLiveData<>();
        albumListPageResult = Transformations.switchMap(albumListPageTrigger, data -> {
            // Fed by loadAlbumListPage; each page request replaces the previous one as the source
            // of albumListPageResult.
            return api.getAlbumListPage(data);
        });

        //相册编辑
        albumEditTrigger = new MutableLiveData<>();
        albumEditResult = Transformations.switchMap(albumEditTrigger, data -> {
            return api.editAlbum(data);
        });

        //创建VIP/相册订单
        orderTrigger = new MutableLiveData<>();
        orderResult = Transformations.switchMap(orderTrigger, data -> {
            // If createOrder and createAlbumOrder fire in quick succession, only the later
            // request's LiveData stays connected to orderResult.
            return api.createOrder(data);
        });

        //相册订单查询
        albumOrderTrigger = new MutableLiveData<>();
        albumOrderResult = Transformations.switchMap(albumOrderTrigger, data -> {
            return api.getAlbumOrder(data);
        });

        //我购买的
        buyAlbumTrigger = new MutableLiveData<>();
        buyAlbumResult = Transformations.switchMap(buyAlbumTrigger, data -> {
            return api.getBuyAlbums(data);
        });

        //查询签到状态
        signTrigger = new MutableLiveData<>();
        signResult = Transformations.switchMap(signTrigger, data -> {
            return api.getSignStatus(data);
        });

        //话题列表
        tagListTrigger = new MutableLiveData<>();
        // The trigger value is ignored; any value set on tagListTrigger reloads the list.
        tagList = Transformations.switchMap(tagListTrigger, data -> {
            return api.getTagList();
        });

        hotTagListTrigger = new MutableLiveData<>();
        hotTagList = Transformations.switchMap(hotTagListTrigger, data -> {
            return api.getHotTagList();
        });
    }

    public LiveData<Resource<BaseResult<UserLikePostBean>>> getLikePostResult() {
        return likePostResult;
    }

    public void triggerTagList() {
        // MutableLiveData.setValue dispatches even when the value equals the previous one, so
        // every call reloads; like all trigger setters here, it must run on the main thread.
        tagListTrigger.setValue(true);
    }

    public void triggerCityList() {
        cityListTrigger.setValue(true);
    }

    /**
     * Uses the same trigger as loadReportReasonsType2, so whichever is called last decides what
     * reportReasonResult shows.
     */
    public void loadReportReasonsType1() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        reportReasonTrigger.setValue(map);
    }

    public void loadReportReasonsType2() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        reportReasonTrigger.setValue(map);
    }

    public void loadSignStatus() {
        long userId = UserManager.getInstance().getUserId();
        // Only a negative id stops the request; for example -1 returns with no change to
        // signTrigger, while 0 still sends userId 0.
        if (userId < 0) return;
        // The map is passed through Maps.newHashMap before being set on the trigger.
        signTrigger.setValue(Maps.newHashMap(ImmutableMap.<String, Object>builder()
                .put("userId", userId)
                .build()));
    }

    public LiveData<Resource<BaseResult<ResponseGetAttention>>> getAttentionResult() {
        return attentionResult;
    }

    public LiveData<Resource<BaseResult<List<String>>>> getHotTagList() {
        return hotTagList;
    }

    public LiveData<Resource<BaseResult<List<String>>>> getTagList() {
        return tagList;
    }

    public void triggerHotTagList() {
        hotTagListTrigger.setValue(true);
    }

    public LiveData<Resource<BaseResult<List<ImageAlbumBean>>>> getAlbumListResult() {
        return albumListResult;
    }

    public LiveData<Resource<BaseResult<ImageAlbumDetailData>>> getAlbumDetailResult() {
        return albumDetailResult;
    }

    public LiveData<Resource<BaseResult<ImageAlbumListData>>> getAlbumListPageResult() {
        return albumListPageResult;
    }

    public LiveData<Resource<BaseResult<NicknameRepeat>>> getNicknameCheckResult() {
        return nicknameCheckResult;
    }

    public LiveData<Resource<BaseResult<Object>>> getAlbumDeleteResult() {
        return albumDeleteResult;
    }

    public LiveData<Resource<BaseResult<Object>>> getAlbumOrderResult() {
        return albumOrderResult;
    }

    /**
     * Intentionally empty: nothing is wired or cleared on create.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * Removes observers registered with this owner from each result field; the trigger values and
     * the observeForever chain for attention actions stay in place.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        tagList.removeObservers(owner);
        hotTagList.removeObservers(owner);
        updateUserResult.removeObservers(owner);
        cityListResult.removeObservers(owner);
        userDetailResult.removeObservers(owner);
        nicknameCheckResult.removeObservers(owner);
        reportSubmitResult.removeObservers(owner);
        albumEditResult.removeObservers(owner);
        userInfoResult.removeObservers(owner);
        updateUserInfoResult.removeObservers(owner);
        attentionResult.removeObservers(owner);
        //喜欢的文章
        likePostResult.removeObservers(owner);
        //话题列表
        gambitResult.removeObservers(owner);
        //用户发布的文章
        postingResult.removeObservers(owner);
        //获取举报类型
        reportReasonResult.removeObservers(owner);
        //查询相册列表
        albumListResult.removeObservers(owner);
        //相册重命名
        albumRenameResult.removeObservers(owner);
        //相册删除
        albumDeleteResult.removeObservers(owner);
        //相册详情
        albumDetailResult.removeObservers(owner);
        //相册列表分页
        albumListPageResult.removeObservers(owner);
        //粉丝，关注列表
        attentionListResult.removeObservers(owner);
        //创建VIP订单
        orderResult.removeObservers(owner);
        //相册订单查询
        albumOrderResult.removeObservers(owner);
        //我购买的
        buyAlbumResult.removeObservers(owner);
        //根据文章ID取用户信息
        userInfoByPostResult.removeObservers(owner);
        //查询签到状态
        signResult.removeObservers(owner);
    }

    /**
     * The caller's map is set as-is on updateUserTrigger, so its keys are exactly what
     * api.updateUser receives.
     */
    public void submitUserUpdate(Map<String, Object> param) {
        updateUserTrigger.setValue(param);
    }

    public LiveData<Resource<BaseResult<Object>>> getUpdateUserResult() {
        return updateUserResult;
    }

    //我购买的
    public LiveData<Resource<BaseResult<BuyAlbumEntity>>> getBuyAlbumResult() {
        return buyAlbumResult;
    }

    //粉丝列表、关注列表
    public LiveData<Resource<BaseResult<ResponseAttentionList>>> getAttentionListResult() {
        return attentionListResult;
    }

    public LiveData<Resource<BaseResult<UserInfo>>> getUserInfoResult() {
        return userInfoResult;
    }

    //根据文章ID取用户信息
    public LiveData<Resource<BaseResult<UserInfoByPost>>> getUserInfoByPostResult() {
        return userInfoByPostResult;
    }

    public LiveData<Resource<BaseResult<UserInfoData>>> getUserDetailResult() {
        return userDetailResult;
    }

    public LiveData<Resource<BaseResult<List<CityBean>>>> getCityListResult() {
        return cityListResult;
    }

    public LiveData<Resource<BaseResult<Object>>> getAlbumEditResult() {
        return albumEditResult;
    }

    public LiveData<Resource<BaseResult<PostingByUserBean>>> getPostingResult() {
        return postingResult;
    }

    public LiveData<Resource<BaseResult<Object>>> getReportSubmitResult() {
        return reportSubmitResult;
    }

    public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> getReportReasonResult() {
        return reportReasonResult;
    }

    //查询签到状态
    public LiveData<Resource<BaseResult<SignBean>>> getSignResult() {
        return signResult;
    }

    //话题列表
    public LiveData<Resource<BaseResult<GambitBean>>> getGambitResult() {
        return gambitResult;
    }

    public LiveData<Resource<BaseResult<UserInfo>>> getUpdateUserInfoResult() {
        return updateUserInfoResult;
    }

    //加载用户信息
    public void loadUserDetail(long userId, long currentUserId) {
        // currentUserId is always included here, even when zero, unlike loadPostings which drops a
        // non-positive one.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("currentUserId", currentUserId);
        userDetailTrigger.setValue(map);
    }

    /**
     * userId goes in as a String, while most other maps here carry numeric ids.
     */
    public void loadUserInfo(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        userInfoTrigger.setValue(map);
    }

    //喜欢的文章列表
    public void loadLikePosts(long userId, int pageNum, int type) {
        // ImmutableMap.Builder throws on a null value or a repeated key at build; none occur here
        // because the values are boxed primitives and the keys differ. Page size is fixed at 20.
        likePostTrigger.setValue(Maps.newHashMap(ImmutableMap.<String, Object>builder()
                .put("userId", userId)
                .put("pageSize", 20)
                .put("pageNum", pageNum)
                .put("type", type)
                .build()));
    }

    public void updateUserInfo(RequestUpdateUserInfo requestUpdateUserInfo) {
        // The request object goes to updateUserInfoTrigger unchanged, and the reply comes back
        // typed as UserInfo.
        updateUserInfoTrigger.setValue(requestUpdateUserInfo);
    }

    //昵称重复检测
    public void checkNickname(String nickname) {
        Map<String, Object> map = new HashMap<>();
        // The key is spelled nickName; the result appears on nicknameCheckResult.
        map.put("nickName", nickname);
        nicknameCheckTrigger.setValue(map);
    }

    public void loadUserInfoByPost(long postingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("postingId", postingId);
        userInfoByPostTrigger.setValue(map);
    }

    //更新用户性别
    public void updateGender(String userId, boolean male) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // male true is sent as gender 1, false as 0; for example updateGender("8", false) sends
        // {userId=8, gender=0} through the same path as submitUserUpdate.
        map.put("gender", male ? 1 : 0);
        updateUserTrigger.setValue(map);
    }

    //删除相册
    public void deleteAlbumsType2(int albumId, String tiioffImgNum) {
        // Differs from deleteAlbums only by type 2; albumId goes under id and tiioffImgNum under
        // ids.
        Map<String, Object> map = new HashMap<>();
        map.put("id", albumId);
        map.put("ids", tiioffImgNum);
        map.put("type", 2);
        albumDeleteTrigger.setValue(map);
    }

    //创建VIP/相册订单
    public LiveData<Resource<BaseResult<OrderBean>>> getOrderResult() {
        return orderResult;
    }

    public void loadUserAlbums(String userNum, int offset, int limit) {
        // The request goes through attentionTrigger, so its reply is read from attentionResult or
        // getAttentionResult rather than an album result. Paging values are sent as strings:
        // offset 2 and limit 20 become "2" and "20".
        Map<String, Object> map = new HashMap<>();
        map.put("userNum", userNum);
        map.put("pageNum", String.valueOf(offset));
        map.put("pageSize", String.valueOf(limit));
        attentionTrigger.setValue(map);
    }

    //加载粉丝&关注列表
    public void loadAttentionList(long userId, int atype, int page) {
        // atype is sent under the key type; page size is fixed at 20.
        attentionListTrigger.setValue(Maps.newHashMap(ImmutableMap.<String, Object>builder()
                .put("userId", userId)
                .put("type", atype)
                .put("pageNum", page)
                .put("pageSize", 20)
                .build()));
    }

    public void loadPostings(long userId, long currentUserId, int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // A currentUserId of zero or less leaves the key out; for example loadPostings(7, 0, 1)
        // sends {userId=7, pageSize=20, pageNum=1}.
        if (currentUserId > 0) {
            map.put("currentUserId", currentUserId);
        }
        map.put("pageSize", 20);
        map.put("pageNum", offset);
        postingTrigger.setValue(map);
    }

    public void loadBuyAlbums(int offset, int type) {
        // Reads the signed-in id from UserManager with no range check, unlike loadSignStatus,
        // which stops on a negative id.
        long userId = UserManager.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", offset);
        // Page size here is 30, while the other paged loaders use 20.
        map.put("pageSize", 30);
        map.put("userId", userId);
        map.put("type", type);
        buyAlbumTrigger.setValue(map);
    }

    public void loadGambits(long userId, int offset) {
        // offset is sent as pageNum with a fixed page size of 20.
        gambitTrigger.setValue(Maps.newHashMap(ImmutableMap.<String, Object>builder()
                .put("userId", userId)
                .put("pageSize", 20)
                .put("pageNum", offset)
                .build()));
    }

    //--------------------------------相册----------------------
    public MutableLiveData<Map<String, Object>> reportSubmitTrigger;
    /**
     * Assigned in the constructor and fed only by submitReport.
     */
    public LiveData<Resource<BaseResult<Object>>> reportSubmitResult;

    /**
     * type is always sent; each id is added only when greater than zero and tipoffContent only
     * when non-empty, as TextUtils.isEmpty treats null and "" alike. For example submitReport(1,
     * 0, 55, 3, 9, "") sends {type=1, postingId=55, tipoffId=3, userIdReport=9}.
     */
    public void submitReport(int type, int userId, int postingId, int tipoffId, long userIdReport, String tipoffContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        //被投诉的用户
        if (userId > 0) {
            // The reported user's id goes under userIdTiioff, while the id of the user filing the
            // report goes under userIdReport.
            map.put("userIdTiioff", userId);
        }
        if (postingId > 0) {
            map.put("postingId", postingId);
        }
        if (tipoffId > 0) {
            map.put("tipoffId", tipoffId);
        }
        if (userIdReport > 0) {
            map.put("userIdReport", userIdReport);
        }
        if (!TextUtils.isEmpty(tipoffContent)) {
            map.put("tipoffContent", tipoffContent);
        }
        reportSubmitTrigger.setValue(map);
    }

    public void loadAlbumList(long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        albumListTrigger.setValue(map);
    }

    public LiveData<Resource<BaseResult<Object>>> getAlbumRenameResult() {
        return albumRenameResult;
    }

    public void renameAlbum(long userId, String name) {
        // The map carries only userId and name, with no album id.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("name", name);
        albumRenameTrigger.setValue(map);
    }

    public void deleteAlbums(int userId, String tiioffImgNum) {
        Map<String, Object> map = new HashMap<>();
        // The userId parameter is sent under the key id, with type 1 to tell it apart from
        // deleteAlbumsType2.
        map.put("id", userId);
        map.put("ids", tiioffImgNum);
        map.put("type", 1);
        albumDeleteTrigger.setValue(map);
    }

    public void loadAlbumDetail(int albumId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", albumId);
        albumDetailTrigger.setValue(map);
    }

    public void loadAlbumListPage(long currentUserId, int albumId, int page) {
        Map<String, Object> map = new HashMap<>();
        // currentUserId is sent even when zero or negative; page size is fixed at 20.
        map.put("currentUserId", currentUserId);
        map.put("id", albumId);
        map.put("pageNum", page);
        map.put("pageSize", 20);
        albumListPageTrigger.setValue(map);
    }

    public void editAlbum(int id, String albumName, String desc, String albumFlags) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // name and file are left out when null or empty, but description is left out only when
        // null, so an empty string is sent as description.
        if (!TextUtils.isEmpty(albumName)) {
            map.put("name", albumName);
        }
        if (desc != null) {
            map.put("description", desc);
        }
        if (!TextUtils.isEmpty(albumFlags)) {
            // albumFlags is sent under the key file.
            map.put("file", albumFlags);
        }
        albumEditTrigger.setValue(map);
    }

    //orderTradeType 订单类型 1:相册  2:VIP
    public void createOrder(int albumId, long userId, boolean isVip) {
        // For example isVip true gives orderTradeType 2; albumId is sent in both cases.
        int ordertype = isVip ? 2 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("userId", userId);
        map.put("orderTradeType", ordertype);
        orderTrigger.setValue(map);
    }

    public void createAlbumOrder(int albumId, int period, int perType, boolean isVip) {
        // Adds type and periodId to the createOrder fields and takes userId from UserManager
        // instead of a parameter.
        long userId = UserManager.getInstance().getUserId();
        int ordertype = isVip ? 2 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("userId", userId);
        map.put("orderTradeType", ordertype);
        map.put("type", perType);
        map.put("periodId", period);
        orderTrigger.setValue(map);
    }

    public void loadAlbumOrder(int albumId, int periodId) {
        long userId = UserManager.getInstance().getUserId();
        // type is always 2 here; the signed-in userId comes from UserManager and the reply arrives
        // on albumOrderResult.
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("userId", userId);
        map.put("periodId", periodId);
        map.put("type", 2);
        albumOrderTrigger.setValue(map);
    }
}
