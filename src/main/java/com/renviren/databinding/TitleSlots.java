package com.renviren.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.renviren.R;

import java.util.HashMap;

/**
 * The slots of the shared title layouts (layout_title, include_title_bar_layout,
 * include_common_head_layout, layout_title_with_text) that each include of them shows. The screens'
 * code names the same title controls by different ids, so each layout holds every id, all gone, and
 * its binding shows those the screens of the including layout use. The containers the screens
 * colour, pad or hide as the whole title (title_bar, head_bar, layout_title...) are not slots: they
 * stand nested around the row of slots, so a colour set on one of them lies behind the controls.
 * An include is named by its including layout and its own id. Where more screens share an
 * include, a slot only some of them use shows once the screen's code has set it up (a click
 * listener or a text).
 */
final class TitleSlots {

    private static final HashMap<String, int[][]> SLOTS = new HashMap<>();

    static {
        // layout_title
        put("activity_about/layout_title", new int[] {R.id.iv_back, R.id.tv_title});
        put("activity_agreement/layout_title", new int[] {R.id.head_tv_title}, R.id.head_iv_left);
        put("fragment_album_edit_brief/title_binding", new int[] {R.id.back_image, R.id.title_text, R.id.right_text});
        put("fragment_album_image_list/title_binding", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_album_select/title_binding", new int[] {R.id.back_image, R.id.title_text, R.id.right_text});
        put("fragment_circle_create/layout_title", new int[] {R.id.iv_back});
        put("fragment_circle_create_success/layout_title", new int[] {R.id.iv_back});
        put("fragment_circle_member/layout_title", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_circle_square/layout_title", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_comic_post_share/include_title", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_comment_detail/layout_title", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_home_v2_video/layout_title", new int[] {R.id.iv_back});
        put("fragment_home_v2_video_pager/layout_title", new int[] {R.id.iv_back});
        put("fragment_my_circle_v2/fragment_my_circle_v2_v0", new int[] {R.id.back_button, R.id.title_text});
        put("fragment_my_concern/", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_novel_total/fragment_novel_total_v0", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_post_image_detail/", new int[] {R.id.iv_back, R.id.tv_title, R.id.iv_right});
        put("fragment_post_v2_image_detail/fragment_post_v2_image_detail_v0", new int[] {R.id.iv_back, R.id.iv_more, R.id.tv_title});
        put("fragment_title_and_web/layout_title", new int[] {R.id.iv_back, R.id.tv_title}, R.id.iv_right);
        put("fragment_topic_all/layout_title", new int[] {R.id.iv_back});
        put("fragment_web_image_detail/layout_title", new int[] {R.id.iv_back, R.id.view_background}, R.id.iv_share);
        put("fragment_web_view/layout_title", new int[] {R.id.iv_back, R.id.iv_share, R.id.tv_title});
        // include_title_bar_layout
        put("activity_agreement/title_bar", new int[] {R.id.tv_title}, R.id.iv_back);
        put("activity_personal_information/title_bar", new int[] {R.id.title_text, R.id.tv_title}, R.id.back_button, R.id.iv_back);
        put("activity_setting/title_bar", new int[] {R.id.back_button, R.id.title_text, R.id.status_bar_view});
        put("activity_user_message/title_bar", new int[] {R.id.back_button, R.id.title_text});
        put("activity_user_system_message/title_bar", new int[] {R.id.back_button, R.id.title_text});
        put("fragment_canvas_manager/title_bar", new int[] {R.id.iv_back, R.id.tv_title, R.id.tv_right});
        put("fragment_concern/include_title_bar", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_creative_material/title_bar", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_gambit/title_bar", new int[] {R.id.iv_back, R.id.tv_title, R.id.view_status_bar});
        put("fragment_list/title_bar", new int[] {R.id.title_text, R.id.tv_title}, R.id.back_button, R.id.iv_back);
        put("fragment_my_creation/title_bar", new int[] {R.id.title_text, R.id.tv_title, R.id.status_bar_view}, R.id.back_view, R.id.iv_left, R.id.right_text);
        put("fragment_my_dynamic/title_bar", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_my_like_v2/title_bar", new int[] {R.id.back_button, R.id.title_text});
        put("fragment_news_attention/title_bar", new int[] {R.id.back_button, R.id.title_text});
        put("fragment_personal_signature/", new int[] {R.id.iv_back, R.id.tv_title, R.id.tv_right});
        put("fragment_recommend/include_title_bar", new int[] {R.id.iv_back, R.id.tv_title});
        put("fragment_tag_choose/include_title_bar", new int[] {R.id.iv_back, R.id.tv_title, R.id.tv_right});
        // include_common_head_layout
        put("fragment_address_edit/", new int[] {R.id.back_image, R.id.title_text});
        put("fragment_custom_material/head_cl", new int[] {R.id.head_iv_back, R.id.head_tv_title, R.id.head_tv_right});
        put("fragment_list_common/common_head", new int[] {R.id.back_image, R.id.title_text, R.id.right_text});
        put("fragment_local_music/include_head", new int[] {R.id.head_iv_left, R.id.head_tv_title});
        put("fragment_material_edit/common_head_binding", new int[] {R.id.head_iv_back, R.id.head_tv_title, R.id.head_tv_right});
        put("fragment_material_see/fragment_material_see_v0", new int[] {R.id.head_iv_back, R.id.head_tv_title});
        put("fragment_picture_comic/", new int[] {R.id.back_button, R.id.right_text});
        put("fragment_portrait_comic/", new int[] {R.id.back_button, R.id.right_text});
        put("fragment_post_select_circle/fragment_post_select_circle_v0", new int[] {R.id.head_iv_back, R.id.head_tv_title, R.id.head_tv_right});
        put("fragment_post_v2/", new int[] {R.id.head_iv_back, R.id.head_tv_title, R.id.head_tv_right});
        put("fragment_x5webview/include_common_head_layout", new int[] {R.id.head_tv_title}, R.id.head_iv_back, R.id.iv_back, R.id.head_tv_right);
        // layout_title_with_text
        put("fragment_comic_post/layout_content", new int[] {R.id.constraintLayout_lock, R.id.et_name, R.id.iv_cover, R.id.layout_options, R.id.tv_name_count, R.id.tv_visibility});
        put("fragment_comic_post/layout_title_bar", new int[] {R.id.itbl_images, R.id.tv_title});
        put("fragment_material_edit/layout_material_info", new int[] {R.id.constraintLayout_lock, R.id.et_name, R.id.iv_image, R.id.tv_count, R.id.tv_privacy});
    }

    private TitleSlots() {
    }

    private static void put(String include, int[] shown, int... shownOnceSetUp) {
        SLOTS.put(include, new int[][] {shown, shownOnceSetUp});
    }

    /** The include a title layout's root stands for: "including layout/include id". */
    static String includeOf(View root) {
        String id = root.getId() == View.NO_ID ? "" : root.getResources().getResourceEntryName(root.getId());
        for (ViewParent parent = root.getParent(); parent instanceof View; parent = parent.getParent()) {
            Object tag = ((View) parent).getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                String layout = (String) tag;
                return layout.substring("layout/".length(), layout.lastIndexOf('_')) + "/" + id;
            }
        }
        return null;
    }

    static void show(ViewGroup root, String include) {
        int[][] slots = SLOTS.get(include);
        if (slots == null) {
            return;
        }
        for (int id : slots[0]) {
            root.findViewById(id).setVisibility(View.VISIBLE);
        }
        for (int id : slots[1]) {
            View slot = root.findViewById(id);
            if (slot.hasOnClickListeners() || slot instanceof TextView && ((TextView) slot).length() > 0) {
                slot.setVisibility(View.VISIBLE);
            }
        }
    }
}
