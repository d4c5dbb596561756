/*
 * Displays one album read-only as a vertical list of pages and offers two menu actions.
 * onCreateView looks up the album by the path from the navigation arguments and wraps it in a
 * fresh AlbumViewModel. Its page LiveData feeds a ShowPageListAdapter, which is updated on every
 * change while the view lives. The menu navigates either to the editor or to PDF preparation with
 * a fixed page size; the editor gets the id of the top visible page, so editing starts there.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

import java.util.ArrayList;

/**
 * Shows an album's pages one below the other; its menu opens the editor on the page shown and
 * exports the album to PDF.
 */
public class ShowAlbumFragment extends Fragment {
  /** Size of the exported PDF's square pages, in points. */
  static final int PDF_RESOLUTION = 1024;

  private String albumPath;
  private AlbumViewModel albumViewModel;
  private LinearLayoutManager layoutManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the edit and export items do not
    // appear.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    albumPath = ShowAlbumFragmentArgs.fromBundle(requireArguments()).getAlbumPath();
    // A new view model is made each time the view is created, so state such as the focused page is
    // not carried between views.
    albumViewModel = new AlbumViewModel(Albums.getInstance().getAlbum(albumPath));
    RecyclerView pageList = new RecyclerView(requireContext());
    // The list is built in code, so it gets its id here; a view with an id can have its state,
    // such as the scroll position, saved and restored.
    pageList.setId(R.id.show_page_list);
    layoutManager = new LinearLayoutManager(getContext());
    pageList.setLayoutManager(layoutManager);
    ShowPageListAdapter adapter = new ShowPageListAdapter(albumViewModel.getLdPages(), this, albumViewModel);
    pageList.setAdapter(adapter);
    // Observing with the view lifecycle owner ends updates when the view is destroyed, so each
    // onCreateView adds one live observer, not an ever-growing set.
    albumViewModel.getLdPages().observe(getViewLifecycleOwner(), adapter::updateList);
    return pageList;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    menu.add(Menu.NONE, R.id.menu_edit_album, Menu.NONE, R.string.edit);
    menu.add(Menu.NONE, R.id.menu_export_pdf, Menu.NONE, R.string.export_pdf);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.menu_edit_album) {
      NavHostFragment.findNavController(this).navigate(
          ShowAlbumFragmentDirections.actionNavAlbumShowToAlbumEdit(albumPath, shownPageId()));
      return true;
    }
    if (item.getItemId() == R.id.menu_export_pdf) {
      NavHostFragment.findNavController(this).navigate(
          ShowAlbumFragmentDirections.actionNavAlbumShowToPdfPrepareAlbumFragment(albumPath, PDF_RESOLUTION));
      return true;
    }
    // Items other than the two added here fall through to the default handling.
    return super.onOptionsItemSelected(item);
  }

  /** The id of the first page on screen, or null. */
  private String shownPageId() {
    ArrayList<PageViewModel> pages = albumViewModel.getLdPages().getValue();
    int position = layoutManager.findFirstVisibleItemPosition();
    // NO_POSITION comes back when nothing is laid out, as in an empty album; the editor then gets
    // null. Otherwise the position indexes the current page list: position 2 passes the third
    // page's UUID as a string.
    return position == RecyclerView.NO_POSITION ? null : pages.get(position).getId().toString();
  }
}
