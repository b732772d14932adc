package androidx.databinding;

/**
 * The binding component the data binding compiler would generate. All of the app's binding
 * adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
