package app.core.main.listener;

/** Told when a drag in a sortable list ends. */
public interface OnItemDragListener {
    /** dataChanged: whether the order changed; orderId: the id passed to onItemDrop. */
    void onDragFinished(boolean dataChanged, int orderId);
}
