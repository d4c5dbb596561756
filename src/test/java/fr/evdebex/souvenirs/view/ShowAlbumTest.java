package fr.evdebex.souvenirs.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.AlbumListActivity;
import fr.evdebex.souvenirs.PanoViewerActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.ImageElementViewBinding;
import fr.evdebex.souvenirs.databinding.ImagePanoElementViewBinding;
import fr.evdebex.souvenirs.databinding.TextElementViewBinding;
import fr.evdebex.souvenirs.databinding.VideoElementViewBinding;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** The album viewer: an album opened from the list shows its pages, and its media open on a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowAlbumTest {
  private AlbumListActivity activity;
  private Album album;
  private PageViewModel page;

  @Before
  public void startWithAnAlbum() throws Exception {
    forgetEarlierTestsFolders();
    activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    album = Albums.getInstance().createAlbum();
    page = new AlbumViewModel(album).addPage();
  }

  @Test
  public void showsTheAlbumTappedInTheListAndOpensItsMedia() throws Exception {
    ((TextElementViewModel) add(ElementViewModel.TYPE_TEXT, 0, 0, 50, 50)).setText("Hello");
    File photo = jpeg(album.getDir(), "photo.jpg", 40, 30);
    ((ImageElementViewModel) add(ElementViewModel.TYPE_IMAGE, 50, 0, 100, 50)).setImage(photo.getPath(), false);
    File pano = jpeg(album.getDir(), "pano.jpg", 200, 100);
    ((ImageElementViewModel) add(ElementViewModel.TYPE_IMAGE, 0, 50, 50, 100)).setImage(pano.getPath(), true);
    File video = new File(album.getDir(), "clip.mp4");
    Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    ((ImageElementViewModel) add(ElementViewModel.TYPE_VIDEO, 50, 50, 100, 100)).setImage(video.getPath(), false);
    ShadowLooper.idleMainLooper();

    ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();

    ViewGroup layout = shownPage();
    assertEquals(4, layout.getChildCount());
    TextElementViewBinding text = DataBindingUtil.getBinding(layout.getChildAt(0));
    assertEquals("Hello", text.textElement.getText().toString());
    ImageElementViewBinding picture = DataBindingUtil.getBinding(layout.getChildAt(1));
    for (int i = 0; i < 100 && picture.imageImageview.getDrawable() == null; i++) {
      Thread.sleep(50); // the picture is decoded in the background
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(picture.imageImageview.getDrawable());
    ImagePanoElementViewBinding panorama = DataBindingUtil.getBinding(layout.getChildAt(2));
    assertEquals(Color.RED, near(draw(panorama.imagePanoview).getPixel(5, 5)));
    VideoElementViewBinding clip = DataBindingUtil.getBinding(layout.getChildAt(3));
    assertEquals(video.getPath(), shadowOf(clip.imageVideoview).getVideoPath());
    assertEquals(ShadowVideoView.START, shadowOf(clip.imageVideoview).getCurrentVideoState());

    picture.imageImageview.performClick();
    Intent viewPicture = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewPicture.getAction());
    assertEquals("image/*", viewPicture.getType());
    assertArrayEquals(Files.readAllBytes(photo.toPath()), read(viewPicture.getData()));

    clip.imageVideoview.performClick();
    Intent viewVideo = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewVideo.getAction());
    assertEquals("video/*", viewVideo.getType());
    assertArrayEquals(Files.readAllBytes(video.toPath()), read(viewVideo.getData()));

    touch(panorama.imagePanoview, 100, 300); // a drag turns the panorama and opens nothing
    assertNull(shadowOf(activity).getNextStartedActivity());
    touch(panorama.imagePanoview, 100, 100);
    Intent viewPano = shadowOf(activity).getNextStartedActivity();
    assertEquals(PanoViewerActivity.class.getName(), viewPano.getComponent().getClassName());
    assertEquals(Intent.ACTION_SEND, viewPano.getAction());
    assertEquals("application/vnd.google.panorama360+jpg", viewPano.getType());
    assertArrayEquals(Files.readAllBytes(pano.toPath()), read(viewPano.getParcelableExtra(Intent.EXTRA_STREAM)));
  }

  @Test
  @Config(qualifiers = "+land")
  public void showsOtherElementKindsInALandscapePage() {
    add("sticker", 0, 0, 50, 50);
    page.addAudio(new File(album.getDir(), "song.m4a").getPath());
    add(ElementViewModel.TYPE_PAINT, 50, 0, 100, 50);
    navigation().navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumShow(album.getAlbumPath()));
    ShadowLooper.idleMainLooper();

    ViewGroup layout = shownPage();
    assertEquals(2, layout.getChildCount());
    assertNotNull(layout.getChildAt(0).findViewById(R.id.unknown_imageview));
    ImageElementViewBinding drawing = DataBindingUtil.getBinding(layout.getChildAt(1));
    assertFalse(drawing.imageImageview.hasOnClickListeners());
    // in landscape the page takes half the width
    RecyclerView pages = activity.findViewById(R.id.show_page_list);
    assertEquals(pages.getWidth() / 2, layout.getWidth(), pages.getWidth() / 20);
  }

  @Test
  public void editOpensTheEditorOnThePageShown() {
    AlbumViewModel albumViewModel = new AlbumViewModel(album);
    PageViewModel second = albumViewModel.addPage();
    albumViewModel.addPage();
    navigation().navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumShow(album.getAlbumPath()));
    ShadowLooper.idleMainLooper();
    RecyclerView list = activity.findViewById(R.id.show_page_list);
    list.scrollBy(0, list.getChildAt(0).getHeight());
    ShadowLooper.idleMainLooper();

    MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    MenuItem edit = null;
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getItem(i).getTitle().toString().equals(activity.getString(R.string.edit))) {
        edit = menu.getItem(i);
      }
    }
    menu.performItemAction(edit, 0);
    ShadowLooper.idleMainLooper();

    assertEquals(R.id.nav_album_edit, navigation().getCurrentDestination().getId());
    assertEquals(second.getId().toString(), navigation().getCurrentBackStackEntry().getArguments().getString("pageFocusId"));
  }

  private ElementViewModel add(String type, int left, int top, int right, int bottom) {
    return page.addElement(ElementViewModel.newJson(type, left, top, right, bottom));
  }

  private NavController navigation() {
    return Navigation.findNavController(activity, R.id.main_navhost);
  }

  private ViewGroup shownPage() {
    RecyclerView pages = activity.findViewById(R.id.show_page_list);
    return pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.page_layout);
  }

  private byte[] read(Uri uri) throws IOException {
    assertEquals("content", uri.getScheme());
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      return in.readAllBytes();
    }
  }

  /** FileProvider keeps the files folder of the first test that used it, and each test has its own. */
  public static void forgetEarlierTestsFolders() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  /** A JPEG whose left half is red and right half blue. */
  public static File jpeg(File dir, String name, int width, int height) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLUE);
    canvas.clipRect(0, 0, width / 2, height);
    canvas.drawColor(Color.RED);
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
    }
    return file;
  }

  /** A finger put down at fromX, moved to toX and lifted. */
  public static void touch(View view, float fromX, float toX) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 50, 0));
  }

  public static Bitmap draw(View view) {
    Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(shown));
    return shown;
  }

  /** The pure colour a JPEG pixel stands for: each channel rounded to 0 or 255. */
  public static int near(int pixel) {
    return Color.argb(Color.alpha(pixel), Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
  }
}
