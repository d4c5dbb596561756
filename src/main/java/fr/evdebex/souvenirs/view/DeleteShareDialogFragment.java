/*
 * Confirms and then runs the removal of an album's share. The constructor that takes a view model
 * saves the album path in the fragment arguments. When the system recreates the fragment through
 * the empty constructor, onCreateDialog rebuilds the view model from that path. On OK, a
 * DeleteShareTask calls deleteShare on a background thread behind a spinner dialog that cannot be
 * cancelled. It shows a toast if the call returns false.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.model.nc.AlbumNC;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

public class DeleteShareDialogFragment extends DialogFragment {
    /**
     * Key under which the album path is saved, so the album can be found again after the dialog is
     * recreated.
     */
    private static final String ALBUM_PATH = "albumPath";
    private AlbumViewModel albumViewModel;

    /** Used by the system when it recreates the dialog; the album comes from the arguments. */
    public DeleteShareDialogFragment() {
    }

    public DeleteShareDialogFragment(AlbumViewModel albumViewModel) {
        this.albumViewModel = albumViewModel;
        Bundle args = new Bundle();
        args.putString(ALBUM_PATH, albumViewModel.getAlbum().getAlbumPath());
        setArguments(args);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // The field is null only after recreation through the no-argument constructor; the album
        // is then looked up by the saved path.
        if (albumViewModel == null) {
            albumViewModel = new AlbumViewModel(Albums.getInstance().getAlbum(requireArguments().getString(ALBUM_PATH)));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_MaterialDialog_Alert);

        builder.setTitle(getResources().getString(R.string.dialog_delete_album_share_confirm, albumViewModel.getName().getValue()))
            .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                // The context is taken before dismiss, because the task keeps running after this
                // dialog is gone and needs it for the spinner and the toast.
                new DeleteShareTask(getContext()).execute(albumViewModel.getAlbumNC());
                dismiss();
            })
            .setNegativeButton(android.R.string.cancel, (dialog, id) -> {
                dialog.cancel();
            });
        return builder.create();
    }

    /**
     * Shows a blocking spinner while deleteShare runs and removes it when the call returns, or
     * when its screen is destroyed first.
     */
    private class DeleteShareTask extends AsyncTask<AlbumNC, Void, Boolean> {
        /**
         * onPreExecute casts this context to LifecycleOwner, so it must be a host that implements
         * it, or a ClassCastException is thrown.
         */
        private Context context;
        private AlertDialog dialog;

        public DeleteShareTask(Context context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(AlbumNC... albums) {
            // Only the first argument is used; the result of deleteShare becomes the value given
            // to onPostExecute.
            return albums[0].deleteShare();
        }

        @Override
        protected void onPreExecute() {
            dialog= new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge))
                .create();
            dialog.show();
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss();
                }
            });
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            // A false result leads to a failure toast; a true result closes the spinner with no
            // message.
            if (!result) {
                Toast.makeText(context, R.string.delete_share_failure, Toast.LENGTH_LONG).show();
            }
        }
    }

}
