// Stand-in for androidx.databinding.DataBindingComponent (the runtime is not served).
package androidx.databinding;

/** Holds binding adapters; no layout of this app declares any. */
public interface DataBindingComponent {
}
