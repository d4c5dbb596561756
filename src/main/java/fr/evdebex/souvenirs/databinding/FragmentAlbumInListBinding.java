/*
 * Declares the typed view handles and the bindable album variable for the album list item layout,
 * and leaves setAlbum and the view-update logic to a subclass. The static inflate and bind methods
 * go through ViewDataBinding and DataBindingUtil, which supply the concrete binding for
 * R.layout.fragment_album_in_list. The overloads that take no component pass DataBindingUtil's
 * default component. getAlbum returns whatever was last stored in mAlbum.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.ImageElementView;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

public abstract class FragmentAlbumInListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView SharedImageView;

  @NonNull
  public final MaterialCardView albumCard;

  @NonNull
  public final TextView albumDate;

  @NonNull
  public final ConstraintLayout albumLayout;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView albumNextcloud;

  @NonNull
  public final ProgressBar albumNextcloudProgressBar;

  @NonNull
  public final MaterialButton delButton;

  @NonNull
  public final MaterialButton editInAlbumListButton;

  @NonNull
  public final ImageElementView imageView11;

  @Bindable
  protected AlbumViewModel mAlbum;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. Each view argument is stored as given,
   * with no check for null.
   */
  protected FragmentAlbumInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView SharedImageView, MaterialCardView albumCard, TextView albumDate,
      ConstraintLayout albumLayout, TextView albumName, ImageView albumNextcloud,
      ProgressBar albumNextcloudProgressBar, MaterialButton delButton,
      MaterialButton editInAlbumListButton, ImageElementView imageView11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SharedImageView = SharedImageView;
    this.albumCard = albumCard;
    this.albumDate = albumDate;
    this.albumLayout = albumLayout;
    this.albumName = albumName;
    this.albumNextcloud = albumNextcloud;
    this.albumNextcloudProgressBar = albumNextcloudProgressBar;
    this.delButton = delButton;
    this.editInAlbumListButton = editInAlbumListButton;
    this.imageView11 = imageView11;
  }

  public abstract void setAlbum(@Nullable AlbumViewModel album);

  @Nullable
  public AlbumViewModel getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static FragmentAlbumInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the binding type returned for this layout id. With
    // attachToRoot true, the inflated item is added to root.
    return ViewDataBinding.<FragmentAlbumInListBinding>inflateInternal(inflater, R.layout.fragment_album_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbumInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout parameters that would come from a
    // parent are not applied to the root view.
    return ViewDataBinding.<FragmentAlbumInListBinding>inflateInternal(inflater, R.layout.fragment_album_in_list, null, false, component);
  }

  @NonNull
  public static FragmentAlbumInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumInListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_album_in_list, the layout id passed to
    // ViewDataBinding's bind.
    return (FragmentAlbumInListBinding)bind(component, view, R.layout.fragment_album_in_list);
  }
}
