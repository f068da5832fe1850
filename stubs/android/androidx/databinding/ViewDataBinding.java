// Stand-in for the data-binding runtime (androidx.databinding, not served here), written from the
// app's callers: the base of the committed *Binding/*BindingImpl classes. It maps the views of an
// inflated layout into the bindings array (root = 0, tags "binding_N", ids from sViewsWithIds,
// included layouts by their root tag "layout/<name>_0"), re-runs executeBindings on the main
// looper after requestRebind, watches registered Observables, and defers rebinds while the
// lifecycle owner is stopped.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
  private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();
  private static final String BINDING_TAG = "binding_";
  private static final String LAYOUT_TAG = "layout/";

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private final FieldListener[] mLocalFieldObservers;
  private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  private LifecycleEventObserver mOnStartListener;
  private final Runnable mRebindRunnable = () -> {
    synchronized (this) {
      mPendingRebind = false;
    }
    executePendingBindings();
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = (DataBindingComponent) bindingComponent;
    mRoot = root;
    mLocalFieldObservers = new FieldListener[localFieldCount];
  }

  @NonNull
  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  protected abstract void executeBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  /** Rebinds are held while the owner is below STARTED and run when it starts again. */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) return;
    if (mLifecycleOwner != null && mOnStartListener != null) {
      mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
    }
    mLifecycleOwner = lifecycleOwner;
    if (lifecycleOwner != null) {
      if (mOnStartListener == null) {
        mOnStartListener = (source, event) -> {
          if (event == Lifecycle.Event.ON_START) executePendingBindings();
        };
      }
      lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
    }
  }

  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    if (mLifecycleOwner != null
        && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return;
    }
    synchronized (this) {
      if (mPendingRebind) return;
      mPendingRebind = true;
    }
    mUIThreadHandler.post(mRebindRunnable);
  }

  /** Runs the pending bindings now, on the calling (main) thread. */
  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
    } else {
      executeBindingsInternal();
    }
  }

  private void executeBindingsInternal() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) return;
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  void forceExecuteBindings() {
    executeBindings();
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other != null) other.executeBindingsInternal();
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) included.mContainingBinding = this;
  }

  /** Stops watching every registered Observable. */
  public void unbind() {
    for (FieldListener listener : mLocalFieldObservers) {
      if (listener != null) listener.setTarget(null);
    }
  }

  /** Watches observable as local field localFieldId; returns true when the registration changed. */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    FieldListener listener = mLocalFieldObservers[localFieldId];
    if (listener != null && listener.target == observable) return false;
    if (listener == null) {
      if (observable == null) return false;
      listener = mLocalFieldObservers[localFieldId] = new FieldListener(this, localFieldId);
    }
    listener.setTarget(observable);
    return true;
  }

  private static final class FieldListener extends Observable.OnPropertyChangedCallback {
    final WeakReference<ViewDataBinding> binding;
    final int localFieldId;
    Observable target;

    FieldListener(ViewDataBinding binding, int localFieldId) {
      this.binding = new WeakReference<>(binding);
      this.localFieldId = localFieldId;
    }

    void setTarget(Observable observable) {
      if (target != null) target.removeOnPropertyChangedCallback(this);
      target = observable;
      if (observable != null) observable.addOnPropertyChangedCallback(this);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      ViewDataBinding owner = binding.get();
      if (owner == null) {
        setTarget(null);
      } else if (sender == target && owner.onFieldChange(localFieldId, sender, propertyId)) {
        owner.requestRebind();
      }
    }
  }

  protected void setRootTag(View view) {
    synchronized (BINDINGS) {
      BINDINGS.put(view, new WeakReference<>(this));
    }
  }

  static ViewDataBinding getBinding(View view) {
    if (view == null) return null;
    synchronized (BINDINGS) {
      WeakReference<ViewDataBinding> ref = BINDINGS.get(view);
      return ref == null ? null : ref.get();
    }
  }

  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (!isRoot && getBinding(view) != null) return;
    Object tagObject = view.getTag();
    String tag = tagObject instanceof String ? (String) tagObject : null;
    int index = -1;
    if (isRoot) {
      index = 0;
    } else if (tag != null && tag.startsWith(BINDING_TAG)) {
      index = parseIndex(tag, BINDING_TAG.length());
    }
    if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
    if (!(view instanceof ViewGroup)) return;
    ViewGroup group = (ViewGroup) view;
    String[] layouts = includes != null && index >= 0 && index < includes.layouts.length
        ? includes.layouts[index] : null;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (layouts != null && bindIncluded(component, child, bindings, includes, index)) continue;
      mapBindings(component, child, bindings, includes, viewsWithIds, false);
    }
  }

  /** Binds child when its root tag names one of the layouts included under parent index. */
  private static boolean bindIncluded(DataBindingComponent component, View child, Object[] bindings,
      IncludedLayouts includes, int parentIndex) {
    Object tagObject = child.getTag();
    if (!(tagObject instanceof String) || !((String) tagObject).startsWith(LAYOUT_TAG)) return false;
    String tag = (String) tagObject;
    int underscore = tag.lastIndexOf('_');
    if (underscore <= LAYOUT_TAG.length()) return false;
    String name = tag.substring(LAYOUT_TAG.length(), underscore);
    String[] layouts = includes.layouts[parentIndex];
    for (int k = 0; k < layouts.length; k++) {
      int slot = includes.indexes[parentIndex][k];
      if (name.equals(layouts[k]) && bindings[slot] == null) {
        ViewDataBinding existing = getBinding(child);
        bindings[slot] = existing != null ? existing
            : DataBindingUtil.bind(component, child, includes.layoutIds[parentIndex][k]);
        return true;
      }
    }
    return false;
  }

  private static int parseIndex(String tag, int from) {
    int value = 0;
    if (from >= tag.length()) return -1;
    for (int i = from; i < tag.length(); i++) {
      char c = tag.charAt(i);
      if (c < '0' || c > '9') return -1;
      value = value * 10 + (c - '0');
    }
    return value;
  }

  protected static int safeUnbox(Integer boxed) {
    return boxed == null ? 0 : boxed;
  }

  /** Which layouts are included under which parent slot, and the slots their bindings take. */
  public static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
