/*
 * Puts a single shared click listener on each child view as the RecyclerView attaches it, and
 * turns a click back into an adapter position with getChildAdapterPosition. Callers create it with
 * addTo and then assign onItemClickListener; clicks that arrive before that are ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delivers taps on a RecyclerView's items to onItemClickListener, with the item's adapter position.
 */
public class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public OnItemClickListener onItemClickListener;
    private final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Only children attached after registration get the listener; children already attached
        // get it when they next attach.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A view holds one click listener, so this replaces any listener set on the row before it
        // was attached.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position is RecyclerView.NO_POSITION (-1) for a view no longer tied to an item,
            // and it is passed on unchanged.
            onItemClickListener.onItemClick(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    }
}
