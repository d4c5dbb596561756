/*
 * Declares the page_view binding's one exposed view, the page layout, and the page and album
 * variables that the concrete binding stores; callers set both through the abstract setters.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

/**
 * Binding base for page_view: the square page that a PageView fills with the page's elements.
 */
public abstract class PageViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pageLayout;

  @Bindable
  protected PageViewModel mPage;

  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * pageLayout comes from the concrete binding's id lookup, and _localFieldCount is its number of
   * observed slots, which is zero here.
   */
  protected PageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageLayout = pageLayout;
  }

  public abstract void setPage(@Nullable PageViewModel page);

  public abstract void setAlbum(@Nullable AlbumViewModel album);
}
