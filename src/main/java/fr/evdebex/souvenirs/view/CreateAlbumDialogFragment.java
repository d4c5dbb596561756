/*
 * Asks for a name for a new album. On OK it creates the album through the shared Albums instance
 * and names it with the entered text. It then navigates from the main nav host to the edit screen
 * for that album's path. Cancel only closes the dialog.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;

public class CreateAlbumDialogFragment extends DialogFragment {
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), R.style.AppTheme_MaterialDialog_Alert);
        LayoutInflater inflater = getLayoutInflater();
        // Null parent because the dialog builder attaches the view itself through setView.
        final View dialogView = inflater.inflate(R.layout.create_album_dialog, null);
        EditText editText = dialogView.findViewById(R.id.editTextAlbumName);
        builder.setTitle(R.string.dialog_create_album_msg).setView(dialogView)
            .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                // The text is read when OK is pressed; an empty name is passed on unchanged.
                String name = editText.getText().toString();
                Album a = Albums.getInstance().createAlbum();
                a.setName(name);
                // A null pageFocusId opens the edit screen with no page singled out.
                AlbumListFragmentDirections.ActionNavAlbumListToNavAlbumEdit action = AlbumListFragmentDirections.actionNavAlbumListToNavAlbumEdit(a.getAlbumPath(), null);
                Navigation.findNavController(getActivity(), R.id.main_navhost).navigate(action);
                dismiss();
            })
            .setNegativeButton(android.R.string.cancel, (dialog, id) -> {
                dialog.cancel();
            });
        return builder.create();
    }
}
