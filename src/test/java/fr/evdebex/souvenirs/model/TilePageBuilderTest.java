/*
 * Covers TilePageBuilder, which checks whether a page style has room for given counts of pictures
 * and texts and places elements' JSON into the style's tiles. It also covers
 * PageViewModel.setStyle, which lays out a page's existing elements again. Styles are passed as
 * the named numbers below.
 */
package fr.evdebex.souvenirs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.AudioElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TilePageBuilderTest {
  /**
   * Style ids used by these tests, named after the content each one holds.
   */
  private static final int TWO_PICTURES_AND_A_TEXT = 6;
  private static final int ONE_TEXT = 1;
  private static final int TWO_PICTURES = 4;
  private final TilePageBuilder builder = new TilePageBuilder();

  @Test
  public void aStyleFitsWhenItHasRoomForThePicturesAndTexts() {
    // Style 6 takes two pictures and one text, and three pictures or two texts overflow it. Style
    // 1 fits one text with pictures at -1, but not one picture with texts at -1.
    assertTrue(builder.isStyleFitted(TWO_PICTURES_AND_A_TEXT, 2, 1));
    assertFalse(builder.isStyleFitted(TWO_PICTURES_AND_A_TEXT, 3, 0));
    assertFalse(builder.isStyleFitted(TWO_PICTURES_AND_A_TEXT, 0, 2));
    assertTrue(builder.isStyleFitted(ONE_TEXT, -1, 1));
    assertFalse(builder.isStyleFitted(ONE_TEXT, 1, -1));
  }

  @Test
  public void layingOutKeepsTheContentInTileOrderAndFillsEmptyTiles() throws JSONException {
    JSONObject video = ElementViewModel.newJson(ElementViewModel.TYPE_VIDEO, 0, 0, 100, 100).put("path", "/walk.mp4");
    JSONObject text = ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 100).put("text", "Beach");
    // The video counts as a picture and takes the first top tile, 0–50 wide and 0–75 high. The
    // second picture tile gets a new image with no path, and the text fills the bottom strip from
    // 75 to 100. The caller's objects are reused, with their bounds rewritten.
    ArrayList<JSONObject> elements = builder.layOut(TWO_PICTURES_AND_A_TEXT, List.of(video), List.of(text));
    assertEquals(3, elements.size());
    assertSame(video, elements.get(0));
    assertBounds(elements.get(0), 0, 0, 50, 75);
    assertEquals(ElementViewModel.TYPE_IMAGE, elements.get(1).getString("type"));
    assertEquals("", elements.get(1).optString("path"));
    assertBounds(elements.get(1), 50, 0, 100, 75);
    assertSame(text, elements.get(2));
    assertBounds(elements.get(2), 0, 75, 100, 100);
  }

  @Test
  public void aPageLaidOutAgainDropsEmptyElementsAndKeepsItsAudio() throws JSONException {
    Albums.getInstance().init(RuntimeEnvironment.getApplication());
    PageViewModel page = new AlbumViewModel(Albums.getInstance().createAlbum()).addPage();
    page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 50));
    page.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_IMAGE, 0, 50, 100, 100).put("path", "/sea.jpg"));
    page.addAudio("/waves.mp3");
    // Laying out again with TWO_PICTURES drops the empty text, keeps sea.jpg first, adds an empty
    // image for the second tile and keeps the audio last.
    page.setStyle(TWO_PICTURES);
    ArrayList<ElementViewModel> elements = page.getLdElements().getValue();
    assertEquals(3, elements.size());
    assertEquals("/sea.jpg", ((ImageElementViewModel) elements.get(0)).getImagePath().getValue());
    assertEquals("", ((ImageElementViewModel) elements.get(1)).getImagePath().getValue());
    assertTrue(elements.get(2) instanceof AudioElementViewModel);
  }

  /**
   * Comparing the bounds as one list puts all four values in a failure message.
   */
  private static void assertBounds(JSONObject element, int left, int top, int right, int bottom) throws JSONException {
    assertEquals(List.of(left, top, right, bottom),
        List.of(element.getInt("left"), element.getInt("top"), element.getInt("right"), element.getInt("bottom")));
  }
}
