/*
 * Holds typed references to the views of the add-image-to-album screen layout so callers avoid
 * repeated id lookups. A caller gets an instance from an inflate method, which inflates the layout
 * and passes the root to bind, or calls bind directly on a view that is already inflated. bind
 * checks every required child and fails fast if one is absent. The root ConstraintLayout doubles
 * as addImageToAlbumLayout, so those two fields refer to the same view.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evdebex.souvenirs.R;

public final class ActivityAddImageToAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addImageToAlbumLayout;

  @NonNull
  public final ConstraintLayout albumListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  private ActivityAddImageToAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addImageToAlbumLayout, @NonNull ConstraintLayout albumListLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.addImageToAlbumLayout = addImageToAlbumLayout;
    this.albumListLayout = albumListLayout;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddImageToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddImageToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately below, and addView throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_add_image_to_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddImageToAlbumBinding bind(@NonNull View rootView) {
    // id always holds the lookup that was last tried, so after a break it names the missing view
    // for the error message.
    int id;
    missingId: {
      // The root itself fills this field, so the cast can fail with ClassCastException if bind
      // receives a view of another type.
      ConstraintLayout addImageToAlbumLayout = (ConstraintLayout) rootView;

      id = R.id.album_list_layout;
      ConstraintLayout albumListLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumListLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityAddImageToAlbumBinding((ConstraintLayout) rootView,
          addImageToAlbumLayout, albumListLayout, recyclerView, textView2);
    }
    // Reached only by a break. For example, a layout without textView2 passes the first two
    // lookups and reports the textView2 resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
