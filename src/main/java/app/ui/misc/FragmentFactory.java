/*
 * Turns a numeric view type and an id into a new fragment, calling the newInstance factory of the
 * fragment class chosen for that type and passing the id through unchanged.
 */
package app.ui.misc;

import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.novel.NovelDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.fragment.html.WebViewFragment;

public class FragmentFactory {
    /**
     * Several types share one fragment class: 5, 8 and 9 all give CartoonFragment, and 6 and 7
     * give AlbumDetailFragment. A type with no case, such as 1 or 11, leaves fragment null, so
     * callers must check the result before using it.
     */
    public static BaseFragment createFragment(int mView_type, int mId) {
        BaseFragment fragment = null;
        switch (mView_type){
            case 2:
                fragment = WebViewFragment.newInstance(mId);
                break;
            case 3:
                fragment = AlbumVideoDetailFragment.newInstance(mId);
                break;
            case 4:
                fragment = TopicFragment.newInstance(mId);
                break;
            case 5:
            case 8:
            case 9:
                fragment = CartoonFragment.newInstance(mId);
                break;
            case 6:
            case 7:
                fragment = AlbumDetailFragment.newInstance(mId);
                break;
            case 10:
                fragment = NovelDetailFragment.newInstance(mId);
                break;

        }
        return fragment;
    }
}
