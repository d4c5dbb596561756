/*
 * Shows the album list screen. It passes each list published by Albums to the adapter, reloads
 * from storage on pull-to-refresh, opens the create-album dialog from the add button and adds a
 * settings entry to the options menu. The observer is tied to the view's lifecycle, so it is
 * dropped with the view and attached again with a new one, receiving the current list straight
 * away.
 */
package fr.evdebex.souvenirs.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.SettingsActivity;
import fr.evdebex.souvenirs.databinding.FragmentAlbumListBinding;
import fr.evdebex.souvenirs.model.Albums;

/**
 * The stored albums, one card each; pull to reload them, the add button creates one.
 */
public class AlbumListFragment extends Fragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the settings entry does not appear.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentAlbumListBinding binding = FragmentAlbumListBinding.inflate(inflater, container, false);
    AlbumListAdapter adapter = new AlbumListAdapter(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
    // LiveData hands an observer its current value, so the list fills at once.
    Albums.getInstance().getLdAlbums().observe(getViewLifecycleOwner(), adapter::setAlbums);
    binding.albumlistSwiperefresh.setOnRefreshListener(() -> {
      // reload reads every album.json on the main thread before returning, so the spinner can stop
      // right after.
      Albums.getInstance().reload();
      binding.albumlistSwiperefresh.setRefreshing(false);
    });
    binding.addAlbum.setOnClickListener(v -> new CreateAlbumDialogFragment().show(getChildFragmentManager(), "createAlbum"));
    return binding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // The item has no id; its own listener handles the click.
    menu.add(R.string.title_activity_settings).setOnMenuItemClickListener(item -> {
      startActivity(new Intent(getContext(), SettingsActivity.class));
      return true;
    });
  }
}
