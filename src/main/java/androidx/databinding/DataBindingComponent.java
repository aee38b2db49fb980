package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component that would hand out instances of
 * adapter classes has no getters.
 */
public interface DataBindingComponent {
}
