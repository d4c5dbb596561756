/*
 * Binds the album edit dialog layout, a LinearLayout holding a calendar, a divider, an album name
 * field and a Material slider. inflate builds the layout and always ends in bind. bind resolves
 * the four children by id in that order and throws a NullPointerException naming the first one it
 * cannot find. The divider is typed as a plain View.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import fr.evdebex.souvenirs.R;

public final class EditAlbumNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarViewAlbum;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTextAlbumName;

  @NonNull
  public final Slider marginSliderViewAlbum;

  private EditAlbumNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarViewAlbum, @NonNull View divider,
      @NonNull EditText editTextAlbumName, @NonNull Slider marginSliderViewAlbum) {
    this.rootView = rootView;
    this.calendarViewAlbum = calendarViewAlbum;
    this.divider = divider;
    this.editTextAlbumName = editTextAlbumName;
    this.marginSliderViewAlbum = marginSliderViewAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAlbumNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAlbumNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. An attach request is honoured below, where parent must be
    // non-null.
    View root = inflater.inflate(R.layout.edit_album_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAlbumNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.calendarViewAlbum;
      CalendarView calendarViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewAlbum == null) {
        break missingId;
      }

      id = R.id.divider;
      // A generic View lookup: a view of any type with this id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editTextAlbumName;
      EditText editTextAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlbumName == null) {
        break missingId;
      }

      id = R.id.marginSliderViewAlbum;
      // The assignment to Slider fails with ClassCastException if the view with this id has
      // another type.
      Slider marginSliderViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (marginSliderViewAlbum == null) {
        break missingId;
      }

      return new EditAlbumNameDialogBinding((LinearLayout) rootView, calendarViewAlbum, divider,
          editTextAlbumName, marginSliderViewAlbum);
    }
    // For example, a layout lacking marginSliderViewAlbum passes the first three checks and
    // reports that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
