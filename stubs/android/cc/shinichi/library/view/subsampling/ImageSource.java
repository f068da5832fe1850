/* Stand-in for BigImageViewPager (cc.shinichi.library) ImageSource, written from the app's callers: names a picture by uri or drawable resource. */
package cc.shinichi.library.view.subsampling;

import android.net.Uri;

public final class ImageSource {
    private final Uri uri;
    private final int resource;
    private boolean tile = true;

    private ImageSource(Uri uri, int resource) {
        this.uri = uri;
        this.resource = resource;
    }

    public static ImageSource uri(Uri uri) { return new ImageSource(uri, 0); }

    public static ImageSource uri(String uri) { return new ImageSource(Uri.parse(uri.contains("://") ? uri : "file://" + uri), 0); }

    public static ImageSource resource(int resId) { return new ImageSource(null, resId); }

    public ImageSource tilingDisabled() { tile = false; return this; }

    public ImageSource tilingEnabled() { tile = true; return this; }

    public boolean getTile() { return tile; }

    public Uri getUri() { return uri; }

    public int getResource() { return resource; }
}
