/*
 * Drives drag reordering for a RecyclerView. ItemTouchHelper asks getMovementFlags which moves are
 * allowed, and each time a dragged item passes over another it calls onMove. onMove forwards both
 * adapter positions to the ItemTouchHelperAdapter, and returning true tells the helper the move
 * took place.
 */
package fr.evdebex.souvenirs.view.helpers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user reorder a list by long-pressing an item and dragging it up or down; each step of
 * the drag is handed to the adapter.
 */
public class EditItemTouchHelper extends ItemTouchHelper.Callback {

  public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);
  }

  private final ItemTouchHelperAdapter adapter;

  public EditItemTouchHelper(ItemTouchHelperAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    // Only vertical drag is allowed. Swipe flags are 0, so onSwiped is never triggered and stays
    // empty.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
      @NonNull RecyclerView.ViewHolder target) {
    adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
  }
}
