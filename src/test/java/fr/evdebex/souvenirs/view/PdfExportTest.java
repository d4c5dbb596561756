package fr.evdebex.souvenirs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.navigation.Navigation;

import fr.evdebex.souvenirs.AlbumListActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.stubs.ShadowPdfDocument;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfDocument.class)
public class PdfExportTest {

  private AlbumListActivity openViewer(Album album) {
    AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    Navigation.findNavController(activity, R.id.main_navhost)
        .navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumShow(album.getAlbumPath()));
    ShadowLooper.idleMainLooper();
    return activity;
  }

  @Test
  public void exportWritesOnePdfPagePerAlbumPageAndOffersIt() throws Exception {
    ShowAlbumTest.forgetEarlierTestsFolders();
    AlbumListActivity starter = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    Album album = Albums.getInstance().createAlbum();
    album.setName("Trip");
    AlbumViewModel viewModel = new AlbumViewModel(album);
    ((TextElementViewModel) viewModel.addPage().addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 100)))
        .setText("Hello");
    File jpeg = ShowAlbumTest.jpeg(album.getDir(), "red.jpg", 40, 40);
    ((ImageElementViewModel) viewModel.addPage().addElement(ElementViewModel.newJson(ElementViewModel.TYPE_IMAGE, 0, 0, 100, 100)))
        .setImage(jpeg.getPath(), false);
    starter.finish();
    AlbumListActivity activity = openViewer(album);

    shadowOf(activity).clickMenuItem(R.id.menu_export_pdf);
    Intent chooser = null;
    for (long end = System.currentTimeMillis() + 10_000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowLooper.idleMainLooper();
      chooser = shadowOf(activity).getNextStartedActivity();
    }

    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("application/pdf", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("fr.evdebex.souvenirs.provider", uri.getAuthority());
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      byte[] head = new byte[5];
      assertEquals(5, in.read(head));
      assertEquals("%PDF-", new String(head));
    }
    String pdf = new String(Files.readAllBytes(new File(activity.getFilesDir(), "pdf/Trip.pdf").toPath()), StandardCharsets.ISO_8859_1);
    assertTrue(pdf.contains("/Count 2 "));
    assertTrue(pdf.contains("/MediaBox [0 0 " + ShowAlbumFragment.PDF_RESOLUTION + " " + ShowAlbumFragment.PDF_RESOLUTION + "]"));
  }

  @Test
  public void anAlbumWithoutPagesGivesAMessageAndNoFile() {
    AlbumListActivity starter = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    Album album = Albums.getInstance().createAlbum();
    album.setName("Empty");
    starter.finish();
    AlbumListActivity activity = openViewer(album);

    shadowOf(activity).clickMenuItem(R.id.menu_export_pdf);
    ShadowLooper.idleMainLooper();

    TextView status = activity.findViewById(R.id.pdf_status);
    assertEquals(activity.getString(R.string.pdf_empty), status.getText().toString());
    assertFalse(new File(activity.getFilesDir(), "pdf/Empty.pdf").exists());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertTrue(status.isShown());
  }
}
