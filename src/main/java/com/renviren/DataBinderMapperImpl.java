/*
 * Turns an inflated layout into its binding object. getDataBinder first converts a layout resource
 * id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number,
 * checks that the root view's tag equals the expected "layout/<name>_0" string, and constructs the
 * matching BindingImpl from the given component and view. A layout missing from the lookup yields
 * null, while a known layout whose root has a null or different tag throws. getLayoutId goes the
 * other way, from tag string to resource id, through InnerLayoutIdLookup; convertBrIdToString
 * names four variable ids held in InnerBrLookup, and collectDependencies returns two more mappers.
 * All tables are static, filled once when the class initialises, and must stay in step with one
 * another.
 */
package com.renviren;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.databinding.ActivityAboutBindingImpl;
import com.renviren.databinding.ActivityAgreementBindingImpl;
import com.renviren.databinding.ActivityCustomMaterialBindingImpl;
import com.renviren.databinding.ActivityFanOperaDetailBindingImpl;
import com.renviren.databinding.ActivityJmLinkBindingImpl;
import com.renviren.databinding.ActivityMainBindingImpl;
import com.renviren.databinding.ActivityMineReviseBindingImpl;
import com.renviren.databinding.ActivityNewAttentionBindingImpl;
import com.renviren.databinding.ActivityPersonalInformationBindingImpl;
import com.renviren.databinding.ActivityPublishBindingImpl;
import com.renviren.databinding.ActivityReadBindingImpl;
import com.renviren.databinding.ActivitySettingBindingImpl;
import com.renviren.databinding.ActivityShowBigPictureBindingImpl;
import com.renviren.databinding.ActivityTestBindingImpl;
import com.renviren.databinding.ActivityUserAgreementBindingImpl;
import com.renviren.databinding.ActivityUserMessageBindingImpl;
import com.renviren.databinding.ActivityUserSystemMessageBindingImpl;
import com.renviren.databinding.DialogAgreementBindingImpl;
import com.renviren.databinding.DialogAvtarMoreBindingImpl;
import com.renviren.databinding.DialogBottomsheetNewBindingImpl;
import com.renviren.databinding.DialogCircleOptBindingImpl;
import com.renviren.databinding.DialogCommonBindingImpl;
import com.renviren.databinding.DialogCommonInputBindingImpl;
import com.renviren.databinding.DialogCommonNewBindingImpl;
import com.renviren.databinding.DialogLikeNumBindingImpl;
import com.renviren.databinding.DialogMoreListBindingImpl;
import com.renviren.databinding.DialogMoreOptBindingImpl;
import com.renviren.databinding.DialogNovelAddShelfBindingImpl;
import com.renviren.databinding.DialogPersonMoreOptBindingImpl;
import com.renviren.databinding.DialogPostBindingImpl;
import com.renviren.databinding.DialogPubcliMoreBindingImpl;
import com.renviren.databinding.DialogReadCatalogBindingImpl;
import com.renviren.databinding.DialogReportBindingImpl;
import com.renviren.databinding.DialogSelectPublishBindingImpl;
import com.renviren.databinding.DialogSetDelayTimeBindingImpl;
import com.renviren.databinding.DialogShareBindingImpl;
import com.renviren.databinding.DialogSignBindingImpl;
import com.renviren.databinding.DialogUpgradeBindingImpl;
import com.renviren.databinding.DialogUseMaterialBindingImpl;
import com.renviren.databinding.DialogWelfareBindingImpl;
import com.renviren.databinding.FragmentAddPersonalInfoBindingImpl;
import com.renviren.databinding.FragmentAddressEditBindingImpl;
import com.renviren.databinding.FragmentAlbumBuildBindingImpl;
import com.renviren.databinding.FragmentAlbumEditBriefBindingImpl;
import com.renviren.databinding.FragmentAlbumImageBindingImpl;
import com.renviren.databinding.FragmentAlbumImageListBindingImpl;
import com.renviren.databinding.FragmentAlbumSelectBindingImpl;
import com.renviren.databinding.FragmentAlbumSelectToOptBindingImpl;
import com.renviren.databinding.FragmentAlbumVideoDetailBindingImpl;
import com.renviren.databinding.FragmentAlbumVideoDetailCommentBindingImpl;
import com.renviren.databinding.FragmentAlbumVideoDetailPalyBindingImpl;
import com.renviren.databinding.FragmentArticleDetailBindingImpl;
import com.renviren.databinding.FragmentArticleListBindingImpl;
import com.renviren.databinding.FragmentArticlePictureBindingImpl;
import com.renviren.databinding.FragmentArticleWordBindingImpl;
import com.renviren.databinding.FragmentAttentionBindingImpl;
import com.renviren.databinding.FragmentBoughtAlbumBindingImpl;
import com.renviren.databinding.FragmentBoughtAlbumListBindingImpl;
import com.renviren.databinding.FragmentCanvasManagerBindingImpl;
import com.renviren.databinding.FragmentCartoonBindingImpl;
import com.renviren.databinding.FragmentCategoryDetailBindingImpl;
import com.renviren.databinding.FragmentCategoryWaterfallBindingImpl;
import com.renviren.databinding.FragmentChoiceBindingImpl;
import com.renviren.databinding.FragmentCircleCreateBindingImpl;
import com.renviren.databinding.FragmentCircleCreateSuccessBindingImpl;
import com.renviren.databinding.FragmentCircleDetailBindingImpl;
import com.renviren.databinding.FragmentCircleDetailPostListBindingImpl;
import com.renviren.databinding.FragmentCircleMemberBindingImpl;
import com.renviren.databinding.FragmentCirclePostImageDetailBindingImpl;
import com.renviren.databinding.FragmentCirclePostListBindingImpl;
import com.renviren.databinding.FragmentCircleSquareBindingImpl;
import com.renviren.databinding.FragmentCircleSquareListBindingImpl;
import com.renviren.databinding.FragmentComicBindingImpl;
import com.renviren.databinding.FragmentComicBriefBindingImpl;
import com.renviren.databinding.FragmentComicDetailBindingImpl;
import com.renviren.databinding.FragmentComicEpisodeBindingImpl;
import com.renviren.databinding.FragmentComicPostBindingImpl;
import com.renviren.databinding.FragmentComicPostShareBindingImpl;
import com.renviren.databinding.FragmentComicReadBindingImpl;
import com.renviren.databinding.FragmentCommentDetailBindingImpl;
import com.renviren.databinding.FragmentCommunityBindingImpl;
import com.renviren.databinding.FragmentConcernBindingImpl;
import com.renviren.databinding.FragmentConcernV2BindingImpl;
import com.renviren.databinding.FragmentCreationBindingImpl;
import com.renviren.databinding.FragmentCreationGuideBindingImpl;
import com.renviren.databinding.FragmentCreationListBindingImpl;
import com.renviren.databinding.FragmentCreationMirrorBindingImpl;
import com.renviren.databinding.FragmentCreationPlayDetailsBindingImpl;
import com.renviren.databinding.FragmentCreativeMaterialBindingImpl;
import com.renviren.databinding.FragmentCustomMaterialBindingImpl;
import com.renviren.databinding.FragmentCustomMaterialChildBindingImpl;
import com.renviren.databinding.FragmentDemoBindingImpl;
import com.renviren.databinding.FragmentFindMaterialBindingImpl;
import com.renviren.databinding.FragmentFlashAdBindingImpl;
import com.renviren.databinding.FragmentFlashBindingImpl;
import com.renviren.databinding.FragmentGambitBindingImpl;
import com.renviren.databinding.FragmentGenderBindingImpl;
import com.renviren.databinding.FragmentGlobalSearchBindingImpl;
import com.renviren.databinding.FragmentHomeAlbumBindingImpl;
import com.renviren.databinding.FragmentHomeBindingImpl;
import com.renviren.databinding.FragmentHomeBookshelfBindingImpl;
import com.renviren.databinding.FragmentHomeBookshelfOldBindingImpl;
import com.renviren.databinding.FragmentHomeCircleBindingImpl;
import com.renviren.databinding.FragmentHomeFollowListBindingImpl;
import com.renviren.databinding.FragmentHomeFourBindingImpl;
import com.renviren.databinding.FragmentHomeListBindingImpl;
import com.renviren.databinding.FragmentHomeNewBindingImpl;
import com.renviren.databinding.FragmentHomeNovelBindingImpl;
import com.renviren.databinding.FragmentHomeReadRecordBindingImpl;
import com.renviren.databinding.FragmentHomeRecBindingImpl;
import com.renviren.databinding.FragmentHomeRecOldBindingImpl;
import com.renviren.databinding.FragmentHomeV2BindingImpl;
import com.renviren.databinding.FragmentHomeV2VideoBindingImpl;
import com.renviren.databinding.FragmentHomeV2VideoPagerBindingImpl;
import com.renviren.databinding.FragmentHomeVideoBindingImpl;
import com.renviren.databinding.FragmentImageDetailBindingImpl;
import com.renviren.databinding.FragmentListBindingImpl;
import com.renviren.databinding.FragmentListCommonBindingImpl;
import com.renviren.databinding.FragmentLocalMusicBindingImpl;
import com.renviren.databinding.FragmentLoginBindingImpl;
import com.renviren.databinding.FragmentLoginPhoneBindingImpl;
import com.renviren.databinding.FragmentLoginWechatBindingImpl;
import com.renviren.databinding.FragmentLoginYBindingImpl;
import com.renviren.databinding.FragmentMainBindingImpl;
import com.renviren.databinding.FragmentMaterialEditBindingImpl;
import com.renviren.databinding.FragmentMaterialSearchFindBindingImpl;
import com.renviren.databinding.FragmentMaterialSeeBindingImpl;
import com.renviren.databinding.FragmentMineBindingImpl;
import com.renviren.databinding.FragmentMineV2BindingImpl;
import com.renviren.databinding.FragmentMyCircleV2BindingImpl;
import com.renviren.databinding.FragmentMyConcernBindingImpl;
import com.renviren.databinding.FragmentMyCreationBindingImpl;
import com.renviren.databinding.FragmentMyDynamicBindingImpl;
import com.renviren.databinding.FragmentMyLikePostBindingImpl;
import com.renviren.databinding.FragmentMyLikeV2BindingImpl;
import com.renviren.databinding.FragmentNewsAttentionBindingImpl;
import com.renviren.databinding.FragmentNovelDetailBindingImpl;
import com.renviren.databinding.FragmentNovelTotalBindingImpl;
import com.renviren.databinding.FragmentPersionCardV2BindingImpl;
import com.renviren.databinding.FragmentPersonCardAlbumBindingImpl;
import com.renviren.databinding.FragmentPersonCardNewBindingImpl;
import com.renviren.databinding.FragmentPersonCardPostBindingImpl;
import com.renviren.databinding.FragmentPersonalSignatureBindingImpl;
import com.renviren.databinding.FragmentPictureComicBindingImpl;
import com.renviren.databinding.FragmentPlayerRankingBindingImpl;
import com.renviren.databinding.FragmentPortraitComicBindingImpl;
import com.renviren.databinding.FragmentPostImageDetailBindingImpl;
import com.renviren.databinding.FragmentPostListBindingImpl;
import com.renviren.databinding.FragmentPostSelectCircleBindingImpl;
import com.renviren.databinding.FragmentPostV2BindingImpl;
import com.renviren.databinding.FragmentPostV2ImageDetailBindingImpl;
import com.renviren.databinding.FragmentPostV2VideoDetailBindingImpl;
import com.renviren.databinding.FragmentPostV2VideoDetailsBindingImpl;
import com.renviren.databinding.FragmentPostVideoDetailBindingImpl;
import com.renviren.databinding.FragmentRecommendBindingImpl;
import com.renviren.databinding.FragmentSearchMaterialBindingImpl;
import com.renviren.databinding.FragmentSearchResultListBindingImpl;
import com.renviren.databinding.FragmentSetNameBindingImpl;
import com.renviren.databinding.FragmentShelfNovelBindingImpl;
import com.renviren.databinding.FragmentTagChooseBindingImpl;
import com.renviren.databinding.FragmentTitleAndWebBindingImpl;
import com.renviren.databinding.FragmentTopicAllBindingImpl;
import com.renviren.databinding.FragmentTopicBindingImpl;
import com.renviren.databinding.FragmentUploadDubBindingImpl;
import com.renviren.databinding.FragmentWallpaperBindingImpl;
import com.renviren.databinding.FragmentWebImageDetailBindingImpl;
import com.renviren.databinding.FragmentWebViewBindingImpl;
import com.renviren.databinding.FragmentX5webviewBindingImpl;
import com.renviren.databinding.IncludeComicPostBodyBindingImpl;
import com.renviren.databinding.IncludeCommonCommentBindingImpl;
import com.renviren.databinding.IncludeCommonHeadLayoutBindingImpl;
import com.renviren.databinding.IncludeHeaderCircleBannerBindingImpl;
import com.renviren.databinding.IncludeHeaderCircleBannerItemBindingImpl;
import com.renviren.databinding.IncludeHeaderCircleHotTitleBindingImpl;
import com.renviren.databinding.IncludeHeaderCircleRecommendBindingImpl;
import com.renviren.databinding.IncludeMineItemBindingImpl;
import com.renviren.databinding.IncludeMineItemPicBindingImpl;
import com.renviren.databinding.IncludeSignStatusBindingImpl;
import com.renviren.databinding.IncludeTitleBarButtonLayoutBindingImpl;
import com.renviren.databinding.IncludeTitleBarLayoutBindingImpl;
import com.renviren.databinding.IncludeUserInfoHeadBindingImpl;
import com.renviren.databinding.IncludeVideoDetailHeadBindingImpl;
import com.renviren.databinding.ItemAlbumVideoCommonHeadBindingImpl;
import com.renviren.databinding.ItemAlbumVideoHeadBindingImpl;
import com.renviren.databinding.ItemCircleDetailMsgBindingImpl;
import com.renviren.databinding.ItemCircleHotBindingImpl;
import com.renviren.databinding.ItemCircleMemberBindingImpl;
import com.renviren.databinding.ItemCircleMineCircleBindingImpl;
import com.renviren.databinding.ItemCircleNameDeleteBindingImpl;
import com.renviren.databinding.ItemCircleSearchResultBindingImpl;
import com.renviren.databinding.ItemCreationBottomPopupBindingImpl;
import com.renviren.databinding.ItemHeaderCircleRecommendBindingImpl;
import com.renviren.databinding.ItemHomeBookListTitleBindingImpl;
import com.renviren.databinding.ItemHomeV2VideoBindingImpl;
import com.renviren.databinding.ItemHomeVideoListBindingImpl;
import com.renviren.databinding.ItemLocalMusicBindingImpl;
import com.renviren.databinding.ItemMinePersonInfoBtnBindingImpl;
import com.renviren.databinding.ItemPayDialogBindingImpl;
import com.renviren.databinding.ItemPersonalListAvatarBindingImpl;
import com.renviren.databinding.ItemRecommendImgRecyclerviewBindingImpl;
import com.renviren.databinding.ItemSearchResultHeaderBindingImpl;
import com.renviren.databinding.ItemSearchResultHeaderPlaceholderBindingImpl;
import com.renviren.databinding.ItemUserTagBindingImpl;
import com.renviren.databinding.ItemUserTagSingleBindingImpl;
import com.renviren.databinding.LayoutCommonListBindingImpl;
import com.renviren.databinding.LayoutCreationScrollingBindingImpl;
import com.renviren.databinding.LayoutGlobalSearchKeyBindingImpl;
import com.renviren.databinding.LayoutGlobalSearchResultBindingImpl;
import com.renviren.databinding.LayoutHeadSearchBindingImpl;
import com.renviren.databinding.LayoutHomeCommonHeadBindingImpl;
import com.renviren.databinding.LayoutHomeFanOperaHeadBindingImpl;
import com.renviren.databinding.LayoutImageAlbumListHeaderBindingImpl;
import com.renviren.databinding.LayoutNavItemBindingImpl;
import com.renviren.databinding.LayoutSearchTipListBindingImpl;
import com.renviren.databinding.LayoutShareBindingImpl;
import com.renviren.databinding.LayoutTitleBindingImpl;
import com.renviren.databinding.LayoutTitleWithTextBindingImpl;
import com.renviren.databinding.WidgetBottomBulgeBindingImpl;
import com.renviren.databinding.WidgetBottomBulgeOldBindingImpl;
import com.renviren.databinding.WidgetBusinessCardsBindingImpl;
import com.renviren.databinding.WidgetCreationButtomBindingImpl;
import com.renviren.databinding.WidgetHomeCardsBindingImpl;
import com.renviren.databinding.WidgetNestedScrollingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 223 layouts appears in five places that must agree: an import of its BindingImpl
 * class, a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a key in InnerLayoutIdLookup. Dropping the put or the case makes
 * getDataBinder return null for that layout. Dropping the InnerLayoutIdLookup key makes
 * getLayoutId return 0 for its tag. Dropping the import stops the class from compiling.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats anything not above 0 as an unknown layout, so a constant of 0 would make
   * activity_about unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The numbers rise by one in the alphabetical order of the layout names, from 1 up to 223. The
   * switch needs only that they are distinct and positive; their order is not used.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 2;

  /**
   * These constants are static final ints set from literals, which makes them compile-time
   * constants. That is what lets them serve as case labels in the switch of getDataBinder; a value
   * computed at run time would not compile there.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMMATERIAL = 3;

  private static final int LAYOUT_ACTIVITYFANOPERADETAIL = 4;

  /**
   * Worked path for 5: R.layout.activity_jm_link is found in INTERNAL_LAYOUT_ID_LOOKUP and gives
   * 5. The switch enters the LAYOUT_ACTIVITYJMLINK case, and the root tag must then read
   * "layout/activity_jm_link_0" for an ActivityJmLinkBindingImpl to be built.
   */
  private static final int LAYOUT_ACTIVITYJMLINK = 5;

  /**
   * If two constants shared a value, say activity_main and activity_read both at 6, the switch
   * would stop compiling, because Java rejects duplicate case labels. The compiler therefore
   * catches a numbering clash before it can route a view to the wrong binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMINEREVISE = 7;

  private static final int LAYOUT_ACTIVITYNEWATTENTION = 8;

  /**
   * activity_personal_information gets 9. The number never leaves this class: callers pass the
   * resource id, and only the switch in getDataBinder sees the local value.
   */
  private static final int LAYOUT_ACTIVITYPERSONALINFORMATION = 9;

  private static final int LAYOUT_ACTIVITYPUBLISH = 10;

  private static final int LAYOUT_ACTIVITYREAD = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSHOWBIGPICTURE = 13;

  /**
   * activity_test, at 14, is handled exactly like every other layout here. It has its own
   * constant, lookup entry, case and tag key, with no special treatment in the shown code.
   */
  private static final int LAYOUT_ACTIVITYTEST = 14;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 15;

  private static final int LAYOUT_ACTIVITYUSERMESSAGE = 16;

  /**
   * 17 closes the activity_ block, which covers ids 1 through 17. The dialog_ layouts continue the
   * same sequence without a gap.
   */
  private static final int LAYOUT_ACTIVITYUSERSYSTEMMESSAGE = 17;

  /**
   * dialog_agreement at 18 opens the dialog_ block, which covers 18 through 40 for 23 layouts. Its
   * tag "layout/dialog_agreement_0" is distinct from activity_agreement's
   * "layout/activity_agreement_0", so the two layouts never accept each other's root view.
   */
  private static final int LAYOUT_DIALOGAGREEMENT = 18;

  private static final int LAYOUT_DIALOGAVTARMORE = 19;

  private static final int LAYOUT_DIALOGBOTTOMSHEETNEW = 20;

  private static final int LAYOUT_DIALOGCIRCLEOPT = 21;

  /**
   * dialog_common is 22, and the similarly named dialog_common_input and dialog_common_new follow
   * at 23 and 24. Each has its own tag string, so the exact equals check keeps the three apart
   * even though their names share a prefix.
   */
  private static final int LAYOUT_DIALOGCOMMON = 22;

  private static final int LAYOUT_DIALOGCOMMONINPUT = 23;

  /**
   * dialog_common_new is 24. A root tagged "layout/dialog_common_new_0" passed with
   * R.layout.dialog_common would reach case 22 and throw IllegalArgumentException rather than
   * build the wrong binding class.
   */
  private static final int LAYOUT_DIALOGCOMMONNEW = 24;

  private static final int LAYOUT_DIALOGLIKENUM = 25;

  private static final int LAYOUT_DIALOGMORELIST = 26;

  private static final int LAYOUT_DIALOGMOREOPT = 27;

  private static final int LAYOUT_DIALOGNOVELADDSHELF = 28;

  private static final int LAYOUT_DIALOGPERSONMOREOPT = 29;

  /**
   * dialog_post at 30 is distinct from fragment_post_v2 and the other post layouts. Each keeps its
   * own number and its own tag string.
   */
  private static final int LAYOUT_DIALOGPOST = 30;

  private static final int LAYOUT_DIALOGPUBCLIMORE = 31;

  private static final int LAYOUT_DIALOGREADCATALOG = 32;

  private static final int LAYOUT_DIALOGREPORT = 33;

  private static final int LAYOUT_DIALOGSELECTPUBLISH = 34;

  private static final int LAYOUT_DIALOGSETDELAYTIME = 35;

  private static final int LAYOUT_DIALOGSHARE = 36;

  /**
   * dialog_sign, 37, has a sibling include_sign_status at 178. They differ both in local number
   * and in tag, so one root view can satisfy only one of them.
   */
  private static final int LAYOUT_DIALOGSIGN = 37;

  private static final int LAYOUT_DIALOGUPGRADE = 38;

  private static final int LAYOUT_DIALOGUSEMATERIAL = 39;

  /**
   * 40 is the last dialog_ constant; fragment_ ids begin right after it at 41.
   */
  private static final int LAYOUT_DIALOGWELFARE = 40;

  /**
   * fragment_add_personal_info at 41 starts the largest group: fragment_ layouts run from 41 to
   * 168, 128 in all. That is more than half of the 223 entries.
   */
  private static final int LAYOUT_FRAGMENTADDPERSONALINFO = 41;

  private static final int LAYOUT_FRAGMENTADDRESSEDIT = 42;

  private static final int LAYOUT_FRAGMENTALBUMBUILD = 43;

  private static final int LAYOUT_FRAGMENTALBUMEDITBRIEF = 44;

  private static final int LAYOUT_FRAGMENTALBUMIMAGE = 45;

  private static final int LAYOUT_FRAGMENTALBUMIMAGELIST = 46;

  private static final int LAYOUT_FRAGMENTALBUMSELECT = 47;

  private static final int LAYOUT_FRAGMENTALBUMSELECTTOOPT = 48;

  private static final int LAYOUT_FRAGMENTALBUMVIDEODETAIL = 49;

  /**
   * fragment_album_video_detail_comment is 50, one above fragment_album_video_detail at 49. Longer
   * names sort after their prefix, which is why such pairs sit next to each other.
   */
  private static final int LAYOUT_FRAGMENTALBUMVIDEODETAILCOMMENT = 50;

  /**
   * fragment_album_video_detail_paly is 51. Its constant, tag string and binding class all spell
   * the name the same way, and that spelling must match in every one of the five places for
   * lookups to succeed.
   */
  private static final int LAYOUT_FRAGMENTALBUMVIDEODETAILPALY = 51;

  private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 52;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 53;

  private static final int LAYOUT_FRAGMENTARTICLEPICTURE = 54;

  private static final int LAYOUT_FRAGMENTARTICLEWORD = 55;

  private static final int LAYOUT_FRAGMENTATTENTION = 56;

  private static final int LAYOUT_FRAGMENTBOUGHTALBUM = 57;

  private static final int LAYOUT_FRAGMENTBOUGHTALBUMLIST = 58;

  private static final int LAYOUT_FRAGMENTCANVASMANAGER = 59;

  private static final int LAYOUT_FRAGMENTCARTOON = 60;

  private static final int LAYOUT_FRAGMENTCATEGORYDETAIL = 61;

  private static final int LAYOUT_FRAGMENTCATEGORYWATERFALL = 62;

  /**
   * fragment_choice maps to 63. Resolving it costs one binary search in the SparseIntArray and one
   * jump through the switch, the same as any other layout.
   */
  private static final int LAYOUT_FRAGMENTCHOICE = 63;

  private static final int LAYOUT_FRAGMENTCIRCLECREATE = 64;

  private static final int LAYOUT_FRAGMENTCIRCLECREATESUCCESS = 65;

  private static final int LAYOUT_FRAGMENTCIRCLEDETAIL = 66;

  private static final int LAYOUT_FRAGMENTCIRCLEDETAILPOSTLIST = 67;

  private static final int LAYOUT_FRAGMENTCIRCLEMEMBER = 68;

  private static final int LAYOUT_FRAGMENTCIRCLEPOSTIMAGEDETAIL = 69;

  private static final int LAYOUT_FRAGMENTCIRCLEPOSTLIST = 70;

  private static final int LAYOUT_FRAGMENTCIRCLESQUARE = 71;

  private static final int LAYOUT_FRAGMENTCIRCLESQUARELIST = 72;

  /**
   * fragment_comic is 73 and fragment_comic_brief through fragment_comic_read are 74 to 79. A tag
   * ending in "_brief_0" can only match case 74, never case 73.
   */
  private static final int LAYOUT_FRAGMENTCOMIC = 73;

  private static final int LAYOUT_FRAGMENTCOMICBRIEF = 74;

  private static final int LAYOUT_FRAGMENTCOMICDETAIL = 75;

  private static final int LAYOUT_FRAGMENTCOMICEPISODE = 76;

  private static final int LAYOUT_FRAGMENTCOMICPOST = 77;

  private static final int LAYOUT_FRAGMENTCOMICPOSTSHARE = 78;

  private static final int LAYOUT_FRAGMENTCOMICREAD = 79;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 80;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 81;

  private static final int LAYOUT_FRAGMENTCONCERN = 82;

  /**
   * fragment_concern_v2 is 83, next to fragment_concern at 82. A v2 layout is a separate entry
   * with its own binding class, not a variant chosen at run time.
   */
  private static final int LAYOUT_FRAGMENTCONCERNV2 = 83;

  private static final int LAYOUT_FRAGMENTCREATION = 84;

  private static final int LAYOUT_FRAGMENTCREATIONGUIDE = 85;

  private static final int LAYOUT_FRAGMENTCREATIONLIST = 86;

  private static final int LAYOUT_FRAGMENTCREATIONMIRROR = 87;

  private static final int LAYOUT_FRAGMENTCREATIONPLAYDETAILS = 88;

  private static final int LAYOUT_FRAGMENTCREATIVEMATERIAL = 89;

  private static final int LAYOUT_FRAGMENTCUSTOMMATERIAL = 90;

  private static final int LAYOUT_FRAGMENTCUSTOMMATERIALCHILD = 91;

  private static final int LAYOUT_FRAGMENTDEMO = 92;

  private static final int LAYOUT_FRAGMENTFINDMATERIAL = 93;

  /**
   * fragment_flash is 94, and fragment_flash_ad follows at 95. The order here follows sorting of
   * the layout names rather than of the class names, since FragmentFlashAdBindingImpl is imported
   * before FragmentFlashBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTFLASH = 94;

  /**
   * fragment_flash_ad, 95, needs the exact tag "layout/fragment_flash_ad_0". A root carrying
   * fragment_flash's tag under this resource id would be rejected.
   */
  private static final int LAYOUT_FRAGMENTFLASHAD = 95;

  private static final int LAYOUT_FRAGMENTGAMBIT = 96;

  private static final int LAYOUT_FRAGMENTGENDER = 97;

  private static final int LAYOUT_FRAGMENTGLOBALSEARCH = 98;

  /**
   * fragment_home is 99. The home family runs on to fragment_home_video at 115, seventeen layouts
   * in all, and each one is resolved separately.
   */
  private static final int LAYOUT_FRAGMENTHOME = 99;

  private static final int LAYOUT_FRAGMENTHOMEALBUM = 100;

  private static final int LAYOUT_FRAGMENTHOMEBOOKSHELF = 101;

  private static final int LAYOUT_FRAGMENTHOMEBOOKSHELFOLD = 102;

  private static final int LAYOUT_FRAGMENTHOMECIRCLE = 103;

  private static final int LAYOUT_FRAGMENTHOMEFOLLOWLIST = 104;

  private static final int LAYOUT_FRAGMENTHOMEFOUR = 105;

  private static final int LAYOUT_FRAGMENTHOMELIST = 106;

  private static final int LAYOUT_FRAGMENTHOMENEW = 107;

  private static final int LAYOUT_FRAGMENTHOMENOVEL = 108;

  private static final int LAYOUT_FRAGMENTHOMEREADRECORD = 109;

  private static final int LAYOUT_FRAGMENTHOMEREC = 110;

  private static final int LAYOUT_FRAGMENTHOMERECOLD = 111;

  /**
   * fragment_home_v2 is 112, with fragment_home_v2_video at 113 and fragment_home_v2_video_pager
   * at 114. Three consecutive numbers keep the nested names apart.
   */
  private static final int LAYOUT_FRAGMENTHOMEV2 = 112;

  private static final int LAYOUT_FRAGMENTHOMEV2VIDEO = 113;

  private static final int LAYOUT_FRAGMENTHOMEV2VIDEOPAGER = 114;

  private static final int LAYOUT_FRAGMENTHOMEVIDEO = 115;

  private static final int LAYOUT_FRAGMENTIMAGEDETAIL = 116;

  /**
   * fragment_list is 117 and fragment_list_common is 118. Their tags differ only by "_common", and
   * that difference is enough for the equals check.
   */
  private static final int LAYOUT_FRAGMENTLIST = 117;

  /**
   * A new layout inserted alphabetically among these would shift every later number. That is
   * harmless as long as the constant, lookup put and case label are all updated together, because
   * the numbers are not stored outside this class.
   */
  private static final int LAYOUT_FRAGMENTLISTCOMMON = 118;

  private static final int LAYOUT_FRAGMENTLOCALMUSIC = 119;

  private static final int LAYOUT_FRAGMENTLOGIN = 120;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 121;

  private static final int LAYOUT_FRAGMENTLOGINWECHAT = 122;

  /**
   * fragment_login_y is 123. Like the other odd names here, it is used exactly as spelled in the
   * resource name, tag and class name.
   */
  private static final int LAYOUT_FRAGMENTLOGINY = 123;

  /**
   * fragment_main at 124 is separate from activity_main at 6. The prefix is part of the name, so
   * the two map to different numbers, tags and bindings.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 124;

  private static final int LAYOUT_FRAGMENTMATERIALEDIT = 125;

  private static final int LAYOUT_FRAGMENTMATERIALSEARCHFIND = 126;

  private static final int LAYOUT_FRAGMENTMATERIALSEE = 127;

  private static final int LAYOUT_FRAGMENTMINE = 128;

  private static final int LAYOUT_FRAGMENTMINEV2 = 129;

  private static final int LAYOUT_FRAGMENTMYCIRCLEV2 = 130;

  private static final int LAYOUT_FRAGMENTMYCONCERN = 131;

  private static final int LAYOUT_FRAGMENTMYCREATION = 132;

  private static final int LAYOUT_FRAGMENTMYDYNAMIC = 133;

  private static final int LAYOUT_FRAGMENTMYLIKEPOST = 134;

  private static final int LAYOUT_FRAGMENTMYLIKEV2 = 135;

  private static final int LAYOUT_FRAGMENTNEWSATTENTION = 136;

  private static final int LAYOUT_FRAGMENTNOVELDETAIL = 137;

  private static final int LAYOUT_FRAGMENTNOVELTOTAL = 138;

  /**
   * fragment_persion_card_v2 at 139 sorts before fragment_person_card_album at 140 because of its
   * spelling. Each of the four card layouts from 139 to 142 has its own tag.
   */
  private static final int LAYOUT_FRAGMENTPERSIONCARDV2 = 139;

  private static final int LAYOUT_FRAGMENTPERSONCARDALBUM = 140;

  private static final int LAYOUT_FRAGMENTPERSONCARDNEW = 141;

  private static final int LAYOUT_FRAGMENTPERSONCARDPOST = 142;

  private static final int LAYOUT_FRAGMENTPERSONALSIGNATURE = 143;

  private static final int LAYOUT_FRAGMENTPICTURECOMIC = 144;

  private static final int LAYOUT_FRAGMENTPLAYERRANKING = 145;

  private static final int LAYOUT_FRAGMENTPORTRAITCOMIC = 146;

  private static final int LAYOUT_FRAGMENTPOSTIMAGEDETAIL = 147;

  private static final int LAYOUT_FRAGMENTPOSTLIST = 148;

  private static final int LAYOUT_FRAGMENTPOSTSELECTCIRCLE = 149;

  /**
   * fragment_post_v2 is 150, followed by the v2 image and video detail layouts at 151 to 153.
   */
  private static final int LAYOUT_FRAGMENTPOSTV2 = 150;

  private static final int LAYOUT_FRAGMENTPOSTV2IMAGEDETAIL = 151;

  /**
   * fragment_post_v2_video_detail is 152 and fragment_post_v2_video_details is 153. The names
   * differ by one trailing letter, and their tags, "..._detail_0" and "..._details_0", are both
   * matched exactly.
   */
  private static final int LAYOUT_FRAGMENTPOSTV2VIDEODETAIL = 152;

  /**
   * fragment_post_v2_video_details at 153 only accepts a root whose tag ends in "details_0". A
   * root from the 152 layout reaching this case throws IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTPOSTV2VIDEODETAILS = 153;

  private static final int LAYOUT_FRAGMENTPOSTVIDEODETAIL = 154;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 155;

  private static final int LAYOUT_FRAGMENTSEARCHMATERIAL = 156;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTLIST = 157;

  private static final int LAYOUT_FRAGMENTSETNAME = 158;

  private static final int LAYOUT_FRAGMENTSHELFNOVEL = 159;

  private static final int LAYOUT_FRAGMENTTAGCHOOSE = 160;

  private static final int LAYOUT_FRAGMENTTITLEANDWEB = 161;

  private static final int LAYOUT_FRAGMENTTOPIC = 162;

  private static final int LAYOUT_FRAGMENTTOPICALL = 163;

  private static final int LAYOUT_FRAGMENTUPLOADDUB = 164;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 165;

  private static final int LAYOUT_FRAGMENTWEBIMAGEDETAIL = 166;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 167;

  /**
   * fragment_x5webview, 168, is the last fragment_ constant.
   */
  private static final int LAYOUT_FRAGMENTX5WEBVIEW = 168;

  /**
   * include_comic_post_body at 169 starts the include_ block, 169 through 182 for 14 layouts.
   * These go through the same tag check as full screens.
   */
  private static final int LAYOUT_INCLUDECOMICPOSTBODY = 169;

  private static final int LAYOUT_INCLUDECOMMONCOMMENT = 170;

  private static final int LAYOUT_INCLUDECOMMONHEADLAYOUT = 171;

  private static final int LAYOUT_INCLUDEHEADERCIRCLEBANNER = 172;

  private static final int LAYOUT_INCLUDEHEADERCIRCLEBANNERITEM = 173;

  private static final int LAYOUT_INCLUDEHEADERCIRCLEHOTTITLE = 174;

  private static final int LAYOUT_INCLUDEHEADERCIRCLERECOMMEND = 175;

  /**
   * include_mine_item is 176 and include_mine_item_pic is 177. They are distinct layouts with
   * distinct bindings despite the shared prefix.
   */
  private static final int LAYOUT_INCLUDEMINEITEM = 176;

  /**
   * include_mine_item_pic, 177, requires tag "layout/include_mine_item_pic_0". A root built from
   * include_mine_item would fail this case.
   */
  private static final int LAYOUT_INCLUDEMINEITEMPIC = 177;

  private static final int LAYOUT_INCLUDESIGNSTATUS = 178;

  private static final int LAYOUT_INCLUDETITLEBARBUTTONLAYOUT = 179;

  private static final int LAYOUT_INCLUDETITLEBARLAYOUT = 180;

  private static final int LAYOUT_INCLUDEUSERINFOHEAD = 181;

  /**
   * 182 ends the include_ block.
   */
  private static final int LAYOUT_INCLUDEVIDEODETAILHEAD = 182;

  /**
   * item_album_video_common_head opens the item_ block at 183, running to 204 for 22 layouts.
   * item_album_video_head follows at 184.
   */
  private static final int LAYOUT_ITEMALBUMVIDEOCOMMONHEAD = 183;

  private static final int LAYOUT_ITEMALBUMVIDEOHEAD = 184;

  private static final int LAYOUT_ITEMCIRCLEDETAILMSG = 185;

  private static final int LAYOUT_ITEMCIRCLEHOT = 186;

  private static final int LAYOUT_ITEMCIRCLEMEMBER = 187;

  private static final int LAYOUT_ITEMCIRCLEMINECIRCLE = 188;

  private static final int LAYOUT_ITEMCIRCLENAMEDELETE = 189;

  private static final int LAYOUT_ITEMCIRCLESEARCHRESULT = 190;

  private static final int LAYOUT_ITEMCREATIONBOTTOMPOPUP = 191;

  private static final int LAYOUT_ITEMHEADERCIRCLERECOMMEND = 192;

  private static final int LAYOUT_ITEMHOMEBOOKLISTTITLE = 193;

  private static final int LAYOUT_ITEMHOMEV2VIDEO = 194;

  private static final int LAYOUT_ITEMHOMEVIDEOLIST = 195;

  private static final int LAYOUT_ITEMLOCALMUSIC = 196;

  private static final int LAYOUT_ITEMMINEPERSONINFOBTN = 197;

  private static final int LAYOUT_ITEMPAYDIALOG = 198;

  private static final int LAYOUT_ITEMPERSONALLISTAVATAR = 199;

  private static final int LAYOUT_ITEMRECOMMENDIMGRECYCLERVIEW = 200;

  private static final int LAYOUT_ITEMSEARCHRESULTHEADER = 201;

  private static final int LAYOUT_ITEMSEARCHRESULTHEADERPLACEHOLDER = 202;

  /**
   * item_user_tag is 203 and item_user_tag_single is 204. Each list-row layout is bound through
   * its own case like any screen.
   */
  private static final int LAYOUT_ITEMUSERTAG = 203;

  /**
   * 204 ends the item_ block.
   */
  private static final int LAYOUT_ITEMUSERTAGSINGLE = 204;

  /**
   * layout_common_list at 205 starts the layout_ block, 205 through 217 for 13 layouts. Its tag
   * begins "layout/layout_", so the word appears twice.
   */
  private static final int LAYOUT_LAYOUTCOMMONLIST = 205;

  private static final int LAYOUT_LAYOUTCREATIONSCROLLING = 206;

  private static final int LAYOUT_LAYOUTGLOBALSEARCHKEY = 207;

  private static final int LAYOUT_LAYOUTGLOBALSEARCHRESULT = 208;

  private static final int LAYOUT_LAYOUTHEADSEARCH = 209;

  private static final int LAYOUT_LAYOUTHOMECOMMONHEAD = 210;

  private static final int LAYOUT_LAYOUTHOMEFANOPERAHEAD = 211;

  private static final int LAYOUT_LAYOUTIMAGEALBUMLISTHEADER = 212;

  private static final int LAYOUT_LAYOUTNAVITEM = 213;

  private static final int LAYOUT_LAYOUTSEARCHTIPLIST = 214;

  private static final int LAYOUT_LAYOUTSHARE = 215;

  private static final int LAYOUT_LAYOUTTITLE = 216;

  /**
   * layout_title_with_text is 217, one above layout_title at 216, and closes the layout_ block.
   */
  private static final int LAYOUT_LAYOUTTITLEWITHTEXT = 217;

  /**
   * widget_bottom_bulge starts the last block, widget_ layouts 218 to 223. widget_bottom_bulge_old
   * follows at 219.
   */
  private static final int LAYOUT_WIDGETBOTTOMBULGE = 218;

  /**
   * widget_bottom_bulge_old, 219, has its own binding class WidgetBottomBulgeOldBindingImpl and
   * its own tag. The old and current layouts are never confused.
   */
  private static final int LAYOUT_WIDGETBOTTOMBULGEOLD = 219;

  private static final int LAYOUT_WIDGETBUSINESSCARDS = 220;

  private static final int LAYOUT_WIDGETCREATIONBUTTOM = 221;

  private static final int LAYOUT_WIDGETHOMECARDS = 222;

  /**
   * 223 is the highest local id, and it equals the number of layouts, the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the initial size of InnerLayoutIdLookup. Adding a layout means
   * giving it 224 and raising those sizes if no reallocation is wanted.
   */
  private static final int LAYOUT_WIDGETNESTEDSCROLLING = 223;

  /**
   * Maps each R.layout resource id to a local number from 1 to 223. The capacity of 223 lets all
   * the puts below fit without the arrays growing. A miss returns 0, which getDataBinder reads as
   * "not a layout of this mapper".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(223);

  static {
    // Keys are resource ids and values are the LAYOUT_ constants. Without this entry,
    // get(R.layout.activity_about) would return 0 and getDataBinder would return null for that
    // layout instead of building ActivityAboutBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    // SparseIntArray keeps its keys sorted and searches them by binary search, so the order of
    // these puts does not change the result of any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_material, LAYOUT_ACTIVITYCUSTOMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_opera_detail, LAYOUT_ACTIVITYFANOPERADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jm_link, LAYOUT_ACTIVITYJMLINK);
    // R here resolves to com.renviren.R, because the class is in package com.renviren and imports
    // no other R. The ids therefore equal those used by InnerLayoutIdLookup, which names
    // com.renviren.R in full.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_revise, LAYOUT_ACTIVITYMINEREVISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_attention, LAYOUT_ACTIVITYNEWATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_information, LAYOUT_ACTIVITYPERSONALINFORMATION);
    // A second put with the same resource id would replace the first value, not add a row. Each
    // layout must therefore appear exactly once for every id to keep its own case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read, LAYOUT_ACTIVITYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_big_picture, LAYOUT_ACTIVITYSHOWBIGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    // activity_user_message is 16 and activity_user_system_message is 17. Both are registered so
    // the two screens resolve to different cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_message, LAYOUT_ACTIVITYUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_system_message, LAYOUT_ACTIVITYUSERSYSTEMMESSAGE);
    // First dialog_ entry. From here to dialog_welfare, every put pairs a dialog layout with a
    // value from 18 to 40.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avtar_more, LAYOUT_DIALOGAVTARMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottomsheet_new, LAYOUT_DIALOGBOTTOMSHEETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_circle_opt, LAYOUT_DIALOGCIRCLEOPT);
    // dialog_common's resource id maps to 22. getDataBinder then expects the tag
    // "layout/dialog_common_0" on the root.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_input, LAYOUT_DIALOGCOMMONINPUT);
    // dialog_common_new maps to 24, so a view inflated from it and passed with its own resource id
    // lands in its own case, not in dialog_common's case 22.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_new, LAYOUT_DIALOGCOMMONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_like_num, LAYOUT_DIALOGLIKENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_list, LAYOUT_DIALOGMORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_opt, LAYOUT_DIALOGMOREOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_novel_add_shelf, LAYOUT_DIALOGNOVELADDSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_person_more_opt, LAYOUT_DIALOGPERSONMOREOPT);
    // dialog_post resolves to 30. These puts run once, inside the static initializer, when the
    // class is first initialised, before any method here can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post, LAYOUT_DIALOGPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pubcli_more, LAYOUT_DIALOGPUBCLIMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_read_catalog, LAYOUT_DIALOGREADCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_publish, LAYOUT_DIALOGSELECTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_delay_time, LAYOUT_DIALOGSETDELAYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upgrade, LAYOUT_DIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_use_material, LAYOUT_DIALOGUSEMATERIAL);
    // Last dialog_ entry, dialog_welfare to 40. If it were omitted, the LAYOUT_DIALOGWELFARE case
    // would exist but could never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welfare, LAYOUT_DIALOGWELFARE);
    // The fragment_ entries run from here to fragment_x5webview, mapping to 41 through 168.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_personal_info, LAYOUT_FRAGMENTADDPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_build, LAYOUT_FRAGMENTALBUMBUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_edit_brief, LAYOUT_FRAGMENTALBUMEDITBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_image, LAYOUT_FRAGMENTALBUMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_image_list, LAYOUT_FRAGMENTALBUMIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_select, LAYOUT_FRAGMENTALBUMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_select_to_opt, LAYOUT_FRAGMENTALBUMSELECTTOOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_video_detail, LAYOUT_FRAGMENTALBUMVIDEODETAIL);
    // fragment_album_video_detail_comment maps to 50. Its resource id differs from
    // fragment_album_video_detail's, so the two are separate keys even though their names nest.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_video_detail_comment, LAYOUT_FRAGMENTALBUMVIDEODETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_video_detail_paly, LAYOUT_FRAGMENTALBUMVIDEODETAILPALY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_picture, LAYOUT_FRAGMENTARTICLEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_word, LAYOUT_FRAGMENTARTICLEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attention, LAYOUT_FRAGMENTATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bought_album, LAYOUT_FRAGMENTBOUGHTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bought_album_list, LAYOUT_FRAGMENTBOUGHTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_canvas_manager, LAYOUT_FRAGMENTCANVASMANAGER);
    // fragment_cartoon maps to 60. Each put is independent: removing this one affects only
    // fragment_cartoon, which would then return null from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cartoon, LAYOUT_FRAGMENTCARTOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_detail, LAYOUT_FRAGMENTCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_waterfall, LAYOUT_FRAGMENTCATEGORYWATERFALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_create, LAYOUT_FRAGMENTCIRCLECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_create_success, LAYOUT_FRAGMENTCIRCLECREATESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_detail, LAYOUT_FRAGMENTCIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_detail_post_list, LAYOUT_FRAGMENTCIRCLEDETAILPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_member, LAYOUT_FRAGMENTCIRCLEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_post_image_detail, LAYOUT_FRAGMENTCIRCLEPOSTIMAGEDETAIL);
    // fragment_circle_post_list maps to 70, distinct from fragment_circle_detail_post_list at 67.
    // Both list layouts live under the circle prefix with separate ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_post_list, LAYOUT_FRAGMENTCIRCLEPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_square, LAYOUT_FRAGMENTCIRCLESQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_square_list, LAYOUT_FRAGMENTCIRCLESQUARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic, LAYOUT_FRAGMENTCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_brief, LAYOUT_FRAGMENTCOMICBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_detail, LAYOUT_FRAGMENTCOMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_episode, LAYOUT_FRAGMENTCOMICEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_post, LAYOUT_FRAGMENTCOMICPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_post_share, LAYOUT_FRAGMENTCOMICPOSTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_read, LAYOUT_FRAGMENTCOMICREAD);
    // fragment_comment_detail maps to 80. With this entry, a call passing
    // R.layout.fragment_comment_detail yields 80 and enters case 80 of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concern, LAYOUT_FRAGMENTCONCERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concern_v2, LAYOUT_FRAGMENTCONCERNV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creation, LAYOUT_FRAGMENTCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creation_guide, LAYOUT_FRAGMENTCREATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creation_list, LAYOUT_FRAGMENTCREATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creation_mirror, LAYOUT_FRAGMENTCREATIONMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creation_play_details, LAYOUT_FRAGMENTCREATIONPLAYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creative_material, LAYOUT_FRAGMENTCREATIVEMATERIAL);
    // fragment_custom_material maps to 90 and fragment_custom_material_child to 91 on the next
    // line. These are separate from activity_custom_material at 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_material, LAYOUT_FRAGMENTCUSTOMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_material_child, LAYOUT_FRAGMENTCUSTOMMATERIALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_material, LAYOUT_FRAGMENTFINDMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash, LAYOUT_FRAGMENTFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash_ad, LAYOUT_FRAGMENTFLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gambit, LAYOUT_FRAGMENTGAMBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_search, LAYOUT_FRAGMENTGLOBALSEARCH);
    // fragment_home maps to 99. getDataBinder(component, view, R.layout.fragment_home) therefore
    // reads the tag, expects "layout/fragment_home_0", and returns a FragmentHomeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_album, LAYOUT_FRAGMENTHOMEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_bookshelf, LAYOUT_FRAGMENTHOMEBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_bookshelf_old, LAYOUT_FRAGMENTHOMEBOOKSHELFOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_circle, LAYOUT_FRAGMENTHOMECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_follow_list, LAYOUT_FRAGMENTHOMEFOLLOWLIST);
    // fragment_home_four maps to 105. Like every entry, it is keyed by the resource id, not by the
    // name text, so renaming the layout file changes the R.layout field this line refers to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_four, LAYOUT_FRAGMENTHOMEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_novel, LAYOUT_FRAGMENTHOMENOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_read_record, LAYOUT_FRAGMENTHOMEREADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_rec, LAYOUT_FRAGMENTHOMEREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_rec_old, LAYOUT_FRAGMENTHOMERECOLD);
    // fragment_home_v2 maps to 112. Its two child layouts with the longer names follow at 113 and
    // 114.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v2, LAYOUT_FRAGMENTHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v2_video, LAYOUT_FRAGMENTHOMEV2VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v2_video_pager, LAYOUT_FRAGMENTHOMEV2VIDEOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_video, LAYOUT_FRAGMENTHOMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_detail, LAYOUT_FRAGMENTIMAGEDETAIL);
    // fragment_list maps to 117. The next line gives fragment_list_common 118, so the two
    // similarly named layouts get different cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_common, LAYOUT_FRAGMENTLISTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_music, LAYOUT_FRAGMENTLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_wechat, LAYOUT_FRAGMENTLOGINWECHAT);
    // fragment_login_y maps to 123, completing the four login layouts at 120 to 123.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_y, LAYOUT_FRAGMENTLOGINY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_edit, LAYOUT_FRAGMENTMATERIALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_search_find, LAYOUT_FRAGMENTMATERIALSEARCHFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_see, LAYOUT_FRAGMENTMATERIALSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_v2, LAYOUT_FRAGMENTMINEV2);
    // fragment_my_circle_v2 maps to 130, starting the my_ group that runs to fragment_my_like_v2
    // at 135.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_circle_v2, LAYOUT_FRAGMENTMYCIRCLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_concern, LAYOUT_FRAGMENTMYCONCERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_creation, LAYOUT_FRAGMENTMYCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_dynamic, LAYOUT_FRAGMENTMYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_like_post, LAYOUT_FRAGMENTMYLIKEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_like_v2, LAYOUT_FRAGMENTMYLIKEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_attention, LAYOUT_FRAGMENTNEWSATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novel_detail, LAYOUT_FRAGMENTNOVELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novel_total, LAYOUT_FRAGMENTNOVELTOTAL);
    // fragment_persion_card_v2 maps to 139, keyed by the resource id field spelled exactly as
    // shown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_persion_card_v2, LAYOUT_FRAGMENTPERSIONCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_card_album, LAYOUT_FRAGMENTPERSONCARDALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_card_new, LAYOUT_FRAGMENTPERSONCARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_card_post, LAYOUT_FRAGMENTPERSONCARDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_signature, LAYOUT_FRAGMENTPERSONALSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_comic, LAYOUT_FRAGMENTPICTURECOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_ranking, LAYOUT_FRAGMENTPLAYERRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portrait_comic, LAYOUT_FRAGMENTPORTRAITCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_image_detail, LAYOUT_FRAGMENTPOSTIMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_list, LAYOUT_FRAGMENTPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_select_circle, LAYOUT_FRAGMENTPOSTSELECTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_v2, LAYOUT_FRAGMENTPOSTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_v2_image_detail, LAYOUT_FRAGMENTPOSTV2IMAGEDETAIL);
    // fragment_post_v2_video_detail maps to 152 and, on the next line,
    // fragment_post_v2_video_details maps to 153. The keys are different resource ids, so there is
    // no collision despite the near-identical names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_v2_video_detail, LAYOUT_FRAGMENTPOSTV2VIDEODETAIL);
    // fragment_post_v2_video_details to 153. Swapping the values of this line and the previous one
    // would send each view to the other's case, where the tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_v2_video_details, LAYOUT_FRAGMENTPOSTV2VIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_video_detail, LAYOUT_FRAGMENTPOSTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_material, LAYOUT_FRAGMENTSEARCHMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_list, LAYOUT_FRAGMENTSEARCHRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_name, LAYOUT_FRAGMENTSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf_novel, LAYOUT_FRAGMENTSHELFNOVEL);
    // fragment_tag_choose maps to 160. A lookup for it costs about eight comparisons, since a
    // binary search over 223 sorted keys needs at most eight steps.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_choose, LAYOUT_FRAGMENTTAGCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_title_and_web, LAYOUT_FRAGMENTTITLEANDWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_all, LAYOUT_FRAGMENTTOPICALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_dub, LAYOUT_FRAGMENTUPLOADDUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_image_detail, LAYOUT_FRAGMENTWEBIMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    // Last fragment_ entry, fragment_x5webview to 168.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x5webview, LAYOUT_FRAGMENTX5WEBVIEW);
    // The include_ entries start here, 169 to 182. These layouts are bound by the same method as
    // full screens, so each needs its own put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comic_post_body, LAYOUT_INCLUDECOMICPOSTBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_comment, LAYOUT_INCLUDECOMMONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_head_layout, LAYOUT_INCLUDECOMMONHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_circle_banner, LAYOUT_INCLUDEHEADERCIRCLEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_circle_banner_item, LAYOUT_INCLUDEHEADERCIRCLEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_circle_hot_title, LAYOUT_INCLUDEHEADERCIRCLEHOTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_circle_recommend, LAYOUT_INCLUDEHEADERCIRCLERECOMMEND);
    // include_mine_item maps to 176; include_mine_item_pic follows with 177.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mine_item, LAYOUT_INCLUDEMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mine_item_pic, LAYOUT_INCLUDEMINEITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sign_status, LAYOUT_INCLUDESIGNSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_button_layout, LAYOUT_INCLUDETITLEBARBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_layout, LAYOUT_INCLUDETITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_info_head, LAYOUT_INCLUDEUSERINFOHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_video_detail_head, LAYOUT_INCLUDEVIDEODETAILHEAD);
    // The item_ entries start here, 183 to 204, beginning with item_album_video_common_head.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_video_common_head, LAYOUT_ITEMALBUMVIDEOCOMMONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_video_head, LAYOUT_ITEMALBUMVIDEOHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_detail_msg, LAYOUT_ITEMCIRCLEDETAILMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_hot, LAYOUT_ITEMCIRCLEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_member, LAYOUT_ITEMCIRCLEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_mine_circle, LAYOUT_ITEMCIRCLEMINECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_name_delete, LAYOUT_ITEMCIRCLENAMEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_search_result, LAYOUT_ITEMCIRCLESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_creation_bottom_popup, LAYOUT_ITEMCREATIONBOTTOMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_circle_recommend, LAYOUT_ITEMHEADERCIRCLERECOMMEND);
    // item_home_book_list_title maps to 193. These row layouts are looked up the same way as
    // screens, one resource id to one local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_book_list_title, LAYOUT_ITEMHOMEBOOKLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_v2_video, LAYOUT_ITEMHOMEV2VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_video_list, LAYOUT_ITEMHOMEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_music, LAYOUT_ITEMLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_person_info_btn, LAYOUT_ITEMMINEPERSONINFOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_dialog, LAYOUT_ITEMPAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_list_avatar, LAYOUT_ITEMPERSONALLISTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_img_recyclerview, LAYOUT_ITEMRECOMMENDIMGRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_header, LAYOUT_ITEMSEARCHRESULTHEADER);
    // item_search_result_header_placeholder maps to 202, one above item_search_result_header at
    // 201.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_header_placeholder, LAYOUT_ITEMSEARCHRESULTHEADERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_tag, LAYOUT_ITEMUSERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_tag_single, LAYOUT_ITEMUSERTAGSINGLE);
    // The layout_ entries start here, 205 to 217.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_list, LAYOUT_LAYOUTCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_creation_scrolling, LAYOUT_LAYOUTCREATIONSCROLLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_global_search_key, LAYOUT_LAYOUTGLOBALSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_global_search_result, LAYOUT_LAYOUTGLOBALSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_search, LAYOUT_LAYOUTHEADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_common_head, LAYOUT_LAYOUTHOMECOMMONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_fan_opera_head, LAYOUT_LAYOUTHOMEFANOPERAHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_album_list_header, LAYOUT_LAYOUTIMAGEALBUMLISTHEADER);
    // layout_nav_item maps to 213. Values in this table are never 0, which keeps every registered
    // layout distinct from a lookup miss.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_item, LAYOUT_LAYOUTNAVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_tip_list, LAYOUT_LAYOUTSEARCHTIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share, LAYOUT_LAYOUTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_with_text, LAYOUT_LAYOUTTITLEWITHTEXT);
    // The widget_ entries start here, 218 to 223.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bottom_bulge, LAYOUT_WIDGETBOTTOMBULGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bottom_bulge_old, LAYOUT_WIDGETBOTTOMBULGEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_business_cards, LAYOUT_WIDGETBUSINESSCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_creation_buttom, LAYOUT_WIDGETCREATIONBUTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_home_cards, LAYOUT_WIDGETHOMECARDS);
    // Last put, widget_nested_scrolling to 223. After this line the table holds 223 entries,
    // exactly its starting capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_nested_scrolling, LAYOUT_WIDGETNESTEDSCROLLING);
  }

  /**
   * Builds the binding for one inflated root view. It maps layoutId to a local number, rejects a
   * known layout whose root has no tag, and then either constructs the matching BindingImpl or
   * throws when the tag names a different layout. Unknown layout ids fall through to null without
   * reading the tag at all. component is handed to the constructor unchanged, with no check here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId must be an R.layout resource id, not a local number. Passing 22 directly, for
    // example, looks up resource id 22, which in practice is not a key, so the result is 0 and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values above 0 are known layouts, since every constant is at least 1 and a miss returns
    // 0. Skipping this test would let a miss fall to the switch, which has no case 0 and would
    // also return null, but only after demanding a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case, both in the equals check and in the error
      // message.
      final Object tag = view.getTag();
      // This test comes before the switch, so a known layout with an untagged root throws this
      // plain RuntimeException rather than the IllegalArgumentException used for a wrong tag. Code
      // catching only IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case below either returns a new binding or throws. None breaks out, so there is no
      // fall-through between cases, and the return null after the switch is reached only when no
      // case matches.
      switch(localizedLayoutId) {
        // Case 1. The braces give each case its own scope; the cases share nothing except the tag
        // and the component.
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // simply compares false. The case then throws with that tag's text in the message
          // instead of failing with a cast error.
          if ("layout/activity_about_0".equals(tag)) {
            // The binding is created only after the tag matches. A new instance is made on every
            // call; nothing here caches bindings.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag actually found. For example,
          // a root tagged "layout/activity_agreement_0" passed with R.layout.activity_about gives
          // "The tag for activity_about is invalid. Received: layout/activity_agreement_0".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMMATERIAL: {
          if ("layout/activity_custom_material_0".equals(tag)) {
            return new ActivityCustomMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANOPERADETAIL: {
          if ("layout/activity_fan_opera_detail_0".equals(tag)) {
            return new ActivityFanOperaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_opera_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJMLINK: {
          if ("layout/activity_jm_link_0".equals(tag)) {
            return new ActivityJmLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jm_link is invalid. Received: " + tag);
        }
        // Case 6, activity_main. A successful call returns ActivityMainBindingImpl; any other
        // non-null tag on the root throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message uses the bare layout name activity_main, while the check uses the full tag
          // "layout/activity_main_0"; the two forms differ on purpose.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEREVISE: {
          if ("layout/activity_mine_revise_0".equals(tag)) {
            return new ActivityMineReviseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_revise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWATTENTION: {
          if ("layout/activity_new_attention_0".equals(tag)) {
            return new ActivityNewAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFORMATION: {
          if ("layout/activity_personal_information_0".equals(tag)) {
            return new ActivityPersonalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREAD: {
          if ("layout/activity_read_0".equals(tag)) {
            return new ActivityReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWBIGPICTURE: {
          if ("layout/activity_show_big_picture_0".equals(tag)) {
            return new ActivityShowBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_big_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMESSAGE: {
          if ("layout/activity_user_message_0".equals(tag)) {
            return new ActivityUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSYSTEMMESSAGE: {
          if ("layout/activity_user_system_message_0".equals(tag)) {
            return new ActivityUserSystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVTARMORE: {
          if ("layout/dialog_avtar_more_0".equals(tag)) {
            return new DialogAvtarMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avtar_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETNEW: {
          if ("layout/dialog_bottomsheet_new_0".equals(tag)) {
            return new DialogBottomsheetNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottomsheet_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCIRCLEOPT: {
          if ("layout/dialog_circle_opt_0".equals(tag)) {
            return new DialogCircleOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_circle_opt is invalid. Received: " + tag);
        }
        // Case 22, dialog_common. Only the exact string "layout/dialog_common_0" passes. A root
        // from dialog_common_input or dialog_common_new, whose tags start the same way, throws
        // here.
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          // Reached when the tag is non-null and not "layout/dialog_common_0"; a null tag never
          // gets this far because of the earlier check.
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONINPUT: {
          if ("layout/dialog_common_input_0".equals(tag)) {
            return new DialogCommonInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_input is invalid. Received: " + tag);
        }
        // Case 24, dialog_common_new. It is reached only when the caller passes
        // R.layout.dialog_common_new. The tag then has to agree, which catches a view paired with
        // the wrong resource id.
        case  LAYOUT_DIALOGCOMMONNEW: {
          if ("layout/dialog_common_new_0".equals(tag)) {
            return new DialogCommonNewBindingImpl(component, view);
          }
          // Throws IllegalArgumentException, a subclass of RuntimeException, so an uncaught wrong
          // tag ends the call just as a missing tag does, though with a more specific type.
          throw new IllegalArgumentException("The tag for dialog_common_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIKENUM: {
          if ("layout/dialog_like_num_0".equals(tag)) {
            return new DialogLikeNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_like_num is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORELIST: {
          if ("layout/dialog_more_list_0".equals(tag)) {
            return new DialogMoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREOPT: {
          if ("layout/dialog_more_opt_0".equals(tag)) {
            return new DialogMoreOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOVELADDSHELF: {
          if ("layout/dialog_novel_add_shelf_0".equals(tag)) {
            return new DialogNovelAddShelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_novel_add_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERSONMOREOPT: {
          if ("layout/dialog_person_more_opt_0".equals(tag)) {
            return new DialogPersonMoreOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_person_more_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOST: {
          if ("layout/dialog_post_0".equals(tag)) {
            return new DialogPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBCLIMORE: {
          if ("layout/dialog_pubcli_more_0".equals(tag)) {
            return new DialogPubcliMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pubcli_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADCATALOG: {
          if ("layout/dialog_read_catalog_0".equals(tag)) {
            return new DialogReadCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_read_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if ("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPUBLISH: {
          if ("layout/dialog_select_publish_0".equals(tag)) {
            return new DialogSelectPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETDELAYTIME: {
          if ("layout/dialog_set_delay_time_0".equals(tag)) {
            return new DialogSetDelayTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_delay_time is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        // Case 37, dialog_sign. The binding class is named from the layout in upper camel case:
        // dialog_sign becomes DialogSignBindingImpl, and that rule holds for every case.
        case  LAYOUT_DIALOGSIGN: {
          if ("layout/dialog_sign_0".equals(tag)) {
            return new DialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPGRADE: {
          if ("layout/dialog_upgrade_0".equals(tag)) {
            return new DialogUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSEMATERIAL: {
          if ("layout/dialog_use_material_0".equals(tag)) {
            return new DialogUseMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_use_material is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELFARE: {
          if ("layout/dialog_welfare_0".equals(tag)) {
            return new DialogWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welfare is invalid. Received: " + tag);
        }
        // Case 41, the first fragment_ case. The pattern is identical to the dialog and activity
        // cases; the prefix carries no special handling.
        case  LAYOUT_FRAGMENTADDPERSONALINFO: {
          if ("layout/fragment_add_personal_info_0".equals(tag)) {
            return new FragmentAddPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSEDIT: {
          if ("layout/fragment_address_edit_0".equals(tag)) {
            return new FragmentAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMBUILD: {
          if ("layout/fragment_album_build_0".equals(tag)) {
            return new FragmentAlbumBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_build is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMEDITBRIEF: {
          if ("layout/fragment_album_edit_brief_0".equals(tag)) {
            return new FragmentAlbumEditBriefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_edit_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMIMAGE: {
          if ("layout/fragment_album_image_0".equals(tag)) {
            return new FragmentAlbumImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMIMAGELIST: {
          if ("layout/fragment_album_image_list_0".equals(tag)) {
            return new FragmentAlbumImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMSELECT: {
          if ("layout/fragment_album_select_0".equals(tag)) {
            return new FragmentAlbumSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMSELECTTOOPT: {
          if ("layout/fragment_album_select_to_opt_0".equals(tag)) {
            return new FragmentAlbumSelectToOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_select_to_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMVIDEODETAIL: {
          if ("layout/fragment_album_video_detail_0".equals(tag)) {
            return new FragmentAlbumVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMVIDEODETAILCOMMENT: {
          if ("layout/fragment_album_video_detail_comment_0".equals(tag)) {
            return new FragmentAlbumVideoDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_video_detail_comment is invalid. Received: " + tag);
        }
        // Case 51, fragment_album_video_detail_paly. The tag literal, message name and class name
        // all repeat the spelling "paly", and the tag literal must match the key in
        // InnerLayoutIdLookup character for character.
        case  LAYOUT_FRAGMENTALBUMVIDEODETAILPALY: {
          if ("layout/fragment_album_video_detail_paly_0".equals(tag)) {
            return new FragmentAlbumVideoDetailPalyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_video_detail_paly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEDETAIL: {
          if ("layout/fragment_article_detail_0".equals(tag)) {
            return new FragmentArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLELIST: {
          if ("layout/fragment_article_list_0".equals(tag)) {
            return new FragmentArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEPICTURE: {
          if ("layout/fragment_article_picture_0".equals(tag)) {
            return new FragmentArticlePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEWORD: {
          if ("layout/fragment_article_word_0".equals(tag)) {
            return new FragmentArticleWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTENTION: {
          if ("layout/fragment_attention_0".equals(tag)) {
            return new FragmentAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOUGHTALBUM: {
          if ("layout/fragment_bought_album_0".equals(tag)) {
            return new FragmentBoughtAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bought_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOUGHTALBUMLIST: {
          if ("layout/fragment_bought_album_list_0".equals(tag)) {
            return new FragmentBoughtAlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bought_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANVASMANAGER: {
          if ("layout/fragment_canvas_manager_0".equals(tag)) {
            return new FragmentCanvasManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_canvas_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARTOON: {
          if ("layout/fragment_cartoon_0".equals(tag)) {
            return new FragmentCartoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cartoon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYDETAIL: {
          if ("layout/fragment_category_detail_0".equals(tag)) {
            return new FragmentCategoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYWATERFALL: {
          if ("layout/fragment_category_waterfall_0".equals(tag)) {
            return new FragmentCategoryWaterfallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_waterfall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICE: {
          if ("layout/fragment_choice_0".equals(tag)) {
            return new FragmentChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLECREATE: {
          if ("layout/fragment_circle_create_0".equals(tag)) {
            return new FragmentCircleCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLECREATESUCCESS: {
          if ("layout/fragment_circle_create_success_0".equals(tag)) {
            return new FragmentCircleCreateSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_create_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEDETAIL: {
          if ("layout/fragment_circle_detail_0".equals(tag)) {
            return new FragmentCircleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEDETAILPOSTLIST: {
          if ("layout/fragment_circle_detail_post_list_0".equals(tag)) {
            return new FragmentCircleDetailPostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_detail_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEMEMBER: {
          if ("layout/fragment_circle_member_0".equals(tag)) {
            return new FragmentCircleMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEPOSTIMAGEDETAIL: {
          if ("layout/fragment_circle_post_image_detail_0".equals(tag)) {
            return new FragmentCirclePostImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_post_image_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEPOSTLIST: {
          if ("layout/fragment_circle_post_list_0".equals(tag)) {
            return new FragmentCirclePostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLESQUARE: {
          if ("layout/fragment_circle_square_0".equals(tag)) {
            return new FragmentCircleSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLESQUARELIST: {
          if ("layout/fragment_circle_square_list_0".equals(tag)) {
            return new FragmentCircleSquareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_square_list is invalid. Received: " + tag);
        }
        // Case 73, fragment_comic. A root tagged "layout/fragment_comic_brief_0" arriving here
        // throws, because equals requires the whole string, not a prefix.
        case  LAYOUT_FRAGMENTCOMIC: {
          if ("layout/fragment_comic_0".equals(tag)) {
            return new FragmentComicBindingImpl(component, view);
          }
          // With R.layout.fragment_comic and tag "layout/fragment_comic_read_0", this line throws
          // with "Received: layout/fragment_comic_read_0". That shows the resource id and the root
          // view came from different layouts.
          throw new IllegalArgumentException("The tag for fragment_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICBRIEF: {
          if ("layout/fragment_comic_brief_0".equals(tag)) {
            return new FragmentComicBriefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICDETAIL: {
          if ("layout/fragment_comic_detail_0".equals(tag)) {
            return new FragmentComicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICEPISODE: {
          if ("layout/fragment_comic_episode_0".equals(tag)) {
            return new FragmentComicEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICPOST: {
          if ("layout/fragment_comic_post_0".equals(tag)) {
            return new FragmentComicPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICPOSTSHARE: {
          if ("layout/fragment_comic_post_share_0".equals(tag)) {
            return new FragmentComicPostShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_post_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICREAD: {
          if ("layout/fragment_comic_read_0".equals(tag)) {
            return new FragmentComicReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_read is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONCERN: {
          if ("layout/fragment_concern_0".equals(tag)) {
            return new FragmentConcernBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_concern is invalid. Received: " + tag);
        }
        // Case 83, fragment_concern_v2, separate from case 82. Each v2 layout builds its own
        // V2BindingImpl.
        case  LAYOUT_FRAGMENTCONCERNV2: {
          if ("layout/fragment_concern_v2_0".equals(tag)) {
            return new FragmentConcernV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_concern_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATION: {
          if ("layout/fragment_creation_0".equals(tag)) {
            return new FragmentCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATIONGUIDE: {
          if ("layout/fragment_creation_guide_0".equals(tag)) {
            return new FragmentCreationGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATIONLIST: {
          if ("layout/fragment_creation_list_0".equals(tag)) {
            return new FragmentCreationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATIONMIRROR: {
          if ("layout/fragment_creation_mirror_0".equals(tag)) {
            return new FragmentCreationMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATIONPLAYDETAILS: {
          if ("layout/fragment_creation_play_details_0".equals(tag)) {
            return new FragmentCreationPlayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation_play_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATIVEMATERIAL: {
          if ("layout/fragment_creative_material_0".equals(tag)) {
            return new FragmentCreativeMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creative_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMMATERIAL: {
          if ("layout/fragment_custom_material_0".equals(tag)) {
            return new FragmentCustomMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMMATERIALCHILD: {
          if ("layout/fragment_custom_material_child_0".equals(tag)) {
            return new FragmentCustomMaterialChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_material_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDMATERIAL: {
          if ("layout/fragment_find_material_0".equals(tag)) {
            return new FragmentFindMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_material is invalid. Received: " + tag);
        }
        // Case 94, fragment_flash. It sits before case 95 because fragment_flash sorts before
        // fragment_flash_ad.
        case  LAYOUT_FRAGMENTFLASH: {
          if ("layout/fragment_flash_0".equals(tag)) {
            return new FragmentFlashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flash is invalid. Received: " + tag);
        }
        // Case 95, fragment_flash_ad; only "layout/fragment_flash_ad_0" is accepted.
        case  LAYOUT_FRAGMENTFLASHAD: {
          if ("layout/fragment_flash_ad_0".equals(tag)) {
            return new FragmentFlashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMBIT: {
          if ("layout/fragment_gambit_0".equals(tag)) {
            return new FragmentGambitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gambit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDER: {
          if ("layout/fragment_gender_0".equals(tag)) {
            return new FragmentGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALSEARCH: {
          if ("layout/fragment_global_search_0".equals(tag)) {
            return new FragmentGlobalSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
        }
        // Case 99, fragment_home. Passing R.layout.fragment_home with the matching tag returns
        // FragmentHomeBindingImpl; the same root with R.layout.fragment_home_v2 would reach case
        // 112 and throw there.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEALBUM: {
          if ("layout/fragment_home_album_0".equals(tag)) {
            return new FragmentHomeAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOOKSHELF: {
          if ("layout/fragment_home_bookshelf_0".equals(tag)) {
            return new FragmentHomeBookshelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_bookshelf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOOKSHELFOLD: {
          if ("layout/fragment_home_bookshelf_old_0".equals(tag)) {
            return new FragmentHomeBookshelfOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_bookshelf_old is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECIRCLE: {
          if ("layout/fragment_home_circle_0".equals(tag)) {
            return new FragmentHomeCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFOLLOWLIST: {
          if ("layout/fragment_home_follow_list_0".equals(tag)) {
            return new FragmentHomeFollowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFOUR: {
          if ("layout/fragment_home_four_0".equals(tag)) {
            return new FragmentHomeFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELIST: {
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new FragmentHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            return new FragmentHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENOVEL: {
          if ("layout/fragment_home_novel_0".equals(tag)) {
            return new FragmentHomeNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEREADRECORD: {
          if ("layout/fragment_home_read_record_0".equals(tag)) {
            return new FragmentHomeReadRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_read_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEREC: {
          if ("layout/fragment_home_rec_0".equals(tag)) {
            return new FragmentHomeRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_rec is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECOLD: {
          if ("layout/fragment_home_rec_old_0".equals(tag)) {
            return new FragmentHomeRecOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_rec_old is invalid. Received: " + tag);
        }
        // Case 112, fragment_home_v2, the parent name of the two v2 video layouts that follow at
        // 113 and 114.
        case  LAYOUT_FRAGMENTHOMEV2: {
          if ("layout/fragment_home_v2_0".equals(tag)) {
            return new FragmentHomeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEV2VIDEO: {
          if ("layout/fragment_home_v2_video_0".equals(tag)) {
            return new FragmentHomeV2VideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v2_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEV2VIDEOPAGER: {
          if ("layout/fragment_home_v2_video_pager_0".equals(tag)) {
            return new FragmentHomeV2VideoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v2_video_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVIDEO: {
          if ("layout/fragment_home_video_0".equals(tag)) {
            return new FragmentHomeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEDETAIL: {
          if ("layout/fragment_image_detail_0".equals(tag)) {
            return new FragmentImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_detail is invalid. Received: " + tag);
        }
        // Case 117, fragment_list. Its tag "layout/fragment_list_0" is not a prefix match for
        // fragment_list_common, because the "_0" comes directly after "list".
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        // Case 118, fragment_list_common, with its own binding FragmentListCommonBindingImpl.
        case  LAYOUT_FRAGMENTLISTCOMMON: {
          if ("layout/fragment_list_common_0".equals(tag)) {
            return new FragmentListCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALMUSIC: {
          if ("layout/fragment_local_music_0".equals(tag)) {
            return new FragmentLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWECHAT: {
          if ("layout/fragment_login_wechat_0".equals(tag)) {
            return new FragmentLoginWechatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_wechat is invalid. Received: " + tag);
        }
        // Case 123, fragment_login_y; the last of the login cases from 120.
        case  LAYOUT_FRAGMENTLOGINY: {
          if ("layout/fragment_login_y_0".equals(tag)) {
            return new FragmentLoginYBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_y is invalid. Received: " + tag);
        }
        // Case 124, fragment_main, unrelated to case 6 for activity_main: different resource id,
        // tag and binding class.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATERIALEDIT: {
          if ("layout/fragment_material_edit_0".equals(tag)) {
            return new FragmentMaterialEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATERIALSEARCHFIND: {
          if ("layout/fragment_material_search_find_0".equals(tag)) {
            return new FragmentMaterialSearchFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material_search_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATERIALSEE: {
          if ("layout/fragment_material_see_0".equals(tag)) {
            return new FragmentMaterialSeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material_see is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // Case 129, fragment_mine_v2, next to fragment_mine at 128. Each builds its own binding.
        case  LAYOUT_FRAGMENTMINEV2: {
          if ("layout/fragment_mine_v2_0".equals(tag)) {
            return new FragmentMineV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCIRCLEV2: {
          if ("layout/fragment_my_circle_v2_0".equals(tag)) {
            return new FragmentMyCircleV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_circle_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCONCERN: {
          if ("layout/fragment_my_concern_0".equals(tag)) {
            return new FragmentMyConcernBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_concern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCREATION: {
          if ("layout/fragment_my_creation_0".equals(tag)) {
            return new FragmentMyCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDYNAMIC: {
          if ("layout/fragment_my_dynamic_0".equals(tag)) {
            return new FragmentMyDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIKEPOST: {
          if ("layout/fragment_my_like_post_0".equals(tag)) {
            return new FragmentMyLikePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_like_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIKEV2: {
          if ("layout/fragment_my_like_v2_0".equals(tag)) {
            return new FragmentMyLikeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_like_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSATTENTION: {
          if ("layout/fragment_news_attention_0".equals(tag)) {
            return new FragmentNewsAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVELDETAIL: {
          if ("layout/fragment_novel_detail_0".equals(tag)) {
            return new FragmentNovelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVELTOTAL: {
          if ("layout/fragment_novel_total_0".equals(tag)) {
            return new FragmentNovelTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_total is invalid. Received: " + tag);
        }
        // Case 139, fragment_persion_card_v2. The binding class FragmentPersionCardV2BindingImpl
        // carries the same spelling as the layout name.
        case  LAYOUT_FRAGMENTPERSIONCARDV2: {
          if ("layout/fragment_persion_card_v2_0".equals(tag)) {
            return new FragmentPersionCardV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_persion_card_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCARDALBUM: {
          if ("layout/fragment_person_card_album_0".equals(tag)) {
            return new FragmentPersonCardAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_card_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCARDNEW: {
          if ("layout/fragment_person_card_new_0".equals(tag)) {
            return new FragmentPersonCardNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_card_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCARDPOST: {
          if ("layout/fragment_person_card_post_0".equals(tag)) {
            return new FragmentPersonCardPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_card_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALSIGNATURE: {
          if ("layout/fragment_personal_signature_0".equals(tag)) {
            return new FragmentPersonalSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURECOMIC: {
          if ("layout/fragment_picture_comic_0".equals(tag)) {
            return new FragmentPictureComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYERRANKING: {
          if ("layout/fragment_player_ranking_0".equals(tag)) {
            return new FragmentPlayerRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPORTRAITCOMIC: {
          if ("layout/fragment_portrait_comic_0".equals(tag)) {
            return new FragmentPortraitComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portrait_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTIMAGEDETAIL: {
          if ("layout/fragment_post_image_detail_0".equals(tag)) {
            return new FragmentPostImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_image_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTLIST: {
          if ("layout/fragment_post_list_0".equals(tag)) {
            return new FragmentPostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTSELECTCIRCLE: {
          if ("layout/fragment_post_select_circle_0".equals(tag)) {
            return new FragmentPostSelectCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_select_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTV2: {
          if ("layout/fragment_post_v2_0".equals(tag)) {
            return new FragmentPostV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTV2IMAGEDETAIL: {
          if ("layout/fragment_post_v2_image_detail_0".equals(tag)) {
            return new FragmentPostV2ImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_v2_image_detail is invalid. Received: " + tag);
        }
        // Case 152, fragment_post_v2_video_detail. A root tagged
        // "layout/fragment_post_v2_video_details_0" here throws, since "detail_0" and "details_0"
        // are different strings.
        case  LAYOUT_FRAGMENTPOSTV2VIDEODETAIL: {
          if ("layout/fragment_post_v2_video_detail_0".equals(tag)) {
            return new FragmentPostV2VideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_v2_video_detail is invalid. Received: " + tag);
        }
        // Case 153, fragment_post_v2_video_details, the counterpart of case 152.
        case  LAYOUT_FRAGMENTPOSTV2VIDEODETAILS: {
          if ("layout/fragment_post_v2_video_details_0".equals(tag)) {
            return new FragmentPostV2VideoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_v2_video_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTVIDEODETAIL: {
          if ("layout/fragment_post_video_detail_0".equals(tag)) {
            return new FragmentPostVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHMATERIAL: {
          if ("layout/fragment_search_material_0".equals(tag)) {
            return new FragmentSearchMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTLIST: {
          if ("layout/fragment_search_result_list_0".equals(tag)) {
            return new FragmentSearchResultListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETNAME: {
          if ("layout/fragment_set_name_0".equals(tag)) {
            return new FragmentSetNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELFNOVEL: {
          if ("layout/fragment_shelf_novel_0".equals(tag)) {
            return new FragmentShelfNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelf_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGCHOOSE: {
          if ("layout/fragment_tag_choose_0".equals(tag)) {
            return new FragmentTagChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTITLEANDWEB: {
          if ("layout/fragment_title_and_web_0".equals(tag)) {
            return new FragmentTitleAndWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_title_and_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPIC: {
          if ("layout/fragment_topic_0".equals(tag)) {
            return new FragmentTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICALL: {
          if ("layout/fragment_topic_all_0".equals(tag)) {
            return new FragmentTopicAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADDUB: {
          if ("layout/fragment_upload_dub_0".equals(tag)) {
            return new FragmentUploadDubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_dub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBIMAGEDETAIL: {
          if ("layout/fragment_web_image_detail_0".equals(tag)) {
            return new FragmentWebImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_image_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // Case 168, fragment_x5webview, the last fragment_ case.
        case  LAYOUT_FRAGMENTX5WEBVIEW: {
          if ("layout/fragment_x5webview_0".equals(tag)) {
            return new FragmentX5webviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_x5webview is invalid. Received: " + tag);
        }
        // Case 169 opens the include_ cases. An include_ layout still needs its own root tag here,
        // exactly like a full screen.
        case  LAYOUT_INCLUDECOMICPOSTBODY: {
          if ("layout/include_comic_post_body_0".equals(tag)) {
            return new IncludeComicPostBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_comic_post_body is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONCOMMENT: {
          if ("layout/include_common_comment_0".equals(tag)) {
            return new IncludeCommonCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_common_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONHEADLAYOUT: {
          if ("layout/include_common_head_layout_0".equals(tag)) {
            return new IncludeCommonHeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_common_head_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADERCIRCLEBANNER: {
          if ("layout/include_header_circle_banner_0".equals(tag)) {
            return new IncludeHeaderCircleBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header_circle_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADERCIRCLEBANNERITEM: {
          if ("layout/include_header_circle_banner_item_0".equals(tag)) {
            return new IncludeHeaderCircleBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header_circle_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADERCIRCLEHOTTITLE: {
          if ("layout/include_header_circle_hot_title_0".equals(tag)) {
            return new IncludeHeaderCircleHotTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header_circle_hot_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADERCIRCLERECOMMEND: {
          if ("layout/include_header_circle_recommend_0".equals(tag)) {
            return new IncludeHeaderCircleRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header_circle_recommend is invalid. Received: " + tag);
        }
        // Case 176, include_mine_item; case 177 for include_mine_item_pic follows.
        case  LAYOUT_INCLUDEMINEITEM: {
          if ("layout/include_mine_item_0".equals(tag)) {
            return new IncludeMineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMINEITEMPIC: {
          if ("layout/include_mine_item_pic_0".equals(tag)) {
            return new IncludeMineItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_mine_item_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIGNSTATUS: {
          if ("layout/include_sign_status_0".equals(tag)) {
            return new IncludeSignStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_sign_status is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARBUTTONLAYOUT: {
          if ("layout/include_title_bar_button_layout_0".equals(tag)) {
            return new IncludeTitleBarButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARLAYOUT: {
          if ("layout/include_title_bar_layout_0".equals(tag)) {
            return new IncludeTitleBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERINFOHEAD: {
          if ("layout/include_user_info_head_0".equals(tag)) {
            return new IncludeUserInfoHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_info_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIDEODETAILHEAD: {
          if ("layout/include_video_detail_head_0".equals(tag)) {
            return new IncludeVideoDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_video_detail_head is invalid. Received: " + tag);
        }
        // Case 183 opens the item_ cases, item_album_video_common_head, used the same way as every
        // other case.
        case  LAYOUT_ITEMALBUMVIDEOCOMMONHEAD: {
          if ("layout/item_album_video_common_head_0".equals(tag)) {
            return new ItemAlbumVideoCommonHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_video_common_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMVIDEOHEAD: {
          if ("layout/item_album_video_head_0".equals(tag)) {
            return new ItemAlbumVideoHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_video_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEDETAILMSG: {
          if ("layout/item_circle_detail_msg_0".equals(tag)) {
            return new ItemCircleDetailMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_detail_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEHOT: {
          if ("layout/item_circle_hot_0".equals(tag)) {
            return new ItemCircleHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEMEMBER: {
          if ("layout/item_circle_member_0".equals(tag)) {
            return new ItemCircleMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEMINECIRCLE: {
          if ("layout/item_circle_mine_circle_0".equals(tag)) {
            return new ItemCircleMineCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_mine_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLENAMEDELETE: {
          if ("layout/item_circle_name_delete_0".equals(tag)) {
            return new ItemCircleNameDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_name_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLESEARCHRESULT: {
          if ("layout/item_circle_search_result_0".equals(tag)) {
            return new ItemCircleSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_circle_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATIONBOTTOMPOPUP: {
          if ("layout/item_creation_bottom_popup_0".equals(tag)) {
            return new ItemCreationBottomPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_creation_bottom_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERCIRCLERECOMMEND: {
          if ("layout/item_header_circle_recommend_0".equals(tag)) {
            return new ItemHeaderCircleRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_circle_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBOOKLISTTITLE: {
          if ("layout/item_home_book_list_title_0".equals(tag)) {
            return new ItemHomeBookListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_book_list_title is invalid. Received: " + tag);
        }
        // Case 194, item_home_v2_video. Every row binding goes through the same checks, so an
        // adapter that inflates rows through this mapper gets a fresh binding per call.
        case  LAYOUT_ITEMHOMEV2VIDEO: {
          if ("layout/item_home_v2_video_0".equals(tag)) {
            return new ItemHomeV2VideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_v2_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVIDEOLIST: {
          if ("layout/item_home_video_list_0".equals(tag)) {
            return new ItemHomeVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALMUSIC: {
          if ("layout/item_local_music_0".equals(tag)) {
            return new ItemLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEPERSONINFOBTN: {
          if ("layout/item_mine_person_info_btn_0".equals(tag)) {
            return new ItemMinePersonInfoBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_person_info_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYDIALOG: {
          if ("layout/item_pay_dialog_0".equals(tag)) {
            return new ItemPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALLISTAVATAR: {
          if ("layout/item_personal_list_avatar_0".equals(tag)) {
            return new ItemPersonalListAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_list_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDIMGRECYCLERVIEW: {
          if ("layout/item_recommend_img_recyclerview_0".equals(tag)) {
            return new ItemRecommendImgRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_img_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTHEADER: {
          if ("layout/item_search_result_header_0".equals(tag)) {
            return new ItemSearchResultHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTHEADERPLACEHOLDER: {
          if ("layout/item_search_result_header_placeholder_0".equals(tag)) {
            return new ItemSearchResultHeaderPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_header_placeholder is invalid. Received: " + tag);
        }
        // Case 203, item_user_tag; case 204 handles item_user_tag_single.
        case  LAYOUT_ITEMUSERTAG: {
          if ("layout/item_user_tag_0".equals(tag)) {
            return new ItemUserTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_tag is invalid. Received: " + tag);
        }
        // Case 204, item_user_tag_single, the last item_ case.
        case  LAYOUT_ITEMUSERTAGSINGLE: {
          if ("layout/item_user_tag_single_0".equals(tag)) {
            return new ItemUserTagSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_tag_single is invalid. Received: " + tag);
        }
        // Case 205 opens the layout_ cases; the tag string here is "layout/layout_common_list_0".
        case  LAYOUT_LAYOUTCOMMONLIST: {
          if ("layout/layout_common_list_0".equals(tag)) {
            return new LayoutCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATIONSCROLLING: {
          if ("layout/layout_creation_scrolling_0".equals(tag)) {
            return new LayoutCreationScrollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_creation_scrolling is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGLOBALSEARCHKEY: {
          if ("layout/layout_global_search_key_0".equals(tag)) {
            return new LayoutGlobalSearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_global_search_key is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGLOBALSEARCHRESULT: {
          if ("layout/layout_global_search_result_0".equals(tag)) {
            return new LayoutGlobalSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_global_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADSEARCH: {
          if ("layout/layout_head_search_0".equals(tag)) {
            return new LayoutHeadSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECOMMONHEAD: {
          if ("layout/layout_home_common_head_0".equals(tag)) {
            return new LayoutHomeCommonHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_common_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFANOPERAHEAD: {
          if ("layout/layout_home_fan_opera_head_0".equals(tag)) {
            return new LayoutHomeFanOperaHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_fan_opera_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEALBUMLISTHEADER: {
          if ("layout/layout_image_album_list_header_0".equals(tag)) {
            return new LayoutImageAlbumListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_album_list_header is invalid. Received: " + tag);
        }
        // Case 213, layout_nav_item, built as LayoutNavItemBindingImpl.
        case  LAYOUT_LAYOUTNAVITEM: {
          if ("layout/layout_nav_item_0".equals(tag)) {
            return new LayoutNavItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nav_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHTIPLIST: {
          if ("layout/layout_search_tip_list_0".equals(tag)) {
            return new LayoutSearchTipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_tip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARE: {
          if ("layout/layout_share_0".equals(tag)) {
            return new LayoutShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEWITHTEXT: {
          if ("layout/layout_title_with_text_0".equals(tag)) {
            return new LayoutTitleWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_with_text is invalid. Received: " + tag);
        }
        // Case 218, widget_bottom_bulge, the first widget_ case.
        case  LAYOUT_WIDGETBOTTOMBULGE: {
          if ("layout/widget_bottom_bulge_0".equals(tag)) {
            return new WidgetBottomBulgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bottom_bulge is invalid. Received: " + tag);
        }
        // Case 219, widget_bottom_bulge_old; its tag ends "_old_0", so widget_bottom_bulge's root
        // fails here.
        case  LAYOUT_WIDGETBOTTOMBULGEOLD: {
          if ("layout/widget_bottom_bulge_old_0".equals(tag)) {
            return new WidgetBottomBulgeOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bottom_bulge_old is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBUSINESSCARDS: {
          if ("layout/widget_business_cards_0".equals(tag)) {
            return new WidgetBusinessCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_business_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCREATIONBUTTOM: {
          if ("layout/widget_creation_buttom_0".equals(tag)) {
            return new WidgetCreationButtomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_creation_buttom is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETHOMECARDS: {
          if ("layout/widget_home_cards_0".equals(tag)) {
            return new WidgetHomeCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_home_cards is invalid. Received: " + tag);
        }
        // Case 223, widget_nested_scrolling, the last case. A new layout needs its own case after
        // this one, with a label matching its new constant.
        case  LAYOUT_WIDGETNESTEDSCROLLING: {
          if ("layout/widget_nested_scrolling_0".equals(tag)) {
            return new WidgetNestedScrollingBindingImpl(component, view);
          }
          // Last throw in the switch; after it control can reach the closing braces only when
          // localizedLayoutId matched no case.
          throw new IllegalArgumentException("The tag for widget_nested_scrolling is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, and for a positive local
    // number that has no case. With all 223 cases present, the second path does not occur for
    // values the table can hold.
    return null;
  }

  /**
   * Overload for a layout whose root consists of several views. Of these views, only the tag of
   * views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, so the same 223 layouts count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of later elements in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout whose first view has no tag this throws, even though the switch that
        // follows has no cases. The tag is still required.
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no cases, so no layout here is bound through this overload. A known
      // layout with a tagged first view leaves it and reaches the return null below.
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here, whether the layout is known or not.
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_home_0" back into its resource id,
   * R.layout.fragment_home. Any unknown or null tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted. HashMap.get(null) would also return null
    // here and end in 0, so the early exit only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The key must be the whole tag. "layout/fragment_home" without the "_0" suffix, or
    // "fragment_home_0" without the "layout/" prefix, finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer throws NullPointerException. A miss
    // therefore becomes 0 instead of an exception, the same value a null tag gives.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a variable id. For example, 1 gives "creationViewModel" and 3
   * gives "viewModel"; any id outside 0 to 3 returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Callers must therefore handle null for ids
    // such as 4 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The name is returned as stored, without copying or trimming.
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on. A new ArrayList is built on every call, so a
   * caller that changes the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx.databinding.library.baseAdapters package, named in full because its
    // simple name DataBinderMapperImpl clashes with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from com.chad.library, also named in full for the same reason. Each call creates
    // fresh instances of both mappers.
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The list always holds these two mappers, in this order.
    return result;
  }

  /**
   * Table of variable names by numeric id, read by convertBrIdToString. It holds four entries with
   * ids 0 to 3 and no gaps.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 4 matches the four puts in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the name "_all"; the other three ids name view model variables.
      sKeys.put(0, "_all");
      // Id 1 is "creationViewModel"; convertBrIdToString(1) returns this string.
      sKeys.put(1, "creationViewModel");
      // Id 2 is "postViewModel".
      sKeys.put(2, "postViewModel");
      // Id 3 is "viewModel", the highest id stored. A fifth variable would need id 4 and a larger
      // capacity to avoid the array growing.
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Reverse of the switch in getDataBinder: its keys are the same tag strings the cases compare
   * against, and its values are resource ids. getLayoutId is the only reader in this class.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 223 is only a starting size for the HashMap, which may still resize as the 223 puts below
     * are made; lookups give the same results either way.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(223);

    static {
      // Round trip: getLayoutId("layout/activity_about_0") returns R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1. Case 1 then accepts a root carrying this same tag.
      sKeys.put("layout/activity_about_0", com.renviren.R.layout.activity_about);
      // Keys must match the case literals exactly. If this key differed from
      // "layout/activity_agreement_0" in the switch, getLayoutId and getDataBinder would disagree
      // about which tag belongs to activity_agreement.
      sKeys.put("layout/activity_agreement_0", com.renviren.R.layout.activity_agreement);
      sKeys.put("layout/activity_custom_material_0", com.renviren.R.layout.activity_custom_material);
      sKeys.put("layout/activity_fan_opera_detail_0", com.renviren.R.layout.activity_fan_opera_detail);
      sKeys.put("layout/activity_jm_link_0", com.renviren.R.layout.activity_jm_link);
      // com.renviren.R.layout.activity_main is the same field the static block above refers to as
      // R.layout.activity_main, so both tables hold the same resource id.
      sKeys.put("layout/activity_main_0", com.renviren.R.layout.activity_main);
      sKeys.put("layout/activity_mine_revise_0", com.renviren.R.layout.activity_mine_revise);
      sKeys.put("layout/activity_new_attention_0", com.renviren.R.layout.activity_new_attention);
      sKeys.put("layout/activity_personal_information_0", com.renviren.R.layout.activity_personal_information);
      sKeys.put("layout/activity_publish_0", com.renviren.R.layout.activity_publish);
      sKeys.put("layout/activity_read_0", com.renviren.R.layout.activity_read);
      sKeys.put("layout/activity_setting_0", com.renviren.R.layout.activity_setting);
      sKeys.put("layout/activity_show_big_picture_0", com.renviren.R.layout.activity_show_big_picture);
      sKeys.put("layout/activity_test_0", com.renviren.R.layout.activity_test);
      sKeys.put("layout/activity_user_agreement_0", com.renviren.R.layout.activity_user_agreement);
      sKeys.put("layout/activity_user_message_0", com.renviren.R.layout.activity_user_message);
      sKeys.put("layout/activity_user_system_message_0", com.renviren.R.layout.activity_user_system_message);
      // First dialog_ key. HashMap lookup hashes the whole string, so key order here does not
      // affect results.
      sKeys.put("layout/dialog_agreement_0", com.renviren.R.layout.dialog_agreement);
      sKeys.put("layout/dialog_avtar_more_0", com.renviren.R.layout.dialog_avtar_more);
      sKeys.put("layout/dialog_bottomsheet_new_0", com.renviren.R.layout.dialog_bottomsheet_new);
      sKeys.put("layout/dialog_circle_opt_0", com.renviren.R.layout.dialog_circle_opt);
      // "layout/dialog_common_0" and the next two keys share a prefix but are separate HashMap
      // keys, each mapping to its own resource id.
      sKeys.put("layout/dialog_common_0", com.renviren.R.layout.dialog_common);
      sKeys.put("layout/dialog_common_input_0", com.renviren.R.layout.dialog_common_input);
      // getLayoutId("layout/dialog_common_new_0") returns R.layout.dialog_common_new, not
      // dialog_common's id, because the full string is compared.
      sKeys.put("layout/dialog_common_new_0", com.renviren.R.layout.dialog_common_new);
      sKeys.put("layout/dialog_like_num_0", com.renviren.R.layout.dialog_like_num);
      sKeys.put("layout/dialog_more_list_0", com.renviren.R.layout.dialog_more_list);
      sKeys.put("layout/dialog_more_opt_0", com.renviren.R.layout.dialog_more_opt);
      sKeys.put("layout/dialog_novel_add_shelf_0", com.renviren.R.layout.dialog_novel_add_shelf);
      sKeys.put("layout/dialog_person_more_opt_0", com.renviren.R.layout.dialog_person_more_opt);
      sKeys.put("layout/dialog_post_0", com.renviren.R.layout.dialog_post);
      sKeys.put("layout/dialog_pubcli_more_0", com.renviren.R.layout.dialog_pubcli_more);
      sKeys.put("layout/dialog_read_catalog_0", com.renviren.R.layout.dialog_read_catalog);
      sKeys.put("layout/dialog_report_0", com.renviren.R.layout.dialog_report);
      sKeys.put("layout/dialog_select_publish_0", com.renviren.R.layout.dialog_select_publish);
      sKeys.put("layout/dialog_set_delay_time_0", com.renviren.R.layout.dialog_set_delay_time);
      sKeys.put("layout/dialog_share_0", com.renviren.R.layout.dialog_share);
      sKeys.put("layout/dialog_sign_0", com.renviren.R.layout.dialog_sign);
      sKeys.put("layout/dialog_upgrade_0", com.renviren.R.layout.dialog_upgrade);
      sKeys.put("layout/dialog_use_material_0", com.renviren.R.layout.dialog_use_material);
      // Last dialog_ key. A duplicate key would replace the earlier value, so each tag must appear
      // once.
      sKeys.put("layout/dialog_welfare_0", com.renviren.R.layout.dialog_welfare);
      // fragment_ keys start here, 128 of them, matching fragment cases 41 to 168.
      sKeys.put("layout/fragment_add_personal_info_0", com.renviren.R.layout.fragment_add_personal_info);
      sKeys.put("layout/fragment_address_edit_0", com.renviren.R.layout.fragment_address_edit);
      sKeys.put("layout/fragment_album_build_0", com.renviren.R.layout.fragment_album_build);
      sKeys.put("layout/fragment_album_edit_brief_0", com.renviren.R.layout.fragment_album_edit_brief);
      sKeys.put("layout/fragment_album_image_0", com.renviren.R.layout.fragment_album_image);
      sKeys.put("layout/fragment_album_image_list_0", com.renviren.R.layout.fragment_album_image_list);
      sKeys.put("layout/fragment_album_select_0", com.renviren.R.layout.fragment_album_select);
      sKeys.put("layout/fragment_album_select_to_opt_0", com.renviren.R.layout.fragment_album_select_to_opt);
      sKeys.put("layout/fragment_album_video_detail_0", com.renviren.R.layout.fragment_album_video_detail);
      sKeys.put("layout/fragment_album_video_detail_comment_0", com.renviren.R.layout.fragment_album_video_detail_comment);
      sKeys.put("layout/fragment_album_video_detail_paly_0", com.renviren.R.layout.fragment_album_video_detail_paly);
      sKeys.put("layout/fragment_article_detail_0", com.renviren.R.layout.fragment_article_detail);
      sKeys.put("layout/fragment_article_list_0", com.renviren.R.layout.fragment_article_list);
      sKeys.put("layout/fragment_article_picture_0", com.renviren.R.layout.fragment_article_picture);
      sKeys.put("layout/fragment_article_word_0", com.renviren.R.layout.fragment_article_word);
      sKeys.put("layout/fragment_attention_0", com.renviren.R.layout.fragment_attention);
      sKeys.put("layout/fragment_bought_album_0", com.renviren.R.layout.fragment_bought_album);
      sKeys.put("layout/fragment_bought_album_list_0", com.renviren.R.layout.fragment_bought_album_list);
      sKeys.put("layout/fragment_canvas_manager_0", com.renviren.R.layout.fragment_canvas_manager);
      sKeys.put("layout/fragment_cartoon_0", com.renviren.R.layout.fragment_cartoon);
      sKeys.put("layout/fragment_category_detail_0", com.renviren.R.layout.fragment_category_detail);
      sKeys.put("layout/fragment_category_waterfall_0", com.renviren.R.layout.fragment_category_waterfall);
      sKeys.put("layout/fragment_choice_0", com.renviren.R.layout.fragment_choice);
      sKeys.put("layout/fragment_circle_create_0", com.renviren.R.layout.fragment_circle_create);
      sKeys.put("layout/fragment_circle_create_success_0", com.renviren.R.layout.fragment_circle_create_success);
      sKeys.put("layout/fragment_circle_detail_0", com.renviren.R.layout.fragment_circle_detail);
      sKeys.put("layout/fragment_circle_detail_post_list_0", com.renviren.R.layout.fragment_circle_detail_post_list);
      sKeys.put("layout/fragment_circle_member_0", com.renviren.R.layout.fragment_circle_member);
      sKeys.put("layout/fragment_circle_post_image_detail_0", com.renviren.R.layout.fragment_circle_post_image_detail);
      sKeys.put("layout/fragment_circle_post_list_0", com.renviren.R.layout.fragment_circle_post_list);
      sKeys.put("layout/fragment_circle_square_0", com.renviren.R.layout.fragment_circle_square);
      sKeys.put("layout/fragment_circle_square_list_0", com.renviren.R.layout.fragment_circle_square_list);
      // "layout/fragment_comic_0" maps to R.layout.fragment_comic. The six comic keys that follow
      // map to six other ids.
      sKeys.put("layout/fragment_comic_0", com.renviren.R.layout.fragment_comic);
      sKeys.put("layout/fragment_comic_brief_0", com.renviren.R.layout.fragment_comic_brief);
      sKeys.put("layout/fragment_comic_detail_0", com.renviren.R.layout.fragment_comic_detail);
      sKeys.put("layout/fragment_comic_episode_0", com.renviren.R.layout.fragment_comic_episode);
      sKeys.put("layout/fragment_comic_post_0", com.renviren.R.layout.fragment_comic_post);
      sKeys.put("layout/fragment_comic_post_share_0", com.renviren.R.layout.fragment_comic_post_share);
      sKeys.put("layout/fragment_comic_read_0", com.renviren.R.layout.fragment_comic_read);
      sKeys.put("layout/fragment_comment_detail_0", com.renviren.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_community_0", com.renviren.R.layout.fragment_community);
      sKeys.put("layout/fragment_concern_0", com.renviren.R.layout.fragment_concern);
      // fragment_concern_v2's tag maps to its own resource id, separate from fragment_concern's on
      // the line above.
      sKeys.put("layout/fragment_concern_v2_0", com.renviren.R.layout.fragment_concern_v2);
      sKeys.put("layout/fragment_creation_0", com.renviren.R.layout.fragment_creation);
      sKeys.put("layout/fragment_creation_guide_0", com.renviren.R.layout.fragment_creation_guide);
      sKeys.put("layout/fragment_creation_list_0", com.renviren.R.layout.fragment_creation_list);
      sKeys.put("layout/fragment_creation_mirror_0", com.renviren.R.layout.fragment_creation_mirror);
      sKeys.put("layout/fragment_creation_play_details_0", com.renviren.R.layout.fragment_creation_play_details);
      sKeys.put("layout/fragment_creative_material_0", com.renviren.R.layout.fragment_creative_material);
      sKeys.put("layout/fragment_custom_material_0", com.renviren.R.layout.fragment_custom_material);
      sKeys.put("layout/fragment_custom_material_child_0", com.renviren.R.layout.fragment_custom_material_child);
      sKeys.put("layout/fragment_demo_0", com.renviren.R.layout.fragment_demo);
      sKeys.put("layout/fragment_find_material_0", com.renviren.R.layout.fragment_find_material);
      sKeys.put("layout/fragment_flash_0", com.renviren.R.layout.fragment_flash);
      // "layout/fragment_flash_ad_0" resolves to R.layout.fragment_flash_ad; the fragment_flash
      // key above resolves to a different id.
      sKeys.put("layout/fragment_flash_ad_0", com.renviren.R.layout.fragment_flash_ad);
      sKeys.put("layout/fragment_gambit_0", com.renviren.R.layout.fragment_gambit);
      sKeys.put("layout/fragment_gender_0", com.renviren.R.layout.fragment_gender);
      sKeys.put("layout/fragment_global_search_0", com.renviren.R.layout.fragment_global_search);
      // getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home. Passing that id back
      // to getDataBinder with the same root gives FragmentHomeBindingImpl, which shows how the two
      // tables fit together.
      sKeys.put("layout/fragment_home_0", com.renviren.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_album_0", com.renviren.R.layout.fragment_home_album);
      sKeys.put("layout/fragment_home_bookshelf_0", com.renviren.R.layout.fragment_home_bookshelf);
      sKeys.put("layout/fragment_home_bookshelf_old_0", com.renviren.R.layout.fragment_home_bookshelf_old);
      sKeys.put("layout/fragment_home_circle_0", com.renviren.R.layout.fragment_home_circle);
      sKeys.put("layout/fragment_home_follow_list_0", com.renviren.R.layout.fragment_home_follow_list);
      sKeys.put("layout/fragment_home_four_0", com.renviren.R.layout.fragment_home_four);
      sKeys.put("layout/fragment_home_list_0", com.renviren.R.layout.fragment_home_list);
      sKeys.put("layout/fragment_home_new_0", com.renviren.R.layout.fragment_home_new);
      sKeys.put("layout/fragment_home_novel_0", com.renviren.R.layout.fragment_home_novel);
      sKeys.put("layout/fragment_home_read_record_0", com.renviren.R.layout.fragment_home_read_record);
      sKeys.put("layout/fragment_home_rec_0", com.renviren.R.layout.fragment_home_rec);
      sKeys.put("layout/fragment_home_rec_old_0", com.renviren.R.layout.fragment_home_rec_old);
      // fragment_home_v2's key; the v2 video and pager keys follow, each with its own id.
      sKeys.put("layout/fragment_home_v2_0", com.renviren.R.layout.fragment_home_v2);
      sKeys.put("layout/fragment_home_v2_video_0", com.renviren.R.layout.fragment_home_v2_video);
      sKeys.put("layout/fragment_home_v2_video_pager_0", com.renviren.R.layout.fragment_home_v2_video_pager);
      sKeys.put("layout/fragment_home_video_0", com.renviren.R.layout.fragment_home_video);
      sKeys.put("layout/fragment_image_detail_0", com.renviren.R.layout.fragment_image_detail);
      sKeys.put("layout/fragment_list_0", com.renviren.R.layout.fragment_list);
      // "layout/fragment_list_common_0" differs from the fragment_list key above, so the two tags
      // resolve to different resource ids.
      sKeys.put("layout/fragment_list_common_0", com.renviren.R.layout.fragment_list_common);
      sKeys.put("layout/fragment_local_music_0", com.renviren.R.layout.fragment_local_music);
      sKeys.put("layout/fragment_login_0", com.renviren.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_phone_0", com.renviren.R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_login_wechat_0", com.renviren.R.layout.fragment_login_wechat);
      // The key for fragment_login_y, spelled as in its case and resource name.
      sKeys.put("layout/fragment_login_y_0", com.renviren.R.layout.fragment_login_y);
      sKeys.put("layout/fragment_main_0", com.renviren.R.layout.fragment_main);
      sKeys.put("layout/fragment_material_edit_0", com.renviren.R.layout.fragment_material_edit);
      sKeys.put("layout/fragment_material_search_find_0", com.renviren.R.layout.fragment_material_search_find);
      sKeys.put("layout/fragment_material_see_0", com.renviren.R.layout.fragment_material_see);
      sKeys.put("layout/fragment_mine_0", com.renviren.R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_v2_0", com.renviren.R.layout.fragment_mine_v2);
      sKeys.put("layout/fragment_my_circle_v2_0", com.renviren.R.layout.fragment_my_circle_v2);
      sKeys.put("layout/fragment_my_concern_0", com.renviren.R.layout.fragment_my_concern);
      sKeys.put("layout/fragment_my_creation_0", com.renviren.R.layout.fragment_my_creation);
      sKeys.put("layout/fragment_my_dynamic_0", com.renviren.R.layout.fragment_my_dynamic);
      sKeys.put("layout/fragment_my_like_post_0", com.renviren.R.layout.fragment_my_like_post);
      sKeys.put("layout/fragment_my_like_v2_0", com.renviren.R.layout.fragment_my_like_v2);
      sKeys.put("layout/fragment_news_attention_0", com.renviren.R.layout.fragment_news_attention);
      sKeys.put("layout/fragment_novel_detail_0", com.renviren.R.layout.fragment_novel_detail);
      sKeys.put("layout/fragment_novel_total_0", com.renviren.R.layout.fragment_novel_total);
      // The key for fragment_persion_card_v2; its spelling must match the literal in case 139.
      sKeys.put("layout/fragment_persion_card_v2_0", com.renviren.R.layout.fragment_persion_card_v2);
      sKeys.put("layout/fragment_person_card_album_0", com.renviren.R.layout.fragment_person_card_album);
      sKeys.put("layout/fragment_person_card_new_0", com.renviren.R.layout.fragment_person_card_new);
      sKeys.put("layout/fragment_person_card_post_0", com.renviren.R.layout.fragment_person_card_post);
      sKeys.put("layout/fragment_personal_signature_0", com.renviren.R.layout.fragment_personal_signature);
      sKeys.put("layout/fragment_picture_comic_0", com.renviren.R.layout.fragment_picture_comic);
      sKeys.put("layout/fragment_player_ranking_0", com.renviren.R.layout.fragment_player_ranking);
      sKeys.put("layout/fragment_portrait_comic_0", com.renviren.R.layout.fragment_portrait_comic);
      sKeys.put("layout/fragment_post_image_detail_0", com.renviren.R.layout.fragment_post_image_detail);
      sKeys.put("layout/fragment_post_list_0", com.renviren.R.layout.fragment_post_list);
      sKeys.put("layout/fragment_post_select_circle_0", com.renviren.R.layout.fragment_post_select_circle);
      sKeys.put("layout/fragment_post_v2_0", com.renviren.R.layout.fragment_post_v2);
      sKeys.put("layout/fragment_post_v2_image_detail_0", com.renviren.R.layout.fragment_post_v2_image_detail);
      // "layout/fragment_post_v2_video_detail_0" and the next key "…_details_0" are distinct
      // strings, so getLayoutId returns a different id for each.
      sKeys.put("layout/fragment_post_v2_video_detail_0", com.renviren.R.layout.fragment_post_v2_video_detail);
      sKeys.put("layout/fragment_post_v2_video_details_0", com.renviren.R.layout.fragment_post_v2_video_details);
      sKeys.put("layout/fragment_post_video_detail_0", com.renviren.R.layout.fragment_post_video_detail);
      sKeys.put("layout/fragment_recommend_0", com.renviren.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_search_material_0", com.renviren.R.layout.fragment_search_material);
      sKeys.put("layout/fragment_search_result_list_0", com.renviren.R.layout.fragment_search_result_list);
      sKeys.put("layout/fragment_set_name_0", com.renviren.R.layout.fragment_set_name);
      sKeys.put("layout/fragment_shelf_novel_0", com.renviren.R.layout.fragment_shelf_novel);
      sKeys.put("layout/fragment_tag_choose_0", com.renviren.R.layout.fragment_tag_choose);
      sKeys.put("layout/fragment_title_and_web_0", com.renviren.R.layout.fragment_title_and_web);
      sKeys.put("layout/fragment_topic_0", com.renviren.R.layout.fragment_topic);
      sKeys.put("layout/fragment_topic_all_0", com.renviren.R.layout.fragment_topic_all);
      sKeys.put("layout/fragment_upload_dub_0", com.renviren.R.layout.fragment_upload_dub);
      sKeys.put("layout/fragment_wallpaper_0", com.renviren.R.layout.fragment_wallpaper);
      sKeys.put("layout/fragment_web_image_detail_0", com.renviren.R.layout.fragment_web_image_detail);
      sKeys.put("layout/fragment_web_view_0", com.renviren.R.layout.fragment_web_view);
      // Last fragment_ key, fragment_x5webview.
      sKeys.put("layout/fragment_x5webview_0", com.renviren.R.layout.fragment_x5webview);
      // include_ keys start here, 14 of them.
      sKeys.put("layout/include_comic_post_body_0", com.renviren.R.layout.include_comic_post_body);
      sKeys.put("layout/include_common_comment_0", com.renviren.R.layout.include_common_comment);
      sKeys.put("layout/include_common_head_layout_0", com.renviren.R.layout.include_common_head_layout);
      sKeys.put("layout/include_header_circle_banner_0", com.renviren.R.layout.include_header_circle_banner);
      sKeys.put("layout/include_header_circle_banner_item_0", com.renviren.R.layout.include_header_circle_banner_item);
      sKeys.put("layout/include_header_circle_hot_title_0", com.renviren.R.layout.include_header_circle_hot_title);
      sKeys.put("layout/include_header_circle_recommend_0", com.renviren.R.layout.include_header_circle_recommend);
      sKeys.put("layout/include_mine_item_0", com.renviren.R.layout.include_mine_item);
      // "layout/include_mine_item_pic_0" resolves to R.layout.include_mine_item_pic, while the key
      // above it resolves to include_mine_item.
      sKeys.put("layout/include_mine_item_pic_0", com.renviren.R.layout.include_mine_item_pic);
      sKeys.put("layout/include_sign_status_0", com.renviren.R.layout.include_sign_status);
      sKeys.put("layout/include_title_bar_button_layout_0", com.renviren.R.layout.include_title_bar_button_layout);
      sKeys.put("layout/include_title_bar_layout_0", com.renviren.R.layout.include_title_bar_layout);
      sKeys.put("layout/include_user_info_head_0", com.renviren.R.layout.include_user_info_head);
      sKeys.put("layout/include_video_detail_head_0", com.renviren.R.layout.include_video_detail_head);
      // item_ keys start here, 22 of them.
      sKeys.put("layout/item_album_video_common_head_0", com.renviren.R.layout.item_album_video_common_head);
      sKeys.put("layout/item_album_video_head_0", com.renviren.R.layout.item_album_video_head);
      sKeys.put("layout/item_circle_detail_msg_0", com.renviren.R.layout.item_circle_detail_msg);
      sKeys.put("layout/item_circle_hot_0", com.renviren.R.layout.item_circle_hot);
      sKeys.put("layout/item_circle_member_0", com.renviren.R.layout.item_circle_member);
      sKeys.put("layout/item_circle_mine_circle_0", com.renviren.R.layout.item_circle_mine_circle);
      sKeys.put("layout/item_circle_name_delete_0", com.renviren.R.layout.item_circle_name_delete);
      sKeys.put("layout/item_circle_search_result_0", com.renviren.R.layout.item_circle_search_result);
      sKeys.put("layout/item_creation_bottom_popup_0", com.renviren.R.layout.item_creation_bottom_popup);
      sKeys.put("layout/item_header_circle_recommend_0", com.renviren.R.layout.item_header_circle_recommend);
      sKeys.put("layout/item_home_book_list_title_0", com.renviren.R.layout.item_home_book_list_title);
      sKeys.put("layout/item_home_v2_video_0", com.renviren.R.layout.item_home_v2_video);
      sKeys.put("layout/item_home_video_list_0", com.renviren.R.layout.item_home_video_list);
      sKeys.put("layout/item_local_music_0", com.renviren.R.layout.item_local_music);
      sKeys.put("layout/item_mine_person_info_btn_0", com.renviren.R.layout.item_mine_person_info_btn);
      sKeys.put("layout/item_pay_dialog_0", com.renviren.R.layout.item_pay_dialog);
      sKeys.put("layout/item_personal_list_avatar_0", com.renviren.R.layout.item_personal_list_avatar);
      sKeys.put("layout/item_recommend_img_recyclerview_0", com.renviren.R.layout.item_recommend_img_recyclerview);
      sKeys.put("layout/item_search_result_header_0", com.renviren.R.layout.item_search_result_header);
      // The placeholder key resolves to its own id, separate from item_search_result_header's on
      // the line above.
      sKeys.put("layout/item_search_result_header_placeholder_0", com.renviren.R.layout.item_search_result_header_placeholder);
      sKeys.put("layout/item_user_tag_0", com.renviren.R.layout.item_user_tag);
      // Last item_ key, item_user_tag_single.
      sKeys.put("layout/item_user_tag_single_0", com.renviren.R.layout.item_user_tag_single);
      // layout_ keys start here, 13 of them, each beginning "layout/layout_".
      sKeys.put("layout/layout_common_list_0", com.renviren.R.layout.layout_common_list);
      sKeys.put("layout/layout_creation_scrolling_0", com.renviren.R.layout.layout_creation_scrolling);
      sKeys.put("layout/layout_global_search_key_0", com.renviren.R.layout.layout_global_search_key);
      sKeys.put("layout/layout_global_search_result_0", com.renviren.R.layout.layout_global_search_result);
      sKeys.put("layout/layout_head_search_0", com.renviren.R.layout.layout_head_search);
      sKeys.put("layout/layout_home_common_head_0", com.renviren.R.layout.layout_home_common_head);
      sKeys.put("layout/layout_home_fan_opera_head_0", com.renviren.R.layout.layout_home_fan_opera_head);
      sKeys.put("layout/layout_image_album_list_header_0", com.renviren.R.layout.layout_image_album_list_header);
      sKeys.put("layout/layout_nav_item_0", com.renviren.R.layout.layout_nav_item);
      sKeys.put("layout/layout_search_tip_list_0", com.renviren.R.layout.layout_search_tip_list);
      sKeys.put("layout/layout_share_0", com.renviren.R.layout.layout_share);
      sKeys.put("layout/layout_title_0", com.renviren.R.layout.layout_title);
      sKeys.put("layout/layout_title_with_text_0", com.renviren.R.layout.layout_title_with_text);
      // widget_ keys start here, 6 of them.
      sKeys.put("layout/widget_bottom_bulge_0", com.renviren.R.layout.widget_bottom_bulge);
      sKeys.put("layout/widget_bottom_bulge_old_0", com.renviren.R.layout.widget_bottom_bulge_old);
      sKeys.put("layout/widget_business_cards_0", com.renviren.R.layout.widget_business_cards);
      sKeys.put("layout/widget_creation_buttom_0", com.renviren.R.layout.widget_creation_buttom);
      sKeys.put("layout/widget_home_cards_0", com.renviren.R.layout.widget_home_cards);
      // Last key, widget_nested_scrolling. After it the map holds 223 entries, one for each case
      // in getDataBinder and each put in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/widget_nested_scrolling_0", com.renviren.R.layout.widget_nested_scrolling);
    }
  }
}
