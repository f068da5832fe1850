/*
 * Bottom menu of the drawing screen, switching between three visibility modes over the horizontal
 * list rvElementMenu, layoutElementBar and the bound view e. initView inflates the layout, sets up
 * the list with MyAdapter and starts in menu mode. initData supplies the items and wires item
 * clicks. A click scrolls to the item, marks it selected in MyAdapter, which redraws every row,
 * and then passes the DataBean to mItemClickListener. The host attaches button click listeners
 * through the two setOn...ClickListener methods.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.databinding.WidgetCreationButtomBinding;
import com.renviren.widget.layoutManager.ScrollCenterLayoutManager;

import app.ui.util.glide.ImageLoader;

import java.util.List;

/**
 * 绘图页面底部菜单
 */
@Keep
public class CreationButtomView extends FrameLayout {


    public WidgetCreationButtomBinding mBinding;
    /**
     * Selected and unselected row text colours, read in initRecyclerView before the adapter
     * exists, so they are set before any row binds.
     */
    public int checkTextColor;
    public int textColor;

    public MyAdapter mAdapter;


    public ItemClickListener mItemClickListener;
    /**
     * Kept so the item-click handler in initData can scroll the clicked item through it.
     */
    public ScrollCenterLayoutManager mLayoutManager;


    public CreationButtomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CreationButtomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreationButtomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initRecyclerView(Context context) {
        checkTextColor = getContext().getResources().getColor(R.color.colorPrimary);
        textColor = getContext().getResources().getColor(R.color.color_A7A8AE);

        mLayoutManager = new ScrollCenterLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        mBinding.rvElementMenu.setLayoutManager(mLayoutManager);
        mAdapter = new MyAdapter();
        mBinding.rvElementMenu.setAdapter(mAdapter);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_creation_buttom, this, true);
        initRecyclerView(context);
        // Starts in menu mode: rvElementMenu is visible, layoutElementBar and e are hidden.
        showElementMenu();
    }

    /**
     * 获取自身创建出来的binding
     */
    public WidgetCreationButtomBinding getView() {
        return mBinding;
    }

    /**
     * Attaches the one listener and the focus handler to six bound views; the listener can tell
     * them apart by view id.
     */
    public void setOnElementMenuClickListener(View.OnClickListener listener) {
        setOnClickListener(false, listener, mBinding.h, mBinding.a, mBinding.g, mBinding.i, mBinding.j, mBinding.f);
    }

    /**
     * Does the same for five bound views.
     */
    public void setOnElementBarClickListener(View.OnClickListener listener) {
        setOnClickListener(true, listener, mBinding.b, mBinding.c, mBinding.e, mBinding.d, mBinding.k);
    }

    /**
     * When a wired view loses focus, it requests focus again and stays focusable in touch mode.
     */
    public View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            v.requestFocus();
            v.setFocusableInTouchMode(true);
            v.setFocusable(true);
        }
    };

    /**
     * Gives each view the shared focus handler and the listener as passed.
     */
    private void setOnClickListener(boolean isAfterBlock,
                                    View.OnClickListener listener,
                                    View... views) {
        if (isAfterBlock) {
            for (View v : views) {
                v.setOnFocusChangeListener(onFocusChangeListener);
                v.setOnClickListener(listener);
            }
            return;
        }
        for (View v : views) {
            v.setOnFocusChangeListener(onFocusChangeListener);
            v.setOnClickListener(listener);
        }
    }

    /**
     * position indexes the RecyclerView's attached children, not the adapter, so after scrolling
     * it counts from the first attached row. An index with no child makes getChildAt return null,
     * and the resulting exception is printed and swallowed.
     */
    public void itemClick(int position) {
        try {
            mBinding.rvElementMenu.getChildAt(position).performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also indexes attached children. Returns null before inflation, while the list has no
     * children, or when getChildAt finds no child at that index.
     */
    public View getView(int position) {
        if (mBinding == null)
            return null;
        if(mBinding.rvElementMenu.getChildCount() <= 0)
            return null;
        return mBinding.rvElementMenu.getChildAt(position);
    }

    /**
     * Marks a row as selected without scrolling or calling mItemClickListener; -1 clears the
     * selection.
     */
    public void setPosition(int position){
        if(mAdapter == null)
            return;
        mAdapter.setPosition(position);
    }

    public void initData(List<DataBean> datas) {
        // Null or empty input returns early and keeps the previous list and click handler.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mAdapter.setList(datas);
        // The handler reads beans from the datas list captured here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBinding.rvElementMenu.smoothScrollToPosition(position);
            // Example: clicking item 4 scrolls toward it and sets position 4, so row 4 gets
            // selectRes and checkTextColor; then onItemClick receives datas.get(4) and 4.
            mLayoutManager.smoothScrollToPosition(mBinding.rvElementMenu, new RecyclerView.State(), position);
            mAdapter.setPosition(position);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, datas.get(position), position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    //绘制界面按钮定位
    public void showElementMenu() {
        mBinding.rvElementMenu.setVisibility(VISIBLE);
        mBinding.layoutElementBar.setVisibility(GONE);
        mBinding.e.setVisibility(GONE);
    }

    //绘制界面按钮定位
    public void showElementMenuNoBridge(){
        // Sets the same visibilities as showElementMenu.
        mBinding.rvElementMenu.setVisibility(VISIBLE);
        mBinding.layoutElementBar.setVisibility(GONE);
        mBinding.e.setVisibility(GONE);
    }

    public void showElementBarNoBridge(){
        // Sets the same visibilities as showElementBar: bar shown, list and e hidden.
        mBinding.rvElementMenu.setVisibility(GONE);
        mBinding.layoutElementBar.setVisibility(VISIBLE);
        mBinding.e.setVisibility(GONE);
    }

    public void showElementBar() {
        mBinding.rvElementMenu.setVisibility(GONE);
        mBinding.layoutElementBar.setVisibility(VISIBLE);
        mBinding.e.setVisibility(GONE);
    }

    public void showElementEditBar() {
        // Edit mode: the bar as in showElementBar, with e also shown.
        mBinding.rvElementMenu.setVisibility(GONE);
        mBinding.layoutElementBar.setVisibility(VISIBLE);
        mBinding.e.setVisibility(VISIBLE);
    }

    /**
     * 创作按钮实体
     */
    public static class DataBean {
        /**
         * title, selectRes and unSelectRes drive the row drawing; type and statisticKey travel
         * inside the bean to mItemClickListener.
         */
        public String title;
        public int selectRes;
        public int unSelectRes;
        public int type;
        public String statisticKey;//统计使用的事件key值

        public DataBean() {
        }

        public String getStatisticKey() {
            return statisticKey;
        }

        public void setStatisticKey(String statisticKey) {
            this.statisticKey = statisticKey;
        }

        public DataBean(String title, int selectRes, int unSelectRes, int type, String statisticKey) {
            this.title = title;
            this.selectRes = selectRes;
            this.unSelectRes = unSelectRes;
            this.type = type;
            this.statisticKey = statisticKey;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSelectRes() {
            return selectRes;
        }

        public void setSelectRes(int selectRes) {
            this.selectRes = selectRes;
        }

        public int getUnSelectRes() {
            return unSelectRes;
        }

        public void setUnSelectRes(int unSelectRes) {
            this.unSelectRes = unSelectRes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public class MyAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

        /**
         * Selected adapter position; -1 means no row is selected.
         */
        public int position = -1;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            // Repeating the current position skips the redraw. A new position rebinds every row
            // through notifyDataSetChanged, so the old selection is repainted as unselected.
            if (this.position == position)
                return;
            this.position = position;
            notifyDataSetChanged();
        }

        public MyAdapter() {
            super(R.layout.item_creation_type);
        }

        @Override
        public void convert(BaseViewHolder holder, DataBean bean) {
            // Compared with the stored selection to choose the selected or unselected drawable and
            // text colour.
            int position = holder.getAbsoluteAdapterPosition();

            ImageView mImgView = (ImageView) holder.getView(R.id.item_iv);
            boolean isSelect = position == this.position;
            ImageLoader.loadResId(mImgView, isSelect ? bean.getSelectRes() : bean.getUnSelectRes());
            TextView mTextView = (TextView) holder.getView(R.id.item_tv);
            mTextView.setText(bean.getTitle());
            mTextView.setTextColor(isSelect ? checkTextColor : textColor);
        }
    }

    public interface ItemClickListener {

        void onItemClick(View targetView, DataBean bean, int position);
    }
}
