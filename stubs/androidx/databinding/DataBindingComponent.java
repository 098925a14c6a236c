// Stand-in for the data binding runtime's DataBindingComponent: the holder of binding adapter instances a binding is built with.
package androidx.databinding;

public interface DataBindingComponent {
}
