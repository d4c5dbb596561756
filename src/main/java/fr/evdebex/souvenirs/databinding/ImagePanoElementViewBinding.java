/*
 * Declares the binding for the image_pano_element_view layout: it holds the four guidelines, the
 * PanoView and the root ConstraintLayout passed in by a concrete subclass, plus the bindable
 * element view model. Setting the element is abstract, while the static inflate and bind methods
 * build or attach a binding through either the default DataBindingComponent or an explicit
 * component.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.PanoView;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;

public abstract class ImagePanoElementViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final PanoView imagePanoview;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Returned by getElement and written through the subclass's setElement.
   */
  @Bindable
  protected ImageElementViewModel mElement;

  /**
   * _localFieldCount is how many observable slots the subclass watches; it passes straight to
   * ViewDataBinding.
   */
  protected ImagePanoElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, PanoView imagePanoview, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imagePanoview = imagePanoview;
    this.layout = layout;
  }

  public abstract void setElement(@Nullable ImageElementViewModel element);

  @Nullable
  public ImageElementViewModel getElement() {
    return mElement;
  }

  @NonNull
  public static ImagePanoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePanoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_pano_element_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePanoElementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePanoElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_pano_element_view, null, false, component);
  }

  public static ImagePanoElementViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePanoElementViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this binding type.
    return (ImagePanoElementViewBinding)bind(component, view, R.layout.image_pano_element_view);
  }
}
