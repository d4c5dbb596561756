/*
 * Checks that a panorama sent with the panorama MIME type opens in PanoViewerActivity and turns
 * when dragged. setUp writes a 200×100 JPEG with ShowAlbumTest.jpeg and shares it through the
 * app's FileProvider; each test opens the activity with that intent and reads pixels drawn from
 * its PanoView.
 */
package fr.evdebex.souvenirs;

import static fr.evdebex.souvenirs.view.ShowAlbumTest.draw;
import static fr.evdebex.souvenirs.view.ShowAlbumTest.jpeg;
import static fr.evdebex.souvenirs.view.ShowAlbumTest.near;
import static fr.evdebex.souvenirs.view.ShowAlbumTest.touch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import fr.evdebex.souvenirs.view.PanoView;
import fr.evdebex.souvenirs.view.ShowAlbumTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Color;

import java.io.File;

/** The panorama viewer, started by another app or the album viewer sharing a panorama. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PanoViewerTest {
  private Intent share;

  @Before
  public void shareAPanorama() throws Exception {
    ShowAlbumTest.forgetEarlierTestsFolders();
    File pano = jpeg(RuntimeEnvironment.getApplication().getFilesDir(), "shared.jpg", 200, 100);
    // The authority must match the provider the app declares, otherwise getUriForFile throws
    // instead of returning a content URI.
    share = new Intent(Intent.ACTION_SEND).setType("application/vnd.google.panorama360+jpg")
        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "fr.evdebex.souvenirs.provider", pano));
  }

  @Test
  public void showsTheSharedPanoramaAndDraggingTurnsIt() {
    // Resolving the intent checks that the manifest routes this MIME type to the viewer, as a
    // share from another app would.
    assertEquals(PanoViewerActivity.class.getName(),
        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name);
    PanoView view = open(share);
    // the view's height shows the panorama's 100 pixels: its left, red half comes first
    assertEquals(Color.RED, near(draw(view).getPixel(5, 5)));

    // The view's height spans 100 panorama pixels, so dragging by half of it moves 50. The blue
    // right half then starts at the left edge, and red shows again near the right edge.
    touch(view, 10, 10 + view.getHeight() / 2f); // half the height: 50 panorama pixels to the right
    Bitmap turned = draw(view);
    assertEquals(Color.BLUE, near(turned.getPixel(5, 5)));
    assertEquals(Color.RED, near(turned.getPixel(view.getWidth() - 20, 5)));
  }

  @Test
  public void anotherTypeShowsNothing() {
    PanoView view = open(share.setType("image/jpeg"));
    touch(view, 10, 500);
    // With image/jpeg the viewer loads nothing, so even after a drag the pixel stays 0, fully
    // transparent.
    assertEquals(0, draw(view).getPixel(5, 5));
  }

  private static PanoView open(Intent intent) {
    PanoViewerActivity activity = Robolectric.buildActivity(PanoViewerActivity.class, intent).setup().get();
    // The PanoView is the first child of the content frame.
    return (PanoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }
}
