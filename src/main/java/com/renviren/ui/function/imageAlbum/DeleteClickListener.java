/*
 * Routes taps on an album delete button for either of two fragments, and the constructor used
 * decides which. With an ImageAlbumDetailFragment, onClick builds an AspectJ join point from
 * staticPart and hands a DeleteClickClosure to ClickAspect's around advice. That path's body,
 * handleClick, reads detailFragment and opens SelectToDeleteAlbumFragment, or the login screen
 * first. With a SelectToDeleteAlbumFragment, onClick goes through the joinPoint descriptor
 * instead, and onClickBody reads fragment and deletes the selected images. The static initializer
 * fills both descriptors before any click reads them.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import com.renviren.ui.activity.LoginActivity;
import com.xy51.libcommon.bean.ImageAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import i.w.m.x.h.v;
import lib.app.ui.function.album.DeleteClickClosure;
import lib.base.ui.aspect.click.ClickAspect;

import q.a.a.a;
import q.a.b.b.b;

/**
 * Click listener for the delete button. That button shows only when the logged-in user owns the
 * album.
 * <p>In SelectToDeleteAlbumFragment:
 * Handles the delete button. The work is in onClickBody, which runs through the click aspect.
 */
public class DeleteClickListener implements View.OnClickListener {
	/**
	 * Descriptor for the detail-fragment path, set once by ajc$preClinit during class
	 * initialisation and read on each such click.
	 */
	public static JoinPoint.StaticPart staticPart = null;

	/**
	 * Descriptor for the select-to-delete path, set by createJoinPoints and read in the first
	 * branch of onClick.
	 */
	public static a.a_2 joinPoint = null;

	/** The owning fragment: one of the two is set, the other is null. */
	// 父页面
	private final ImageAlbumDetailFragment detailFragment;

	/**
	 * Null when the listener was built from an ImageAlbumDetailFragment; onClick branches on it
	 * and onClickBody dereferences it.
	 */
	public final SelectToDeleteAlbumFragment fragment;
	
	public DeleteClickListener(ImageAlbumDetailFragment fragment) {
		this.detailFragment = fragment;
		this.fragment = null;
	}

	public DeleteClickListener(SelectToDeleteAlbumFragment fragment) {
		this.detailFragment = null;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A non-null fragment means the select-to-delete constructor was used.
		if (fragment != null) {
			// Runs the click body through the click aspect's around advice
			try {
				a point = b.a(joinPoint, this, this, v);
				i.f0.a.f.a.b aspect = i.f0.a.f.a.b.e();
				Object[] args = {this, v, point};
				aspect.a(new v(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				// sneakyThrow lets a checked Throwable from the advice leave onClick unchanged,
				// since View.OnClickListener.onClick declares none.
				throw sneakyThrow(throwable);
			}
			// Keeps the detail-fragment path below from also running for the same tap.
			return;
		}
		// 点击事件交给切面处理，由切面决定是否执行handleClick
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

	public static void createJoinPoints() {
		b factory = new b("SelectToDeleteAlbumFragment.java", DeleteClickListener.class);
		joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$2", "android.view.View", "v", "", "void"), 121);
	}

	/**
	 * Works only for a listener built from ImageAlbumDetailFragment, since it reads detailFragment
	 * alone. The login check comes first.
	 */
	public static final void handleClick(DeleteClickListener listener, View v, JoinPoint joinPoint) {
		ImageAlbumDetailFragment fragment = listener.detailFragment;
		if (ImageAlbumDetailFragment.isLoginRequired(fragment)) {
			LoginActivity.startActivity(ImageAlbumDetailFragment.getHostActivity(fragment));
			return;
		}
		// Nothing opens until both the album detail and an image page have arrived; each missing
		// piece ends the click silently.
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
		// listData holds only the most recently received page, so those are the images passed on.
		fragment.start(SelectToDeleteAlbumFragment.newInstance(albumBean, fragment.listData.getResources()));
	}

	public static final void onClickBody(DeleteClickListener _this, View v, a joinPoint) {
		// An empty selection shows a message and sends no delete request.
		if (_this.fragment.adapter.getSelectedList().isEmpty()) {
			_this.fragment.showMessage("选择列表不能为空!");
		} else {
			_this.fragment.deleteSelectedImages(_this.fragment.album);
		}
	}

	// 不声明受检异常地重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	static {
		// Both descriptors are set here, at class initialisation, before any instance can be
		// clicked.
		ajc$preClinit();
		createJoinPoints();
	}
}
