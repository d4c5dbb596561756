/*
 * Builds the album editor from its navigation arguments: the album folder path picks the Album
 * from Albums, which is wrapped in a new AlbumViewModel that the binding, the page adapter and the
 * dialogs share. Page changes reach the list through the view model's page LiveData, and drag
 * reordering goes through ItemTouchHelper into the same adapter. When Nextcloud is enabled, a
 * share check is queued so that the delete-share button shows only for a shared album.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.FragmentEditAlbumBinding;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.view.helpers.EditItemTouchHelper;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

/**
 * The album editor: the album's name with its details dialog, and its pages, which can be
 * focused, reordered by a long press and a drag, deleted, added and opened in the page editor.
 */
public class EditAlbumFragment extends Fragment {
  private String albumPath;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    EditAlbumFragmentArgs args = EditAlbumFragmentArgs.fromBundle(requireArguments());
    albumPath = args.getAlbumPath();
    // A new view model each time the view is made; the Album under it is the shared one, so its
    // data outlives this screen.
    AlbumViewModel albumViewModel = new AlbumViewModel(Albums.getInstance().getAlbum(albumPath));
    FragmentEditAlbumBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_album, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setAlbum(albumViewModel);

    // The current pages are passed in so the list shows at once; the observer below then replaces
    // them on each change.
    PageEditAdapter adapter = new PageEditAdapter(albumViewModel, this, albumViewModel.getLdPages().getValue());
    binding.pageList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.pageList.setAdapter(adapter);
    new ItemTouchHelper(new EditItemTouchHelper(adapter)).attachToRecyclerView(binding.pageList);
    albumViewModel.getLdPages().observe(getViewLifecycleOwner(), adapter::setPages);
    if (args.getPageFocusId() != null) {
      // Focuses the page named in the arguments, for example the page the user came back from.
      albumViewModel.setFocusPage(albumViewModel.getPage(args.getPageFocusId()));
    }

    binding.imageView7.setOnClickListener(v ->
        new EditAlbumNameDialogFragment(albumViewModel).show(getChildFragmentManager(), "editAlbum"));
    binding.getRoot().findViewById(R.id.addPage).setOnClickListener(v -> albumViewModel.addPage());
    View deleteShare = binding.getRoot().findViewById(R.id.deleteShare);
    deleteShare.setOnClickListener(v ->
        new DeleteShareDialogFragment(albumViewModel).show(getChildFragmentManager(), "deleteShare"));
    // Hidden whenever Nextcloud is disabled, even for an album shared earlier.
    albumViewModel.getLdIsShared().observe(getViewLifecycleOwner(), shared ->
        deleteShare.setVisibility(shared && NCUtils.isEnabled() ? View.VISIBLE : View.GONE));
    if (NCUtils.isEnabled()) {
      // The result arrives later from AlbumNC's background executor, and the observer above then
      // shows or hides the button.
      albumViewModel.getAlbumNC().launchShareCheck();
    }
    return binding.getRoot();
  }

  /** Opens the page whose id is the view's tag in the page editor. */
  public void openPageEdition(View view) {
    // The view's tag must hold the page id as a String; the album path goes along so the page
    // editor finds the same Album.
    NavHostFragment.findNavController(this).navigate(
        EditAlbumFragmentDirections.actionNavAlbumEditToEditPageFragment(albumPath, (String) view.getTag()));
  }
}
