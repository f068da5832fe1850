/* Stand-in for BigImageViewPager (cc.shinichi.library) ImageSource, written from the app's callers: names a picture by uri or drawable resource. */
package cc.shinichi.library.view.subsampling;

import android.net.Uri;

public final class ImageSource {
    private final Uri uri;
    private final int resource;

    private ImageSource(Uri uri, int resource) {
        this.uri = uri;
        this.resource = resource;
    }

    public static ImageSource uri(Uri uri) { return new ImageSource(uri, 0); }

    public static ImageSource resource(int resId) { return new ImageSource(null, resId); }

    /** Tiling is the big-image loader's own; the view here decodes the picture whole. */
    public ImageSource tilingDisabled() { return this; }

    public Uri getUri() { return uri; }

    public int getResource() { return resource; }
}
