/*
 * Shows a dialog for editing an album's name, date and element margin. Built with an
 * AlbumViewModel, it stores the album's path in its arguments. When the system recreates it
 * through the no-argument constructor, the view model field is null, and onCreateDialog rebuilds
 * it by looking the path up in Albums. Date and margin changes are held in fields while the dialog
 * is open and are written onto the album, together with the name text, only when OK is pressed;
 * Cancel leaves the album as it was.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

import java.util.Calendar;
import java.util.Date;

public class EditAlbumNameDialogFragment extends DialogFragment {
  /**
   * Argument key under which the album path survives recreation.
   */
  private static final String ALBUM_PATH = "albumPath";
  private AlbumViewModel albumViewModel;
  /**
   * Staged values; onCreateDialog sets them from the album and the listeners update them until OK
   * copies them back.
   */
  private Date selectedDate;
  private int selectedMargin;

  /** Used by the system when it recreates the dialog; the album comes from the arguments. */
  public EditAlbumNameDialogFragment() {
  }

  public EditAlbumNameDialogFragment(AlbumViewModel albumViewModel) {
    super();
    this.albumViewModel = albumViewModel;
    Bundle args = new Bundle();
    // Stored so that a recreated instance without a view model can find the same album again.
    args.putString(ALBUM_PATH, albumViewModel.getAlbum().getAlbumPath());
    setArguments(args);
  }

  @NonNull
  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    // Null only after recreation through the no-argument constructor; the path argument is
    // required at that point.
    if (albumViewModel == null) {
      albumViewModel = new AlbumViewModel(Albums.getInstance().getAlbum(requireArguments().getString(ALBUM_PATH)));
    }
    AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity(), R.style.AppTheme_MaterialDialog_Alert);
    // Get the layout inflater
    LayoutInflater inflater = getLayoutInflater();
    View dialogContentView = inflater.inflate(R.layout.edit_album_name_dialog, null);

    // Name
    EditText nameView = dialogContentView.findViewById(R.id.editTextAlbumName);
    nameView.setText(albumViewModel.getAlbum().getName());

    // Date
    CalendarView simpleCalendarView = dialogContentView.findViewById(R.id.calendarViewAlbum); // get the reference of CalendarView
    simpleCalendarView.setDate(albumViewModel.getAlbum().getDate().getTime());// sets the calendar date .
    // Starts from the album's date, so pressing OK without touching the calendar keeps it.
    selectedDate = albumViewModel.getAlbum().getDate();
    simpleCalendarView.setOnDateChangeListener((calendarView, year, month, day) -> {
      Calendar cal = Calendar.getInstance();
      // The month arrives zero-based, matching Calendar.set, so it is passed unchanged; hour,
      // minute and second keep the current time's values.
      cal.set(year, month, day);
      selectedDate = new Date(cal.getTimeInMillis());
    });// perform setOnDateChangeListener event on date change

    // Margin
    Slider slider = dialogContentView.findViewById(R.id.marginSliderViewAlbum);
    slider.setValue(albumViewModel.getAlbum().getElementMargin());
    // Starts from the album's margin, so OK without moving the slider keeps it.
    selectedMargin = albumViewModel.getAlbum().getElementMargin();
    // The float value is truncated, so 12.9 would be stored as 12.
    slider.addOnChangeListener((slider1, value, fromUser) -> selectedMargin = (int) value);

    // Setup dialog
    builder
      .setTitle(R.string.dialog_edit_album_msg)
      .setView(dialogContentView)
      .setPositiveButton(android.R.string.ok, (dialog, id) -> {
        // The text is read when OK is clicked, so it includes every edit made up to that moment.
        String newName = nameView.getText().toString();
        // Save modifications
        albumViewModel.getAlbum().setName(newName);
        albumViewModel.getAlbum().setDate(selectedDate);
        albumViewModel.getAlbum().setElementMargin(selectedMargin);
        // Close
        dismiss();
      })
      .setNegativeButton(android.R.string.cancel, (dialog, id) -> {
        // Closes the dialog without writing anything to the album.
        dialog.cancel();
      });
    return builder.create();
  }
}
