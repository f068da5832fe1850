/*
 * Binds the head-search layout to typed references. The root stays in this class's own rootLayout
 * field, and the fourteen mapped views go to the superclass. mapBindings fills a 15-slot array,
 * with the root at 0 and the table ids at 1 to 14, and the long constructor casts each slot into
 * the superclass parameter order. mDirtyFlags carries the rebind state through invalidateAll,
 * hasPendingBindings and executeBindings, and executeBindings writes nothing to the views.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;

public class LayoutHeadSearchBindingImpl extends LayoutHeadSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // For example, editComment is in slot 14, so bindings[14] is cast to TextView and passed
        // as the second superclass argument; the first argument is bottomLine from slot 11, taken
        // as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image_bg, 1);
        sViewsWithIds.put(R.id.layout_user_info, 2);
        sViewsWithIds.put(R.id.ivMaterImage, 3);
        sViewsWithIds.put(R.id.ivHeaderImage, 4);
        sViewsWithIds.put(R.id.ivMaterUserName, 5);
        sViewsWithIds.put(R.id.ivMaterName, 6);
        sViewsWithIds.put(R.id.ivMaterITag, 7);
        sViewsWithIds.put(R.id.ll_follow, 8);
        sViewsWithIds.put(R.id.iv_follow, 9);
        sViewsWithIds.put(R.id.tv_follow, 10);
        sViewsWithIds.put(R.id.bottomLine, 11);
        sViewsWithIds.put(R.id.materBottomTitle, 12);
        sViewsWithIds.put(R.id.tv_comment_num, 13);
        sViewsWithIds.put(R.id.editComment, 14);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutHeadSearchBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    public LayoutHeadSearchBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[11],
                (TextView) bindings[14],
                (ImageView) bindings[9],
                (RoundedImageView) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[7],
                (RoundedImageView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5], (ConstraintLayout) bindings[2],
                (LinearLayout) bindings[8], (LinearLayout) bindings[12],
                (TextView) bindings[13], (TextView) bindings[10]);
        // This is assigned after super because a Java constructor cannot set this class's fields
        // before the superclass call; the root in slot 0 must be a ConstraintLayout for this cast
        // to succeed.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass right away, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
