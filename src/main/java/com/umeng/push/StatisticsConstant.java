/*
 * Holds the SDK keys that StatisticUtils.init reads and the event id strings that callers pass to
 * its onEvent helpers. StatisticUtils implements this interface, so it uses the keys without
 * qualification, and any other implementer reaches the ids the same way. Every field is an
 * interface constant, so the ones written with public and the ones without are equally public
 * static final. Each id's value is the same text as its field name.
 */
package com.umeng.push;

public interface StatisticsConstant {

    /**
     * Passed as the app key to every UMConfigure.init call, whether or not push is on.
     */
    String UM_APP_ID = "YOUR_UMENG_APP_KEY";
    /**
     * Sent only on the push branch of init. The non-push branch passes an empty string in its
     * place.
     */
    String UM_APP_PUSH_ID = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Used by TCAgent.init together with the channel given to init.
     */
    String TC_APP_ID = "YOUR_TALKINGDATA_APP_ID";



    /**
     * The string value, not the field name, is what MobclickAgent and TCAgent receive. Renaming a
     * field therefore leaves reports unchanged, but editing a value changes the reported id.
     */
    public String index = "index";
    public String image_follow = "image_follow";
    public String image_recommend = "image_recommend";
    public String choice = "choice";
    public String every_series = "every_series";
    public String mine_follow = "mine_follow";
    public String series_kind = "series_kind";
    public String phone_login = "phone_login";
    public String dynamic_comics = "dynamic_comics";
    public String image = "image";
    public String mine_like = "mine_like";
    public String cover_more = "cover_more";
    public String series = "series";
    public String mine_card = "mine_card";
    public String fan_opera = "fan_opera";
    public String mine = "mine";
    public String new_album_play = "new_album_play";
    public String release = "release";
    public String setting_update = "setting_update";
    public String setting_msg = "setting_msg";
    public String setting = "setting";
    public String about = "about";
    public String xy_login = "xy_login";
    public String login_Choose = "login_Choose";
    public String index_cover = "index_cover";
    public String index_h5 = "index_h5";

    /**
     * The card ids share a card_ prefix, and the birthday and sex steps each have a separate skip
     * id in addition to their answer ids.
     */
    public String card_figure = "card_figure";
    public String card_sex_skip = "card_sex_skip";
    public String card_sex_woman = "card_sex_woman";
    public String card_sex_man = "card_sex_man";
    public String card_birthday_skip = "card_birthday_skip";
    public String card_birthday = "card_birthday";
    public String card_hobbies = "card_hobbies";
    public String card_submit = "card_submit";
    public String card_share = "card_share";
    public String album_video_detail_video = "album_video_detail_video";
    public String album_video_detail_comment = "album_video_detail_comment";
    /**
     * Mixed-case values such as DiamondKong_rotation are sent with their case unchanged.
     */
    public String index_rotation = "index_rotation";
    public String DiamondKong_rotation = "DiamondKong_rotation";

    /**
     * The HOME_MEET_NOVEL_DETAILS_ entries give read, add and remove actions distinct ids instead
     * of one id with a label.
     */
    public String HOME_MEET_LATEST = "HOME_MEET_LATEST";
    public String HOME_MEET_RECOMMEND = "HOME_MEET_RECOMMEND";
    public String HOME_MEET_NOVEL_ALSO_LIKE = "HOME_MEET_NOVEL_ALSO_LIKE";
    public String HOME_MEET_NOVEL_NEW_BOOK = "HOME_MEET_NOVEL_NEW_BOOK";
    public String HOME_MEET_NOVEL_RECOMMENDATION = "HOME_MEET_NOVEL_RECOMMENDATION";
    public String HOME_MEET_NOVEL_BANNER = "HOME_MEET_NOVEL_BANNER";
    public String HOME_MEET_NOVEL_DETAILS_READ = "HOME_MEET_NOVEL_DETAILS_READ";
    public String HOME_MEET_NOVEL_DETAILS_ADD_SELF = "HOME_MEET_NOVEL_DETAILS_ADD_SELF";
    public String HOME_MEET_NOVEL_DETAILS_REMOVE_SELF = "HOME_MEET_NOVEL_DETAILS_REMOVE_SELF";
    public String HOME_CREATION_RELEASE_DRAFT = "HOME_CREATION_RELEASE_DRAFT";
    public String HOME_CREATION_SAVE = "HOME_CREATION_SAVE";
    public String HOME_CREATION_RELEASE = "HOME_CREATION_RELEASE";
    public String HOME_MEET = "HOME_MEET";
    public String HOME_MEET_NOVEL = "HOME_MEET_NOVEL";
    public String HOME_COMMUNITY = "HOME_COMMUNITY";
    public String HOME_CREATION = "HOME_CREATION";
    public String HOME_NEWS = "HOME_NEWS";
    public String HOME_MINE = "HOME_MINE";

    /**
     * For these actions the id alone marks the event. Extra detail would have to go through the
     * label or map overloads of onEvent.
     */
    public String CREATION_ADD_PAGE = "CREATION_ADD_PAGE";
    public String CREATION_BTN_SCENE = "CREATION_BTN_SCENE";
    public String CREATION_BTN_ROLE = "CREATION_BTN_ROLE";
    public String CREATION_BTN_FONT = "CREATION_BTN_FONT";
    public String CREATION_BTN_MUSIC = "CREATION_BTN_MUSIC";
    public String CREATION_BTN_MIRROR = "CREATION_BTN_MIRROR";
    public String CREATION_BTN_MATERIAL = "CREATION_BTN_MATERIAL";
    public String CREATION_BTN_MATERIAL_SAVE = "CREATION_BTN_MATERIAL_SAVE";
    public String CREATION_BTN_TO_CUSTOM = "CREATION_BTN_TO_CUSTOM";
    public String CREATION_PUBLISH_MATERIAL = "CREATION_PUBLISH_MATERIAL";
    public String CREATION_TO_BUILD_MATERIAL = "CREATION_TO_BUILD_MATERIAL";
    public String CREATION_NEW_MATERIAL_CLASSIFY = "CREATION_NEW_MATERIAL_CLASSIFY";

    public String COMMUNITY_INNER_PUBLISH = "COMMUNITY_INNER_PUBLISH";

    /**
     * News differs in value from HOME_NEWS, so the two are reported as separate ids.
     */
    public String News = "News";


    /**
     * Declared without public, which makes no difference for an interface field.
     */
    String UPGRADE_SHOW_DIALOG = "UPGRADE_SHOW_DIALOG";
    String UPGRADE_OK = "UPGRADE_OK";
    String UPGRADE_CANCEL = "UPGRADE_CANCEL";

    /**
     * The V2_ prefix is part of each value, so these ids never match the unprefixed ids above.
     */
    String V2_LOGIN_BACK = "V2_LOGIN_BACK";
    String V2_MAIN_TAB_HOME = "V2_MAIN_TAB_HOME";
    String V2_HOME_TAB_CHOICE = "V2_HOME_TAB_CHOICE";
    String V2_HOME_TAB_NOVEL = "V2_HOME_TAB_NOVEL";
    String V2_HOME_TAB_VIDEO = "V2_HOME_TAB_VIDEO";
    String V2_HOME_TAB_TEMPLATE = "V2_HOME_TAB_TEMPLATE";
    String V2_HOME_TAB_CREATION = "V2_HOME_TAB_CREATION";
    String V2_HOME_TAB_ATTENTION = "V2_HOME_TAB_ATTENTION";
    String V2_HOME_BTN_SEARCH = "V2_HOME_BTN_SEARCH";
    String V2_HOME_RECOMMEND_ATTENTION = "V2_HOME_RECOMMEND_ATTENTION";
    String V2_MAIN_TAB_CIRCLE = "V2_MAIN_TAB_CIRCLE";
    String V2_MAIN_TAB_WELFARE = "V2_MAIN_TAB_WELFARE";
    String V2_MAIN_TAB_PUBLISH = "V2_MAIN_TAB_PUBLISH";
    String V2_MAIN_TAB_MINE = "V2_MAIN_TAB_MINE";
    String V2_CIRCLE_SEARCH = "V2_CIRCLE_SEARCH";
    String V2_CIRCLE_CREATE = "V2_CIRCLE_CREATE";
    String V2_CIRCLE_HOT = "V2_CIRCLE_HOT";
    String V2_CIRCLE_TOTAL = "V2_CIRCLE_TOTAL";
    String V2_CIRCLE_BANNER = "V2_CIRCLE_BANNER";
    String V2_CIRCLE_BANNER_REC = "V2_CIRCLE_BANNER_REC";
    String V2_PUBLISH_POST_NEXT="V2_PUBLISH_POST_NEXT";
    String V2_PUBLISH_POST_FINISH="V2_PUBLISH_POST_FINISH";
    String V2_PUBLISH_PICTURE="V2_PUBLISH_PICTURE";
    String V2_PUBLISH_VIDEO="V2_PUBLISH_VIDEO";
    String V2_PUBLISH_CREATION="V2_PUBLISH_CREATION";
    String V2_MY_HEADER="V2_MY_HEADER";
    String V2_MY_ADDRESS="V2_MY_ADDRESS";
    String V2_MY_DRAFT="V2_MY_DRAFT";
    String V2_MY_LIKE="V2_MY_LIKE";
    String V2_MY_MSG="V2_MY_MSG";
    String V2_MY_POST="V2_MY_POST";
    String V2_MY_CIRCLE="V2_MY_CIRCLE";
    String V2_MY_TAGS="V2_MY_TAGS";
    String V2_MY_BOOKSHELF="V2_MY_BOOKSHELF";
    String V2_MY_CREATION="V2_MY_CREATION";

    /**
     * Like every id here it is non-empty, so the single-id onEvent overload does not drop it.
     */
    String POST_COMPRESS_FAIL ="POST_COMPRESS_FAIL";
}
