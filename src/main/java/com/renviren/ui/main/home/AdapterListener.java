/*
 * Receives item callbacks from HomeRecommendNewAdapter on behalf of a HomeRecommendNewFragment and
 * turns them into navigation. Link taps open AgreementActivity, work taps open a detail or reader
 * fragment, and "more" taps lead to MoreFragment. Every route goes through the fragment's start
 * listener, read through its static accessors, so taps do nothing once that listener is null. The
 * "more" path goes through SingleClickAspect with a join point built from the static part set up
 * when the class loads.
 */
package com.renviren.ui.main.home;

import android.view.View;

import com.renviren.ui.activity.AgreementActivity;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.comic.ComicDetailFragment;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import core.app.ui.main.home.MoreClickClosure;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 创作适配器监听
 */

public class AdapterListener implements HomeRecommendNewAdapter.OnItemListener {

    /**
     * The owning fragment. Its activity and start listener are read fresh on each callback rather
     * than cached, so values cleared in its onDetach are seen at once.
     */
    private final HomeRecommendNewFragment fragment;

    public AdapterListener(HomeRecommendNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkClick(View view, String target) {
        AgreementActivity.goToAgreementActivity(HomeRecommendNewFragment.getSupportActivity(fragment), target);
    }

    @Override
    public void onItemClick(View view, int position, int itemViewType, Object bean) {
        // A null bean or a missing start listener, which is cleared once the fragment detaches,
        // ends the click here.
        if (bean == null || HomeRecommendNewFragment.getStartListener(fragment) == null) return;

        CreateWorkListBean work = (CreateWorkListBean) bean;
        if(work == null) return;

        // Position 3 opens the work's detail page; every other position opens the reader for the
        // same id.
        if (position == 3) {
            HomeRecommendNewFragment.getStartListener(fragment).startFragment(ComicDetailFragment.newInstance(work.getId()));
        } else {
            HomeRecommendNewFragment.getStartListener(fragment).startFragment(ComicReadFragment.newInstance(work.getId()));
        }
    }

    @Override
    @SingleClick(300)
    public void onItemMoreClick(View view, HomeCreationEntity.ResourceEntity bean) {
        try {
            // Packs this, view and bean into a join point against staticPart, then passes a
            // closure over them plus the join point to the aspect's aroundClick. The navigation
            // itself is written in onItemMoreClickBody.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view, bean);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, bean, joinPoint};
            aspect.aroundClick(new MoreClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown as it is through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Filled by the static initializer below before any instance exists, so onItemMoreClick never
     * builds a join point from a null static part.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("HomeRecommendNewFragment.java", AdapterListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemMoreClick", "com.renviren.ui.main.home.HomeRecommendNewFragment$2", "android.view.View:com.xy51.libcommon.bean.home.HomeCreationEntity$ResourceEntity", "view:resourceEntity", "", "void"), 222);
    }


    /**
     * 开启更多作品列表
     */
    public static final void onItemMoreClickBody(AdapterListener adapterListener, View view, HomeCreationEntity.ResourceEntity resourceEntity, JoinPoint joinPoint) {
        //开启更多作品列表
        if (HomeRecommendNewFragment.getStartListener(adapterListener.fragment) != null) {
            // Opens the more-works list for the tapped resource; skipped when the start listener
            // is gone.
            HomeRecommendNewFragment.getStartListener(adapterListener.fragment).startFragment(MoreFragment.newInstance(resourceEntity));
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged without a throws clause. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
