// Stand-in for the data-binding runtime (androidx.databinding, not served here), written from the
// app's callers: wraps a ViewStub and binds the layout it inflates.
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
  private ViewDataBinding binding;
  private ViewDataBinding containingBinding;

  public ViewStubProxy(ViewStub viewStub) {
    viewStub.setOnInflateListener((stub, inflated) -> {
      DataBindingComponent component = containingBinding == null ? null : containingBinding.mBindingComponent;
      binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
      if (containingBinding != null) {
        containingBinding.invalidateAll();
        containingBinding.forceExecuteBindings();
      }
    });
  }

  public void setContainingBinding(ViewDataBinding containingBinding) {
    this.containingBinding = containingBinding;
  }

  public ViewDataBinding getBinding() {
    return binding;
  }
}
