/*
 * Declares the typed binding for the page list item: a card, the constraint layout inside it, and
 * one album variable. Concrete subclasses supply setAlbum and the binding logic. Every static
 * inflate and bind method ends in a library call with this layout's resource id, and the library
 * builds the concrete instance.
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

import com.google.android.material.card.MaterialCardView;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

public abstract class ShowItemPageListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView pageCard;

  @NonNull
  public final ConstraintLayout pageLayout;

  /**
   * Written by the subclasses' setAlbum and returned by getAlbum; it stays null until set.
   */
  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected ShowItemPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView pageCard, ConstraintLayout pageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageCard = pageCard;
    this.pageLayout = pageLayout;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  @Nullable
  public AlbumViewModel getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static ShowItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the library's default binding component; the deprecated
    // ones let a caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowItemPageListBinding>inflateInternal(inflater, R.layout.show_item_page_list, root, attachToRoot, component);
  }

  @NonNull
  public static ShowItemPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<ShowItemPageListBinding>inflateInternal(inflater, R.layout.show_item_page_list, null, false, component);
  }

  public static ShowItemPageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowItemPageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id on the given view; the cast assumes the
    // view was inflated from this layout.
    return (ShowItemPageListBinding)bind(component, view, R.layout.show_item_page_list);
  }
}
