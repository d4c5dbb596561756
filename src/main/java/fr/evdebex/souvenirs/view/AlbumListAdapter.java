/*
 * Feeds the album list's RecyclerView from the list that Albums publishes. Each published list
 * replaces the items with fresh AlbumViewModel wrappers and redraws every card. When Nextcloud is
 * enabled, each publish also queues a share check and a state check per album on AlbumNC's shared
 * executor, so the cards' sync state refreshes whenever the list changes. Card clicks navigate by
 * album folder path, which the destination screens use to find the album again in Albums.
 */
package fr.evdebex.souvenirs.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.databinding.FragmentAlbumInListBinding;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

import java.util.ArrayList;

/**
 * One card per album: tap it to see the album, Edit opens the editor, Delete deletes it.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
  private final Fragment fragment;
  private final ArrayList<AlbumViewModel> albums = new ArrayList<>();

  static class ViewHolder extends RecyclerView.ViewHolder {
    private final FragmentAlbumInListBinding binding;

    ViewHolder(FragmentAlbumInListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public AlbumListAdapter(Fragment fragment) {
    this.fragment = fragment;
  }

  public void setAlbums(ArrayList<Album> albums) {
    this.albums.clear();
    for (Album album : albums) {
      this.albums.add(new AlbumViewModel(album));
      // Two queued server calls per album and per publish: ten albums mean twenty round trips, run
      // one after another.
      if (NCUtils.isEnabled()) {
        album.getAlbumNC().launchShareCheck();
        album.getAlbumNC().launchStateCheck();
      }
    }
    // The items are all replaced, so there is no finer change to report.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FragmentAlbumInListBinding binding = FragmentAlbumInListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // Bound LiveData follow the fragment's view, so cards stop updating once that view is
    // destroyed.
    binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    AlbumViewModel album = albums.get(position);
    // The path is captured at bind time; the listeners below use it rather than the position.
    String albumPath = album.getAlbum().getAlbumPath();
    holder.binding.setAlbum(album);
    holder.binding.albumCard.setOnClickListener(v -> NavHostFragment.findNavController(fragment)
        .navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumShow(albumPath)));
    holder.binding.editInAlbumListButton.setOnClickListener(v -> NavHostFragment.findNavController(fragment)
        .navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumEdit(albumPath, null)));
    // Deletes the folder at once; the publish that follows calls setAlbums again, which rebuilds
    // all cards.
    holder.binding.delButton.setOnClickListener(v -> Albums.getInstance().deleteAlbum(album.getAlbum()));
    // Applies the bindings now, so a recycled card shows its new album in this frame rather than
    // the next.
    holder.binding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    return albums.size();
  }
}
