/*
 * Exercises Albums, the singleton that creates, stores, reloads and deletes albums under the app's
 * files folder, together with the album, page and element view models that edit them. Each test
 * calls reload to read back what was written, then checks the album list LiveData.
 */
package fr.evdebex.souvenirs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private Albums albums;

  @Before
  public void setUp() {
    albums = Albums.getInstance();
    // init binds the singleton to this test's application before any album is created.
    albums.init(context);
  }

  @Test
  public void anAlbumAndItsPagesSurviveAReload() {
    Album album = albums.createAlbum();
    album.setName("Trip");
    // 86_400_000 ms is one day after the epoch; reload must give back the same millisecond value.
    album.setDate(new Date(86_400_000L));
    album.setElementMargin(3);
    // Edits go through the view models, and after reload they must come back as written: text
    // "Hello" with bottom 50, and an image a.jpg flagged as a panorama.
    PageViewModel page = new AlbumViewModel(album).addPage();
    ((TextElementViewModel) page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 50))).setText("Hello");
    ((ImageElementViewModel) page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_IMAGE, 0, 50, 100, 100)))
        .setImage(new File(album.getDir(), "a.jpg").getPath(), true);

    albums.reload();

    // getAlbum looks the album up by its path; the page keeps its id and the elements keep their
    // order, text first.
    Album reloaded = albums.getAlbum(album.getAlbumPath());
    assertEquals("Trip", reloaded.getName());
    assertEquals(86_400_000L, reloaded.getDate().getTime());
    assertEquals(3, reloaded.getElementMargin());
    PageViewModel reloadedPage = new AlbumViewModel(reloaded).getLdPages().getValue().get(0);
    assertEquals(page.getId(), reloadedPage.getId());
    TextElementViewModel text = (TextElementViewModel) reloadedPage.getLdElements().getValue().get(0);
    assertEquals("Hello", text.getText().getValue());
    assertEquals(50, (int) text.getBottom().getValue());
    ImageElementViewModel image = (ImageElementViewModel) reloadedPage.getLdElements().getValue().get(1);
    assertTrue(image.getIsPano());
    assertEquals(new File(album.getDir(), "a.jpg").getPath(), image.getImagePath().getValue());
  }

  @Test
  public void deletingAnAlbumRemovesItsFolder() throws Exception {
    Album kept = albums.createAlbum();
    Album deleted = albums.createAlbum();
    Files.write(new File(deleted.getDir(), "photo.jpg").toPath(), new byte[] {1, 2, 3});

    // deleteAlbum removes the folder along with photo.jpg. After reload the path finds no album,
    // and only kept remains in the list.
    albums.deleteAlbum(deleted);
    albums.reload();

    assertFalse(deleted.getDir().exists());
    assertNull(albums.getAlbum(deleted.getAlbumPath()));
    assertEquals(1, albums.getLdAlbums().getValue().size());
    assertEquals(kept.getAlbumPath(), albums.getLdAlbums().getValue().get(0).getAlbumPath());
  }

  @Test
  public void unreadableFoldersAreSkippedAndTheNewestAlbumComesFirst() throws Exception {
    Album older = albums.createAlbum();
    older.setDate(new Date(1000L));
    Album newer = albums.createAlbum();
    newer.setDate(new Date(2000L));
    // Both extra folders sit under filesDir/albums: broken has an unparsable album.json and empty
    // has none, and reload skips both without failing.
    File broken = new File(context.getFilesDir(), "albums/broken");
    broken.mkdirs();
    Files.write(new File(broken, "album.json").toPath(), "{not json".getBytes());
    new File(context.getFilesDir(), "albums/empty").mkdirs();

    albums.reload();

    assertEquals(2, albums.getLdAlbums().getValue().size());
    // Albums are ordered by date, newest first, so 2000 ms comes before 1000 ms.
    assertEquals(newer.getAlbumPath(), albums.getLdAlbums().getValue().get(0).getAlbumPath());
  }
}
