/*
 * Sets up the main screen and its navigation. Albums and NCUtils are initialised with this context
 * before anything else runs. The layout is then inflated through its binding, and its toolbar
 * becomes the action bar. That toolbar is tied to the navigation host, so its title and Up arrow
 * follow the current destination.
 */
package fr.evdebex.souvenirs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import fr.evdebex.souvenirs.databinding.ActivityAlbumListBinding;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

/**
 * The app's start: the toolbar and the navigation host, which opens on the album list.
 */
public class AlbumListActivity extends AppCompatActivity {
  /**
   * Kept from onCreate so that Up presses can be routed to the navigation graph.
   */
  private NavController navController;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The albums and settings are read before the fragments are created or restored.
    Albums.getInstance().init(this);
    NCUtils.init(this);
    super.onCreate(savedInstanceState);
    ActivityAlbumListBinding binding = ActivityAlbumListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    // Must come after setContentView, because the host is looked up by id in the content view set
    // above.
    navController = Navigation.findNavController(this, R.id.main_navhost);
    NavigationUI.setupActionBarWithNavController(this, navController);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Pops the navigation back stack first; only when there is nothing to pop does the activity's
    // own Up handling run.
    return navController.navigateUp() || super.onSupportNavigateUp();
  }
}
