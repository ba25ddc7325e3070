package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the component handed to bindings. The app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
