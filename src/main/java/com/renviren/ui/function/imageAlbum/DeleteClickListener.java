package com.renviren.ui.function.imageAlbum;

import android.view.View;

import com.renviren.ui.activity.LoginActivity;
import com.xy51.libcommon.bean.ImageAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lib.app.ui.function.album.DeleteClickClosure;
import lib.base.ui.aspect.click.ClickAspect;

/**
 * Click listener for the delete button. That button shows only when the logged-in user owns the
 * album.
 */
public class DeleteClickListener implements View.OnClickListener {
	public static JoinPoint.StaticPart staticPart = null;

	// 父页面
	private final ImageAlbumDetailFragment fragment;
	
	public DeleteClickListener(ImageAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	// 点击事件交给切面处理，由切面决定是否执行handleClick
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			ClickAspect aspect = ClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new DeleteClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	public static void ajc$preClinit() {
		Factory factory = new Factory("ImageAlbumDetailFragment.java", DeleteClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment$7", "android.view.View", "v", "", "void"), 259);
	}

	public static final void handleClick(DeleteClickListener listener, View v, JoinPoint joinPoint) {
		ImageAlbumDetailFragment fragment = listener.fragment;
		// When login is needed, open the login screen and stop. It is started as a plain activity,
		// not for a result.
		if (ImageAlbumDetailFragment.isLoginRequired(fragment)) {
			LoginActivity.startActivity(ImageAlbumDetailFragment.getHostActivity(fragment));
			return;
		}
		// The delete page needs both the album detail and a loaded list. Until both have arrived,
		// the click does nothing.
		if (fragment.detailData == null) {
			return;
		}
		ImageAlbumBean albumBean = fragment.detailData.getPictureCollection();
		if (albumBean == null) {
			return;
		}
		if (fragment.listData == null) {
			return;
		}
		// listData holds only the latest page response. The delete page gets that page's images,
		// not every page loaded so far.
		fragment.start(SelectToDeleteAlbumFragment.newInstance(albumBean, fragment.listData.getResources()));
	}

	// 不声明受检异常地重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	static {
		ajc$preClinit();
	}
}
