/*
 * Declares the views and variables that fragment_edit_page bindings expose. The constructor stores
 * the four views that the concrete binding finds. The two abstract setters let callers hand over
 * the page and the album, which the @Bindable fields then hold for the subclass.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

/**
 * Binding base for fragment_edit_page: the page at full width, which EditPageFragment fills with
 * the page's elements, and the buttons that choose a style and go to another page.
 */
public abstract class FragmentEditPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final Button buttonStyle;

  @NonNull
  public final Button buttonPrevious;

  @NonNull
  public final Button buttonNext;

  /**
   * Set only through setPage; the concrete binding stores it without binding any view to it.
   */
  @Bindable
  protected PageViewModel mPage;

  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * _localFieldCount is the number of observed slots the subclass reserves; the concrete binding
   * passes 0.
   */
  protected FragmentEditPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pageLayout, Button buttonStyle, Button buttonPrevious, Button buttonNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageLayout = pageLayout;
    this.buttonStyle = buttonStyle;
    this.buttonPrevious = buttonPrevious;
    this.buttonNext = buttonNext;
  }

  public abstract void setPage(@Nullable PageViewModel page);

  public abstract void setAlbum(@Nullable AlbumViewModel album);
}
