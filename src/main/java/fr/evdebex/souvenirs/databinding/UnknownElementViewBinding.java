/*
 * Declares the binding for the unknown_element_view layout, which keeps that layout's four
 * guidelines and its image view, plus a bindable element of type TextElementViewModel that
 * subclasses store through setElement. Callers get an instance in one of two ways: the static
 * inflate methods build the layout, and bind attaches to a view that is already inflated. Both
 * routes go through ViewDataBinding with R.layout.unknown_element_view. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

public abstract class UnknownElementViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView unknownImageview;

  /**
   * Only the subclass setter writes this field and getElement reads it, so it stays null until
   * setElement runs.
   */
  @Bindable
  protected TextElementViewModel mElement;

  protected UnknownElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, ImageView unknownImageview) {
    // The local field count tells the base class how many observable slots the subclass may
    // register. The views are stored exactly as the subclass resolved them from the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.unknownImageview = unknownImageview;
  }

  public abstract void setElement(@Nullable TextElementViewModel element);

  @Nullable
  public TextElementViewModel getElement() {
    return mElement;
  }

  @NonNull
  public static UnknownElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the LayoutInflater rule: root supplies layout parameters, and the view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnknownElementViewBinding>inflateInternal(inflater, R.layout.unknown_element_view, root, attachToRoot, component);
  }

  @NonNull
  public static UnknownElementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<UnknownElementViewBinding>inflateInternal(inflater, R.layout.unknown_element_view, null, false, component);
  }

  @NonNull
  public static UnknownElementViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownElementViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view, and the result is cast to
    // this type.
    return (UnknownElementViewBinding)bind(component, view, R.layout.unknown_element_view);
  }
}
