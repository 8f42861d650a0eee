/*
 * Supplies a LinearLayoutManager and the linear item layout for a list. The constructor fixes both
 * flags once, and each createLayoutManager call builds a new manager from them.
 */
package app.layout.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import recycler.layout.provider.LayoutProvider;
import com.lanberio.ldkb.R;

public final class LinearLayoutProvider implements LayoutProvider {

    public final boolean reverseLayout;
    public final boolean stackFromEnd;

    /**
     * A defaultMask of 3 gives reverseLayout true and stackFromEnd false whatever the arguments
     * are, while 0 keeps both arguments.
     */
    public LinearLayoutProvider(boolean reverseLayout, boolean stackFromEnd, int defaultMask) {
        // each set bit of defaultMask replaces the matching argument with its default value
        this.reverseLayout = (defaultMask & 1) != 0 ? true : reverseLayout;
        this.stackFromEnd  = (defaultMask & 2) != 0 ? false : stackFromEnd;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // As in the grid provider, true maps to VERTICAL and false to HORIZONTAL.
        int orientation = reverseLayout ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;

        // stackFromEnd is passed as LinearLayoutManager's third argument, which is its
        // reverse-layout flag.
        return new LinearLayoutManager(context, orientation, stackFromEnd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_linear;
    }
}
