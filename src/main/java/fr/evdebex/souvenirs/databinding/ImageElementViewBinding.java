/*
 * Declares the views and variables of image_element_view bindings. The constructor stores the five
 * views found by the concrete binding, and setAlbum and setElement are left to that binding.
 * getElement hands the current element back, so code that holds only the binding can reach its
 * model.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.view.ImageElementView;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;

/**
 * Binding base for image_element_view: the picture, its background, the panorama and video marks
 * and the root layout, with the album and element variables.
 */
public abstract class ImageElementViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageElementView imageImageview;

  @NonNull
  public final ImageView imagePanorama;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ConstraintLayout layout;

  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * Null until setElement is called; read back through getElement.
   */
  @Bindable
  protected ImageElementViewModel mElement;

  /**
   * _localFieldCount is the number of LiveData slots that the subclass observes.
   */
  protected ImageElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackground, ImageElementView imageImageview, ImageView imagePanorama,
      ImageView imageVideo, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBackground = imageBackground;
    this.imageImageview = imageImageview;
    this.imagePanorama = imagePanorama;
    this.imageVideo = imageVideo;
    this.layout = layout;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  public abstract void setElement(@Nullable ImageElementViewModel element);

  @Nullable
  public ImageElementViewModel getElement() {
    return mElement;
  }
}
