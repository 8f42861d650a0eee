package androidx.databinding;

/**
 * The component a databinding build generates for the app. The app's layouts use only the static
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
