/*
 * Binds a sectioned cartoon list with three item types: section titles (1), cartoon cards (2) and
 * an empty-state view (5). convert hands each item to bindByType, which dispatches by type. Titles
 * get margins by position, fallback text and an icon chosen by keywords in the name. Cards get an
 * image, a name and side margins from their location in the row. Taps on the "more" text and the
 * empty view go to the adapter's child-click listener, and the "more" text carries the title bean
 * as its tag.
 */
package com.renviren.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.AnimType;
import com.xy51.libcommon.bean.CartoonBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class HomeFanOperaListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {


    public HomeFanOperaListAdapter() {
        // Starts with no data; the registered types pick the layout for each item.
        super(null);
        addItemType(1, R.layout.item_album_list_item_title);
        addItemType(2, R.layout.item_fanopera_list_item_content);
        addItemType(5, R.layout.view_empty);
        addChildClickViewIds(R.id.item_tv_more, R.id.rl_empty);
    }

    /**
     * 添加标题icon
     *
     * @param helper
     * @param name
     */
    public final void setTitleIcon(BaseViewHolder helper, String name) {
        // The icon is made visible on every bind, so a recycled title always shows one.
        ImageView view = helper.getView(R.id.iv_title_icon);

        view.setVisibility(View.VISIBLE);

        // The hot-blood icon is the default when no keyword matches. Checks run in order and the
        // first match wins: a name containing both "搞笑" and "冒险" gets the funny icon.
        int resid = R.mipmap.ic_title_hot_blood;
        if (name.contains("搞笑")) {
            resid = R.mipmap.ic_title_funny;
        } else if (name.contains("奇幻")) {
            resid = R.mipmap.ic_title_fantasy;
        } else if (name.contains("玄幻")) {
            resid = R.mipmap.ic_title_x_fantasy;
        } else if (name.contains("宅男")) {
            resid = R.mipmap.ic_title_home_man;
        } else if (name.contains("校园")) {
            resid = R.mipmap.ic_title_campus;
        } else if (name.contains("恋爱")) {
            resid = R.mipmap.ic_title_in_love;
        } else if (name.contains("运动")) {
            resid = R.mipmap.ic_title_sports;
        } else if (name.contains("冒险")) {
            resid = R.mipmap.ic_title_risk;
        }

        view.setImageResource(resid);
    }

    /***
     * 处理不同的item
     */
    public final void bindByType(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();

        // Types other than 1, 2 and 5 are left unbound.
        switch (itemType) {
            case 1:
                bindTitle(helper, item);
                break;
            case 2:
                bindContent(helper, item);
                break;
            case 5:
                bindEmpty(helper);
                break;
        }
    }

    /**
     * 标题
     */
    public final void bindTitle(BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof AnimType))
            return;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // The first row gets an 8dp top margin and later titles get 26dp; the bottom margin is
        // always 3dp.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = ScreenUtils2.dpToPx(8);
        }else{
            layoutParams.topMargin = ScreenUtils2.dpToPx(26);
        }
        layoutParams.bottomMargin = ScreenUtils2.dpToPixelSize(3);

        AnimType bean = (AnimType) item;
        TextView tvTitle = (TextView) helper.getView(R.id.item_tv_title);
        String name = bean.getName();
        // The fallback also feeds setTitleIcon, so that method never receives a null name for
        // contains.
        if (TextUtils.isEmpty(name)) {
            name = "看看";
        }
        tvTitle.setText(name);

        TextView tvTop = helper.getView(R.id.item_tv_more);
        // The child-click handler reads the section bean back from this tag.
        tvTop.setTag(bean);

        setTitleIcon(helper, name);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        bindByType(helper, item);
    }

    public final void bindContent(BaseViewHolder helper, MultiItemEntity item) {
        // Items that are not CartoonBean are left unbound.
        if (!(item instanceof CartoonBean))
            return;

        CartoonBean cartoonBean = (CartoonBean) item;

        ImageLoader.loadIfNotEmpty((ImageView) helper.getView(R.id.item_iv), cartoonBean.getResourceUrl());

        // A null or empty name is shown as a single space.
        helper.setText(R.id.item_tv_name, TextUtils.isEmpty(cartoonBean.getName()) ? " " : cartoonBean.getName());

        applyCardMargins(helper, cartoonBean);
    }


    /***
     * 按位置设置卡片左右外边距
     */
    public final void applyCardMargins(BaseViewHolder helper, CartoonBean item) {
        try {
            // A null value returns early; a different params type throws ClassCastException, which
            // the catch below prints.
            RecyclerView.LayoutParams cardlp = (RecyclerView.LayoutParams) helper.getView(R.id.cardview).getLayoutParams();
            if (cardlp == null) {
                return;
            }

            // 第一个：14，3.5
            // 其余：3.5，14
            int fourteenth = ScreenUtils2.dpToPx(14);
            int three = ScreenUtils2.dpToPx((float) 3.5);
            int left, right;


            int itemPosition = item.getItemLocation();

            // Location 0 gets 14dp on the left and 3.5dp on the right; any other location, not
            // only 1, gets the mirror image.
            if (itemPosition == 0) {
                left = fourteenth;
                right = three;
            } else {
                left = three;
                right = fourteenth;
            }

            // Margins are written straight into the card's existing layout params object.
            cardlp.rightMargin = right;
            cardlp.leftMargin = left;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void bindEmpty(BaseViewHolder helper) {

    }

}
