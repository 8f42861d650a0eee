/*
 * Stand-in for the androidx databinding runtime's DataBindingUtil, which no registry serves.
 * Only inflate, the member the app calls, is present.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    /**
     * Inflates the layout and returns the binding the app's mapper (DataBinderMapperImpl) makes for
     * its root view, or null when no mapper knows the layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) new DataBinderMapperImpl().getDataBinder((DataBindingComponent) null, view, layoutId);
    }
}
