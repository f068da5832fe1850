/*
 * A vertical container holding a horizontal row of equal-width tabs and, optionally, a small
 * gradient bar that slides under the selected tab. Style comes from XML attributes read in the
 * constructor. addAllView builds the tabs only once initTab has supplied data and the first global
 * layout has set mWidth and isInit, whichever comes last. Selection goes through tabClick, which
 * restyles every tab and moves the bar; for user taps only, it also notifies mOnTabSelectListener
 * and moves a bound ViewPager. Page changes come back through tabSelect, which posts a non-click
 * tabClick, so no loop arises.
 */
package com.renviren.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;

import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabLayout extends LinearLayout
{

    /**
     * Horizontal row holding one inflated view_tab item per tab, recreated by each initView;
     * tabClick and updateCount find tabs by child index here.
     */
    public LinearLayout      mLinearLayout;
    public int               mTextColor       = Color.BLACK;
    public int               mSelectTextColor = Color.BLACK;
    public int               mLineColor       = Color.BLACK;
    public int               mLineEndColor    = Color.WHITE;
    /**
     * These defaults are replaced by the XML attributes read in the constructor.
     */
    public int               mTextSize        = 16;
    public int               mSelectTextSize  = 17;
    public View              mLineView;
    /**
     * Width of each tab, mWidth / weight_count; it also sets the bar's starting offset and its
     * step per tab.
     */
    public int               mItemWidth;
    public int               mIconTopRightTag;
    public OnTabSelectListener mOnTabSelectListener;
    public ViewPager           mViewPager;
    /**
     * Index of the selected tab; it starts at 0 because initItem styles tab 0 as selected.
     */
    public int               oldIndex           = 0;
    /**
     * Starts as the screen width and is replaced by the view's own width on the first global
     * layout.
     */
    public int               mWidth;
    public int               startIndex         = 0;
    public boolean           showLine           = true;
    /**
     * Set only by the first global layout; until then addAllView and tabClick do nothing.
     */
    public boolean           isInit             = false;
    public boolean           showIcon;
    public List<TabBean>     mTabBeans;
    //tab的个数
    public int               weight_count       = 3;

    /**
     * One-shot: it records the real width, allows building, builds any pending tabs, then removes
     * itself so later layouts do not rebuild.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout()
        {
            mWidth = getWidth();
            isInit = true;
            addAllView();
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    public SimpleTabLayout(Context context)
    {
        this(context, null);
    }

    public SimpleTabLayout(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void addAllView()
    {
        // Whichever of initTab or the layout listener comes second does the build.
        if (mTabBeans != null && !mTabBeans.isEmpty() && isInit)
        {
            initView();
            int size = mTabBeans.size();
            for (int i = 0; i < size; i++)
            {
                initItem(mTabBeans.get(i), i);
            }

            // initItem styles tab 0 as selected; this posted call then restyles the tabs for
            // startIndex and moves the bar.
            tabSelect(startIndex);
        }
    }

    private void initItem(TabBean bean, final int index)
    {
        //给tab赋值标题内容、点击事件、选中状态的文字和大小
        View     itemView  = View.inflate(getContext(), R.layout.view_tab, null);
        TextView textView  = itemView.findViewById(R.id.tv_title);
        TextView tvCount   = itemView.findViewById(R.id.tv_count);
        ImageView topTag = itemView.findViewById(R.id.iv_top_right_tag);

        int count = bean.getCount();
        String countShow = "";
        // Examples: 5 shows (05), 42 shows (42), 150 shows (99+); 0 builds (00) but is hidden
        // below.
        if (count > 99)
        {
            countShow = "99+";
        }
        else
        {
            if (count < 10)
            {
                countShow = "0";
            }
            countShow += String.valueOf(count);
        }

        tvCount.setText("(" + countShow + ")");

        if (count > 0)
        {
            tvCount.setVisibility(View.VISIBLE);
        }
        else
        {
            tvCount.setVisibility(View.GONE);
        }


        textView.setText(bean.getTitle());
        textView.setTextColor(index == 0 ? mSelectTextColor : mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == 0 ? mSelectTextSize : mTextSize);
        textView.setTypeface(Typeface.defaultFromStyle(index == 0 ? Typeface.BOLD : Typeface.NORMAL));
        topTag.setImageResource(mIconTopRightTag);
        topTag.setVisibility(showIcon && index == 0 ? View.VISIBLE : View.GONE);

        // Each tab gets the fixed width mItemWidth rather than a layout weight.
        LayoutParams params = new LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        itemView.setOnClickListener(v -> {
            // With click true, a tap on the selected tab is ignored, and other taps notify the
            // listener and the pager.
            tabClick(v, index, true);
        });
        mLinearLayout.addView(itemView, params);
    }

    private void initLine(final View lineView)
    {
        // White, the attribute default, counts as no end color: both gradient stops take the start
        // color, giving a solid bar.
        int mLineEndColor = this.mLineEndColor != Color.WHITE ? this.mLineEndColor : mLineColor;
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                                   new int[]{mLineColor, mLineEndColor});

        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(ScreenUtils2.dp2px(3.0F));

        lineView.setBackground(gd);

    }

    private void initView(Context context, AttributeSet attrs)
    {
        //设置竖向布局
        setOrientation(LinearLayout.VERTICAL);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout);

        // Sizes are read in pixels, with 12 px when missing, and later applied with
        // COMPLEX_UNIT_PX.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SimpleTabLayout_stl_text_size, 12);
        mSelectTextSize = typedArray.getDimensionPixelSize(R.styleable.SimpleTabLayout_stl_selectt_text_size,
                12);
        mTextColor = typedArray.getColor(R.styleable.SimpleTabLayout_stl_text_color, Color.BLACK);
        mSelectTextColor = typedArray.getColor(R.styleable.SimpleTabLayout_stl_selectt_text_color,
                Color.CYAN);
        mLineColor = typedArray.getColor(R.styleable.SimpleTabLayout_stl_line_color, Color.CYAN);
        mLineEndColor = typedArray.getColor(R.styleable.SimpleTabLayout_stl_line_end_color, Color.WHITE);
        showLine = typedArray.getBoolean(R.styleable.SimpleTabLayout_stl_show_line, true);
        showIcon = typedArray.getBoolean(R.styleable.SimpleTabLayout_stl_show_icon, false);
        weight_count = typedArray.getInteger(R.styleable.SimpleTabLayout_stl_weight_count, 3);
        mIconTopRightTag = typedArray.getResourceId(R.styleable.SimpleTabLayout_stl_icon, R.mipmap.ic_tab_top_right);
        typedArray.recycle();
        initWidth();
    }

    private void initWidth()
    {
        setClipChildren(false);
        setClipToPadding(false);
        mWidth = (int) ScreenUtils2.getScreenWidth();
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private void initView()
    {
        // Clearing first lets a second initTab rebuild the row and the bar instead of adding more.
        removeAllViews();
        //设置水平的布局
        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setLayoutParams(new LayoutParams(mWidth, LayoutParams.WRAP_CONTENT));
        mLinearLayout.setOrientation(HORIZONTAL);
        mLinearLayout.setClipChildren(false);
        mLinearLayout.setClipToPadding(false);
        addView(mLinearLayout);

        //按tab个数均分宽度
        mItemWidth = mWidth / weight_count;

        //设置下划线
        if (this.showLine)
        {
            mLineView = new View(getContext());
            LayoutParams params = new LayoutParams(ScreenUtils2.dp2px(12.0F),
                                                   ScreenUtils2.dp2px(3.0F));
            params.topMargin = ScreenUtils2.dp2px(3.0F);
            // With mWidth 1080 and weight_count 3, mItemWidth is 360; the bar is 12 dp wide, so
            // half a tab minus 6 dp, say 180 - 18 = 162 px, centers it under tab 0.
            params.leftMargin = mItemWidth / 2 - ScreenUtils2.dp2px(6.0F);
            mLineView.setLayoutParams(params);
            initLine(mLineView);
            addView(mLineView);
        }
        setPadding(0, ScreenUtils2.dp2px(5.0F), 0, ScreenUtils2.dp2px(5.0F));
    }

    private void tabClick(View v, int index, boolean click)
    {
        //去重和防止未初始化数据时做无效动画
        if (!isInit || mLinearLayout == null
            || click && index == oldIndex)
        {
            // Non-click calls skip the duplicate check, so restyling after a rebuild or a page
            // change still runs.
            return;
        }

        for (int i = 0, j = mLinearLayout.getChildCount(); i < j; i++)
        {
            View     childAt    = mLinearLayout.getChildAt(i);
            TextView textView   = (TextView) childAt.findViewById(R.id.tv_title);
            ImageView icon = childAt.findViewById(R.id.iv_top_right_tag);
            if (index == i)
            {//选中的
                //设置选中的文字大小和颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                textView.setTextColor(mSelectTextColor);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);

            }
            else
            {//没选中的
                //设置未选中的文字大小和颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                textView.setTextColor(mTextColor);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                icon.setVisibility(View.GONE);
            }

            if (showLine && mLineView != null)
            {
                // The bar starts under tab 0, so translating by index * mItemWidth puts it under
                // the chosen tab; index 2 with 360 px tabs moves it 720 px.
                float x1_width = index * mItemWidth;
                //设置导航条移动的距离
                ViewCompat.animate(mLineView).translationX(x1_width).start();
            }
        }

        // Only user taps notify; tabSelect calls and page changes stay silent.
        if (click && mOnTabSelectListener != null)
        {
            mOnTabSelectListener.onTabSelect(v, index, oldIndex);
        }

        //设置跟着点击的切换
        if (click && mViewPager != null)
        {
            // A page change here comes back through onPageSelected as a non-click tabSelect, which
            // only restyles, so it cannot loop.
            mViewPager.setCurrentItem(index, true);
        }
        // Updated last so that the listener above received the previous index as oldPosition.
        oldIndex = index;
    }

    public void bindViewPager(ViewPager viewPager)
    {
        if (viewPager == null)
        {
            return;
        }
        //滑动监听
        mViewPager = viewPager;
        // Swipes reach the tabs as non-click selections; this listener stays until destroy.
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position)
            {
                //设置当前选中的item位置
                tabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

        });
    }

    public void destroy()
    {
        if (mViewPager != null)
        {
            // This removes every page-change listener on the pager, not only the one added by
            // bindViewPager.
            mViewPager.clearOnPageChangeListeners();
        }

        if (mTabBeans != null)
        {
            mTabBeans.clear();
            mTabBeans = null;
        }
        this.mOnTabSelectListener = null;
        if (mGlobalLayoutListener != null)
        {
            // Covers destroy before the first layout, when the one-shot listener has not yet
            // removed itself.
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        removeAllViews();
    }

    public TabBean getCurrentBean()
    {
        // Returns null with no data or when oldIndex lies past the list.
        if (mTabBeans != null && mTabBeans.size() > oldIndex)
        {
            return mTabBeans.get(oldIndex);
        }
        return null;
    }

    public int getCurrentIndex()
    {
        return oldIndex;
    }

    public List<TabBean> getTabBeans()
    {
        return mTabBeans;
    }

    public void initTab(List<TabBean> datas)
    {
        initTab(datas, 0);
    }

    public void initTab(List<TabBean> datas, int startIndex)
    {
        // Null or empty data is ignored, leaving any current tabs unchanged.
        if (datas != null && !datas.isEmpty())
        {
            this.startIndex = startIndex;
            // Kept as a separate list, so destroy's clear does not empty the caller's list.
            mTabBeans = new ArrayList<>();
            mTabBeans.addAll(datas);
            addAllView();
        }
    }

    public void initTabs(List<String> data)
    {
        if (data != null && !data.isEmpty())
        {
            List<TabBean> beans = new ArrayList<>();
            int size = data.size();
            for (int i = 0; i < size; i++)
            {
                // Tabs built from plain titles get their list position as index and a count of 0,
                // so no count is shown.
                beans.add(new TabBean(i, data.get(i), 0));
            }
            initTab(beans);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener)
    {
        this.mOnTabSelectListener = listener;
    }

    public void setWeightCount(int weightCount)
    {
        // Read only when the row is built, so it must be set before the tabs are created to take
        // effect.
        this.weight_count = weightCount;
    }

    public interface OnTabSelectListener
    {
        void onTabSelect(View v, int position, int oldPosition);
    }

    public void tabSelect(int index)
    {
        tabSelect(null, index);
    }

    public void tabSelect(View v, int index)
    {
        // Posted to run after pending work such as the build; click false means no listener call
        // and no pager move, and before the first layout tabClick's guard drops the call.
        post(() -> SimpleTabLayout.this.tabClick(v, index, false));
    }

    public void updateCount(int index, int count)
    {
        // Does nothing before the row is built or for an index with no tab.
        if (mLinearLayout == null)
            return;
        int childCount = mLinearLayout.getChildCount();
        if (childCount <= 0 || childCount <= index)
            return;
        TextView tvCount = null;
        try
        {
            tvCount = mLinearLayout.getChildAt(index).findViewById(R.id.tv_count);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (tvCount == null)
            return;
        // Unlike initItem, the count is shown without padding or a 99+ cap, so 5 shows (5) and 150
        // shows (150).
        tvCount.setText("(" + count + ")");
        if (count > 0)
        {
            tvCount.setVisibility(View.VISIBLE);
        }
        else
        {
            tvCount.setVisibility(View.GONE);
        }
    }
}
