/*
 * Opens the album-brief editor for the album shown in an ImageAlbumDetailFragment when its brief
 * text is tapped. onClick wraps the tap in a join point built from staticPart and passes an
 * EditClickClosure to SingleClickAspect's around advice. handleClick holds the work, and the
 * static initializer fills staticPart before any tap.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lib.app.ui.function.album.EditClickClosure;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

public class EditClickListener implements View.OnClickListener {
	public static JoinPoint.StaticPart staticPart = null;

	// 父页面
	private final ImageAlbumDetailFragment fragment;
	
	public EditClickListener(ImageAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	// 点击事件交给切面处理，由切面决定是否执行handleClick
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundJoinPoint(new EditClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows whatever the advice throws, checked or not, without a throws clause on
			// onClick.
			throw sneakyThrow(throwable);
		}
	}
	public static void ajc$preClinit() {
		Factory factory = new Factory("ImageAlbumDetailFragment.java", EditClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment$5", "android.view.View", "v", "", "void"), 246);
	}

	public static final void handleClick(EditClickListener listener, View v, JoinPoint joinPoint) {
		ImageAlbumDetailFragment fragment = listener.fragment;
		// albumId is the value onCreate read from the arguments, or -1 if the fragment had no
		// arguments.
		fragment.start(EditAlbumBriefFragment.newInstance(fragment.albumId));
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
