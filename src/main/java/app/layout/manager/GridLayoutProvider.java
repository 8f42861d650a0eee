/*
 * Builds a RecyclerView grid layout manager and names the item layout for a list shown as a grid.
 * The constructor fixes three final fields, and each createLayoutManager call builds a new manager
 * from them.
 */
package app.layout.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import recycler.layout.provider.LayoutProvider;
import com.lanberio.ldkb.R;

public final class GridLayoutProvider implements LayoutProvider {

    public final boolean reverseLayout;

    public final int     spanCount;

    public final boolean stackFromEnd;

    /**
     * With defaultMask 6, spanCount becomes 3 and stackFromEnd becomes false, while reverseLayout
     * keeps the value passed in.
     */
    public GridLayoutProvider(boolean reverseLayout, int spanCount, boolean stackFromEnd, int defaultMask) {
        // each set bit of defaultMask replaces the matching argument with its default value
        this.reverseLayout = (defaultMask & 1) != 0 ? true : reverseLayout;
        this.spanCount     = (defaultMask & 2) != 0 ? 3 : spanCount;
        this.stackFromEnd  = (defaultMask & 4) != 0 ? false : stackFromEnd;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // The flag maps true to VERTICAL and false to HORIZONTAL.
        int orientation = reverseLayout ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;

        // stackFromEnd is passed as GridLayoutManager's fourth constructor argument, which is its
        // reverse-layout flag.
        return new GridLayoutManager(context, spanCount, orientation, stackFromEnd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid;
    }

}
