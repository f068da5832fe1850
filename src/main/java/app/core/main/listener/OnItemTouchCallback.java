package app.core.main.listener;

/** Drag-sort callbacks of a list adapter: an item moved, and the drag ended. */
public interface OnItemTouchCallback {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDrop(int orderId);
}
