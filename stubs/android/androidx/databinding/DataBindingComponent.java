// Stand-in for the data-binding runtime (androidx.databinding, not served here), written from the
// app's callers: the component the binding classes carry. The app uses no component adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
