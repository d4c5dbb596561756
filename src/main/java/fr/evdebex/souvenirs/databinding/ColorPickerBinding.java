/*
 * Declares the typed binding for the color picker layout: six image views that act as color
 * swatches, plus a bindable callback variable holding the dialog fragment that receives the chosen
 * color. The class is abstract. The library's inflateInternal and bind helpers return the concrete
 * binding for R.layout.color_picker, and that subclass supplies setCallback so it can mark
 * bindings dirty. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.ColorPickerDialogFragment;

public abstract class ColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Null until setCallback is called; getCallback returns it as stored.
   */
  @Bindable
  protected ColorPickerDialogFragment mCallback;

  /**
   * The six views arrive already resolved from the layout. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ImageView imageView5, ImageView imageView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
  }

  public abstract void setCallback(@Nullable ColorPickerDialogFragment callback);

  @Nullable
  public ColorPickerDialogFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because it takes an explicit binding component; the overload above passes the
    // default one instead.
    return ViewDataBinding.<ColorPickerBinding>inflateInternal(inflater, R.layout.color_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ColorPickerBinding>inflateInternal(inflater, R.layout.color_picker, null, false, component);
  }

  /**
   * Unlike the inflate methods, bind is not annotated NonNull; it casts whatever the library's
   * bind returns for this layout id.
   */
  public static ColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.color_picker.
    return (ColorPickerBinding)bind(component, view, R.layout.color_picker);
  }
}
