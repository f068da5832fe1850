package app.ui.util.glide;

import android.content.Context;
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
import app.ui.glide.ImageRequestBuilder;
import app.ui.misc.ScreenUtils2;

import i.f.a.l.k.j_2;
import i.f.a.l.m.f.c_2;
import i.f.a.p.e_2;

import java.io.File;

/**
 * Glide rounded
 */

public class ImageLoader {



    /**
     * url must not be null. The ".gif" check is case-sensitive, so ".GIF" takes the non-gif path.
     * Both paths round by roundSize.
     */
    public static void loadAdaptive(@NonNull ImageView imageView, String url,int roundSize) {
        if (url.endsWith(".gif")) {
            loadFromUriPlain(imageView, url, roundSize);
        } else {
            loadCached(imageView, url, roundSize);
        }
    }

    /**
     * A null or empty url does nothing and leaves the view's current image.
     */
    public static void loadIfNotEmpty(@NonNull ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {return;}
        loadObjectAuto(imageView, url);
    }

    /**
     * A null or empty path, or a null view, does nothing. The "http" prefix also covers https.
     * Anything else is resolved by toUri as a content URI or a file path.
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
     * Same routing as loadUrlOrLocal, but every branch uses defaultOptions, so no corner rounding
     * is applied.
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
        i.f.a.p.j.a.a_2 b=new i.f.a.p.j.a.a_2(500);
        b.a(true);
        i.f.a.p.j.a crossFadeFactory=b.a();

        GlideApp.with(imageView.getContext())
                .a(item).a_5(c_2.b(crossFadeFactory))
                .a(cornerOptions(roundSize)).a(imageView);
    }

    /**
     * Same request as loadCached, but with placeholderOptionsNoFade instead of cornerOptions.
     */
    public static void loadRoundedCorner(@NonNull ImageView imageView, String item,int roundSize) {
        i.f.a.p.j.a.a_2 b=new i.f.a.p.j.a.a_2(500);
        b.a(true);
        i.f.a.p.j.a crossFadeFactory=b.a();

        GlideApp.with(imageView.getContext())
                .a(item).a_5(c_2.b(crossFadeFactory))
                .a(placeholderOptionsNoFade(roundSize)).a(imageView);
    }

    public static void loadHttp(@NonNull ImageView imageView, String item,int roundSize) {
        loadObject(imageView, item,roundSize);
    }

    /**
     * A null item becomes "" before Uri.parse, which would throw on null.
     */
    public static void loadFromUriPlain(@NonNull ImageView imageView, String item,int roundSize) {
        GlideApp.with(imageView.getContext())
                .c()
                .a(j_2.e)
                .a(Uri.parse(Optional.fromNullable(item).or("")))
                .a(cornerOptions(roundSize))
                .a(imageView);
    }

    public static void loadUri(@NonNull ImageView imageView,Uri item) {
        loadObjectOptional(imageView, item,false);
    }

    /**
     * guideFlag picks the request path for the local item. item must not be null, since toUri
     * calls startsWith on it.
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

    public static void loadObject(@NonNull ImageView imageView, Object item,int roundSize) {
        i.f.a.p.j.a.a_2 b=new i.f.a.p.j.a.a_2(500);
        b.a(true);
        i.f.a.p.j.a crossFadeFactory=b.a();

        GlideApp.with(imageView.getContext())
                .a_5(item).a_5(c_2.b(crossFadeFactory))
                .a(placeholderOptions(roundSize)).a(imageView);
    }

    public static void loadString(@NonNull ImageView imageView, String imageSelected) {
        // Null or empty returns early and leaves the view unchanged. Corners are built with
        // roundedOptions(0).
        if (TextUtils.isEmpty(imageSelected)){
            return;
        }
        GlideApp.with(imageView.getContext())
                .a(Optional.fromNullable(imageSelected).or(""))
                .a(roundedOptions(0)).a(imageView);
    }

    public static void loadUrlString(@NonNull ImageView imageView, String imageSelected) {
        loadUriAuto(imageView, Uri.parse(Optional.fromNullable(imageSelected).or("")));
    }

    public static void loadUrlRounded(@NonNull ImageView imageView, String imageSelected,int roundSize) {
        GlideApp.with(imageView.getContext())
                .c()
                .a(j_2.e)
                .a(Uri.parse(Optional.fromNullable(imageSelected).or("")))
                .a(placeholderOptions(roundSize))
                .a(imageView);
    }

    public static void loadObjectWithSize(@NonNull ImageView imageView, Object item,int roundSize) {
        // A null item is ignored.
        if (item==null){
            return;
        }
        i.f.a.p.j.a.a_2 b=new i.f.a.p.j.a.a_2(500);
        b.a(true);
        i.f.a.p.j.a crossFadeFactory=b.a();

        GlideApp.with(imageView.getContext())
                .a_5(item).a_5(c_2.b(crossFadeFactory))
                .a(roundedOptions(roundSize)).a(imageView);
    }

    /**
     * A null item is requested as "" rather than null.
     */
    public static void loadObjectDefault(@NonNull ImageView imageView, Object item) {
        GlideApp.with(imageView.getContext())
                .c()
                .a(j_2.e)
                .a(Optional.fromNullable(item).or(""))
                .a(defaultOptions())
                .a(imageView);
    }

    public static void loadObjectAuto(@NonNull ImageView imageView, Object item) {
        loadObjectOptional(imageView,item,true);
    }

    /**
     * A null item returns without touching the view, so the view keeps its previous image. The
     * transition is added only when canTransition is true.
     */
    public static void loadObjectOptional(@NonNull ImageView imageView, Object item,boolean canTransition) {
        if (item==null){
            return;
        }
        ImageRequestBuilder imageRequestBuilder = GlideApp.with(imageView.getContext())
                .a_5(item)
                .a(defaultOptions());
        if(canTransition){
            i.f.a.p.j.a.a_2 b=new i.f.a.p.j.a.a_2(500);
            b.a(true);
            i.f.a.p.j.a crossFadeFactory=b.a();
            imageRequestBuilder = imageRequestBuilder.a_5(c_2.b(crossFadeFactory));
        }
        imageRequestBuilder.a(imageView);
    }
    /**
     * roundedFlag is passed on as canTransition, so it only decides whether the transition is
     * added; no rounding is applied either way.
     */
    public static void loadStringOptional(@NonNull ImageView imageView, String item,boolean roundedFlag) {
        if (TextUtils.isEmpty(item)){
            return;
        }
        loadObjectOptional(imageView,item,roundedFlag);
    }
    /**
     * The resource id is passed as a boxed Integer, without the transition.
     */
    public static void loadResId(@NonNull ImageView imageView, int item) {
        loadObjectOptional(imageView,item,false);
    }
    public static void loadResIdSized(@NonNull ImageView imageView, int item,int roundSize) {
        loadObject(imageView, item,roundSize);
    }

    /**
     * Like placeholderOptions, but CornerTransform is the only transform.
     */
    public static e_2 placeholderOptionsNoFade(int roundSize) {
        e_2 options = new e_2()
                .a(R.mipmap.img_placeholder)
                .a(j_2.a)
                .c(R.color.color_eeeeee)
                .d()
                .a(
                        new CornerTransform(roundSize)
                );
        return options;
    }
    public static e_2 placeholderOptions(int roundSize) {
        e_2 options = new e_2()
                .a(R.mipmap.img_placeholder)
                .a(j_2.a)
                .c(R.color.color_eeeeee)
                .d()
                .a(
                        new i.f.a.l.m.d.i_2(),
                        new CornerTransform(roundSize)
                );
        return options;
    }

    public static e_2 roundedOptions(int roundSize) {
        e_2 options = new e_2()
                .c()
                .a(R.mipmap.img_placeholder)
                .a(new RoundedCornersTransform(280,roundSize)
                );
        return options;
    }
    public static e_2 roundedAllOptions() {
        e_2 options = new e_2()
                .c()
                .a(R.mipmap.img_placeholder)
                .a(j_2.a)
                .c(R.color.color_eeeeee)
                .d()
                .a(new GlideRoundedCornersTransform(ScreenUtils2.dpToPx(6.0F), GlideRoundedCornersTransform.CornerType.ALL));
        return options;
    }

    /**
     * The same placeholder resource is given to both setters.
     */
    public static e_2 defaultOptions() {
        return new e_2()
                .c(R.mipmap.img_placeholder)
                .a(R.mipmap.img_placeholder);

    }

    public static Uri toUri(Context context, String path) {
        if (path.startsWith("content"))
            return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }

    public static void loadUriAuto(@NonNull ImageView imageView, Uri item) {
        loadObjectDefault(imageView, item);
    }

    /**
     * item is used as given; unlike the string loaders, a null Uri is not replaced.
     */
    public static void loadUriRounded(@NonNull ImageView imageView,Uri item,int roundSize) {
        GlideApp.with(imageView.getContext())
                .c()
                .a(j_2.e)
                .a(item)
                .a(placeholderOptions(roundSize))
                .a(imageView);
    }

    /**
     * Differs from placeholderOptions only in the transform applied before CornerTransform.
     */
    public static e_2 cornerOptions(int cornerRadius) {
        e_2 options = new e_2()
                .a(R.mipmap.img_placeholder)
                .a(j_2.a)
                .c(R.color.color_eeeeee)
                .d()
                .a(
                        new i.f.a.l.m.d.j_2(),
                        new CornerTransform(cornerRadius)
                );
        return options;
    }

}
