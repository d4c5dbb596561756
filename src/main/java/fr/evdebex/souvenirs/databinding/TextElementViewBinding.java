/*
 * Declares the typed binding for a text element item: a root ConstraintLayout, the TextElementView
 * inside it, and two variables, an element view model and an album view model. Subclasses
 * implement setElement and setAlbum to store the value and mark the binding dirty. The static
 * inflate and bind methods reach the library with the text element layout id.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.TextElementView;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

public abstract class TextElementViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextElementView textElement;

  /**
   * The element whose text, bounds, selection and id feed the views; it is set through setElement
   * or setVariable.
   */
  @Bindable
  protected TextElementViewModel mElement;

  /**
   * Supplies the margin applied on every side of the element's bounds.
   */
  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * The subclass passes 8 for _localFieldCount, one slot per LiveData it observes.
   */
  protected TextElementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, TextElementView textElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.textElement = textElement;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  @Nullable
  public TextElementViewModel getElement() {
    return mElement;
  }

  @Nullable
  public AlbumViewModel getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static TextElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; the four-argument form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextElementViewBinding>inflateInternal(inflater, R.layout.text_element_view, root, attachToRoot, component);
  }

  @NonNull
  public static TextElementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<TextElementViewBinding>inflateInternal(inflater, R.layout.text_element_view, null, false, component);
  }

  public static TextElementViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextElementViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from the text element layout; the cast assumes that
    // layout.
    return (TextElementViewBinding)bind(component, view, R.layout.text_element_view);
  }

  public abstract void setElement(@Nullable TextElementViewModel element);
}
