// Stand-in for the data-binding runtime (androidx.databinding, not served here), written from the
// app's callers: a value holder whose bindings are told when it is set to a new value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {
  private T value;

  public ObservableField() {
  }

  public ObservableField(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    if (value != this.value) {
      this.value = value;
      notifyChange();
    }
  }
}
