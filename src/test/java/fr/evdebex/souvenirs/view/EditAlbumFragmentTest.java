/*
 * Exercises the album editor as it is reached from the album list. It covers the details dialog
 * (name, date, element margin), the page list with add, drag reorder, focus, delete and open, and
 * moving an element between pages by drag and drop. Albums are either written to storage by
 * storedAlbum before start, or created through the list's add dialog. Results are checked on
 * screen with withText, and on disk by reloading Albums and reading the album back. The class-wide
 * h1280dp qualifier keeps three page rows laid out at once, so that pageView can reach each one.
 */
package fr.evdebex.souvenirs.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import fr.evdebex.souvenirs.AlbumListActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The album editor as the app reaches it from the album list, on a screen tall enough for three pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class EditAlbumFragmentTest {
  /**
   * Replaced whenever the activity is started or recreated, so helpers look up views in the live
   * activity.
   */
  private AlbumListActivity activity;

  @Test
  @Config(qualifiers = "w360dp-h640dp-xxhdpi")
  public void detailsDialogSavesOnOkAndDiscardsOnCancel() {
    Album album = storedAlbum("{'name': 'Trip', 'pages': []}");
    start();
    // withText only finds shown views, so this is the Edit button on the only album's card.
    click(withText(root(), "Edit"));
    // Kept to check that the title updates in place once OK is pressed.
    TextView title = withText(root(), "Trip");

    click(activity.findViewById(R.id.imageView7));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.editTextAlbumName)).setText("Trip 2024");
    Calendar picked = Calendar.getInstance();
    // Picks the 15th, or the 16th when today is the 15th, so the picked day never equals today's
    // day of month.
    picked.set(Calendar.DAY_OF_MONTH, picked.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
    tapDay(dialog.findViewById(R.id.calendarViewAlbum), picked.get(Calendar.DAY_OF_MONTH));
    String date = format(picked.getTime());
    // The finger scrolls up from the bottom of the calendar, then drags the margin to its end.
    View window = dialog.getWindow().getDecorView();
    int[] at = new int[2];
    View calendar = dialog.findViewById(R.id.calendarViewAlbum);
    calendar.getLocationInWindow(at);
    // The finger starts 10 px above the bottom of the custom panel and ends at the calendar's top,
    // scrolling the content up by about the calendar's height.
    drag(window, at[0] + 10, dialog.findViewById(R.id.customPanel).getBottom() - 10, at[0] + 10, at[1]);
    Slider slider = dialog.findViewById(R.id.marginSliderViewAlbum);
    slider.getLocationInWindow(at);
    // The thumb is dragged from the slider's centre to its last pixel on the right, its maximum;
    // the saved margin is later asserted as 10.
    drag(window, at[0] + slider.getWidth() / 2f, at[1] + slider.getHeight() / 2f, at[0] + slider.getWidth() - 1, at[1] + slider.getHeight() / 2f);
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    // OK applies the name at once to the title in the editor.
    assertEquals("Trip 2024", title.getText().toString());

    // A second edit changes every field and is then cancelled, so the values saved by the first OK
    // must be unchanged.
    click(activity.findViewById(R.id.imageView7));
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.editTextAlbumName)).setText("Other");
    tapDay(dialog.findViewById(R.id.calendarViewAlbum), 1);
    ((Slider) dialog.findViewById(R.id.marginSliderViewAlbum)).setValue(2);
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNotNull(withText(root(), "Trip 2024"));
    assertNotNull(withText(root(), date));
    // reload rereads storage, so the values below come from disk, not from the album in memory.
    Albums.getInstance().reload();
    Album stored = Albums.getInstance().getAlbum(album.getAlbumPath());
    assertEquals("Trip 2024", stored.getName());
    assertEquals(date, format(stored.getDate()));
    assertEquals(10, stored.getElementMargin());
  }

  @Test
  public void detailsDialogSavesAfterTheScreenIsRecreated() {
    Album album = storedAlbum("{'name': 'Trip', 'pages': []}");
    // The controller is kept so the activity can be recreated while the dialog is open.
    ActivityController<AlbumListActivity> controller = Robolectric.buildActivity(AlbumListActivity.class).setup();
    activity = controller.get();
    ShadowLooper.idleMainLooper();
    click(withText(root(), "Edit"));
    click(activity.findViewById(R.id.imageView7));
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextAlbumName)).setText("Trip 2024");
    // recreate destroys and rebuilds the activity, as on a configuration change; the restored
    // dialog's OK must still reach the rebuilt editor.
    activity = controller.recreate().get();
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertNotNull(withText(root(), "Trip 2024"));
    Albums.getInstance().reload();
    assertEquals("Trip 2024", Albums.getInstance().getAlbum(album.getAlbumPath()).getName());
  }

  @Test
  public void pagesAreAddedReorderedFocusedDeletedAndOpened() throws Exception {
    start();
    click(activity.findViewById(R.id.addAlbum));
    AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) create.findViewById(R.id.editTextAlbumName)).setText("Trip");
    click(create.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(R.id.nav_album_edit, nav().getCurrentDestination().getId());
    // A new album starts with no pages.
    assertEquals(asList(), pageIds());
    for (int i = 0; i < 3; i++) {
      click(activity.findViewById(R.id.addPage));
    }
    List<String> added = pageIds();
    assertEquals(3, added.size());

    // Page 3 dragged to the top: ItemTouchHelper calls onMove for each row it passes.
    RecyclerView list = activity.findViewById(R.id.pageList);
    // The page list's first item decoration is the ItemTouchHelper; its callback is private, so it
    // is read by reflection.
    ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
    Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
    callbackField.setAccessible(true);
    ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(helper);
    // The same holder is passed to both moves, because after the first move it sits at position 1.
    RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
    callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1));
    callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(0));
    ShadowLooper.idleMainLooper();
    // Expected order: the third page first, then the first two in their old order.
    List<String> reordered = asList(added.get(2), added.get(0), added.get(1));
    assertEquals(reordered, pageIds());

    // Leaving and reopening the editor shows the new order was kept, not just drawn.
    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    click(withText(root(), "Edit"));
    assertEquals(reordered, pageIds());

    click(pageView(1));
    assertEquals(1f, pageView(1).getAlpha(), 0);
    // Tapping a page focuses it: it is drawn fully opaque while the others are dimmed to 0.4.
    assertEquals(0.4f, pageView(0).getAlpha(), 0.001);

    // Deletes the row now at the top, which is the third added page, leaving added[0] and
    // added[1].
    click(pageView(0).findViewById(R.id.delImageview));
    assertEquals(added.subList(0, 2), pageIds());

    String albumPath = Albums.getInstance().getLdAlbums().getValue().get(0).getAlbumPath();
    // The delete icon's parent is the row's page container; tapping it opens the page editor
    // instead of deleting.
    click((View) pageView(1).findViewById(R.id.delImageview).getParent());
    NavBackStackEntry entry = nav().getCurrentBackStackEntry();
    assertEquals(R.id.editPageFragment, entry.getDestination().getId());
    EditPageFragmentArgs args = EditPageFragmentArgs.fromBundle(entry.getArguments());
    assertEquals(albumPath, args.getAlbumPath());
    // After the deletion, added.get(1) is the page at position 1.
    assertEquals(added.get(1), args.getPageId());

    // A restart reads the albums again from storage.
    start();
    click(withText(root(), "Edit"));
    assertEquals(added.subList(0, 2), pageIds());
  }

  @Test
  public void elementDroppedOnAnotherPageMovesThere() throws Exception {
    // Two pages with fixed ids: the first holds one text element spanning 0,0 to 100,100, and the
    // second is empty.
    Album album = storedAlbum("{'name': 'Trip', 'pages': ["
        + "{'id': '00000000-0000-0000-0000-00000000000a', 'elements': [{'id': '00000000-0000-0000-0000-0000000000e1',"
        + " 'type': 'text', 'text': 'Hello', 'left': 0, 'top': 0, 'right': 100, 'bottom': 100}]},"
        + "{'id': '00000000-0000-0000-0000-00000000000b', 'elements': []}]}");
    start();
    // Opened on the first page, as the album viewer opens it.
    nav().navigate(AlbumListFragmentDirections.actionNavAlbumListToNavAlbumEdit(album.getAlbumPath(),
        "00000000-0000-0000-0000-00000000000a"));
    ShadowLooper.idleMainLooper();
    assertEquals(1f, pageView(0).getAlpha(), 0);

    // Moving a finger on an element of the focused page starts its drag.
    View element = (View) withText(pageView(0), "Hello").getParent();
    long now = SystemClock.uptimeMillis();
    // The move goes far beyond the touch slop from the down, which starts the system drag whose
    // clip data Robolectric records.
    element.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    element.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 200, 0));
    ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
    // The clip carries the dragged element's id as text.
    assertEquals("00000000-0000-0000-0000-0000000000e1", clip.getItemAt(0).getText().toString());

    // A drag from another app has no local state: the pages take no part in it.
    assertFalse(pageView(1).dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null,
        clip.getDescription(), null, null, null, false)));
    // The system tells the page of the drag's start, then of the drop on it.
    pageView(1).dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, PageView.SWITCH_DRAG,
        clip.getDescription(), null, null, null, false));
    // The drop carries both the clip and the SWITCH_DRAG local state, at 10,10 inside the second
    // page.
    pageView(1).dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, PageView.SWITCH_DRAG,
        clip.getDescription(), clip, null, null, false));
    ShadowLooper.idleMainLooper();
    assertNull(withText(pageView(0), "Hello"));
    assertNotNull(withText(pageView(1), "Hello"));
    Albums.getInstance().reload();
    List<JSONObject> pages = Albums.getInstance().getAlbum(album.getAlbumPath()).getPages();
    // On disk, the first page's elements array is empty and the second page holds the text
    // element.
    assertEquals(0, pages.get(0).getJSONArray("elements").length());
    assertEquals("Hello", pages.get(1).getJSONArray("elements").getJSONObject(0).getString("text"));
  }

  /** An album stored before the app starts, from its JSON without the id. */
  private static Album storedAlbum(String json) {
    // Runs before start, so Albums is given the application here before createAlbum.
    Albums.getInstance().init(RuntimeEnvironment.getApplication());
    Album album = Albums.getInstance().createAlbum();
    try {
      // Single quotes are turned into double quotes, so names and texts must not contain an
      // apostrophe; the created album's id is added so the file matches it.
      JSONObject stored = new JSONObject(json.replace('\'', '"')).put("id", album.getId().toString());
      // Files.write truncates, so this replaces any album.json already in the directory.
      Files.write(new File(album.getDir(), "album.json").toPath(), stored.toString().getBytes());
    } catch (Exception e) {
      // Wrapped so that callers need not declare checked exceptions.
      throw new IllegalStateException(e);
    }
    return album;
  }

  private void start() {
    // A new activity each time; the earlier one is not torn down.
    activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
  }

  private NavController nav() {
    return Navigation.findNavController(activity, R.id.main_navhost);
  }

  private View root() {
    // The decor view roots the whole window, so withText searches every shown view of the
    // activity.
    return activity.getWindow().getDecorView();
  }

  private static void click(View view) {
    view.performClick();
    // Idles so the navigation, dialogs or adapter changes that the click posts are applied before
    // the caller looks.
    ShadowLooper.idleMainLooper();
  }

  /** A finger's drag from one point of the window to another. */
  private static void drag(View window, float fromX, float fromY, float toX, float toY) {
    long now = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
    // Ten moves 20 ms apart, each a tenth of the way; for example, going from y 600 to y 100 moves
    // 50 px per step.
    for (int i = 1; i <= 10; i++) {
      window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
          fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
    }
    // The up comes 20 ms after the last move, at the end point.
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, toX, toY, 0));
    ShadowLooper.idleMainLooper();
  }

  private PageView pageView(int position) {
    RecyclerView list = activity.findViewById(R.id.pageList);
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pageview);
  }

  /** The page ids in the editor's list, as its rows hold them. */
  private List<String> pageIds() {
    RecyclerView list = activity.findViewById(R.id.pageList);
    List<String> ids = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      // Each row's tag, set on the parent of its delete icon, holds its page id as a String.
      ids.add((String) ((View) pageView(i).findViewById(R.id.delImageview).getParent()).getTag());
    }
    return ids;
  }

  /** Taps a day of the calendar's shown month, as its accessibility service would. */
  private static void tapDay(CalendarView calendar, int day) {
    // SimpleMonthView is the month grid inside CalendarView; it is not public, so it is found by
    // class name.
    View month = withClass(calendar, "android.widget.SimpleMonthView");
    // The day of the month is passed as the virtual view id of the node to click.
    month.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
  }

  private static String format(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG).format(date);
  }

  private static TextView withText(View view, String text) {
    // Searches depth first and returns the first shown view whose text matches exactly, or null.
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View withClass(View view, String className) {
    // Compares the exact class name, so subclasses do not match.
    if (view.getClass().getName().equals(className)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withClass(((ViewGroup) view).getChildAt(i), className);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
