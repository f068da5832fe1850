/*
 * View holder whose whole item view is clickable and reports clicks to an
 * AdapterView.OnItemClickListener with the item's position. Each click in onClick goes through
 * hookClick with the SingleClickAspect instance. hookClick filters repeats by a minimum interval
 * and by the last clicked view id before notifyItemClick reaches the listener. The static join
 * point made once in initJoinPoints describes onClick and is used to build each click's JoinPoint.
 * A position stored by setSavedPosition is used when the adapter position is unknown, and the
 * setter helpers update child views by id and return the holder for chaining.
 */
package com.xy51.libcommon.widget.recycle;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AdapterView.OnItemClickListener itemClickListener;

    /**
     * -1 means nothing is saved; notifyItemClick only falls back to values above -1.
     */
    public int savedPosition = -1;


    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(this);
        // Only items without their own background get the theme's selectable item background.
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            int left = itemView.getPaddingTop();
            int right = itemView.getPaddingBottom();
            int top = itemView.getPaddingLeft();
            int bottom = itemView.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }
            // Passes paddingLeft, paddingTop, paddingRight and paddingBottom back in that order,
            // restoring the padding that setting a background drawable can replace.
            itemView.setPadding(top, left, bottom, right);
        }

    }

    // Join point for the click interval aspect woven around onClick.
    public static void initJoinPoints() {
        Factory factory = new Factory("SmartViewHolder.java", SmartViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.xy51.libcommon.widget.recycle.SmartViewHolder", "android.view.View", "v", "", "void"),
                50);
    }


    @Override
    public void onClick(View v) {
        // The JoinPoint carries this holder as both this and target, and v as its only argument.
        JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
        hookClick(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);


    }


    public void setSavedPosition(int position) {
        savedPosition = position;
    }

    public static final void hookClick(final SmartViewHolder viewHolder, final View view, final JoinPoint joinPoint, SingleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        boolean hasAnnotation;
        int viewId;
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        // The method is onClick, taken from the join point's signature; when it carries
        // @SingleClick, its value and except list replace the defaults.
        if (method != null && method.isAnnotationPresent(SingleClick.class)) {
            hasAnnotation = true;
        } else {
            hasAnnotation = false;
        }
        Object[] args = proceedingJoinPoint.getArgs();
        // The only argument is the clicked view, so this branch runs when v is null and applies
        // just the time interval.
        if (args.length < 1 || !(args[0] instanceof View)) {


            int minInterval = SingleClickAspect.getDefaultInterval();
            if (hasAnnotation) {
                SingleClick annotation = method.getAnnotation(SingleClick.class);
                minInterval = annotation.value();
            }
            if (aspect.isIntervalPassed(minInterval)) {
                aspect.updateClickTime();
                notifyItemClick(viewHolder, view, proceedingJoinPoint);
            }


        } else {

            View clickView = (View) args[0];
            viewId = clickView.getId();
            // The last view id is shared static state, so a click on another view is judged by
            // canClick instead of the interval, and that view then becomes the last one.
            if (SingleClickAspect.getLastViewId() != viewId) {
                //不同View
                if (SingleClickAspect.canClick(aspect)) {
                    aspect.updateClickTime();
                    notifyItemClick(viewHolder,view,proceedingJoinPoint);

                    SingleClickAspect.setLastViewId(viewId);
                    SingleClickAspect.setLastClickTime(System.currentTimeMillis());
                }

            } else {

                //同一个View
                if (hasAnnotation) {
                    SingleClick annotation = method.getAnnotation(SingleClick.class);
                    int[] idsExcept = annotation.except();
                    // Ids in the except list are delivered at once, without the interval check and
                    // without updating the click time.
                    for (int id : idsExcept) {
                        if (id == viewId) {
                            notifyItemClick(viewHolder, view, proceedingJoinPoint);
                            return;
                        }
                    }

                }

                int minInterval = SingleClickAspect.getDefaultInterval();
                if (hasAnnotation) {
                    SingleClick annotation = method.getAnnotation(SingleClick.class);
                    minInterval = annotation.value();
                }
                // Repeated clicks on the same view within the interval are dropped without notice.
                if (aspect.isIntervalPassed(minInterval)) {
                    aspect.updateClickTime();
                    notifyItemClick(viewHolder, view, proceedingJoinPoint);
                }
            }
        }

    }

    public SmartViewHolder setText2(int id, CharSequence text) {
        // A missing id is ignored; the holder is returned so calls can be chained.
        android.widget.TextView tv = itemView.findViewById(id);
        if (tv != null) tv.setText(text);
        return this;
    }

    public SmartViewHolder setImageResource(int id, int resId) {
        android.widget.ImageView iv = itemView.findViewById(id);
        if (iv != null) iv.setImageResource(resId);
        return this;
    }

    public SmartViewHolder setImageUrl(int id, String url) {
        android.widget.ImageView iv = itemView.findViewById(id);
        if (iv != null) app.ui.util.glide.ImageLoader.loadIfNotEmpty(iv, url);
        return this;
    }

    public static final void notifyItemClick(SmartViewHolder viewHolder, View view, JoinPoint joinPoint) {
        if (viewHolder.itemClickListener != null) {
            // A negative adapter position means the holder has no current position, so the saved
            // position is used; the click is dropped if none was saved. The AdapterView argument
            // is always null.
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition >= 0) {
                viewHolder.itemClickListener.onItemClick(null,view,adapterPosition,viewHolder.getItemId());
            } else {
                if (viewHolder.savedPosition > -1) {
                    viewHolder.itemClickListener.onItemClick(null,view,viewHolder.savedPosition,viewHolder.getItemId());
                }
            }
        }
    }
}
