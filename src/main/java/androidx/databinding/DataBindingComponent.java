package androidx.databinding;

/**
 * The binding component type that the data binding compiler normally generates; this app's
 * bindings take no component-provided adapters, so it has no members.
 */
public interface DataBindingComponent {
}
