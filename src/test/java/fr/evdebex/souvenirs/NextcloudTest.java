/*
 * Drives the app end to end against the standIn server, which runs on a local port over a
 * temporary folder. Each test creates an album holding one photo, switches Nextcloud on through
 * the preferences, then taps the album card and checks its icons, the dialogs and the server's
 * files and shares. Nextcloud calls finish off the main thread, so the tests poll with waitFor,
 * which idles the main looper between checks, or drain AlbumNC's executor with
 * awaitNextcloudCalls. tearDown switches Nextcloud off again.
 */
package fr.evdebex.souvenirs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.databinding.FragmentAlbumInListBinding;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.model.nc.AlbumNC;
import fr.evdebex.souvenirs.stubs.NextcloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Uploads an album to the Nextcloud stand-in and removes its share, from the album list. */
@RunWith(RobolectricTestRunner.class)
public class NextcloudTest {
  /**
   * Root of the server's files, so each test starts from an empty remote tree.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Context context = RuntimeEnvironment.getApplication();
  private NextcloudStandIn standIn;
  private String folder;
  /**
   * Three known bytes, compared byte for byte with the uploaded copy.
   */
  private final byte[] photo = {1, 2, 3};

  @Before
  public void setUp() throws Exception {
    // The server resolves port 0 itself, so every URL is built from getPort. The user and password
    // here are the ones the preferences must match; the password "wrong" in
    // syncErrorsShowTheirIcons fails against them.
    standIn = new NextcloudStandIn(0, tmp.getRoot().toPath(), "ana", "secret");
    standIn.start();
    Albums.getInstance().init(context);
    Album album = Albums.getInstance().createAlbum();
    album.setName("Crete");
    Files.write(album.getDir().toPath().resolve("beach.jpg"), photo);
    // The album's folder name, which is also its remote folder under /Souvenirs.
    folder = album.getDir().getName();
  }

  /** Earlier tests' lists stay open on the shared albums: with Nextcloud off, they check none of them. */
  @After
  public void tearDown() {
    standIn.stop();
    // commit writes synchronously, so the switch is off before the next test's setUp; idling then
    // lets the preference listener publish the change.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("nc_enable", false).commit();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void syncsAnAlbumAndRemovesItsShare() throws Exception {
    AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    // The first toolbar menu item opens the settings; the intent it started is built into a real
    // activity, so the preferences are set through their own screen.
    toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    ((SwitchPreferenceCompat) prefs.findPreference("nc_enable")).performClick();
    ((EditTextPreference) prefs.findPreference("nc_server")).setText("http://127.0.0.1:" + standIn.getPort());
    ((EditTextPreference) prefs.findPreference("nc_user")).setText("ana");
    ((EditTextPreference) prefs.findPreference("nc_password")).setText("secret");
    // Finishing the settings returns to the list, whose card now shows the Nextcloud icon.
    settings.finish();

    FragmentAlbumInListBinding card = card(activity);
    // ic_nextcloud_logo_barre marks an album that is not up to date, and no share icon shows yet.
    assertIcon(R.drawable.ic_nextcloud_logo_barre, card.albumNextcloud);
    assertEquals(View.GONE, card.SharedImageView.getVisibility());
    card.albumNextcloud.performClick();
    // Flushes the binding at once, so the progress state is checked before the upload can end.
    card.executePendingBindings();
    assertEquals(View.VISIBLE, card.albumNextcloudProgressBar.getVisibility());
    assertEquals(View.GONE, card.albumNextcloud.getVisibility());
    // The upload runs off the main thread; waitFor idles the looper until the state LiveData
    // reports STATE_UP_TO_DATE.
    waitFor(() -> card.getAlbum().getLdNCState().getValue() == AlbumNC.STATE_UP_TO_DATE);
    assertIcon(R.drawable.ic_nextcloud_logo, card.albumNextcloud);
    assertEquals(View.GONE, card.albumNextcloudProgressBar.getVisibility());
    // The remote layout is filesRoot/Souvenirs/<folder>, holding the photo's bytes unchanged and
    // the album's album.json.
    Path uploaded = standIn.filesRoot().resolve("Souvenirs").resolve(folder);
    assertArrayEquals(photo, Files.readAllBytes(uploaded.resolve("beach.jpg")));
    assertTrue(Files.isRegularFile(uploaded.resolve("album.json")));

    // The share is added on the server only. Tapping the icon again makes the app ask the server,
    // and the share icon appears once that answer arrives.
    standIn.addShare("/Souvenirs/" + folder);
    card.albumNextcloud.performClick();
    waitFor(() -> card.SharedImageView.getVisibility() == View.VISIBLE);

    // Confirming starts the removal behind a progress dialog. Once the dialog closes, no share may
    // be left and no toast shown, since a failure shows delete_share_failure.
    openShareRemoval(activity, card).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
    waitFor(() -> !progress.isShowing());
    assertTrue(standIn.shareIds().isEmpty());
    assertNull(ShadowToast.getLatestToast());
    // Back leaves the album editor; the card is fetched again because the list may have rebound
    // it.
    activity.onBackPressed();
    FragmentAlbumInListBinding listed = card(activity);
    assertEquals(View.GONE, listed.SharedImageView.getVisibility());

    // apply plus idling lets NCUtils' listener switch Nextcloud off, which hides the icon on a
    // card that is already shown.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("nc_enable", false).apply();
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, listed.albumNextcloud.getVisibility());
  }

  @Test
  public void syncErrorsShowTheirIcons() throws Exception {
    // The wrong password makes the sync end in STATE_ERROR with the red icon. With the server
    // stopped, the same tap ends in STATE_NETWORK_ERROR, so the two errors get different icons.
    switchOn("wrong");
    FragmentAlbumInListBinding card = card(Robolectric.buildActivity(AlbumListActivity.class).setup().get());
    card.albumNextcloud.performClick();
    waitFor(() -> card.getAlbum().getLdNCState().getValue() == AlbumNC.STATE_ERROR);
    assertIcon(R.drawable.ic_nextcloud_logo_red, card.albumNextcloud);

    standIn.stop();
    card.albumNextcloud.performClick();
    waitFor(() -> card.getAlbum().getLdNCState().getValue() == AlbumNC.STATE_NETWORK_ERROR);
    assertIcon(R.drawable.ic_nextcloud_logo_net_err, card.albumNextcloud);
  }

  @Test
  public void aShareRemovedMeanwhileShowsTheFailureToast() throws Exception {
    // The remote folder and its share exist before the list opens, so the share icon comes from
    // the app's first check, without tapping sync.
    Files.createDirectories(standIn.filesRoot().resolve("Souvenirs").resolve(folder));
    String share = standIn.addShare("/Souvenirs/" + folder);
    switchOn("secret");
    AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    FragmentAlbumInListBinding card = card(activity);
    waitFor(() -> card.SharedImageView.getVisibility() == View.VISIBLE);
    AlertDialog confirm = openShareRemoval(activity, card);
    // The share vanishes between opening the dialog and confirming it, so the removal fails and
    // its toast must show.
    standIn.removeShare(share);
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(context.getString(R.string.delete_share_failure), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theShareRemovalOutlivesARotation() throws Exception {
    Files.createDirectories(standIn.filesRoot().resolve("Souvenirs").resolve(folder));
    standIn.addShare("/Souvenirs/" + folder);
    switchOn("secret");
    ActivityController<AlbumListActivity> controller = Robolectric.buildActivity(AlbumListActivity.class).setup();
    FragmentAlbumInListBinding card = card(controller.get());
    waitFor(() -> card.SharedImageView.getVisibility() == View.VISIBLE);
    openShareRemoval(controller.get(), card);
    // Recreating the activity while the confirmation is open must bring the dialog back.
    controller.recreate();
    ShadowLooper.idleMainLooper();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());

    // The request is held until the screen has been recreated once more.
    ArrayList<Runnable> requests = new ArrayList<>();
    // Runnables handed to AsyncTask are collected rather than run, so the removal stays pending
    // across the recreate below.
    ShadowPausedAsyncTask.overrideExecutor(requests::add);
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    // The recreate closes the progress dialog; running the held request afterwards must still
    // remove the share.
    controller.recreate();
    assertFalse(progress.isShowing());
    requests.get(0).run();
    ShadowLooper.idleMainLooper();
    assertTrue(standIn.shareIds().isEmpty());
  }

  @Test
  public void theSyncStateAfterARestartComesFromTheServer() throws Exception {
    // One sync, then two fresh list activities. The first shows the up-to-date logo from the
    // server's answer alone. After beach.jpg grows from 3 to 4 bytes, the next shows
    // ic_nextcloud_logo_barre, so a local change reads as not up to date.
    switchOn("secret");
    FragmentAlbumInListBinding card = card(Robolectric.buildActivity(AlbumListActivity.class).setup().get());
    card.albumNextcloud.performClick();
    waitFor(() -> card.getAlbum().getLdNCState().getValue() == AlbumNC.STATE_UP_TO_DATE);

    FragmentAlbumInListBinding restarted = card(Robolectric.buildActivity(AlbumListActivity.class).setup().get());
    awaitNextcloudCalls();
    assertIcon(R.drawable.ic_nextcloud_logo, restarted.albumNextcloud);

    Files.write(card.getAlbum().getAlbum().getDir().toPath().resolve("beach.jpg"), new byte[] {1, 2, 3, 4});
    FragmentAlbumInListBinding changed = card(Robolectric.buildActivity(AlbumListActivity.class).setup().get());
    awaitNextcloudCalls();
    assertIcon(R.drawable.ic_nextcloud_logo_barre, changed.albumNextcloud);
  }

  private void switchOn(String password) {
    // apply updates the in-memory preferences at once; the listener's update reaches the list once
    // the main looper idles, which card does before reading it.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("nc_enable", true)
        .putString("nc_server", "http://127.0.0.1:" + standIn.getPort()).putString("nc_user", "ana")
        .putString("nc_password", password).apply();
  }

  /** Opens the album's editor from its card and taps the share removal; returns its dialog. */
  private AlertDialog openShareRemoval(AlbumListActivity activity, FragmentAlbumInListBinding card) throws Exception {
    // Opens the editor from the card. deleteShare is polled because it is not visible as soon as
    // the editor opens.
    card.editInAlbumListButton.performClick();
    ShadowLooper.idleMainLooper();
    View deleteShare = activity.findViewById(R.id.deleteShare);
    waitFor(() -> deleteShare.getVisibility() == View.VISIBLE);
    deleteShare.performClick();
    ShadowLooper.idleMainLooper();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private FragmentAlbumInListBinding card(AlbumListActivity activity) {
    ShadowLooper.idleMainLooper();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // Child 0 is the first card on screen; idling first lets the RecyclerView bind it, and
    // getBinding returns that card's data binding.
    return DataBindingUtil.getBinding(list.getChildAt(0));
  }

  private void assertIcon(int drawable, ImageView icon) {
    assertEquals(View.VISIBLE, icon.getVisibility());
    // Comparing bitmaps by identity works because drawables loaded from one resource share their
    // bitmap, while a different icon has a different bitmap.
    assertSame(((BitmapDrawable) AppCompatResources.getDrawable(context, drawable)).getBitmap(),
        ((BitmapDrawable) icon.getDrawable()).getBitmap());
  }

  /** Waits for the Nextcloud calls started so far, then shows their results. */
  private static void awaitNextcloudCalls() throws Exception {
    // executor is a private static field of AlbumNC, read by reflection. Waiting on an empty task
    // queued after the earlier calls covers them if it runs tasks in order; after 10 s the wait
    // fails with a TimeoutException.
    Field executor = AlbumNC.class.getDeclaredField("executor");
    executor.setAccessible(true);
    ((ExecutorService) executor.get(null)).submit(() -> { }).get(10, TimeUnit.SECONDS);
    ShadowLooper.idleMainLooper();
  }

  /** Idles the main looper until the condition holds, for at most 10 s. */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Checks after each idle, then sleeps 20 ms so background threads and the server's sockets can
    // progress. The deadline is tested only after a failed check, so a condition met at the last
    // moment still passes.
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return;
      }
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }
}
