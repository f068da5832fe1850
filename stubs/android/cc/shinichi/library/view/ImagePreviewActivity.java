/* Stand-in for BigImageViewPager (cc.shinichi.library) ImagePreviewActivity, written from the app's callers: a full-screen pager of the ImagePreview pictures, views built in code (needs a manifest entry to be started). */
package cc.shinichi.library.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.photoview.PhotoView;

public class ImagePreviewActivity extends AppCompatActivity {
    private FrameLayout root;
    private TextView indicator;
    private List<ImageInfo> images;

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        images = preview.getImageInfoList();
        if (images == null || images.isEmpty()) { finish(); return; }
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackyViewPager pager = new HackyViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return images.size(); }

            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }

            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photo = new PhotoView(ImagePreviewActivity.this);
                photo.setMinimumScale(preview.getMinScale());
                photo.setMaximumScale(preview.getMaxScale());
                photo.setOnClickListener(v -> {
                    if (preview.isEnableClickClose()) finish();
                    if (preview.getBigImageClickListener() != null) preview.getBigImageClickListener().onClick(ImagePreviewActivity.this, v, position);
                });
                photo.setOnLongClickListener(v -> preview.getBigImageLongClickListener() != null && preview.getBigImageLongClickListener().onLongClick(ImagePreviewActivity.this, v, position));
                ImageInfo info = images.get(position);
                Glide.with(ImagePreviewActivity.this).load(info.getOriginUrl())
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl()))
                        .error(preview.getErrorPlaceHolder()).into(photo);
                container.addView(photo);
                return photo;
            }

            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                showIndicator(position);
                if (preview.getBigImagePageChangeListener() != null) preview.getBigImagePageChangeListener().onPageSelected(position);
            }
        });
        root.addView(pager);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        setContentView(root);
        int index = Math.min(Math.max(0, preview.getIndex()), images.size() - 1);
        pager.setCurrentItem(index);
        showIndicator(index);
    }

    private void showIndicator(int position) { indicator.setText((position + 1) + " / " + images.size()); }

    /** Fades the black background, e.g. while the picture is dragged away. */
    public void setAlpha(float alpha) {
        if (root != null) root.setBackgroundColor(Color.argb((int) (Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImagePreview.getInstance().reset();
    }
}
