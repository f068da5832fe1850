/*
 * Callbacks for a post list: like toggles, taps on a post or list item, taps by post id, and
 * deletion by list position.
 */
package app.ui.click.callback;

import com.xy51.libcommon.bean.PostingBean;

public interface PostingActionListener {
    void onLike(int postion, boolean isLike);
    void onPostingClick(PostingBean postingBean);
    void onPostingItemClick(PostingBean postingBean, int position);
    void onPostingIdClick(long postingId);
    void onPostingDelete(int position);
}
