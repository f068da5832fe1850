package app.ui.misc;

import androidx.fragment.app.Fragment;

import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.creation.ComicReadFragment;
import com.renviren.ui.fragment.function.novel.NovelDetailFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.xy51.libcommon.bean.home.WheelBean;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Content router: the detail page of a creation work, and the target of a banner, notice or ad
 * by its content type (WheelBean.TYPE_DATA_*).
 */
public class PostDetailFragmentFactory {

    /**
     * A creation work's detail: the player page for music works, else the comic reader. host is
     * the calling page; the caller starts the returned page itself.
     */
    public static BaseFragment createCreationDetails(Fragment host, int creationId, boolean isMusic) {
        return createCreationDetails(host, creationId, isMusic, false, false);
    }

    public static BaseFragment createCreationDetails(Fragment host, int creationId, boolean isMusic,
                                                     boolean isDraftBox, boolean isFromPerson) {
        if (isMusic) {
            return CreationPlayDetailsFragment.Companion.newInstance(creationId, isDraftBox, isFromPerson);
        }
        return ComicReadFragment.newInstance(creationId, isDraftBox);
    }

    /** The page of a content type and id; null for link types (4, 6) and unknown types. */
    public static BaseFragment createFragment(int contentType, int id) {
        switch (contentType) {
            case WheelBean.TYPE_DATA_PIC_TOPIC:
                return PostV2ImageDetailsFragment.newInstance(id);
            case WheelBean.TYPE_DATA_VIDEO_TOPIC:
                return PostV2VideoDetailsFragment.newInstanceById(id);
            case WheelBean.TYPE_DATA_CIRCLE:
                return CircleDetailFragment.newInstance(id);
            case WheelBean.TYPE_DATA_COMIC:
            case WheelBean.TYPE_DATA_COMIC_MUSIC:
                return createCreationDetails(null, id, contentType == WheelBean.TYPE_DATA_COMIC_MUSIC);
            case WheelBean.TYPE_DATA_NOVEL:
                return NovelDetailFragment.newInstance(id);
            default:
                return null;
        }
    }

    /**
     * Opens a banner, notice or ad target: link types open linkUrl in the web page, the others
     * their page. Started through the listener, or the host fragment when there is none.
     */
    public static void startByContentType(Object host, OnStartFragmentListener listener, int id,
                                          int contentType, String linkUrl) {
        BaseFragment fragment;
        if (contentType == WheelBean.TYPE_DATA_H5 || contentType == WheelBean.TYPE_DATA_AD_H5) {
            if (linkUrl == null || linkUrl.isEmpty()) return;
            fragment = H5CommonFragment.newInstance(linkUrl);
        } else {
            fragment = createFragment(contentType, id);
        }
        if (fragment == null) return;
        if (listener != null) {
            listener.startFragment(fragment);
        } else if (host instanceof SupportFragment) {
            ((SupportFragment) host).start(fragment);
        }
    }
}
