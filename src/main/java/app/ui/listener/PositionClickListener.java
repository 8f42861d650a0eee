/*
 * Binds a fixed item position to a click handler: each click forwards that position and the
 * clicked view to the PositionCallback given at construction.
 */
package app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionCallback callback;
    public final int position;

    public PositionClickListener(PositionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface PositionCallback {
        void onItemClick(int pos, View v);
    }
}
