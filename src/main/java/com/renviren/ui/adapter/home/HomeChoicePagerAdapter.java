/*
 * Pages album cards in a ViewPager that loops endlessly. getCount reports Integer.MAX_VALUE pages
 * whenever the list is non-empty, and instantiateItem maps each position onto the list with a
 * modulo. Each page is freshly inflated, filled with the icon, buyer count and name, added to the
 * container, and removed again in destroyItem. A page tap goes through an ItemClickListener, which
 * reads the adapter's listener through getListener and reports the album.
 */
package com.renviren.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renviren.R;
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;

import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeChoicePagerAdapter extends PagerAdapter {

    public interface OnAlbumClickListener {
        void onAlbumClick(ChoiceAlbumBean album);
    }


    public List<ChoiceAlbumBean> albums;
    public Context context;
    public OnAlbumClickListener listener;

    public HomeChoicePagerAdapter(Context context, List<ChoiceAlbumBean> albums, OnAlbumClickListener listener) {
        this.listener = listener;

        this.context = context;
        // Copies the caller's list, so later changes to that list do not reach the pager.
        this.albums = new ArrayList<>();
        this.albums.addAll(albums);
        init();
    }

    /**
     * ItemClickListener reads the callback through this accessor.
     */
    public static OnAlbumClickListener getListener(HomeChoicePagerAdapter adapter) {
        return adapter.listener;
    }

    public final void init() {

    }

    @Override
    public int getCount() {
        // Three albums give Integer.MAX_VALUE pages; an empty list gives 0, so instantiateItem is
        // never reached with a zero-size list for the modulo.
        return albums == null || albums.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_round_img, null);

        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        // For example, position 7 with 3 albums shows album index 1.
        int index = position % albums.size();

        ChoiceAlbumBean albumBean = albums.get(index);


        view.setOnClickListener(new ItemClickListener(this, albumBean));

        ImageView ivIcon = (ImageView) (view.findViewById(R.id.iv));
        ImageLoader.loadIfNotEmpty(ivIcon, albumBean.getResourcePath());

        TextView tvBuyNum = view.findViewById(R.id.item_tv_buy_num);
        // The buyer count is followed by "人购买".
        tvBuyNum.setText(albumBean.getCount() + "人购买");

        TextView tvName = view.findViewById(R.id.item_tv_name);
        tvName.setText(albumBean.getName());

        container.addView(view);
        return view;
    }
}
