/*
 * Callbacks for dragging list rows: a holder is picked up, released, or moved onto another
 * holder's place.
 */
package app.ui.drag;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderMoveListener {

    void onItemSelected(RecyclerView.ViewHolder itemViewHolder);

    void onItemClear(RecyclerView.ViewHolder itemViewHolder);

    void onItemMoved(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);
}
