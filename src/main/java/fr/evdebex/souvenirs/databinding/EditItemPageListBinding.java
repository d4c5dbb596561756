/*
 * Declares the typed binding for the edit_item_page_list layout: a delete icon, an audio status
 * icon and two ConstraintLayouts. It also holds two bindable variables, the PageViewModel it
 * displays and an EditAlbumFragment reference. The class is abstract, so setPage and setFragment
 * come from a subclass that can mark bindings dirty, while the getters only read the stored
 * fields. inflate and bind go through ViewDataBinding with R.layout.edit_item_page_list. They use
 * DataBindingUtil's default component unless one is passed to a deprecated overload.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.view.EditAlbumFragment;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

public abstract class EditItemPageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delImageview;

  @NonNull
  public final ImageView pageAudioStatus;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final ConstraintLayout pageParent;

  /**
   * Null until setPage is called; getPage returns it as stored.
   */
  @Bindable
  protected PageViewModel mPage;

  @Bindable
  protected EditAlbumFragment mFragment;

  /**
   * The four views arrive already resolved; _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected EditItemPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delImageview, ImageView pageAudioStatus, ConstraintLayout pageLayout,
      ConstraintLayout pageParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delImageview = delImageview;
    this.pageAudioStatus = pageAudioStatus;
    this.pageLayout = pageLayout;
    this.pageParent = pageParent;
  }

  public abstract void setPage(@Nullable PageViewModel page);

  @Nullable
  public PageViewModel getPage() {
    return mPage;
  }

  public abstract void setFragment(@Nullable EditAlbumFragment fragment);

  @Nullable
  public EditAlbumFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static EditItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class the library maps to this
    // layout id.
    return ViewDataBinding.<EditItemPageListBinding>inflateInternal(inflater, R.layout.edit_item_page_list, root, attachToRoot, component);
  }

  @NonNull
  public static EditItemPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no root, so the view gets no layout params from a parent.
    return ViewDataBinding.<EditItemPageListBinding>inflateInternal(inflater, R.layout.edit_item_page_list, null, false, component);
  }

  /**
   * Not annotated NonNull, unlike the inflate methods.
   */
  public static EditItemPageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditItemPageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.edit_item_page_list.
    return (EditItemPageListBinding)bind(component, view, R.layout.edit_item_page_list);
  }
}
