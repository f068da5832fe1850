/*
 * Binds creation works or comics into a cell with a rounded cover and a title. The cover height is
 * set on every bind from coverStyle, because cells are recycled. Creation works pick their cover
 * through a three-step URL fallback and can show a recommendation text and a play icon; comics use
 * their cover path and always hide the description. An empty URL shows the placeholder resource
 * instead.
 */
package com.renviren.ui.adapter.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.CommonBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;
import app.common.base.util.RichTextUtils;

public class HomeBestNewAdapter<T extends CommonBean> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    private static final int DEFAULT_RADIUS = 4;
    public boolean showDesc;
    /**
     * Style 3 gives a 145dp cover; any other value gives 109dp. The setter maps values of 0 or
     * below to 2.
     */
    public int coverStyle = 3;

    public HomeBestNewAdapter() {
        super(R.layout.item_recommend_horizontal_three);
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        String imagUrl = null;
        String title = null;
        ImageView ivImage = (ImageView) helper.getView(R.id.iv);

        ViewGroup.LayoutParams containerlp = ivImage.getLayoutParams();
        // Assumes the cover's parent is a FrameLayout; the height is rewritten each bind so a
        // recycled cell keeps no earlier size.
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) containerlp;
        int cellHeight = coverStyle == 3 ? 145 : 109;
        fl.height = ScreenUtils2.dpToPx(cellHeight);


        if (item instanceof CreateWorkListBean) {
            CreateWorkListBean bean = (CreateWorkListBean) item;
            // Uses the cover URL, else the icon path, else the point cover URL, taking the first
            // that is non-empty.
            imagUrl = TextUtils.isEmpty(bean.getCoverUrl()) ? bean.getIconUrlPath() : bean.getCoverUrl();
            imagUrl = TextUtils.isEmpty(imagUrl) ? bean.getPointCoverUrlr() : imagUrl;
            title = bean.getName();
            // The description text is set only when it is going to be shown; otherwise the view is
            // hidden just below.
            if (showDesc) {
                helper.setText(R.id.tv_desc, RichTextUtils.toText(bean.getRecommendation()));
            }
            helper.setGone(R.id.tv_desc, !showDesc);
            helper.setGone(R.id.iv_play_icon, !bean.isMusicCreation());


        } else if (item instanceof ComicBean) {
            ComicBean bean = (ComicBean) item;
            imagUrl = bean.getCoverUrlPath();
            title = bean.getName();
            helper.setGone(R.id.tv_desc, true);
        }

        // A null or empty URL from either branch, or an item of another type, falls back to the
        // placeholder.
        if (!android.text.TextUtils.isEmpty(imagUrl)) {
            ImageLoader.loadRounded(ivImage, imagUrl, DEFAULT_RADIUS);
        } else {
            ImageLoader.loadResource(ivImage, R.mipmap.img_placeholder);
        }

        helper.setText(R.id.tv_title, RichTextUtils.toText(title));
    }

    /**
     * 封面样式，小于等于 0 时按 2 处理
     *
     * @param coverStyle
     */
    public void setCoverStyle(int coverStyle) {
        // For example, 0 or -1 becomes 2, which gives the 109dp cover height.
        this.coverStyle = coverStyle > 0 ? coverStyle : 2;
    }
}
