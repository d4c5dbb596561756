/*
 * RecyclerView adapter that shows an album's pages as editable rows. Each bind links a row's
 * PageView to its page and the album view model. It accepts drops of elements dragged with the
 * "SWITCH_DRAG" local state, makes a clicked page the focused one, and dims every page except the
 * focused one. setPages diffs the old and new lists to animate changes, and onItemMove hands drag
 * reordering to the album view model.
 */
package fr.evdebex.souvenirs.view;

import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.helpers.EditItemTouchHelper;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PageDiffUtilCallback;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

import java.util.ArrayList;
import java.util.UUID;

public class PageEditAdapter extends RecyclerView.Adapter<PageEditAdapter.ViewHolder> implements
    EditItemTouchHelper.ItemTouchHelperAdapter {

  private final AlbumViewModel albumViewModel;
  /**
   * Never null: the constructor swaps null for an empty list, and setPages replaces it as a whole.
   */
  private ArrayList<PageViewModel> pages;
  private final Fragment fragment;

  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final PageView pageView;
    /** Shows whether the page bound here has the focus; replaced at each bind. */
    private Observer<UUID> focusObserver;

    public ViewHolder(View itemView) {
      super(itemView);
      pageView = itemView.findViewById(R.id.pageview);
    }

    public PageView getPageView() {
      return pageView;
    }
  }

  public PageEditAdapter(AlbumViewModel albumViewModel, Fragment fragment, @Nullable ArrayList<PageViewModel> pages) {
    if (pages == null) {
      this.pages = new ArrayList<>();
    } else {
      this.pages = pages;
    }
    this.albumViewModel = albumViewModel;
    this.fragment = fragment;
  }

  public void setPages(ArrayList<PageViewModel> pages) {
    // The diff is computed against the old list before the field is swapped. The change
    // notifications sent by dispatchUpdatesTo then refer to the new list, so binds that follow
    // read the right positions.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PageDiffUtilCallback(this.pages, pages));
    this.pages = pages;
    diffResult.dispatchUpdatesTo(this);
  }

  @Override
  public PageEditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View pageView = inflater.inflate(R.layout.page_adapter, parent, false);
    return new ViewHolder(pageView);
  }

  @Override
  public void onBindViewHolder(PageEditAdapter.ViewHolder holder, int position) {
    PageViewModel pageViewModel = pages.get(position);
    PageView pageView = holder.getPageView();
    pageView.setViewModels(pageViewModel, albumViewModel);
    pageView.setOnDragListener((targetView, event) -> {

      // Only drags whose local state is "SWITCH_DRAG" are handled; for any other drag the listener
      // returns false, so this page does not take part.
      if ("SWITCH_DRAG".equals(event.getLocalState())) {
        switch (event.getAction()) {

          // Every page dims to 0.5 when a drag starts or leaves it, and returns to full alpha when
          // the pointer enters it or the drag ends. This highlights the page under the pointer.
          case DragEvent.ACTION_DRAG_STARTED:
          case DragEvent.ACTION_DRAG_EXITED:
            targetView.setAlpha(0.5f);
            return true;
          case DragEvent.ACTION_DRAG_ENDED:
          case DragEvent.ACTION_DRAG_ENTERED:
            targetView.setAlpha(1);
            return true;
          case DragEvent.ACTION_DRAG_LOCATION:
            // Returning true keeps this view receiving location updates during the drag.
            return true;
          case DragEvent.ACTION_DROP:
            // The first clip item carries the dragged element's UUID as text; a malformed string
            // makes UUID.fromString throw IllegalArgumentException.
            UUID draggedElementId = UUID.fromString((String) event.getClipData().getItemAt(0).getText());
            // pageViewModel is the page captured at bind time, so the drop targets the page this
            // row showed when last bound.
            albumViewModel.moveElementToPage(draggedElementId, pageViewModel);
            return true;
          default:
            return false;
        }
      } else {
        return false;
      }
    });

    pageView.setOnClickListener((v) -> {
      albumViewModel.setFocusPage(pageViewModel);
    });

    // Each bind replaces the row's observer, tied to the fragment's view lifecycle. The focused
    // page is drawn at full alpha and the others at 0.4.
    if (holder.focusObserver != null) {
      albumViewModel.getFocusPageId().removeObserver(holder.focusObserver);
    }
    holder.focusObserver = (focusId) -> {
      if (pageViewModel.getId().equals(focusId)) {
        pageView.setAlpha(1);
      } else {
        pageView.setAlpha(0.4f);
      }
    };
    // LiveData calls the observer right away with the current focus id if one is set, so a freshly
    // bound row gets its alpha immediately, for example 0.4 when another page has focus.
    albumViewModel.getFocusPageId().observe(fragment.getViewLifecycleOwner(), holder.focusObserver);
  }

  @Override
  public int getItemCount() {
    return pages.size();
  }

  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    // Only the view model is told; this method neither edits pages nor notifies the adapter
    // itself.
    albumViewModel.movePage(fromPosition, toPosition);
  }

}
