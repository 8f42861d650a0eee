package recycler.layout.provider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies a RecyclerView's layout manager together with the item layout its cells inflate.
 */
public interface LayoutProvider {

    RecyclerView.LayoutManager createLayoutManager(Context context);

    int getLayoutId();
}
