/*
 * Static helpers that load images into an ImageView with Glide, mostly through GlideApp, built
 * from a few core request paths and many thin wrappers that forward to them. The core paths differ
 * in source type (String, Uri, resource id, Drawable or any Object), in whether the request
 * decodes as a GIF, in whether a 500 ms cross-fade is added, and in which RequestOptions factory
 * supplies placeholder, error image, disk caching and corner transforms. Strings are routed by
 * prefix and suffix: "http" means a remote URL, anything else goes through toUri, and a ".gif"
 * suffix picks a GIF request. Some entry points skip null or empty sources, others pass them on or
 * turn a null into an empty string.
 */
package app.ui.util.glide;

import android.content.Context;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.util.glide.GlideRoundedCornersTransform;

import app.base.core.util.transform.CornerTransform;
import app.base.core.util.transform.RoundedCornersTransform;
import app.ui.glide.GlideApp;
import com.bumptech.glide.RequestBuilder;
import app.ui.misc.ScreenUtils2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

/**
 * Glide rounded
 */

public class ImageLoader {



    /**
     * A null url throws at endsWith. The suffix test is case-sensitive, so "a.GIF" takes the
     * cross-faded loadCached path; both paths use cornerOptions.
     */
    public static void loadAdaptive(@NonNull ImageView imageView, String url,int roundSize) {
        if (url.endsWith(".gif")) {
            loadFromUriPlain(imageView, url, roundSize);
        } else {
            loadCached(imageView, url, roundSize);
        }
    }

    /**
     * A null or empty url does nothing, leaving the view's current image; otherwise the load gets
     * default options and a cross-fade.
     */
    public static void loadIfNotEmpty(@NonNull ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {return;}
        loadObjectAuto(imageView, url);
    }

    /**
     * Four routes, all using placeholderOptions with roundSize: remote GIF to loadUrlRounded,
     * other remote to loadHttp, local GIF to loadUriRounded, other local to
     * loadUriWithPlaceholder. The "http" prefix also matches "https". An empty value or null view
     * does nothing.
     */
    public static void loadUrlOrLocal(@NonNull ImageView imageView, String imageUriOrCover,int roundSize) {
        if (!TextUtils.isEmpty(imageUriOrCover) && null != imageView) {
            if (imageUriOrCover.startsWith("http")) {
                if (imageUriOrCover.endsWith(".gif")) {
                    loadUrlRounded(imageView, imageUriOrCover,roundSize);
                } else {
                    loadHttp(imageView,imageUriOrCover,roundSize);
                }
            } else {
                if (imageUriOrCover.endsWith(".gif")) {
                    loadUriRounded(imageView, toUri(imageView.getContext(), imageUriOrCover),roundSize);
                } else {
                    loadUriWithPlaceholder(imageView, toUri(imageView.getContext(), imageUriOrCover),roundSize);
                }
            }
        }
    }

    /**
     * Same routing as loadUrlOrLocal but with defaultOptions on every route, so nothing is
     * rounded; the two GIF routes end in loadObjectDefault, remote non-GIFs get a cross-fade and
     * local non-GIFs do not.
     */
    public static void loadUrlOrLocalPlain(@NonNull ImageView imageView, String imageUriOrCover) {
        if (!TextUtils.isEmpty(imageUriOrCover) && null != imageView) {
            if (imageUriOrCover.startsWith("http")) {
                if (imageUriOrCover.endsWith(".gif")) {
                    loadUrlString(imageView, imageUriOrCover);
                } else {
                    loadIfNotEmpty(imageView, imageUriOrCover);
                }
            } else {
                if (imageUriOrCover.endsWith(".gif")) {
                    loadUriAuto(imageView, toUri(imageView.getContext(), imageUriOrCover));
                } else {
                    loadUri(imageView, toUri(imageView.getContext(), imageUriOrCover));
                }
            }
        }
    }


    public static void loadCached(@NonNull ImageView imageView, String item,int roundSize) {
        // Cross-fade enabled makes the old drawable fade out while the new one fades in over 500
        // ms.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder b=new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500);
        b.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory=b.build();

        // cornerOptions fits the image inside the view with CenterInside before rounding, so it is
        // never cropped.
        GlideApp.with(imageView.getContext())
                .load(item).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(cornerOptions(roundSize)).into(imageView);
    }

    public static void loadRoundedCorner(@NonNull ImageView imageView, String item,int roundSize) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder b=new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500);
        b.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory=b.build();

        // placeholderOptionsNoFade has no crop or fit step, so only the corners are rounded on the
        // image as decoded.
        GlideApp.with(imageView.getContext())
                .load(item).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(placeholderOptionsNoFade(roundSize)).into(imageView);
    }

    public static void loadHttp(@NonNull ImageView imageView, String item,int roundSize) {
        loadObject(imageView, item,roundSize);
    }

    public static void loadFromUriPlain(@NonNull ImageView imageView, String item,int roundSize) {
        // cornerOptions calls dontAnimate, which in Glide sets GifOptions.DISABLE_ANIMATION; the
        // set call after apply turns it back off so the GIF animates, and must stay after apply. A
        // null item is parsed as an empty string instead of passing null to Uri.parse.
        GlideApp.with(imageView.getContext())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(Uri.parse(Optional.fromNullable(item).or("")))
                .apply(cornerOptions(roundSize))
                .set(GifOptions.DISABLE_ANIMATION, false)
                .into(imageView);
    }

    /**
     * Default options without a cross-fade; a null Uri is ignored.
     */
    public static void loadUri(@NonNull ImageView imageView,Uri item) {
        loadObjectOptional(imageView, item,false);
    }

    /**
     * guideFlag true loads the path as a GIF request, false as a regular cross-faded one; both
     * round with placeholderOptions, and a null item throws in toUri.
     */
    public static void loadWithFlag(@NonNull ImageView imageView, String item,int roundSize,boolean guideFlag) {
        if (guideFlag){
            loadUriRounded(imageView, toUri(imageView.getContext(), item),roundSize);
        }else {
            loadUriWithPlaceholder(imageView, toUri(imageView.getContext(), item),roundSize);
        }

    }

    public static void loadUriWithPlaceholder(@NonNull ImageView imageView, Uri item,int roundSize) {
        loadObject(imageView, item,roundSize);
    }

    /**
     * Shared by most rounded wrappers. Glide picks how to load item from its runtime type, such as
     * String, Uri, Integer resource id or Drawable; item is not null-checked here.
     */
    public static void loadObject(@NonNull ImageView imageView, Object item,int roundSize) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder b=new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500);
        b.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory=b.build();

        GlideApp.with(imageView.getContext())
                .load(item).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(placeholderOptions(roundSize)).into(imageView);
    }

    /**
     * Empty strings are skipped; the image goes through roundedOptions with a radius of 0 and no
     * cross-fade.
     */
    public static void loadString(@NonNull ImageView imageView, String imageSelected) {
        if (TextUtils.isEmpty(imageSelected)){
            return;
        }
        GlideApp.with(imageView.getContext())
                .load(Optional.fromNullable(imageSelected).or(""))
                .apply(roundedOptions(0)).into(imageView);
    }

    public static void loadUrlString(@NonNull ImageView imageView, String imageSelected) {
        // A null string becomes an empty Uri, which is then loaded as a GIF with default options.
        loadUriAuto(imageView, Uri.parse(Optional.fromNullable(imageSelected).or("")));
    }

    public static void loadUrlRounded(@NonNull ImageView imageView, String imageSelected,int roundSize) {
        // placeholderOptions also calls dontAnimate, so DISABLE_ANIMATION is reset to false after
        // apply to keep the GIF moving.
        GlideApp.with(imageView.getContext())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(Uri.parse(Optional.fromNullable(imageSelected).or("")))
                .apply(placeholderOptions(roundSize))
                .set(GifOptions.DISABLE_ANIMATION, false)
                .into(imageView);
    }

    public static void loadObjectWithSize(@NonNull ImageView imageView, Object item,int roundSize) {
        // Unlike loadObject, a null item returns early.
        if (item==null){
            return;
        }
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder b=new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500);
        b.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory=b.build();

        // roundedOptions sets no disk cache strategy and no placeholder, so Glide's defaults apply
        // for those.
        GlideApp.with(imageView.getContext())
                .load(item).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(roundedOptions(roundSize)).into(imageView);
    }

    public static void loadObjectDefault(@NonNull ImageView imageView, Object item) {
        // Always a GIF request. defaultOptions does not call dontAnimate, so no DISABLE_ANIMATION
        // reset is needed; a null item becomes an empty string.
        GlideApp.with(imageView.getContext())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(Optional.fromNullable(item).or(""))
                .apply(defaultOptions())
                .into(imageView);
    }

    public static void loadObjectAuto(@NonNull ImageView imageView, Object item) {
        loadObjectOptional(imageView,item,true);
    }

    /**
     * The request is built first and the cross-fade added only when canTransition is true; a null
     * item returns before any request is made.
     */
    public static void loadObjectOptional(@NonNull ImageView imageView, Object item,boolean canTransition) {
        if (item==null){
            return;
        }
        RequestBuilder<Drawable> imageRequestBuilder = GlideApp.with(imageView.getContext())
                .load(item)
                .apply(defaultOptions());
        if(canTransition){
            com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder b=new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500);
            b.setCrossFadeEnabled(true);
            com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory=b.build();
            imageRequestBuilder = imageRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));
        }
        imageRequestBuilder.into(imageView);
    }
    /**
     * roundedFlag is passed on as canTransition, so it only switches the cross-fade; no corners
     * are rounded.
     */
    public static void loadStringOptional(@NonNull ImageView imageView, String item,boolean roundedFlag) {
        if (TextUtils.isEmpty(item)){
            return;
        }
        loadObjectOptional(imageView,item,roundedFlag);
    }
    public static void loadResId(@NonNull ImageView imageView, int item) {
        // The int is boxed to Integer, which Glide loads as a resource id.
        loadObjectOptional(imageView,item,false);
    }
    public static void loadResId(@NonNull ImageView imageView, int item, int roundSize) {
        // Reaches loadObject through loadResIdSized, so the resource gets a cross-fade and
        // placeholderOptions rounding.
        loadResIdSized(imageView, item, roundSize);
    }

    public static void loadResIdSized(@NonNull ImageView imageView, int item,int roundSize) {
        loadObject(imageView, item,roundSize);
    }

    public static RequestOptions placeholderOptionsNoFade(int roundSize) {
        // Placeholder is the color_eeeeee resource, errors show img_placeholder, and
        // DiskCacheStrategy.ALL caches both the source and the transformed result.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.color_eeeeee)
                .dontAnimate()
                .transform(
                        new CornerTransform(roundSize)
                );
        return options;
    }
    public static RequestOptions placeholderOptions(int roundSize) {
        // CenterCrop runs before CornerTransform, so the corners are rounded on the cropped image
        // that fills the view.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.color_eeeeee)
                .dontAnimate()
                .transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new CornerTransform(roundSize)
                );
        return options;
    }

    /**
     * Only centerCrop, the error image and RoundedCornersTransform with the fixed 280 and
     * roundSize; no placeholder.
     */
    public static RequestOptions roundedOptions(int roundSize) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.img_placeholder)
                .transform(new RoundedCornersTransform(280,roundSize)
                );
        return options;
    }
    public static RequestOptions roundedAllOptions() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.color_eeeeee)
                .dontAnimate()
                .transform(new GlideRoundedCornersTransform(ScreenUtils2.dpToPx(6.0F), GlideRoundedCornersTransform.CornerType.ALL));
        return options;
    }

    /**
     * No transform is set, so into(ImageView) lets Glide pick one from the view's scale type.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder);

    }

    public static Uri toUri(Context context, String path) {
        if (path.startsWith("content"))
            return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }

    public static void loadUriAuto(@NonNull ImageView imageView, Uri item) {
        loadObjectDefault(imageView, item);
    }

    public static void loadUriRounded(@NonNull ImageView imageView,Uri item,int roundSize) {
        // The set call must follow apply, because placeholderOptions' dontAnimate would otherwise
        // leave the GIF still.
        GlideApp.with(imageView.getContext())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(item)
                .apply(placeholderOptions(roundSize))
                .set(GifOptions.DISABLE_ANIMATION, false)
                .into(imageView);
    }

    public static RequestOptions cornerOptions(int cornerRadius) {
        // CenterInside scales the image down to fit the view without cropping, then
        // CornerTransform rounds its corners with cornerRadius.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.color_eeeeee)
                .dontAnimate()
                .transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterInside(),
                        new CornerTransform(cornerRadius)
                );
        return options;
    }

    /**
     * These overloads return Glide's RequestManager for the given scope, so requests made with it
     * follow that component's lifecycle.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static void load(@NonNull ImageView imageView, String url) {
        loadIfNotEmpty(imageView, url);
    }

    /**
     * An empty url does nothing; canTransition decides the cross-fade in loadObjectOptional.
     */
    public static void load(@NonNull ImageView imageView, String url, boolean canTransition) {
        loadStringOptional(imageView, url, canTransition);
    }

    public static void loadUrl(@NonNull ImageView imageView, String url) {
        loadIfNotEmpty(imageView, url);
    }

    public static void loadImage(@NonNull ImageView imageView, Object item) {
        loadObjectAuto(imageView, item);
    }

    public static void loadResource(@NonNull ImageView imageView, int resId) {
        loadResId(imageView, resId);
    }

    public static void display(@NonNull ImageView imageView, Object item, boolean canTransition) {
        loadObjectOptional(imageView, item, canTransition);
    }

    /**
     * Sets the view's image content, not its background, through the same path as load(ImageView,
     * String).
     */
    public static void displayBackground(@NonNull ImageView imageView, String url) {
        loadIfNotEmpty(imageView, url);
    }

    /**
     * displayRound, loadRounded, loadRoundImage, loadCornerImage and loadCornerDrawable all
     * forward to loadObject: cross-fade plus CenterCrop and CornerTransform.
     */
    public static void displayRound(@NonNull ImageView imageView, String url, int roundSize) {
        loadObject(imageView, url, roundSize);
    }

    public static void loadRounded(@NonNull ImageView imageView, String url, int roundSize) {
        loadObject(imageView, url, roundSize);
    }

    public static void loadRoundImage(@NonNull ImageView imageView, String url, int roundSize) {
        loadObject(imageView, url, roundSize);
    }

    public static void loadCornerImage(@NonNull ImageView imageView, String url, int roundSize) {
        loadObject(imageView, url, roundSize);
    }

    public static void loadCornerDrawable(@NonNull ImageView imageView, Drawable drawable, int roundSize) {
        loadObject(imageView, drawable, roundSize);
    }

    public static void loadPlain(@NonNull ImageView imageView, String url, int roundSize) {
        // Rounds corners with no crop or fit step, through placeholderOptionsNoFade.
        loadRoundedCorner(imageView, url, roundSize);
    }

    /** A round avatar; a missing url shows the placeholder. */
    public static void loadAvatar(@NonNull ImageView imageView, String url) {
        // An empty url becomes null, so Glide gets no model and shows the placeholder rather than
        // loading an empty string.
        loadCircle(imageView, TextUtils.isEmpty(url) ? null : url);
    }

    public static void loadHeader(@NonNull ImageView imageView, String url) {
        loadAvatar(imageView, url);
    }

    public static void loadHeaderResource(@NonNull ImageView imageView, int resId) {
        loadCircle(imageView, resId);
    }

    public static void loadHeaderPortraitNoDecoration(@NonNull ImageView imageView, String url, boolean canTransition) {
        // Forwards only imageView and url, so this loads exactly like loadAvatar.
        loadAvatar(imageView, url);
    }

    private static void loadCircle(ImageView imageView, Object item) {
        // Uses Glide rather than GlideApp; circleCropTransform crops to a circle, and
        // img_placeholder serves as both placeholder and error image.
        Glide.with(imageView).load(item)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder))
                .into(imageView);
    }

}
