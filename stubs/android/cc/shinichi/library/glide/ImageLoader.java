/* Stand-in for BigImageViewPager (cc.shinichi.library) ImageLoader, written from the app's callers: Glide cache look-ups. */
package cc.shinichi.library.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {
    /** The file behind url if it is local or already in Glide's disk cache (the cache is only asked off the main thread), else null. */
    public static File getGlideCacheFile(Context context, String url) {
        if (url == null) return null;
        if (!url.startsWith("http")) {
            File f = new File(url.startsWith("file://") ? url.substring(7) : url);
            return f.exists() ? f : null;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) return null;
        try {
            return Glide.with(context).downloadOnly().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
