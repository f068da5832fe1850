/*
 * Declares the app's network API as a Retrofit service interface. Each method maps to one HTTP
 * POST on a path relative to the Retrofit base URL. Request data mostly travels as URL query
 * parameters built from a caller-supplied map, not as a form or JSON body. Most responses are
 * wrapped as LiveData<Result<BaseResult<T>>>, and only the chapter-content call returns an RxJava
 * Single. Several paths are declared twice, once as plain query calls and once as multipart
 * uploads, so callers choose the variant that matches whether a file is attached.
 */
package app.net.result;

import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.BuyAlbumEntity;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.DataListEntity;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.PublishIdData;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.circle.CircleAttentionData;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleOftenData;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.bean.material.MaterialInfo;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.bean.tag.UserTagData;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.FollowFansLikeNum;
import com.xy51.libcommon.bean.user.RecommendUserBean;
import com.xy51.libcommon.bean.user.SignBean;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.libcommon.pkg.CategoryData;
import com.xy51.libcommon.pkg.CategorySecondData;
import com.xy51.libcommon.pkg.BookDetailData;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.libcommon.pkg.ChapterContentData;
import com.xy51.libcommon.pkg.ChapterData;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.GambitBean;
import com.xy51.libcommon.pkg.HomeNovelData;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.libcommon.pkg.ImageAlbumListData;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.libcommon.pkg.PostingByUserBean;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.libcommon.pkg.ResponseGetAttention;
import com.xy51.libcommon.pkg.ResponseRecommend;
import com.xy51.libcommon.pkg.ShelfData;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.libcommon.pkg.TotalBookData;
import com.xy51.libcommon.pkg.UserInfoByPost;
import com.xy51.libcommon.pkg.UserInfoData;
import com.xy51.libcommon.pkg.UserLikePostBean;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.libcommon.pkg.mainCircle.CircleByTypeData;
import com.xy51.libcommon.pkg.mainCircle.CircleMemberData;
import com.xy51.libcommon.pkg.mainCircle.CircleTypeData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleHotData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleRecData;
import com.xy51.libcommon.pkg.post.PostVideoSecondData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import io.reactivex.Single;

public interface ApiService {

    /**
     * 获取个人主页帖子
     */
    @POST("yfkj/postings/getPostingByUser")
    LiveData<Result<BaseResult<PostingByUserBean>>> getPostingByUser(@QueryMap Map<String, Object> paramMap);


    /**
     * 创建订单
     */
    @POST("yfkj/order/getCreateOrder")
    LiveData<Result<BaseResult<OrderBean>>> getCreateOrder(@QueryMap Map<String, Object> map);

    /**
     * 查询用户专辑中图片
     */
    @POST("yfkj/picCollection/getResourceByCollection")
    LiveData<Result<BaseResult<ImageAlbumListData>>> getResourceByCollection(@QueryMap Map<String, Object> map);

    /**
     * 获取公众号
     */
    @POST("yfkj/getWechatOfficial")
    LiveData<Result<BaseResult<WechatOfficial>>> getWechatOfficial(@QueryMap Map<String, Object> map);

    /**
     * 获取我的关注
     */
    @POST("yfkj/subject/getSubjectByUser")
    LiveData<Result<BaseResult<CircleAttentionData>>> getCircleAttentionByUser(@QueryMap Map<String, Object> map);

    /**
     * 添加或取消小说收藏
     */
    @POST("yfkj/novel/operaShelf")
    LiveData<Result<BaseResult<Integer>>> operateNovelShelf(@QueryMap Map<String, Object> map);

    /**
     * 获取小说章节
     */
    @POST("yfkj/novel/getBookChapter")
    LiveData<Result<BaseResult<ChapterData>>> getBookChapter(@QueryMap Map<String, Object> map);

    /**
     * 上传素材
     */
    @POST("uploadSourceMaterial")
    LiveData<Result<BaseResult<String>>> uploadSourceMaterial(@QueryMap Map<String, Object> map);

    /**
     * 获取最新优质
     */
    @POST("getGoodPic")
    LiveData<Result<BaseResult<ResponseRecommend>>> getGoodPic(@QueryMap Map<String, Object> map);

    /**
     * 处理图片
     */
    @POST("picDeal")
    LiveData<Result<BaseResult<String>>> dealPic(@QueryMap Map<String, Object> map);
    /**
     * 获取小说详情
     */
    @POST("yfkj/novel/getBookDetails")
    LiveData<Result<BaseResult<BookDetailData>>> getBookDetails(@QueryMap Map<String, Object> map);

    /**
     * 获取用户的专辑
     */
    @POST("yfkj/picCollection/getUserPicCollection")
    LiveData<Result<BaseResult<List<ImageAlbumBean>>>> getUserPicCollection(@QueryMap Map<String, Object> map);

    /**
     * 获取用户的事件中心
     */
    @POST("yfkj/subject/getUserSubject")
    LiveData<Result<BaseResult<List<CircleInfo>>>> getUserSubject(@QueryMap Map<String, Object> map);

    /**
     * 获取板块推荐帖
     */
    @POST("yfkj/recommend/getPlateRecommend")
    LiveData<Result<BaseResult<PlateRecommendEntity>>> getPlateRecommend(@QueryMap Map<String, Object> map);

    /**
     * 素材搜索联想
     */
    @POST("solrOpear/suggestMaterial")
    LiveData<Result<BaseResult<List<String>>>> suggestMaterial(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐的事件中心列表
     */
    @POST("yfkj/subject/getRecommendSubjectList")
    LiveData<Result<BaseResult<List<CircleInfo>>>> getRecommendSubjectList(@QueryMap Map<String, Object> map);

    /**
     * 获取事件中心成员
     */
    @POST("yfkj/subject/getSubjectMember")
    LiveData<Result<BaseResult<CircleMemberData>>> getSubjectMember(@QueryMap Map<String, Object> map);

    /**
     * 获取我的专辑列表
     */
    @POST("yfkj/album/getMyAlbumList")
    LiveData<Result<BaseResult<BuyAlbumEntity>>> getMyAlbumList(@QueryMap Map<String, Object> map);

    /**
     * 操作资源
     */
    @POST("yfkj/operaResource")
    LiveData<Result<BaseResult<Integer>>> operaResource(@QueryMap Map<String, Object> map);

    /**
     * 根据番剧id查询资源
     */
    @POST("yfkj/getResourceByAnimationId")
    LiveData<Result<BaseResult<CartoonImageData>>> getResourceByAnimationId(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐用户
     */
    @POST("yfkj/user/getRecommendUser")
    LiveData<Result<BaseResult<List<RecommendUserBean>>>> getRecommendUser(@QueryMap Map<String, Object> map);

    /**
     * 创建新的事件中心
     */
    @POST("yfkj/subject/createSubject")
    LiveData<Result<BaseResult<Integer>>> createSubject(@QueryMap Map<String, Object> map);

    /**
     * 查询三级和四级素材分类
     */
    @POST("getThirdAndFourthSourceMaterialType")
    LiveData<Result<BaseResult<List<MaterialSource>>>> getThirdAndFourthSourceMaterialType(@QueryMap Map<String, Object> map);

    /**
     * 查询精选
     */
    @POST("yfkj/homePage/selectedInfo")
    LiveData<Result<BaseResult<HomeChoiceListEntity>>> getSelectedInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取用户通讯录
     */
    @POST("yfkj/user/orderUserCommunication")
    LiveData<Result<BaseResult<AddressEntity>>> orderUserCommunication(@QueryMap Map<String, Object> map);

    /**
     * 获取创作主页数据
     */
    @POST("yfkj/homePage/getCreateWorkHome")
    LiveData<Result<BaseResult<HomeCreationEntity>>> getCreateWorkHome(@QueryMap Map<String, Object> map);

    /**
     * 获取精选资源
     */
    @POST("yfkj/getSelectedResource")
    LiveData<Result<BaseResult<HomeChoicePictureEntity>>> getSelectedResource(@QueryMap Map<String, Object> map);

    /**
     * 获取壁纸
     */
    @POST("yfkj/postings/getWallPaper")
    LiveData<Result<BaseResult<List<PostResBean>>>> getWallPaper(@QueryMap Map<String, Object> map);
    /**
     * 获取推荐
     */
    @POST("getRecommend")
    LiveData<Result<BaseResult<ResponseRecommend>>> getRecommend(@QueryMap Map<String, Object> map);

    /**
     * 获取举报用户原因
     */
    @POST("yfkj/user/getTipoffOption")
    LiveData<Result<BaseResult<List<ReportReasonBean>>>> getTipoffOption(@QueryMap Map<String, Object> map);

    /**
     * 签到
     */
    @POST("yfkj/user/sign")
    LiveData<Result<BaseResult<SignBean>>> sign(@QueryMap Map<String, Object> map);

    /**
     * 操作配音
     */
    @POST("operaDubbing")
    LiveData<Result<BaseResult<Object>>> operaDubbing(@QueryMap Map<String, Object> map);

    /**
     * 上报用户行为埋点
     */
    @POST("yfkj/user/userBehavior")
    LiveData<Result<BaseResult<Object>>> userBehavior(@QueryMap Map<String, Object> map);

    /**
     * 发布帖子
     */
    @POST("yfkj/postings/releasePostingsNew")
    LiveData<Result<BaseResult<Integer>>> releasePostingsNew(@QueryMap Map<String, Object> map);

    /**
     * 上传配音
     */
    @POST("uploadDubbing")
    LiveData<Result<BaseResult<Object>>> uploadDubbing(@QueryMap Map<String, Object> map);

    /**
     * 获取个人信息
     */
    @POST("yfkj/user/getUserInfoNew")
    LiveData<Result<BaseResult<UserInfoData>>> getUserInfoNew(@QueryMap Map<String, Object> map);

    /**
     * 获取首页事件中心数据
     */
    @POST("yfkj/subject/getSubjectFirstPageSubject")
    LiveData<Result<BaseResult<MainCircleHotData>>> getSubjectFirstPageSubject(@QueryMap Map<String, Object> map);

    /**
     * 获取创作资源
     */
    @POST("renviren/createWork/getCreateWorkResource")
    LiveData<Result<BaseResult<Object>>> getCreateWorkResource(@QueryMap Map<String, Object> map);

    /**
     * 用户获取素材
     */
    @POST("userGetSourceMaterial")
    LiveData<Result<BaseResult<Object>>> userGetSourceMaterial(@QueryMap Map<String, Object> map);

    /**
     * 操作素材
     */
    @POST("sourceMaterialOpera")
    LiveData<Result<BaseResult<Object>>> sourceMaterialOpera(@QueryMap Map<String, Object> map);

    /**
     * 查询事件中心
     */
    @POST("yfkj/subject/getSubject")
    LiveData<Result<BaseResult<TopicSubjectBean>>> getSubject(@QueryMap Map<String, Object> map);

    /**
     * 将素材放入专辑
     */
    @POST("yfkj/picCollection/putResourceInCollection")
    LiveData<Result<BaseResult<Object>>> putResourceInCollection(@QueryMap Map<String, Object> map);

    /**
     * 建立新的专辑
     */
    @POST("yfkj/picCollection/newlyBuildPicCollection")
    LiveData<Result<BaseResult<Object>>> newlyBuildPicCollection(@QueryMap Map<String, Object> map);

    /**
     * 获取事件中心信息
     */
    @POST("yfkj/subject/getSubjectInfo")
    LiveData<Result<BaseResult<CircleInfo>>> getSubjectInfo(@QueryMap Map<String, Object> map);

    /**
     * 修改专辑
     */
    @POST("yfkj/picCollection/updatePicCollection")
    LiveData<Result<BaseResult<Object>>> updatePicCollection(@QueryMap Map<String, Object> map);

    /**
     * 二次元自拍
     */
    @POST("selfieAnime")
    LiveData<Result<BaseResult<String>>> selfieAnime(@QueryMap Map<String, Object> map);

    /**
     * 查询用户喜欢的帖子
     */
    @POST("yfkj/postings/getUserLikePostings")
    LiveData<Result<BaseResult<UserLikePostBean>>> getUserLikePostings(@QueryMap Map<String, Object> map);

    /**
     * 拉黑用户
     */
    @POST("yfkj/user/addBlackList")
    LiveData<Result<BaseResult<Object>>> addBlackList(@QueryMap Map<String, Object> map);

    /**
     * 操作评论
     */
    @POST("yfkj/comment/operaComment")
    LiveData<Result<BaseResult<Integer>>> operaComment(@QueryMap Map<String, Object> map);

    /**
     * 获取专辑图片信息
     */
    @POST("yfkj/picCollection/getPicInfo")
    LiveData<Result<BaseResult<ImageAlbumDetailData>>> getPicInfo(@QueryMap Map<String, Object> map);

    /**
     * Sends the map as query parameters to yfkj/user/userGetTags and decodes the payload only as
     * Object, so callers must inspect or cast the data themselves. It differs from getUserTags,
     * which takes no parameters, uses yfkj/user/getUserTags and decodes into a typed
     * List<UserTagData>.
     */
    @POST("yfkj/user/userGetTags")
    LiveData<Result<BaseResult<Object>>> userGetTags(@QueryMap Map<String, Object> map);

    /**
     * 根据分类ID查询素材
     */
    @POST("getSourceMaterialByMaterialTypeId")
    LiveData<Result<BaseResult<MaterialResources>>> getSourceMaterialByMaterialTypeId(@QueryMap Map<String, Object> map);

    /**
     * 获取爱好标签
     */
    @POST("yfkj/user/getHobbiesList")
    LiveData<Result<BaseResult<List<String>>>> getHobbiesList();

    /**
     * 获取用户信息及是否关注的状态
     */
    @POST("yfkj/user/getUserInfoAndIsFollow")
    LiveData<Result<BaseResult<CreationUserInfo>>> getUserInfoAndIsFollow(@QueryMap Map<String, Object> map);

    /**
     * 创建创作
     */
    @Multipart
    @POST("renviren/createWork/createCreateWork")
    LiveData<Result<BaseResult<Object>>> createCreateWork(@QueryMap Map<String, Object> map,
                                                          @PartMap() Map<String, RequestBody> params,
                                                          @Part MultipartBody.Part multipartFile);


    /**
     * 上传或删除文件
     */
    @Multipart
    @POST("yfkj/postings/upOrDeleteloadFile")
    LiveData<Result<BaseResult<Object>>> operatePostingFile(@QueryMap Map<String, Object> map,
                                                            @Part MultipartBody.Part file);


    /**
     * 更新用户资料
     */
    @Multipart
    @POST("yfkj/user/updateUserInfo")
    LiveData<Result<BaseResult<AppUser>>> updateUserInfoWithFile(@QueryMap Map<String, Object> map,
                                                                 @Part MultipartBody.Part partFirst,
                                                                 @Part MultipartBody.Part partSecond);

    /**
     * 获取小说章节内容
     */
    @POST("yfkj/novel/getBookChapterContent")
    Single<BaseResult<ChapterContentData>> getBookChapterContent(@Query("bookId") int bookId,
                                                              @Query("chapterId") int chapterId,
                                                              @Query("type") int type);

    /**
     * 发布评论
     */
    @POST("yfkj/comment/releaseComment")
    LiveData<Result<BaseResult<Object>>> releaseComment(@QueryMap Map<String, Object> map);

    /**
     * 获取视频详情
     */
    @POST("yfkj/video/getVideoInfo")
    LiveData<Result<BaseResult<ComicBean>>> getVideoInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取可视化标签
     */
    @POST("yfkj/user/getVisualizeList")
    LiveData<Result<BaseResult<List<String>>>> getVisualizeList();

    /**
     * 根据一级父分类查询用户素材分类
     */
    @POST("getUserSourceMaterialTypeByFirstParentId")
    LiveData<Result<BaseResult<List<MaterialSource>>>> getUserSourceMaterialTypeByFirstParentId(@QueryMap Map<String, Object> map);

    /**
     * 处理抠图
     */
    @Multipart
    @POST("mattingPicOpera")
    LiveData<Result<BaseResult<String>>> processMattingPic(@QueryMap Map<String, Object> map,
                                                           @Part MultipartBody.Part part);

    /**
     * 获取事件中心详情
     */
    @POST("yfkj/subject/getSubjectById")
    LiveData<Result<BaseResult<TopicBean>>> getSubjectById(@QueryMap Map<String, Object> map);

    /**
     * 关注或取消事件中心
     */
    @POST("yfkj/subject/subjectOpera")
    LiveData<Result<BaseResult<Integer>>> subjectOpera(@QueryMap Map<String, Object> map);

    /**
     * 获取城市列表
     */
    @POST("yfkj/getPosition")
    LiveData<Result<BaseResult<List<CityBean>>>> getPosition();

    /**
     * 获取创作及赞赏数量
     */
    @POST("renviren/createWork/getCreateWorkResourceWithLikeNum")
    LiveData<Result<BaseResult<CreationDetailEntity>>> getCreateWorkResourceWithLikeNum(@QueryMap Map<String, Object> map);

    /**
     * 创建新的事件中心(文件)
     */
    @Multipart
    @POST("yfkj/subject/createSubject")
    LiveData<Result<BaseResult<Integer>>> createSubjectWithFile(@QueryMap Map<String, Object> map,
                                                                @Part MultipartBody.Part part);

    /**
     * 帖子操作
     */
    @POST("yfkj/postings/opear")
    LiveData<Result<BaseResult<Integer>>> postingOpera(@QueryMap Map<String, Object> map);

    /**
     * 获取订单状态
     */
    @POST("yfkj/order/getOrderStatus")
    LiveData<Result<BaseResult<Object>>> getOrderStatus(@QueryMap Map<String, Object> map);

    /**
     * 获取首页事件中心推荐数据
     */
    @POST("yfkj/subject/getSubjectFirstPage")
    LiveData<Result<BaseResult<MainCircleRecData>>> getSubjectFirstPage();

    /**
     * 上传或删除文件
     */
    @POST("yfkj/postings/upOrDeleteloadFile")
    LiveData<Result<BaseResult<Object>>> operatePostingFileQuery(@QueryMap Map<String, Object> map);

    /**
     * 上传素材(文件)
     */
    @Multipart
    @POST("uploadSourceMaterial")
    LiveData<Result<BaseResult<String>>> uploadSourceMaterialFile(@QueryMap Map<String, Object> map,
                                                                  @Part MultipartBody.Part part);

    /**
     * 查询专辑内照片
     */
    @POST("yfkj/album/getAlbumResource")
    LiveData<Result<BaseResult<AlbumImageData>>> getAlbumResource(@QueryMap Map<String, Object> map);

    /**
     * 登录后提交用户信息
     */
    @POST("yfkj/user/loginCommitUserInfo")
    LiveData<Result<BaseResult<Object>>> loginCommitUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取用户关注人数、粉丝数量、被点赞数量
     */
    @POST("yfkj/user/getUserFollowAndFollowedAndLikeNum")
    LiveData<Result<BaseResult<FollowFansLikeNum>>> getUserFollowAndFollowedAndLikeNum();

    /**
     * 按类型获取轮播
     */
    @POST("getWheelPlantingNewByType")
    LiveData<Result<BaseResult<PlateRecommendEntity>>> getWheelPlantingNewByType(@QueryMap Map<String, Object> map);

    /**
     * 处理图片（文件）
     */
    @Multipart
    @POST("picDeal")
    LiveData<Result<BaseResult<String>>> dealPicFile(@QueryMap Map<String, Object> map,
                                                     @Part MultipartBody.Part part);

    /**
     * 获取帖子id
     */
    @POST("yfkj/postings/getPostingIds")
    LiveData<Result<BaseResult<HomeV2Entity>>> getPostingIds(@QueryMap Map<String, Object> map);

    /**
     * 获取板块事件中心
     */
    @POST("yfkj/subject/getPlateSubject")
    LiveData<Result<BaseResult<CircleByTypeData>>> getPlateSubject(@QueryMap Map<String, Object> map);
    /**
     * 获取视频列表
     */
    @POST("yfkj/video/getVideoList")
    LiveData<Result<BaseResult<List<ComicBean>>>> getVideoList();


    /**
     * 获取用户书架
     */
    @POST("yfkj/novel/getUserShelf")
    LiveData<Result<BaseResult<ShelfData>>> getUserShelf(@QueryMap Map<String, Object> map);

    /**
     * 修改专辑(文件)
     */
    @Multipart
    @POST("yfkj/picCollection/updatePicCollection")
    LiveData<Result<BaseResult<Object>>> updatePicCollectionFile(@QueryMap Map<String, Object> map,
                                                                 @Part MultipartBody.Part part);

    /**
     * 获取更多小说
     */
    @POST("yfkj/novel/getMoreBooks")
    LiveData<Result<BaseResult<TotalBookData>>> getMoreBooks(@QueryMap Map<String, Object> map);

    /**
     * 版本更新
     */
    @POST("yfkj/system/systemUpdate")
    LiveData<Result<BaseResult<VersionUpgrade>>> systemUpdate(@QueryMap Map<String, Object> map);

    /**
     * 获取小说首页数据
     */
    @POST("yfkj/novel/home")
    LiveData<Result<BaseResult<HomeNovelData>>> getNovelHome();

    /**
     * 获取用户常用事件中心
     */
    @POST("yfkj/subject/getUserCommonlySubejct")
    LiveData<Result<BaseResult<CircleOftenData>>> getUserCommonlySubject(@QueryMap Map<String, Object> map);

    /**
     * 获取用户阅读记录
     */
    @POST("yfkj/novel/getBookRecord")
    LiveData<Result<BaseResult<List<EBookBean>>>> getBookRecord(@QueryMap Map<String, Object> map);

    /**
     * 根据分类ID查询素材
     */
    @POST("getSourceMaterialByTypeId")
    LiveData<Result<BaseResult<MaterialResources>>> getSourceMaterialByTypeId(@QueryMap Map<String, Object> map);

    /**
     * 获取用户标签
     */
    @POST("yfkj/user/getUserTags")
    LiveData<Result<BaseResult<List<UserTagData>>>> getUserTags();

    /**
     * 用户关注/取消关注
     */
    @POST("yfkj/user/userFollowOpera")
    LiveData<Result<BaseResult<Integer>>> userFollowOpera(@QueryMap Map<String, Object> map);

    /**
     * 获取帖子内图片
     */
    @POST("yfkj/postings/getPicResource")
    LiveData<Result<BaseResult<WallpaperData>>> getPicResource(@QueryMap Map<String, Object> map);

    /**
     * 下载前状态检测
     */
    @POST("yfkj/downloadBefore")
    LiveData<Result<BaseResult<ResponseDownloadBefore>>> downloadBefore(@QueryMap Map<String, Object> map);

    /**
     * 获取用户关注列表
     */
    @POST("yfkj/user/getUserFollow")
    LiveData<Result<BaseResult<ResponseAttentionList>>> getUserFollow(@QueryMap Map<String, Object> map);

    /**
     * 获取首页更多创作
     */
    @POST("renviren/createWork/getHomeMoreCreateWork")
    LiveData<Result<BaseResult<HomeBestNewCreationEntity>>> getHomeMoreCreateWork(@QueryMap Map<String, Object> map);

    /**
     * 获取标签下的资源
     */
    @POST("yfkj/tag/getResource")
    LiveData<Result<BaseResult<ResourceData>>> getTagResource(@QueryMap Map<String, Object> map);

    /**
     * 获取二级分类
     */
    @POST("getSecondSourceMaterialType")
    LiveData<Result<BaseResult<List<MaterialSource>>>> getSecondSourceMaterialType(@QueryMap Map<String, Object> map);

    /**
     * 发布帖子
     */
    @POST("yfkj/postings/release")
    LiveData<Result<BaseResult<PublishIdData>>> releasePosting(@QueryMap Map<String, Object> map);

    /**
     * 验证昵称是否重复
     */
    @POST("yfkj/user/selectUserNickName")
    LiveData<Result<BaseResult<NicknameRepeat>>> selectUserNickName(@QueryMap Map<String, Object> map);

    /**
     * 创建/编辑素材分类
     */
    @POST("dealSourceMaterialType")
    LiveData<Result<BaseResult<Object>>> dealSourceMaterialType(@QueryMap Map<String, Object> map);

    /**
     * 搜索联想
     */
    @POST("solrOpear/suggest")
    LiveData<Result<BaseResult<List<String>>>> suggestSearch(@QueryMap Map<String, Object> map);

    /**
     * 获取关注板块帖子
     */
    @POST("yfkj/postings/getFollowPlateData")
    LiveData<Result<BaseResult<DataListEntity<PostingBean>>>> getFollowPlateData(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐页数据
     */
    @POST("yfkj/recommend/getRecommendData")
    LiveData<Result<BaseResult<NewHomeRecommend>>> getRecommendData(@QueryMap Map<String, Object> map);

    /**
     * 获取话题
     */
    @POST("yfkj/subject/getSubjectByUser")
    LiveData<Result<BaseResult<GambitBean>>> getGambitByUser(@QueryMap Map<String, Object> map);

    /**
     * 查询番剧详情
     */
    @POST("yfkj/album/getAnimationInfo")
    LiveData<Result<BaseResult<CartoonData>>> getAnimationInfo(@QueryMap Map<String, Object> map);

    /**
     * 查询创作列表
     */
    @POST("renviren/createWork/getCreateWork")
    LiveData<Result<BaseResult<CreateWorkList>>> getCreateWork(@QueryMap Map<String, Object> map);

    /**
     * 标签关注和取消
     */
    @POST("yfkj/tag/tagAttention")
    LiveData<Result<BaseResult<Integer>>> tagAttention(@QueryMap Map<String, Object> map);

    /**
     * 操作素材分类
     */
    @POST("sourceMaterialTypeOpera")
    LiveData<Result<BaseResult<Object>>> sourceMaterialTypeOpera(@QueryMap Map<String, Object> map);

    /**
     * 获取视频剧集
     */
    @POST("yfkj/video/getUserInfo")
    LiveData<Result<BaseResult<List<EpisodeBean>>>> getVideoUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取视频详情
     */
    @POST("yfkj/video/getVideoDetails")
    LiveData<Result<BaseResult<AlbumVideoDetails>>> getVideoDetails(@QueryMap Map<String, Object> map);

    /**
     * 获取个人信息
     */
    @POST("yfkj/user/getUserInfo")
    LiveData<Result<BaseResult<AppUser>>> getUserInfo(@QueryMap Map<String, Object> map);



    /**
     * 搜索
     */
    @POST("solrOpear/searchRecord")
    LiveData<Result<BaseResult<SearchResultData>>> searchRecord(@QueryMap Map<String, Object> map);

    /**
     * 获取帖子详情
     */
    @POST("yfkj/postings/getPostingDetailsByPostingId")
    LiveData<Result<BaseResult<PostDetailFollowData>>> getPostingDetailsByPostingId(@QueryMap Map<String, Object> map);


    /**
     * 删除创作
     */
    @POST("renviren/createWork/deleteCreateWork")
    LiveData<Result<BaseResult<String>>> deleteCreateWork(@QueryMap Map<String, Object> map);

    /**
     * 删除帖子
     */
    @POST("yfkj/postings/deletePosting")
    LiveData<Result<BaseResult<Object>>> deletePosting(@QueryMap Map<String, Object> map);

    /**
     * 获取上次创作
     */
    @POST("renviren/createWork/getLastTimeCreatWork")
    LiveData<Result<BaseResult<HomeBestNewCreationEntity>>> getLastTimeCreateWork(@QueryMap Map<String, Object> map);

    /**
     * 获取专辑首页展示数据
     */
    @POST("yfkj/album/getHomeList")
    LiveData<Result<BaseResult<HomeAlbumListEntity>>> getHomeAlbumList(@QueryMap Map<String, Object> map);

    /**
     * 获取公众号内容
     */
    @POST("yfkj/getWechatOfficialInfo")
    LiveData<Result<BaseResult<ArticlePictureData>>> getWechatOfficialInfo(@QueryMap Map<String, Object> map);

    /**
     * 查询标签关注信息
     */
    @POST("yfkj/tag/getAttention")
    LiveData<Result<BaseResult<ResponseGetAttention>>> getAttention(@QueryMap Map<String, Object> map);

    /**
     * 获取轮播
     */
    @POST("getPlanting")
    LiveData<Result<BaseResult<List<WheelBean>>>> getPlanting(@QueryMap Map<String, Object> map);

    /**
     * 获取评论
     */
    @POST("yfkj/comment/getComment")
    LiveData<Result<BaseResult<CommentData>>> getComment(@QueryMap Map<String, Object> map);

    /**
     * 举报用户
     */
    @POST("yfkj/user/tipoffUser")
    LiveData<Result<BaseResult<Object>>> tipoffUser(@QueryMap Map<String, Object> map);

    /**
     * 操作创作
     */
    @POST("renviren/createWork/operaCreateWork")
    LiveData<Result<BaseResult<String>>> operaCreateWork(@QueryMap Map<String, Object> map);

    /**
     * 素材市场主菜单
     */
    @POST("getMarketSourceMaterialTypes")
    LiveData<Result<BaseResult<List<MaterialSource>>>> getMarketSourceMaterialTypes(@QueryMap Map<String, Object> map);

    /**
     * 操作素材
     */
    @POST("operaSourceMaterial")
    LiveData<Result<BaseResult<Object>>> operaSourceMaterial(@QueryMap Map<String, Object> map);

    /**
     * 获取帖子用户信息
     */
    @POST("yfkj/postings/getUserInfoByPostingId")
    LiveData<Result<BaseResult<UserInfoByPost>>> getUserInfoByPostingId(@QueryMap Map<String, Object> map);

    /**
     * 更新用户资料
     */
    @POST("yfkj/user/updateUserInfo")
    LiveData<Result<BaseResult<AppUser>>> updateUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 操作小说的阅读记录
     */
    @POST("yfkj/novel/operaRecordMark")
    LiveData<Result<BaseResult<Object>>> operaRecordMark(@QueryMap Map<String, Object> map);


    /**
     * 获取首页轮播
     */
    @POST("getHomePlanting")
    LiveData<Result<BaseResult<List<WheelBean>>>> getHomePlanting(@QueryMap Map<String, Object> map);

    /**
     * 素材分类排序
     */
    @POST("sortSourceMaterialTypes")
    LiveData<Result<BaseResult<Object>>> sortSourceMaterialTypes(@QueryMap Map<String, Object> map);

    /**
     * 素材搜索
     */
    @POST("solrOpear/searchRecordMaterial")
    LiveData<Result<BaseResult<MaterialResources>>> searchRecordMaterial(@QueryMap Map<String, Object> map);

    /**
     * 用户获取素材补充信息
     */
    @POST("sourceMaterialSupplementInfo")
    LiveData<Result<BaseResult<MaterialInfo>>> getSourceMaterialSupplementInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取标签信息
     */
    @POST("yfkj/tag/getTagInfo")
    LiveData<Result<BaseResult<CategoryThirdBean>>> getTagInfo(@QueryMap Map<String, Object> map);

    /**
     * 一级二级分类 (only CategoryViewModel asks for it; the path follows the method name)
     */
    @POST("yfkj/tag/getCategoryData")
    LiveData<Result<BaseResult<CategoryData>>> getCategoryData();

    /**
     * 二级分类, by the main category's "code"
     */
    @POST("yfkj/tag/getCategorySecondData")
    LiveData<Result<BaseResult<CategorySecondData>>> getCategorySecondData(@QueryMap Map<String, Object> map);

    /**
     * 获取随机视频帖子
     */
    @POST("yfkj/postings/getRandomVideoList")
    LiveData<Result<BaseResult<PostVideoSecondData>>> getRandomVideoList(@QueryMap Map<String, Object> map);

    /**
     * 获取话题帖子数据
     */
    @POST("yfkj/postings/getSubject")
    LiveData<Result<BaseResult<TopicPostData>>> getPostingSubject(@QueryMap Map<String, Object> map);

    /**
     * 获取所有板块
     */
    @POST("yfkj/subject/getAllPlate")
    LiveData<Result<BaseResult<CircleTypeData>>> getAllPlate(@QueryMap Map<String, Object> map);

    /**
     * 获取帖子详情首页
     */
    @POST("yfkj/postings/getPostingDetailsFirstPage")
    LiveData<Result<BaseResult<PostDetailFollowData>>> getPostingDetailsFirstPage(@QueryMap Map<String, Object> map);

    /**
     * 获取发现界面数据
     */
    @POST("yfkj/homePage/getHomeInfo3")
    LiveData<Result<BaseResult<RecommendData>>> getHomeInfo3(@QueryMap Map<String, Object> map);

    /**
     * 查询日漫或国漫专辑内容
     */
    @POST("yfkj/album/getGuoManOrRiMan")
    LiveData<Result<BaseResult<HomeAnimFanOperaEntity>>> getAlbumGuoManOrRiMan(@QueryMap Map<String, Object> map);



}
