// Stand-in for the data-binding runtime (androidx.databinding, not served here), written from the
// app's callers and the served BaseRecyclerViewAdapterHelper (bind, getBinding). It inflates a
// layout and builds its binding through the app's com.renviren.DataBinderMapperImpl and the
// mappers that one lists. A bound layout's root carries the tag "layout/<name>_0" (as the
// data-binding compiler writes it); when a root inflated here has no tag, that tag is set.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  private static final String APP_MAPPER = "com.renviren.DataBinderMapperImpl";
  private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();
  private static final DataBindingComponent sDefaultComponent = null;

  private DataBindingUtil() {
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (MAPPERS.isEmpty()) {
      try {
        addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("no data-binding mapper " + APP_MAPPER, e);
      }
    }
    return MAPPERS;
  }

  private static void addMapper(DataBinderMapper mapper) {
    for (DataBinderMapper known : MAPPERS) {
      if (known.getClass() == mapper.getClass()) return;
    }
    MAPPERS.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency);
  }

  private static int layoutIdOf(String tag) {
    for (DataBinderMapper mapper : mappers()) {
      int id = mapper.getLayoutId(tag);
      if (id != 0) return id;
    }
    return 0;
  }

  @Nullable
  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
  }

  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    boolean useChild = parent != null && attachToParent;
    int before = useChild ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (useChild) {
      if (parent.getChildCount() - before != 1) return null;
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return bind(bindingComponent, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    if (content.getChildCount() != 1) return null;
    return bind(sDefaultComponent, content.getChildAt(0), layoutId);
  }

  /** Returns the binding root already has, or builds one from the layout its tag names. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(@NonNull View root) {
    ViewDataBinding binding = ViewDataBinding.getBinding(root);
    if (binding != null) return (T) binding;
    Object tag = root.getTag();
    int layoutId = tag instanceof String ? layoutIdOf((String) tag) : 0;
    if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    return bind(sDefaultComponent, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
    if (root.getTag() == null) {
      String tag = "layout/" + root.getResources().getResourceEntryName(layoutId) + "_0";
      if (layoutIdOf(tag) == layoutId) root.setTag(tag);
    }
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
      if (binding != null) return (T) binding;
    }
    return null;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {
    return (T) ViewDataBinding.getBinding(view);
  }
}
