/*
 * Reloads the first page of images in an ImageAlbumDetailFragment when its empty view is tapped.
 * onClick wraps the tap in a join point built from staticPart and passes a ReloadClickClosure to
 * SingleClickAspect's around advice. handleClick holds the work, and the static initializer fills
 * staticPart before any tap.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lib.app.ui.function.album.ReloadClickClosure;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

public class ReloadClickListener implements View.OnClickListener {
	public static JoinPoint.StaticPart staticPart = null;
	// 父页面
	private final ImageAlbumDetailFragment fragment;
	
	public ReloadClickListener(ImageAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	// 点击事件交给切面处理，由切面决定是否执行handleClick
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundJoinPoint(new ReloadClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows any Throwable from the advice unchanged, even a checked one, without a
			// throws clause on onClick.
			throw sneakyThrow(throwable);
		}
	}
	public static void ajc$preClinit() {
		Factory factory = new Factory("ImageAlbumDetailFragment.java", ReloadClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment$3", "android.view.View", "v", "", "void"), 234);
	}

	public static final void handleClick(ReloadClickListener listener, View v, JoinPoint joinPoint) {
		// Resets page to 1; nothing is sent without a valid album id and a logged-in user.
		listener.fragment.reloadFirstPage();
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
