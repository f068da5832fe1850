/*
 * Handles clicks on recommendation rows, holding the fragment to reach its start-fragment listener
 * and host activity. A data click opens ComicDetailFragment for type 3 and ComicReadFragment for
 * any other type; a link click opens the URL in H5CommonActivity. An entity click is passed to
 * SingleClickAspect.aroundClick as a closure with a join point built from the static part prepared
 * in the static initializer. openMoreFragment takes the same four values the closure carries, and
 * opens MoreFragment.
 */
package com.renviren.ui.fragment.main.home;

import android.view.View;

import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.fragment.creation.ComicReadFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;
import app.core.main.ui.home.aspect.RecommendItemListenerClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendItemListener implements HomeRecommendNewAdapter.HomeRecommendItemListener {
    /**
     * Built once by initStaticParts when the class initializes, before any instance exists, and
     * reused by every onEntityClick.
     */
    public static JoinPoint.StaticPart moreClickStaticPart = null;

    @Override
    public void onItemDataClick(View view, int type, int position, Object data) {
        // Clicks are ignored with no data or once the fragment has no start listener, for example
        // after onDetach.
        if (null == data || null == fragment.getStartFragmentListener()) {
            return;
        }

        CreateWorkListBean bean = (CreateWorkListBean) data;
        if (null == bean) {
            return;
        }

        // Type 3 opens the detail page; any other type opens the reader with the flag false.
        if (3 == type) {
            fragment.getStartFragmentListener().startFragment(ComicDetailFragment.newInstance(bean.getId()));
            return;
        }

        fragment.getStartFragmentListener().startFragment(ComicReadFragment.newInstance(bean.getId(), false));
    }

    @Override
    public void onLinkClick(View v, String url) {
        // The URL is passed through unchanged, with the fragment's host activity as the context.
        H5CommonActivity.goToAgreementActivity(fragment.getHostActivity(), url);
    }

    @SingleClick(300)
    @Override
    public void onEntityClick(View view, HomeCreationEntity.ResourceEntity r) {
        try {
            // The join point carries this as both the executing object and the target, with view
            // and r as its arguments.
            JoinPoint joinPoint = Factory.makeJP(moreClickStaticPart, this, this, view, r);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, view, r, joinPoint};
            // The closure packs the listener, view, entity and join point in the order
            // openMoreFragment declares its parameters.
            aspect.aroundClick(new RecommendItemListenerClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void openMoreFragment(final RecommendItemListener recommendItemListener, final View view, final HomeCreationEntity.ResourceEntity r, final JoinPoint joinPoint) {
        // Does nothing if the fragment has no start listener by the time the closure runs.
        if (null != recommendItemListener.fragment.getStartFragmentListener()) {
            recommendItemListener.fragment.getStartFragmentListener().startFragment(MoreFragment.newInstance(r));
        }
    }

    public final HomeRecommendNewFragment fragment;

    public RecommendItemListener(HomeRecommendNewFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("HomeRecommendNewFragment.java", RecommendItemListener.class);
        moreClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEntityClick", "com.renviren.ui.fragment.main.home.HomeRecommendNewFragment$2", "android.view.View:com.xy51.libcommon.bean.home.HomeCreationEntity$ResourceEntity", "view:resourceEntity", "", "void"), 228);
    }

    static {
        initStaticParts();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
