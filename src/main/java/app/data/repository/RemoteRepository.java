/*
 * Wraps calls on ApiService in NetworkBoundResource objects, so each public method hands back a
 * LiveData of Resource for one server endpoint. Every method builds an anonymous subclass in which
 * saveCallResult does nothing, shouldFetch ignores its argument and returns true, and loadFromDb
 * returns the inherited getCache(). Its createCall calls ApiService, and getResult() supplies the
 * LiveData that the method returns. The two public fields are the only state the methods share:
 * appExecutors goes to each resource when it is built, while apiService is read only when
 * createCall runs. Only uploadFile and updateUserInfo do work of their own: they turn local file
 * paths into multipart parts and pick between a file endpoint and a non-file endpoint.
 */
package app.data.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.google.common.base.Optional;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.BuyAlbumEntity;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RemoteRepository {
    /**
     * Public and not final, so it can be replaced after construction. The anonymous resources read
     * it through the enclosing instance inside createCall, so a replacement is seen by any
     * resource whose createCall has not yet run.
     */
    public ApiService apiService;
    /**
     * Read once per method call and passed to that call's NetworkBoundResource constructor.
     * Replacing this field therefore affects only resources built afterwards, not ones already
     * returned.
     */
    public AppExecutors appExecutors;

    /**
     * Stores both collaborators as given, with no null checks. A null apiService surfaces only
     * when some createCall runs, as a NullPointerException on the apiService call there.
     */
    public RemoteRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    /**
     * Returns the LiveData built around apiService.operaComment(params). The map is captured by
     * reference rather than copied, so changes the caller makes before createCall runs are what
     * get sent.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchCounter(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            // This is left empty in every method here, so no response is stored by this class for
            // getCache() to hand back later.
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                // The cached value passed in is never looked at. The decision therefore never
                // depends on what loadFromDb produced, including when that value is null.
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                // getCache() is inherited from NetworkBoundResource, since neither this anonymous
                // class nor RemoteRepository declares it.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                // The caller's map is passed through as is; nothing is added, removed or renamed
                // before the call.
                return apiService.operaComment(params);
            }
        }.getResult();
    }

    /**
     * Same construction as fetchCounter, but createCall goes to apiService.postingOpera(params),
     * and the payload is typed BaseResult<Integer>.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchStatus(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return apiService.postingOpera(params);
            }
        }.getResult();
    }

    /**
     * Sends the caller's map to apiService.operaResource(params). Only the endpoint called
     * distinguishes this from fetchCounter and fetchStatus, since all three carry
     * BaseResult<Integer>.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchTotal(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return apiService.operaResource(params);
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.subjectOpera(params) with the same Integer-typed result and the same
     * always-true shouldFetch as the methods above.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchBalance(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return apiService.subjectOpera(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.putResourceInCollection(params). The payload is BaseResult<Object>, so
     * callers get the data untyped and must cast whatever they read from it.
     */
    public LiveData<Resource<BaseResult<Object>>> submitPayload(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.putResourceInCollection(params);
            }
        }.getResult();
    }

    /**
     * Routes the map to apiService.tipoffUser(params). The result is an untyped
     * BaseResult<Object>, and as in every method here nothing from it is saved.
     */
    public LiveData<Resource<BaseResult<Object>>> submitReport(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.tipoffUser(params);
            }
        }.getResult();
    }

    /**
     * Despite the method name, createCall invokes apiService.userGetTags(params), and the payload
     * is BaseResult<Object>.
     */
    public LiveData<Resource<BaseResult<Object>>> submitLike(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.userGetTags(params);
            }
        }.getResult();
    }

    /**
     * createCall invokes apiService.loginCommitUserInfo(params) with the caller's map unchanged,
     * and the reply is an untyped BaseResult<Object>.
     */
    public LiveData<Resource<BaseResult<Object>>> submitFeedback(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.loginCommitUserInfo(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.releaseComment(params). The payload is BaseResult<Object>, so any data the
     * server returns reaches the caller without a concrete type.
     */
    public LiveData<Resource<BaseResult<Object>>> submitComment(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.releaseComment(params);
            }
        }.getResult();
    }

    /**
     * Takes no arguments, so every call issues the same apiService.getHobbiesList() request with
     * no inputs. The reply is typed as a list of strings.
     */
    public LiveData<Resource<BaseResult<List<String>>>> fetchKeywords() {
        return new NetworkBoundResource<BaseResult<List<String>>, BaseResult<List<String>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<String>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<String>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<String>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<String>>>> createCall() {
                // No map is involved, so nothing the caller holds can change what is sent.
                return apiService.getHobbiesList();
            }
        }.getResult();
    }

    /**
     * Passes the map to apiService.selectUserNickName(params). The reply is typed as
     * BaseResult<NicknameRepeat>, so callers read the outcome from that bean.
     */
    public LiveData<Resource<BaseResult<NicknameRepeat>>> checkNickname(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<NicknameRepeat>, BaseResult<NicknameRepeat>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<NicknameRepeat> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<NicknameRepeat> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<NicknameRepeat>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<NicknameRepeat>>> createCall() {
                return apiService.selectUserNickName(params);
            }
        }.getResult();
    }

    /**
     * Parameterless like fetchKeywords, but backed by apiService.getVisualizeList(). The two share
     * the same BaseResult<List<String>> type and differ only in the endpoint.
     */
    public LiveData<Resource<BaseResult<List<String>>>> fetchHotWords() {
        return new NetworkBoundResource<BaseResult<List<String>>, BaseResult<List<String>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<String>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<String>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<String>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<String>>>> createCall() {
                return apiService.getVisualizeList();
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.downloadBefore(params), and the reply is typed as
     * BaseResult<ResponseDownloadBefore>.
     */
    public LiveData<Resource<BaseResult<ResponseDownloadBefore>>> fetchDownloadInfo(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ResponseDownloadBefore>, BaseResult<ResponseDownloadBefore>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<ResponseDownloadBefore> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<ResponseDownloadBefore> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<ResponseDownloadBefore>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ResponseDownloadBefore>>> createCall() {
                return apiService.downloadBefore(params);
            }
        }.getResult();
    }

    /**
     * createCall goes to apiService.tagAttention(params), and the payload is BaseResult<Integer>.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchRedDot(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return apiService.tagAttention(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.userFollowOpera(params), with the reply typed as BaseResult<Integer>.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchUnreadCount(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return apiService.userFollowOpera(params);
            }
        }.getResult();
    }

    /**
     * Sends the map through apiService.userBehavior(params) and exposes an untyped
     * BaseResult<Object> reply.
     */
    public LiveData<Resource<BaseResult<Object>>> submitDeviceInfo(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.userBehavior(params);
            }
        }.getResult();
    }


    /**
     * Delegates to apiService.getAttention(params), and the reply is typed as
     * BaseResult<ResponseGetAttention>.
     */
    public LiveData<Resource<BaseResult<ResponseGetAttention>>> fetchAttentionState(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ResponseGetAttention>, BaseResult<ResponseGetAttention>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<ResponseGetAttention> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<ResponseGetAttention> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<ResponseGetAttention>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ResponseGetAttention>>> createCall() {
                return apiService.getAttention(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getPicInfo(params), and the payload is typed as
     * BaseResult<ImageAlbumDetailData>.
     */
    public LiveData<Resource<BaseResult<ImageAlbumDetailData>>> fetchAlbumDetail(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ImageAlbumDetailData>, BaseResult<ImageAlbumDetailData>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<ImageAlbumDetailData> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<ImageAlbumDetailData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<ImageAlbumDetailData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ImageAlbumDetailData>>> createCall() {
                return apiService.getPicInfo(params);
            }
        }.getResult();
    }

    /**
     * Routes to apiService.getResourceByCollection(params), and the payload is typed as
     * BaseResult<ImageAlbumListData>.
     */
    public LiveData<Resource<BaseResult<ImageAlbumListData>>> fetchAlbumList(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ImageAlbumListData>, BaseResult<ImageAlbumListData>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<ImageAlbumListData> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<ImageAlbumListData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<ImageAlbumListData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ImageAlbumListData>>> createCall() {
                return apiService.getResourceByCollection(params);
            }
        }.getResult();
    }


    /**
     * createCall invokes apiService.getOrderStatus(params), and the reply is an untyped
     * BaseResult<Object>.
     */
    public LiveData<Resource<BaseResult<Object>>> submitAlbumAction(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.getOrderStatus(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getPostingByUser(params) and types the reply as
     * BaseResult<PostingByUserBean>.
     */
    public LiveData<Resource<BaseResult<PostingByUserBean>>> fetchUserPosts(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<PostingByUserBean>, BaseResult<PostingByUserBean>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<PostingByUserBean> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<PostingByUserBean> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<PostingByUserBean>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<PostingByUserBean>>> createCall() {
                return apiService.getPostingByUser(params);
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.getTipoffOption(params). The reply is a list of ReportReasonBean,
     * which the caller receives as is, with no sorting or filtering here.
     */
    public LiveData<Resource<BaseResult<List<ReportReasonBean>>>> fetchReportReasons(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<ReportReasonBean>>, BaseResult<List<ReportReasonBean>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<ReportReasonBean>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<ReportReasonBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<ReportReasonBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<ReportReasonBean>>>> createCall() {
                return apiService.getTipoffOption(params);
            }
        }.getResult();
    }

    /**
     * Sends the map to apiService.sign(params) and types the reply as BaseResult<SignBean>.
     */
    public LiveData<Resource<BaseResult<SignBean>>> fetchSignInfo(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<SignBean>, BaseResult<SignBean>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<SignBean> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<SignBean> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<SignBean>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<SignBean>>> createCall() {
                return apiService.sign(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getGambitByUser(params), with the reply typed as BaseResult<GambitBean>.
     */
    public LiveData<Resource<BaseResult<GambitBean>>> fetchGambitDetail(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<GambitBean>, BaseResult<GambitBean>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<GambitBean> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<GambitBean> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<GambitBean>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<GambitBean>>> createCall() {
                return apiService.getGambitByUser(params);
            }
        }.getResult();
    }

    /**
     * createCall invokes apiService.getMyAlbumList(params), and the reply is typed as
     * BaseResult<BuyAlbumEntity>.
     */
    public LiveData<Resource<BaseResult<BuyAlbumEntity>>> fetchBoughtAlbum(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<BuyAlbumEntity>, BaseResult<BuyAlbumEntity>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<BuyAlbumEntity> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<BuyAlbumEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<BuyAlbumEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<BuyAlbumEntity>>> createCall() {
                return apiService.getMyAlbumList(params);
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.getUserSubject(params). The reply is a list of CircleInfo handed to
     * the caller unchanged.
     */
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> fetchCircles(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<CircleInfo>>, BaseResult<List<CircleInfo>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<CircleInfo>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<CircleInfo>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<CircleInfo>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<CircleInfo>>>> createCall() {
                return apiService.getUserSubject(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getUserFollow(params), typing the reply as
     * BaseResult<ResponseAttentionList>.
     */
    public LiveData<Resource<BaseResult<ResponseAttentionList>>> fetchAttentionList(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ResponseAttentionList>, BaseResult<ResponseAttentionList>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<ResponseAttentionList> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<ResponseAttentionList> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<ResponseAttentionList>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ResponseAttentionList>>> createCall() {
                return apiService.getUserFollow(params);
            }
        }.getResult();
    }

    /**
     * Routes to apiService.getUserPicCollection(params). The reply is a list of ImageAlbumBean.
     */
    public LiveData<Resource<BaseResult<List<ImageAlbumBean>>>> fetchAlbums(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<ImageAlbumBean>>, BaseResult<List<ImageAlbumBean>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<ImageAlbumBean>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<ImageAlbumBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<ImageAlbumBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<ImageAlbumBean>>>> createCall() {
                return apiService.getUserPicCollection(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getUserInfo(params). The AppUser payload type is the same one
     * updateUserInfo returns, but the two resources share no state beyond the repository fields.
     */
    public LiveData<Resource<BaseResult<AppUser>>> fetchAppUser(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<AppUser>, BaseResult<AppUser>>(appExecutors) {

            @Override
            public void saveCallResult(BaseResult<AppUser> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<AppUser> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<AppUser>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<AppUser>>> createCall() {
                return apiService.getUserInfo(params);
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.getUserInfoByPostingId(params), and the reply is typed as
     * BaseResult<UserInfoByPost>.
     */
    public LiveData<Resource<BaseResult<UserInfoByPost>>> fetchUserInfoByPost(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<UserInfoByPost>, BaseResult<UserInfoByPost>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<UserInfoByPost> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<UserInfoByPost> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<UserInfoByPost>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<UserInfoByPost>>> createCall() {
                return apiService.getUserInfoByPostingId(params);
            }
        }.getResult();
    }

    /**
     * Calls apiService.getUserInfoNew(params) and types the reply as BaseResult<UserInfoData>,
     * unlike the AppUser returned by fetchAppUser.
     */
    public LiveData<Resource<BaseResult<UserInfoData>>> fetchUserInfo(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<UserInfoData>, BaseResult<UserInfoData>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<UserInfoData> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<UserInfoData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<UserInfoData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<UserInfoData>>> createCall() {
                return apiService.getUserInfoNew(params);
            }
        }.getResult();
    }

    /**
     * createCall invokes apiService.getUserLikePostings(params), and the reply is typed as
     * BaseResult<UserLikePostBean>.
     */
    public LiveData<Resource<BaseResult<UserLikePostBean>>> fetchUserLikes(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<UserLikePostBean>, BaseResult<UserLikePostBean>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<UserLikePostBean> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<UserLikePostBean> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<UserLikePostBean>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<UserLikePostBean>>> createCall() {
                return apiService.getUserLikePostings(params);
            }
        }.getResult();
    }

    /**
     * Sends the caller's map to one of two endpoints, depending on whether its "file" entry names
     * a local file that exists. When a part is built, the map itself is changed before sending.
     */
    public LiveData<Resource<BaseResult<Object>>> uploadFile(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {

            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            // The file check happens here rather than when uploadFile is called, so the file's
            // existence is tested at the moment createCall runs.
            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                // The "file" entry holds a local path; it is sent as a multipart part only if the file exists
                MultipartBody.Part filePart = null;
                // containsKey is true even when the stored value is null. In that case new
                // File((String) null) throws a NullPointerException, and a value that is not a
                // String fails the cast with a ClassCastException.
                if (params.containsKey("file")) {
                    File uploadFile = new File((String) params.get("file"));
                    // A path that does not exist leaves filePart null. The request then falls
                    // through to updatePicCollection with the "file" entry, path string included,
                    // still in params.
                    if (uploadFile.exists()) {
                        // The part is sent under the form name "file" with the file's own name, so
                        // a path such as photos/cover.jpg is uploaded as cover.jpg. The okhttp
                        // body reads the file's contents when the request is written.
                        filePart = MultipartBody.Part.createFormData("file", uploadFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile));
                    }
                }
                if (filePart != null) {
                    // This removes the entry from the caller's own map, since it was never copied;
                    // without the removal, the path string would travel in params alongside the
                    // part. If createCall ran again on the same map, it would no longer find
                    // "file" and would take the updatePicCollection branch.
                    params.remove("file");
                    return apiService.updatePicCollectionFile(params, filePart);
                }
                // Reached both when no "file" key is present and when the named file is missing.
                return apiService.updatePicCollection(params);
            }
        }.getResult();
    }

    /**
     * Takes no arguments and always calls apiService.getPosition(). The reply is a list of
     * CityBean.
     */
    public LiveData<Resource<BaseResult<List<CityBean>>>> fetchCities() {
        return new NetworkBoundResource<BaseResult<List<CityBean>>, BaseResult<List<CityBean>>>(appExecutors) {

            @Override
            public void saveCallResult(BaseResult<List<CityBean>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<CityBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<CityBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<CityBean>>>> createCall() {
                // With no inputs, repeated calls to fetchCities send identical requests.
                return apiService.getPosition();
            }
        }.getResult();
    }

    /**
     * Parameterless. It calls apiService.getUserFollowAndFollowedAndLikeNum() and types the reply
     * as BaseResult<FollowFansLikeNum>.
     */
    public LiveData<Resource<BaseResult<FollowFansLikeNum>>> fetchFollowFansLikeNum() {
        return new NetworkBoundResource<BaseResult<FollowFansLikeNum>, BaseResult<FollowFansLikeNum>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<FollowFansLikeNum> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<FollowFansLikeNum> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<FollowFansLikeNum>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<FollowFansLikeNum>>> createCall() {
                return apiService.getUserFollowAndFollowedAndLikeNum();
            }
        }.getResult();
    }

    /**
     * Delegates to apiService.newlyBuildPicCollection(params), with an untyped BaseResult<Object>
     * reply.
     */
    public LiveData<Resource<BaseResult<Object>>> submitVerify(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return apiService.newlyBuildPicCollection(params);
            }
        }.getResult();
    }

    /**
     * Takes no arguments and calls apiService.getUserTags(). The reply is a list of UserTagData.
     */
    public LiveData<Resource<BaseResult<List<UserTagData>>>> fetchUserTags() {
        return new NetworkBoundResource<BaseResult<List<UserTagData>>, BaseResult<List<UserTagData>>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<List<UserTagData>> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<List<UserTagData>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<UserTagData>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<UserTagData>>>> createCall() {
                return apiService.getUserTags();
            }
        }.getResult();
    }

    /**
     * Calls apiService.getCreateOrder(params) and types the reply as BaseResult<OrderBean>.
     */
    public LiveData<Resource<BaseResult<OrderBean>>> fetchOrder(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<OrderBean>, BaseResult<OrderBean>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<OrderBean> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<OrderBean> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<OrderBean>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<OrderBean>>> createCall() {
                return apiService.getCreateOrder(params);
            }
        }.getResult();
    }

    /**
     * Builds the request from a RequestUpdateUserInfo instead of a caller map. The map is created
     * fresh inside createCall, so the request's getters are read when the call is made, not when
     * this method returns.
     */
    public LiveData<Resource<BaseResult<AppUser>>> updateUserInfo(RequestUpdateUserInfo request) {
        return new NetworkBoundResource<BaseResult<AppUser>, BaseResult<AppUser>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<AppUser> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<AppUser> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<AppUser>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<AppUser>>> createCall() {
                // A new HashMap on every createCall run, so, unlike uploadFile, nothing the caller
                // owns is changed.
                Map<String, Object> params = new HashMap<>();
                // userId is the one field added unconditionally; every other field depends on a
                // test below.
                params.put("userId", request.getUserId());
                // TextUtils.isEmpty treats null and "" alike, so a blank nickname is left out
                // rather than sent empty.
                if (!TextUtils.isEmpty(request.getNickname())) params.put("nickName", request.getNickname());
                // Optional.fromNullable(x).isPresent() is a plain null test. Unlike nickname and
                // autograph, there is no emptiness check, so any non-null birthday goes in.
                if (Optional.fromNullable(request.getBirthday()).isPresent())
                    params.put("birthday", request.getBirthday());
                // The value from getConstellation() is stored under the key "occupation".
                if (Optional.fromNullable(request.getConstellation()).isPresent())
                    params.put("occupation", request.getConstellation());
                // Only the province is tested. When it is non-null, city is put as well, so a null
                // city enters the map as a null value; when province is null, city is dropped even
                // if it is set.
                if (Optional.fromNullable(request.getProvince()).isPresent()) {
                    params.put("city", request.getCity());
                    params.put("province", request.getProvince());
                }
                if (!TextUtils.isEmpty(request.getAutograph()))
                    params.put("autograph", request.getAutograph());
                // Gender uses a sign test rather than a null test: 0 and any positive value are
                // sent, while a negative value such as -1 leaves gender out.
                if (request.getGender() >= 0)
                    params.put("gender", request.getGender());
                // Image parts are attached only for paths that point to existing files
                MultipartBody.Part headPicturePart = null;
                // The head picture goes under the form name "portraitFile". A path to a missing
                // file is dropped without any error, and the remaining fields are still sent.
                if (!TextUtils.isEmpty(request.getHeadPicturePath())) {
                    File file = new File(request.getHeadPicturePath());
                    if (file.exists()) {
                        headPicturePart = MultipartBody.Part.createFormData("portraitFile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                }
                // Built the same way as the head picture part, but under the form name
                // "bgCardFile". The two checks are independent of each other.
                MultipartBody.Part cardBgPart = null;
                if (!TextUtils.isEmpty(request.getCardBackgroundPath())) {
                    File file = new File(request.getCardBackgroundPath());
                    if (file.exists()) {
                        cardBgPart = MultipartBody.Part.createFormData("bgCardFile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                }
                // Either part alone selects the file endpoint. For example, an existing head
                // picture with an empty background path calls updateUserInfoWithFile(params,
                // headPicturePart, null). With neither part, the plain updateUserInfo(params) is
                // used and no file data is sent.
                if (headPicturePart != null || cardBgPart != null)
                    return apiService.updateUserInfoWithFile(params, headPicturePart, cardBgPart);
                else
                    return apiService.updateUserInfo(params);
            }
        }.getResult();
    }

    /**
     * Follows the same pattern. The caller's map goes to addBlackList unchanged and uncopied.
     */
    public LiveData<Resource<BaseResult<Object>>> addBlackList(Map<String, Object> params) {
        // The resource is built like all the others: saveCallResult stores nothing, shouldFetch
        // answers true, and loadFromDb returns getCache().
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                // The map's contents decide everything that is sent; this method adds no keys of
                // its own.
                return apiService.addBlackList(params);
            }
        }.getResult();
    }
}
