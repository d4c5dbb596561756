/*
 * Exposes the views of the text_element_view_show layout, four Guidelines and one TextView,
 * together with a bindable TextElementViewModel variable. The static inflate methods build an
 * instance by inflating that layout resource, and the bind methods attach one to a view that has
 * already been inflated. The overloads that take no component pass DataBindingUtil's default
 * component to the deprecated ones that do. Subclasses must implement setElement, while getElement
 * returns whatever value the subclass last stored in mElement.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

public abstract class TextElementViewShowBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView textElement;

  /**
   * Written by the subclass's setElement and read back by getElement; the annotation makes it a
   * bindable property, so notifyPropertyChanged can refer to it.
   */
  @Bindable
  protected TextElementViewModel mElement;

  /**
   * The subclass locates the views and hands them in; _localFieldCount is the number of observed
   * fields it tracks, which is five in TextElementViewShowBindingImpl.
   */
  protected TextElementViewShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, TextView textElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.textElement = textElement;
  }

  @NonNull
  public static TextElementViewShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextElementViewShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.text_element_view_show into root and attaches the result
    // only when attachToRoot is true.
    return ViewDataBinding.<TextElementViewShowBinding>inflateInternal(inflater, R.layout.text_element_view_show, root, attachToRoot, component);
  }

  @NonNull
  public static TextElementViewShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextElementViewShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<TextElementViewShowBinding>inflateInternal(inflater, R.layout.text_element_view_show, null, false, component);
  }

  public static TextElementViewShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextElementViewShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding which ViewDataBinding creates for this layout id is of
    // this type.
    return (TextElementViewShowBinding)bind(component, view, R.layout.text_element_view_show);
  }

  public abstract void setElement(@Nullable TextElementViewModel element);

  @Nullable
  public TextElementViewModel getElement() {
    return mElement;
  }
}
