/*
 * Declares the views and variables of paint_element_view bindings. The constructor stores the root
 * layout and the picture found by the concrete binding, and the setters are left to that binding.
 * getElement lets code that holds the binding reach the drawing's model.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PaintElementViewModel;

/**
 * Binding base for paint_element_view: a drawing's picture in its root layout, with the album and
 * element variables.
 */
public abstract class PaintElementViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView paintImageview;

  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * Null until setElement is called; read back through getElement.
   */
  @Bindable
  protected PaintElementViewModel mElement;

  protected PaintElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, ImageView paintImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.paintImageview = paintImageview;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  public abstract void setElement(@Nullable PaintElementViewModel element);

  @Nullable
  public PaintElementViewModel getElement() {
    return mElement;
  }
}
