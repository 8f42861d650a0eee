/*
 * Stand-in for the androidx databinding runtime's DataBinderMapper, which no registry serves.
 * Only the members the app calls are present.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Finds the binding class for an inflated layout; null when the layout is not its own. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Mappers of the libraries this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
