/*
 * Drives the page editor as the album editor opens it: styles, text, pictures, videos and audio
 * picked through the system picker, framing a picture by drag and pinch, drawing, and deleting
 * elements. setUp registers a content provider that reports the types of picked documents, builds
 * the activity, creates an album with two pages through the view models, and opens the album
 * editor. Each test then calls open to reach the first page's editor. Picker results are played
 * back through Robolectric's shadow activity, with content streams registered by serve. Elements
 * are reached through the data bindings of the page layout's children.
 */
package fr.evdebex.souvenirs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import fr.evdebex.souvenirs.AlbumListActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.ImageElementViewBinding;
import fr.evdebex.souvenirs.databinding.PaintElementViewBinding;
import fr.evdebex.souvenirs.databinding.TextElementViewBinding;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The page editor, opened as the album editor opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditPageFragmentTest {
  /**
   * Authority of PickedTypes; serve builds content URIs under it so the app can ask for the type
   * of a picked file.
   */
  private static final String PICKED = "fr.evdebex.souvenirs.test.picked";
  private ActivityController<AlbumListActivity> controller;
  private AlbumListActivity activity;
  private NavController nav;
  private Album album;
  private PageViewModel page;
  private String nextPageId;

  @Before
  public void setUp() {
    // Registered before the activity starts, so getType on the served URIs is answered by
    // PickedTypes.
    Robolectric.setupContentProvider(PickedTypes.class, PICKED);
    controller = Robolectric.buildActivity(AlbumListActivity.class).setup();
    activity = controller.get();
    nav = Navigation.findNavController(activity, R.id.main_navhost);
    album = Albums.getInstance().createAlbum();
    AlbumViewModel albumViewModel = new AlbumViewModel(album);
    // page is the page every test opens; the second page is added only so that next has somewhere
    // to go.
    page = albumViewModel.addPage();
    nextPageId = albumViewModel.addPage().getId().toString();
    // The album editor is opened first, so open navigates from it and the back stack matches the
    // app's.
    nav.navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumEdit(album.getAlbumPath(), null));
  }

  @Test
  public void editsAPageAsTheUserDoes() throws InterruptedException {
    open();
    view(R.id.button_style).performClick();
    idle();
    Dialog styles = ShadowDialog.getLatestDialog();
    ArrayList<View> titles = new ArrayList<>();
    styles.getWindow().getDecorView().findViewsWithText(titles, "Style", View.FIND_VIEWS_WITH_TEXT);
    // The dialog's title is on screen, not only present in the tree.
    assertTrue(titles.get(0).isShown());
    // The seventh preview is tapped through the window; the style it applies lays out three
    // elements, as asserted next.
    tapAtCentre(((ViewGroup) styles.findViewById(R.id.preview_layout)).getChildAt(6));
    assertEquals(3, pageLayout().getChildCount());

    // With that style, element 2 is a text and elements 0 and 1 are picture tiles.
    TextElementViewBinding text = (TextElementViewBinding) element(2);
    text.textElement.performClick();
    idle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.editText_textElement)).setText("Beach");
    sheet.findViewById(R.id.button_validate).performClick();
    idle();
    assertEquals("Beach", text.textElement.getText().toString());

    // The picker's intent is returned to check its action and the MIME types it offers.
    Intent picker = pick(image(0).imageImageview, 0, serve("beach.jpg", jpeg(300, 200)));
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
    assertEquals(Arrays.asList("image/*", "video/*"), Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
    assertEquals(1f, image(0).imageImageview.getAlpha(), 0f);
    // The picked file is copied into the album's directory.
    assertEquals(album.getDir(), new File(image(0).getElement().getImagePath().getValue()).getParentFile());
    // The 300 by 200 picture keeps the panorama marker hidden, while the 400 by 200 one below
    // shows it.
    assertEquals(View.GONE, image(0).imagePanorama.getVisibility());
    pick(image(1).imageImageview, 0, serve("sea.jpg", jpeg(400, 200)));
    assertEquals(View.VISIBLE, image(1).imagePanorama.getVisibility());

    View picture = image(0).imageImageview;
    // Tap, then drag from 100,100 to 200,150 and pinch; the offsets end positive and the zoom ends
    // above 100.
    tap(picture);
    touch(picture, MotionEvent.ACTION_DOWN, 100, 100);
    touch(picture, MotionEvent.ACTION_MOVE, 200, 150);
    touch(picture, MotionEvent.ACTION_UP, 200, 150);
    pinch(picture);
    ImageElementViewModel framed = image(0).getElement();
    assertTrue(framed.getOffsetX().getValue() > 0 && framed.getOffsetY().getValue() > 0);
    assertTrue(framed.getZoom().getValue() > 100);

    // After two taps the chooser is showing, which choose asserts; choice 1 makes the tile a
    // drawing, read below as a PaintElementViewBinding.
    tap(image(1).imageImageview);
    tap(image(1).imageImageview);
    choose(1);
    ArrayList<View> colours = new ArrayList<>();
    // The colour swatches are found by content description.
    ShadowDialog.getLatestDialog().getWindow().getDecorView()
        .findViewsWithText(colours, "Red", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    colours.get(0).performClick();
    idle();
    // Picking a colour closes the colour picker, whose fragment is tagged "color".
    assertEquals(null, editor().getChildFragmentManager().findFragmentByTag("color"));
    View drawing = ((PaintElementViewBinding) element(1)).paintImageview;
    touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
    touch(drawing, MotionEvent.ACTION_MOVE, 100, 100);
    touch(drawing, MotionEvent.ACTION_UP, 150, 100);
    // The stroke is saved as a PNG file that exists on disk.
    String painted = ((PaintElementViewBinding) element(1)).getElement().getImagePath().getValue();
    assertTrue(painted.endsWith(".png") && new File(painted).isFile());

    ((TextElementViewBinding) element(2)).textElement.performClick();
    idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.button_del).performClick();
    idle();
    assertEquals(2, pageLayout().getChildCount());

    // Reloading and reopening makes the assertions below read the saved page, not the fragment's
    // state.
    Albums.getInstance().reload();
    nav.popBackStack();
    open();
    assertEquals(2, pageLayout().getChildCount());
    ImageElementViewModel reopened = image(0).getElement();
    assertEquals(framed.getOffsetX().getValue(), reopened.getOffsetX().getValue());
    assertEquals(framed.getOffsetY().getValue(), reopened.getOffsetY().getValue());
    assertEquals(framed.getZoom().getValue(), reopened.getZoom().getValue());
    // The reopened picture is drawn FIT_XY, and assertShownAtItsSize checks that its bitmap has
    // exactly the view's size.
    assertEquals(ImageView.ScaleType.FIT_XY, image(0).imageImageview.getScaleType());
    assertShownAtItsSize(image(0).imageImageview);
    assertShownAtItsSize(((PaintElementViewBinding) element(1)).paintImageview);
    assertEquals(painted, ((PaintElementViewBinding) element(1)).getElement().getImagePath().getValue());

    view(R.id.button_next).performClick();
    idle();
    // Next shows an editor on the second page; its pageId argument is read from the new fragment.
    assertEquals(nextPageId, EditPageFragmentArgs.fromBundle(editor().requireArguments()).getPageId());
  }

  @Test
  public void noFileOrAnUnreadableOneChangesNothing() {
    // Style 0 gives a picture tile at index 0, which image(0) relies on.
    page.setStyle(0);
    open();
    pick(image(0).imageImageview, 0, null);
    // No stream is registered for this URI, so it cannot be read; the tile keeps an empty path and
    // the album directory keeps its one entry.
    pick(image(0).imageImageview, 0, Uri.parse("content://" + PICKED + "/missing.jpg"));
    assertEquals("The file could not be saved in the album", ShadowToast.getTextOfLatestToast());
    assertEquals("", image(0).getElement().getImagePath().getValue());
    assertEquals(1, album.getDir().list().length);
  }

  @Test
  public void aPicturePickedWhileTheScreenIsRecreatedGoesToItsTile() {
    page.setStyle(0);
    open();
    tap(image(0).imageImageview);
    choose(0);
    // The request code is kept so the result can be dispatched to the recreated activity's
    // registry.
    int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
    activity = controller.recreate().get();
    idle();
    // Dispatching with the same code reaches the launcher that the rebuilt editor registered.
    activity.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK,
        new Intent().setData(serve("beach.jpg", jpeg(300, 200))));
    idle();
    assertTrue(image(0).getElement().getImagePath().getValue().endsWith(".jpg"));
    // A picture leaves the page's audio mode at AUDIO_NONE.
    assertEquals(PageViewModel.AUDIO_NONE, (int) image(0).getElement().getPage().getLdAudioMode().getValue());
  }

  @Test
  public void aVideoFillsTheTileAndAudioGoesToThePage() {
    page.setStyle(4);
    open();
    // PickedTypes reports .mp4 as video/mp4, so the tile shows its video view.
    pick(image(0).imageImageview, 0, serve("walk.mp4", new byte[] {0, 0, 0, 24}));
    assertEquals(View.VISIBLE, image(0).imageVideo.getVisibility());
    // Choice 2 picks audio; after two audio picks, the page is in AUDIO_SET with three elements
    // and the tile's own path stays empty.
    pick(image(1).imageImageview, 2, serve("wind.mp3", new byte[] {1, 2, 3}));
    pick(image(1).imageImageview, 2, serve("waves.mp3", new byte[] {4, 5, 6}));
    PageViewModel shown = image(0).getElement().getPage();
    assertEquals(PageViewModel.AUDIO_SET, (int) shown.getLdAudioMode().getValue());
    assertEquals(3, shown.getLdElements().getValue().size());
    assertEquals("", image(1).getElement().getImagePath().getValue());
  }

  @Test
  public void emptyTextShowsTheHint() {
    page.setStyle(1);
    open();
    TextElementViewBinding text = (TextElementViewBinding) element(0);
    text.textElement.performClick();
    idle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.editText_textElement)).setText("");
    sheet.findViewById(R.id.button_validate).performClick();
    idle();
    // An empty text is stored as empty but shown as the hint.
    assertEquals("Tap to write", text.textElement.getText().toString());
    assertEquals("", text.getElement().getText().getValue());
  }

  @Test
  public void theTextSheetWritesAfterTheScreenIsRecreated() {
    page.setStyle(1);
    open();
    ((TextElementViewBinding) element(0)).textElement.performClick();
    idle();
    // Recreated while the text sheet is open; the restored sheet must still write to the rebuilt
    // page.
    activity = controller.recreate().get();
    idle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.editText_textElement)).setText("Beach");
    sheet.findViewById(R.id.button_validate).performClick();
    idle();
    assertEquals("Beach", ((TextElementViewBinding) element(0)).textElement.getText().toString());
  }

  @Test
  public void aStrokeOnAnUnselectedDrawingSelectsItInsteadOfDrawing() {
    page.setStyle(0);
    // Turns the only tile into a drawing before the editor opens.
    page.setElementType(page.getLdElements().getValue().get(0), ElementViewModel.TYPE_PAINT);
    open();
    View drawing = ((PaintElementViewBinding) element(0)).paintImageview;
    touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
    touch(drawing, MotionEvent.ACTION_MOVE, 100, 100);
    touch(drawing, MotionEvent.ACTION_UP, 150, 100);
    // No stroke was saved: the gesture only selected the drawing and opened the colour picker.
    assertEquals("", ((PaintElementViewBinding) element(0)).getElement().getImagePath().getValue());
    assertTrue(((PaintElementViewBinding) element(0)).getElement().getIsSelected().getValue());
    assertTrue(editor().getChildFragmentManager().findFragmentByTag("color") instanceof ColorPickerDialogFragment);
  }

  @Test
  public void noStyleFitsAPageWithTwoTexts() throws Exception {
    // Two texts are added before opening; no style fits them, so the dialog shows style_none_text
    // and no previews.
    page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 50).put("text", "Sun"));
    page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 50, 100, 100).put("text", "Sea"));
    open();
    view(R.id.button_style).performClick();
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.findViewById(R.id.style_none_text).isShown());
    // A positive height shows the message was laid out, not just made visible.
    assertTrue(dialog.findViewById(R.id.style_none_text).getHeight() > 0);
    assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.preview_layout)).getChildCount());
  }

  private void open() {
    nav.navigate(EditAlbumFragmentDirections.actionNavAlbumEditToEditPageFragment(album.getAlbumPath(), page.getId().toString()));
    idle();
  }

  private EditPageFragment editor() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_navhost);
    // The shown editor is the nav host's primary navigation fragment, so after next this returns
    // the new one.
    return (EditPageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private View view(int id) {
    return editor().requireView().findViewById(id);
  }

  private ViewGroup pageLayout() {
    return (ViewGroup) view(R.id.page_layout);
  }

  private ViewDataBinding element(int index) {
    // Each child of the page layout is the root of an element's data binding; its type depends on
    // the element's kind.
    return DataBindingUtil.getBinding(pageLayout().getChildAt(index));
  }

  private ImageElementViewBinding image(int index) {
    return (ImageElementViewBinding) element(index);
  }

  /** Taps a picture tile, takes a media choice and answers the system picker with uri (null: cancelled). */
  private Intent pick(View tile, int choice, Uri uri) {
    tap(tile);
    choose(choice);
    ShadowActivity shadow = shadowOf(activity);
    Intent intent = shadow.getNextStartedActivityForResult().intent;
    // The result is delivered with the intent that started the picker, so it reaches the launcher
    // that asked; RESULT_CANCELED is used when uri is null.
    shadow.receiveResult(intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(uri));
    idle();
    return intent;
  }

  private void choose(int choice) {
    Dialog chooser = ShadowDialog.getLatestDialog();
    assertTrue(chooser.isShowing());
    // The chooser is an AppCompat AlertDialog with a list; the item click is given a row view
    // built by its adapter.
    ListView choices = ((androidx.appcompat.app.AlertDialog) chooser).getListView();
    choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
    idle();
  }

  private void tap(View view) {
    // Down and up at 50,50 in the view's own coordinates, with no move between them, form a tap.
    touch(view, MotionEvent.ACTION_DOWN, 50, 50);
    touch(view, MotionEvent.ACTION_UP, 50, 50);
  }

  /** A finger's tap at the middle of the view, given to its window as the screen gives it. */
  private void tapAtCentre(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    // Sent to the root view in window coordinates, so the window's dispatch routes it to the
    // target as a real touch would.
    touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
    touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
  }

  private void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both the current uptime; the looper is idled so handlers run
    // before the next event.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    idle();
  }

  /** Two fingers moving apart on the view. */
  private void pinch(View view) {
    // Each row is {action, pointer count, spread}. Pointer 0 sits at (-spread, -spread) and
    // pointer 1 at (700+spread, 700+spread), so the gap on each axis grows from 700 px to 1300 px
    // at spread 300. Index 1 is shifted into the second finger's down and up.
    int[][] steps = {{MotionEvent.ACTION_DOWN, 1, 0}, {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 0},
        {MotionEvent.ACTION_MOVE, 2, 150}, {MotionEvent.ACTION_MOVE, 2, 300},
        {MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300}, {MotionEvent.ACTION_UP, 1, 300}};
    long now = SystemClock.uptimeMillis();
    for (int[] step : steps) {
      MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[step[1]];
      MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[step[1]];
      for (int i = 0; i < step[1]; i++) {
        properties[i] = new MotionEvent.PointerProperties();
        properties[i].id = i;
        coords[i] = new MotionEvent.PointerCoords();
        coords[i].x = i == 0 ? -step[2] : 700 + step[2];
        coords[i].y = coords[i].x;
      }
      // No meta or button state, precision 1 on both axes, and no device, edge flags, source or
      // flags.
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
    idle();
  }

  /** A picked document: the content stands for a file the system picker gives. */
  private Uri serve(String name, byte[] content) {
    Uri uri = Uri.parse("content://" + PICKED + "/" + name);
    // Each call registers a fresh stream, since a ByteArrayInputStream can only be read through
    // once.
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
    return uri;
  }

  private static byte[] jpeg(int width, int height) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A blank bitmap of the given size compressed to JPEG at quality 90; only its size matters.
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  /** Glide loads on its own threads: waits for the picture, which must fit the view without being stretched. */
  private static void assertShownAtItsSize(ImageView view) throws InterruptedException {
    // Up to 500 waits of 20 ms, about ten seconds, idling each time so the result Glide posts back
    // is applied.
    for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
      Thread.sleep(20);
      idle();
    }
    Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // Compared as WxH strings, so a failure shows both sizes.
    assertEquals(view.getWidth() + "x" + view.getHeight(), shown.getWidth() + "x" + shown.getHeight());
  }

  private static void idle() {
    ShadowLooper.idleMainLooper();
  }

  /** Gives the type of the picked documents, as a document provider does; it has no files. */
  public static class PickedTypes extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public String getType(Uri uri) {
      String name = uri.getLastPathSegment();
      // Chosen by extension: .mp4 gives video/mp4, .mp3 gives audio/mpeg, and anything else, such
      // as missing.jpg, gives image/jpeg.
      return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // The remaining operations are not used by these tests and return null or 0.
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }
  }
}
