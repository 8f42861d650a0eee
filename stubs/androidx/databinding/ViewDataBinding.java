/*
 * Stand-in for the androidx databinding runtime's ViewDataBinding, which no registry serves.
 * Only the members the app's bindings call are present: it finds the tagged views of a layout,
 * observes the registered LiveData with the lifecycle owner and runs executeBindings on the main
 * thread.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ViewDataBinding {
    private final View root;
    /** The LiveData registered under each local field id. */
    private final LiveDataListener[] listeners;
    private final AtomicBoolean rebindScheduled = new AtomicBoolean();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = () -> {
        rebindScheduled.set(false);
        executePendingBindings();
    };
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.listeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /**
     * Walks the view tree from root and puts each view at its index: a tag "binding_N" gives N, a
     * tag starting with "layout" (the layout's root) gives 0, an id listed in viewsWithIds gives
     * its value. The first view found for an index keeps it.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("binding_")) {
                try {
                    index = Integer.parseInt(text.substring("binding_".length()));
                } catch (NumberFormatException notAnIndex) {
                    index = -1;
                }
            } else if (text.startsWith("layout")) {
                index = 0;
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Schedules one executePendingBindings on the main thread, unless one is already scheduled. */
    protected void requestRebind() {
        if (rebindScheduled.compareAndSet(false, true)) {
            mainHandler.post(rebind);
        }
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** The bindings here observe LiveData only, so there is nothing to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Called when the LiveData registered under localFieldId changes; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Keeps liveData as the one registration of localFieldId, replacing (and no longer observing)
     * the previous one. It is observed with the lifecycle owner once there is one. Returns whether
     * the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener old = listeners[localFieldId];
        if (old == null ? liveData == null : old.liveData == liveData) {
            return false;
        }
        if (old != null) {
            old.stopObserving();
            listeners[localFieldId] = null;
        }
        if (liveData != null) {
            LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
            listeners[localFieldId] = listener;
            if (lifecycleOwner != null) {
                listener.observe(lifecycleOwner);
            }
        }
        return true;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Observes every registered LiveData with owner (none while owner is null) and rebinds. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        lifecycleOwner = owner;
        for (LiveDataListener listener : listeners) {
            if (listener != null) {
                if (owner == null) {
                    listener.stopObserving();
                } else {
                    listener.observe(owner);
                }
            }
        }
        requestRebind();
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;
        private boolean observing;

        LiveDataListener(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        void observe(LifecycleOwner owner) {
            stopObserving();
            liveData.observe(owner, this);
            observing = true;
        }

        void stopObserving() {
            if (observing) {
                liveData.removeObserver(this);
                observing = false;
            }
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        }
    }
}
