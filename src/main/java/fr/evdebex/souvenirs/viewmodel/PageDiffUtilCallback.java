/*
 * Tells DiffUtil how two page lists differ. Items match on the page UUID, and contents count as
 * unchanged only when both positions hold the very same PageViewModel object.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two page lists: a page is the same item when its id is, and its content is the same
 * while it is the same view model.
 */
public class PageDiffUtilCallback extends DiffUtil.Callback {
  private final List<PageViewModel> oldPages;
  private final List<PageViewModel> newPages;

  public PageDiffUtilCallback(List<PageViewModel> oldPages, List<PageViewModel> newPages) {
    this.oldPages = oldPages;
    this.newPages = newPages;
  }

  @Override
  public int getOldListSize() {
    return oldPages.size();
  }

  @Override
  public int getNewListSize() {
    return newPages.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return oldPages.get(oldItemPosition).getId().equals(newPages.get(newItemPosition).getId());
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // Identity works because AlbumViewModel reuses the same view models across its list copies. A
    // page rebuilt as a new PageViewModel with the same id is reported as changed.
    return oldPages.get(oldItemPosition) == newPages.get(newItemPosition);
  }
}
