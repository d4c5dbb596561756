/*
 * Declares the binding for the video_element_view layout. It exposes the layout's two image views,
 * its VideoView and the ConstraintLayout that holds them. It also carries two bindable variables,
 * an AlbumViewModel and a VideoElementViewModel, whose setters the subclass implements. The static
 * inflate methods create the layout through ViewDataBinding.inflateInternal with
 * R.layout.video_element_view, and bind wraps a view that already exists. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.VideoElementViewModel;

public abstract class VideoElementViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final VideoView imageVideoview;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Written only by the subclass's setAlbum, so it is null until that runs.
   */
  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * Written only by the subclass's setElement, and null before then.
   */
  @Bindable
  protected VideoElementViewModel mElement;

  protected VideoElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackground, ImageView imageVideo, VideoView imageVideoview,
      ConstraintLayout layout) {
    // The subclass passes the views in the order it resolved them. Its local field count must
    // cover every LiveData it later registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBackground = imageBackground;
    this.imageVideo = imageVideo;
    this.imageVideoview = imageVideoview;
    this.layout = layout;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  @Nullable
  public AlbumViewModel getAlbum() {
    return mAlbum;
  }

  public abstract void setElement(@Nullable VideoElementViewModel element);

  @Nullable
  public VideoElementViewModel getElement() {
    return mElement;
  }

  @NonNull
  public static VideoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout parameters, and attachToRoot decides whether the new view is added to
    // it.
    return ViewDataBinding.<VideoElementViewBinding>inflateInternal(inflater, R.layout.video_element_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoElementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant has no parent, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<VideoElementViewBinding>inflateInternal(inflater, R.layout.video_element_view, null, false, component);
  }

  @NonNull
  public static VideoElementViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoElementViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (VideoElementViewBinding)bind(component, view, R.layout.video_element_view);
  }
}
