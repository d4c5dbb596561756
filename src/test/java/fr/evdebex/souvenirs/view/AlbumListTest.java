/*
 * Drives AlbumListActivity under Robolectric the way a user would, and checks the album list
 * against the albums directory in the app's files storage. Albums are either written straight to
 * storage by store before start, or created through the add dialog by create. They are then read
 * back through the RecyclerView and each card's data binding. The main looper is idled after each
 * action, so that navigation and adapter updates are applied before asserting. start can be called
 * again to rebuild the activity as after a restart.
 */
package fr.evdebex.souvenirs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.evdebex.souvenirs.AlbumListActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.FragmentAlbumInListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

import javax.imageio.ImageIO;

/** The album list, used from the launcher activity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListTest {
  /**
   * The directory the app keeps its albums in, one subdirectory per album; store writes here and
   * stored counts its entries.
   */
  private final File albums = new File(RuntimeEnvironment.getApplication().getFilesDir(), "albums");
  private ActivityController<AlbumListActivity> controller;
  private AlbumListActivity activity;

  /** Starts the launcher activity, or starts it again as after a restart. */
  private void start() {
    // A second call first runs the old activity through pause, stop and destroy, so the new one
    // starts alone and reads storage again.
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    // setup runs create, start, resume and makes the activity visible, so the start destination is
    // laid out on return.
    controller = Robolectric.buildActivity(AlbumListActivity.class).setup();
    activity = controller.get();
  }

  private NavController nav() {
    return Navigation.findNavController(activity, R.id.main_navhost);
  }

  /**
   * Only meaningful once the current destination is the album viewer or editor, whose arguments
   * carry albumPath.
   */
  private String albumPathArgument() {
    return nav().getCurrentBackStackEntry().getArguments().getString("albumPath");
  }

  private void back() {
    activity.onBackPressed();
    // The pop back to the list is handled on the main looper, so it is idled before the caller
    // asserts.
    ShadowLooper.idleMainLooper();
  }

  private RecyclerView list() {
    // Idles first so any pending adapter change or layout pass has reached the RecyclerView before
    // its rows are looked up.
    ShadowLooper.idleMainLooper();
    return activity.findViewById(R.id.recyclerView);
  }

  private FragmentAlbumInListBinding card(int position) {
    // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
    // only ask for rows on screen.
    return DataBindingUtil.getBinding(list().findViewHolderForAdapterPosition(position).itemView);
  }

  private String[] stored() {
    String[] dirs = albums.list();
    // File.list returns null while the directory does not exist, as before any album is saved; an
    // empty array lets tests compare lengths.
    return dirs == null ? new String[0] : dirs;
  }

  /** Writes an album into the app's storage, as saved earlier: its one page shows a picture. */
  private void store(String name, long date) throws Exception {
    // A random directory name, so two stored albums never clash.
    File dir = new File(albums, UUID.randomUUID().toString());
    dir.mkdirs();
    File picture = new File(dir, "picture.png");
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
    // The JSON is built by hand and name goes in unescaped, so callers pass names without quotes
    // or backslashes; the element refers to the picture by its absolute path.
    String element = "{\"id\":\"" + UUID.randomUUID() + "\",\"type\":\"image\",\"path\":\"" + picture + "\"}";
    String page = "{\"id\":\"" + UUID.randomUUID() + "\",\"elements\":[" + element + "]}";
    // album.json holds the album's id, name, date in epoch milliseconds and its one page.
    Files.write(new File(dir, "album.json").toPath(), ("{\"id\":\"" + UUID.randomUUID() + "\",\"name\":\"" + name
        + "\",\"date\":" + date + ",\"pages\":[" + page + "]}").getBytes());
  }

  /** Taps add, types the name and presses the dialog's button; returns the dialog. */
  private AlertDialog create(String name, int button) {
    activity.findViewById(R.id.addAlbum).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.editTextAlbumName)).setText(name);
    // button is BUTTON_POSITIVE or BUTTON_NEGATIVE; the name is typed before the click, since the
    // button reads the field when it fires.
    dialog.getButton(button).performClick();
    ShadowLooper.idleMainLooper();
    return dialog;
  }

  @Test
  public void startShowsEachStoredAlbumWithNameDateAndCover() throws Exception {
    long date = 1720915200000L;
    store("Summer", date);
    start();
    assertEquals(R.id.nav_album_list, nav().getCurrentDestination().getId());
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals("Summer", card(0).albumName.getText().toString());
    // The expected text uses the same LONG date format as the card, in the test's default locale
    // and time zone.
    assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(date)), card(0).albumDate.getText().toString());
    // The cover picture is decoded in the background.
    for (int i = 0; i < 200 && card(0).imageView11.getDrawable() == null; i++) {
      // Up to 200 waits of 50 ms, about ten seconds; card re-idles the looper each time so the
      // decoded bitmap can be posted to the view.
      Thread.sleep(50);
    }
    assertNotNull(card(0).imageView11.getDrawable());
  }

  @Test
  public void withNoAlbumsTheListIsEmptyAndAddShows() {
    start();
    assertEquals(0, list().getAdapter().getItemCount());
    assertTrue(activity.findViewById(R.id.addAlbum).isShown());
  }

  @Test
  public void createSavesTheAlbumOpensTheEditorThenListsIt() throws Exception {
    start();
    AlertDialog dialog = create("Holidays", AlertDialog.BUTTON_POSITIVE);
    assertFalse(dialog.isShowing());
    assertEquals(R.id.nav_album_edit, nav().getCurrentDestination().getId());
    // The editor's albumPath is the album's directory, so this checks the album was written to
    // disk on creation.
    String json = new String(Files.readAllBytes(new File(albumPathArgument(), "album.json").toPath()));
    assertTrue(json, json.contains("\"name\":\"Holidays\""));

    back();
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals("Holidays", card(0).albumName.getText().toString());
    // A new album takes the current day as its date.
    assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()), card(0).albumDate.getText().toString());
  }

  @Test
  public void anEmptyNameStillCreatesAnAlbum() {
    start();
    create("", AlertDialog.BUTTON_POSITIVE);
    assertEquals(R.id.nav_album_edit, nav().getCurrentDestination().getId());
    back();
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals(1, stored().length);
  }

  @Test
  public void cancelCreatesNothing() {
    start();
    AlertDialog dialog = create("Holidays", AlertDialog.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    assertEquals(R.id.nav_album_list, nav().getCurrentDestination().getId());
    assertEquals(0, list().getAdapter().getItemCount());
    // Nothing is written, so stored is empty, whether or not the albums directory exists.
    assertEquals(0, stored().length);
  }

  @Test
  public void tapOpensTheAlbumAndEditOpensTheEditor() {
    start();
    create("Holidays", AlertDialog.BUTTON_POSITIVE);
    // Kept to check that the viewer and the editor later open on this same album.
    String path = albumPathArgument();
    back();
    card(0).albumCard.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(R.id.nav_album_show, nav().getCurrentDestination().getId());
    assertEquals(path, albumPathArgument());

    back();
    assertTrue(card(0).editInAlbumListButton.isShown());
    card(0).editInAlbumListButton.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(R.id.nav_album_edit, nav().getCurrentDestination().getId());
    assertEquals(path, albumPathArgument());
  }

  @Test
  public void deleteRemovesTheCardAndTheFilesForGood() {
    start();
    create("Holidays", AlertDialog.BUTTON_POSITIVE);
    back();
    create("Work", AlertDialog.BUTTON_POSITIVE);
    back();
    assertEquals(2, list().getAdapter().getItemCount());
    // The second card is the one expected to survive at position 0, whatever order the list sorts
    // albums in.
    String kept = card(1).albumName.getText().toString();

    assertTrue(card(0).delButton.isShown());
    card(0).delButton.performClick();
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals(1, stored().length);

    // Relaunching reads storage again, so the deleted album must not come back.
    start();
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals(kept, card(0).albumName.getText().toString());
  }

  @Test
  public void pullToRefreshShowsAnAlbumThatAppearedInStorage() throws Exception {
    start();
    // Written after the list has loaded, so only a refresh that reads storage again can show it.
    store("Found", System.currentTimeMillis());
    SwipeRefreshLayout swipe = activity.findViewById(R.id.albumlist_swiperefresh);
    // A pull shows the spinner and calls the listener once the spinner's animation has ended;
    // view animations do not run here, so the listener is called directly.
    swipe.setRefreshing(true);
    // mListener is SwipeRefreshLayout's private field holding the listener the app set.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals("Found", card(0).albumName.getText().toString());
    // The refresh also clears the spinner that setRefreshing(true) turned on.
    assertFalse(swipe.isRefreshing());
  }
}
