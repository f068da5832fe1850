/*
 * Builds a horizontal row of clickable text tabs for a ViewPager and animates the selected tab
 * larger. Sizes and color come from XML attributes or setters, and each is converted once through
 * ScreenUtils2. initText creates one TextView per title, each with a ViewClick that holds its
 * index. A tap, or setSelectedPage through performClick, runs ViewClick.onClickBody. That method
 * moves the pager, shrinks the previous tab back to scale 1, scales the tapped tab up and records
 * currentIndex, which both paths compare against.
 */
package com.renviren.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 自定义Tab标题栏
public class TabTitleView extends LinearLayout {

	public Context mContext;

	public ViewPager mViewPager;

	/**
	 * One TextView per title in tab order, so a list index equals a page index; null until
	 * initText first runs with a non-empty list.
	 */
	public List<TextView> mTextViews = null;

	public int margins = 10;           //控件的外边距

	public int textColor = Color.BLACK;       //字体颜色

	/**
	 * The converted sizes are used as pixel sizes: the unselected size sets the text, and the
	 * ratio of selected to unselected sets the scale animation.
	 */
	public int selectTextSize = 20;    //选中字体大小

	public int unSelectTextSize = 15;  //非选中字体大小

	/**
	 * -1 means no tab is selected, and restoreAnimation then has nothing to reset.
	 */
	public int currentIndex = -1;

	public TabTitleView(Context context) {
		this(context, null);
	}

	public TabTitleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}

	private void init(Context context,AttributeSet attributeSet){
		mContext=context;
		this.setOrientation(HORIZONTAL);
		if (attributeSet != null) {
			TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.TabTitleView);
			// A missing margin attribute gives 0, not the field default of 10.
			margins=array.getInt(R.styleable.TabTitleView_ttv_textMargin,0);
			textColor=array.getColor(R.styleable.TabTitleView_ttv_textColor, Color.BLACK);
			selectTextSize=array.getInt(R.styleable.TabTitleView_ttv_selectTextSize,20);
			unSelectTextSize=array.getInt(R.styleable.TabTitleView_ttv_unSelectTextSize,15);
			array.recycle();
		}
		margins = ScreenUtils2.dp(margins);
		selectTextSize = ScreenUtils2.sp(selectTextSize);
		unSelectTextSize = ScreenUtils2.sp(unSelectTextSize);
	}
	/**
	 * Cancels the cached scale animation of the tab at currentIndex and animates that tab back to
	 * scale 1 over 60 ms; onClickBody calls this before changing currentIndex, so it acts on the
	 * tab being left.
	 */
	private void restoreAnimation(){
		if(mTextViews == null || mTextViews.isEmpty())return;
		if(mTextViews.size()>currentIndex && currentIndex != -1) {
			View view = mTextViews.get(currentIndex);
			if(view == null)return;
			AnimatorSet set = (AnimatorSet) view.getTag(R.id.item_anim_tag);
			if (set != null) {
				set.cancel();
			}
			view.animate().scaleX(1F).scaleY(1F).setDuration(60).start();
		}
	}

	/**
	 * A view's first selection builds an AnimatorSet from scale 1 to
	 * selectTextSize/unSelectTextSize and caches it in the view's tag; later selections replay
	 * that set, so size changes made after a tab's first selection do not alter its animation. For
	 * example, sizes of 40 and 30 give a target scale of 1.33.
	 */
	private void startAnimation(final View view){
		if(view.getTag(R.id.item_anim_tag)==null) {
			ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1F,(float) selectTextSize/unSelectTextSize});
			ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1F,(float) selectTextSize/unSelectTextSize});
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.play(scaleXAnimator).with(scaleYAnimator);
			animatorSet.setDuration(100);
			animatorSet.start();
			view.setTag(R.id.item_anim_tag,animatorSet);
		}else{
			((AnimatorSet)view.getTag(R.id.item_anim_tag)).start();
		}
	}

	public List<TextView> getTextViews() {
		return mTextViews;
	}

	/**
	 * Rebuilds the tabs and selects the first one. A null or empty list returns before existing
	 * tabs are touched, so they stay. On a rebuild, currentIndex goes back to -1 so that the final
	 * setSelectedPage(0) passes its equality check.
	 */
	public void initText(ViewPager pager,List<String> titles) {
		if (mContext == null) {
			return;
		}
		if(titles == null || titles.isEmpty())return;
		mViewPager = pager;//哪个ViewPager容器
		if (mTextViews == null) {
			mTextViews = new ArrayList<>();
		}else{
			mTextViews.clear();
			removeAllViews();
			currentIndex = -1;
		}
		final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(margins, margins, margins, margins);
		int count = titles.size();
		for (int i = 0; i < count; i++) {
			TextView tv = new TextView(mContext);
			tv.setTextColor(textColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
			tv.setText(titles.get(i));
			tv.setOnClickListener(new ViewClick(i));
			// Unlike the margins, this 10 goes straight to setPadding, which takes pixels.
			tv.setPadding(0, 10, 0, 10);//上下内边距
			this.addView(tv, params);
			mTextViews.add(tv);
		}
		setSelectedPage(0);
	}

	/**
	 * These setters only change fields; tabs already built keep their look until the next
	 * initText.
	 */
	public void setMargins(int margins) {
		this.margins = ScreenUtils2.dp(margins);
	}

	public void setSelectTextSize(int selectTextSize) {
		this.selectTextSize = ScreenUtils2.sp(selectTextSize);
	}

    /**
     *选择第几页
     * @param pageIndex 页号
     */
	public void setSelectedPage(int pageIndex) {
		// Selection goes through performClick, so it takes the same path as a tap; indexes past
		// the last tab are ignored.
		if(pageIndex == currentIndex)return;
		if (mTextViews == null || mTextViews.isEmpty() || mTextViews.size() <= pageIndex) {
			return;
		}
		mTextViews.get(pageIndex).performClick();
	}

	public void setTextColor(@ColorInt int color) {
		this.textColor = color;
	}

	public void setUnSelectTextSize(int unSelectTextSize) {
		this.unSelectTextSize = ScreenUtils2.sp(unSelectTextSize);
	}

	/**
	 * Click listener bound to one tab index; onClick builds an AspectJ join point and hands the
	 * real work, onClickBody, to SingleClickAspect as a closure.
	 */
	public class ViewClick implements View.OnClickListener {

		public static JoinPoint.StaticPart onClickStaticPart = null;

		public int index;

		static {
			initStaticParts();
		}

		public ViewClick(int pos) {
			this.index = pos;
		}

		// onClick方法执行的静态连接点
		public static void initStaticParts() {
			Factory factory = new Factory("TabTitleView.java", ViewClick.class);
			onClickStaticPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick", "com.renviren.widget.TabTitleView$ViewClick", "android.view.View", "v", "",
							"void"), 171);
		}

		/**
		 * Tapping the selected tab returns at once. The pager moves only if its current item
		 * differs. currentIndex is set last because restoreAnimation reads it to find the previous
		 * tab.
		 */
		public static final void onClickBody(ViewClick click, View view, JoinPoint joinPoint) {
			if(click.owner().currentIndex == click.index)return;
			if(click.index!=click.owner().mViewPager.getCurrentItem()) {
				click.owner().mViewPager.setCurrentItem(click.index);
			}
			click.owner().restoreAnimation();
			click.owner().startAnimation(view);
			click.owner().currentIndex = click.index;
		}

		@Override
		public void onClick(View view) {
			try {
				JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				// The order this, view, joinPoint is what ViewClickClosure.run relies on when it
				// casts the state entries.
				Object[] state = {this, view, joinPoint};
				// 由SingleClickAspect环绕执行onClickBody
				aspect.aroundJoinPoint(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				// Whatever the aspect or the body throws leaves unchanged: the cast to the type
				// parameter lets a checked Throwable pass without being wrapped or declared.
				throw rethrow(throwable);
			}
		}

		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		private TabTitleView owner() {
			return TabTitleView.this;
		}
	}
}
