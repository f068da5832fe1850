/*
 * Web view listener bound to one CartoonImageDetailFragment that forwards each loading-progress
 * update to that fragment and takes no action on the page-finished event.
 */
package app.ui.cartoon.inject;

import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;
import android.webkit.WebView;
import com.renviren.widget.X5WebView;

public final class CartoonImageDetailWebViewListener implements X5WebView.WebViewListener {
    /**
     * Set once in the constructor, so every progress callback goes to this one fragment.
     */
    private final CartoonImageDetailFragment fragment;

    public CartoonImageDetailWebViewListener(CartoonImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.renviren.widget.X5WebView.WebViewListener
    public final void onProgressChanged(int newProgress) {
        // Passes the progress value through unchanged.
        this.fragment.setProgress(newProgress);
    }

    /**
     * The cartoon page needs nothing when loading finishes: its readiness is the progress (100).
     */
    @Override // com.renviren.widget.X5WebView.WebViewListener
    public final void onPageFinished(WebView view, String url) {
    }
}
