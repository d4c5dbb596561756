/*
 * View binding for the album list layout: inflate builds the tree from
 * R.layout.fragment_album_list, and bind looks up the add button, swipe-refresh layout and
 * recycler view by id. A missing view makes bind throw NullPointerException naming its resource,
 * and the root is cast to FrameLayout.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.evdebex.souvenirs.R;

public final class FragmentAlbumListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addAlbum;

  @NonNull
  public final SwipeRefreshLayout albumlistSwiperefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlbumListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addAlbum, @NonNull SwipeRefreshLayout albumlistSwiperefresh,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addAlbum = addAlbum;
    this.albumlistSwiperefresh = albumlistSwiperefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // searches the right tree; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_album_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view; because the order is add button,
    // swipe refresh, recycler view, the first missing one in that order is reported.
    missingId: {
      id = R.id.addAlbum;
      FloatingActionButton addAlbum = ViewBindings.findChildViewById(rootView, id);
      if (addAlbum == null) {
        break missingId;
      }

      id = R.id.albumlist_swiperefresh;
      SwipeRefreshLayout albumlistSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (albumlistSwiperefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new FragmentAlbumListBinding((FrameLayout) rootView, addAlbum, albumlistSwiperefresh,
          recyclerView);
    }
    // getResourceName gives the package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
