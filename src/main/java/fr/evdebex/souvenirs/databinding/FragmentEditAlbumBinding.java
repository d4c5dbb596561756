/*
 * Abstract data binding for the album edit layout: it holds the image, page list and text views
 * plus the album view model, and leaves setAlbum to a subclass that updates the views. The static
 * methods inflate or bind R.layout.fragment_edit_album; overloads without a component pass
 * DataBindingUtil's default one, while the deprecated overloads take the component as Object.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

public abstract class FragmentEditAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final TextView textView5;

  /**
   * Returned by getAlbum and null until an implementation of setAlbum stores a model here.
   */
  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed on to
   * ViewDataBinding.
   */
  protected FragmentEditAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView7, RecyclerView pageList, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView7 = imageView7;
    this.pageList = pageList;
    this.textView5 = textView5;
  }

  /**
   * Implementations must store the model in mAlbum for getAlbum to return it.
   */
  public abstract void setAlbum(@Nullable AlbumViewModel album);

  @Nullable
  public AlbumViewModel getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the edit layout into root, attaching it only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<FragmentEditAlbumBinding>inflateInternal(inflater, R.layout.fragment_edit_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the new tree detached for the caller to place.
    return ViewDataBinding.<FragmentEditAlbumBinding>inflateInternal(inflater, R.layout.fragment_edit_album, null, false, component);
  }

  @NonNull
  public static FragmentEditAlbumBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_edit_album.
    return (FragmentEditAlbumBinding)bind(component, view, R.layout.fragment_edit_album);
  }
}
