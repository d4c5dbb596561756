/*
 * Gives typed access to the create-album dialog layout, a LinearLayout with one EditText for the
 * album name. inflate builds the layout and delegates to bind. bind requires that EditText to
 * exist and otherwise throws with its resource name.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evdebex.souvenirs.R;

public final class CreateAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextAlbumName;

  private CreateAlbumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextAlbumName) {
    this.rootView = rootView;
    this.editTextAlbumName = editTextAlbumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_album_dialog, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so when the block is left by break, id can only name
      // editTextAlbumName.
      id = R.id.editTextAlbumName;
      EditText editTextAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlbumName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new CreateAlbumDialogBinding((LinearLayout) rootView, editTextAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
