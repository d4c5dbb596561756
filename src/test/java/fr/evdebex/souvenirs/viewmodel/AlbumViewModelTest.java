package fr.evdebex.souvenirs.viewmodel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The album editor's rules on pages, checked in the view model and in storage. */
@RunWith(RobolectricTestRunner.class)
public class AlbumViewModelTest {
  private Album album;
  private AlbumViewModel model;
  private PageViewModel a;
  private PageViewModel b;
  private PageViewModel c;

  @Before
  public void setUp() {
    Albums.getInstance().init(RuntimeEnvironment.getApplication());
    album = Albums.getInstance().createAlbum();
    model = new AlbumViewModel(album);
    a = model.addPage();
    b = model.addPage();
    c = model.addPage();
  }

  @Test
  public void movePageTakesFirstToLastAndLastToFirst() {
    model.movePage(0, 2);
    assertEquals(asList(b, c, a), model.getLdPages().getValue());
    assertEquals(ids(b, c, a), storedPageIds());

    model.movePage(2, 0);
    assertEquals(asList(a, b, c), model.getLdPages().getValue());
    assertEquals(ids(a, b, c), storedPageIds());
  }

  @Test
  public void moveElementToPageMovesToAnotherPageOnly() throws Exception {
    UUID moved = a.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 50, 100)).getId().getValue();
    UUID other = a.addElement(ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 50, 0, 100, 100)).getId().getValue();

    model.moveElementToPage(moved, a);
    assertEquals(asList(moved, other), elementIds(a));

    model.moveElementToPage(moved, c);
    assertEquals(asList(other), elementIds(a));
    assertEquals(asList(moved), elementIds(c));
    Albums.getInstance().reload();
    List<JSONObject> stored = Albums.getInstance().getAlbum(album.getAlbumPath()).getPages();
    assertEquals(1, stored.get(0).getJSONArray("elements").length());
    assertEquals(moved.toString(), stored.get(2).getJSONArray("elements").getJSONObject(0).getString("id"));
  }

  @Test
  public void deleteClearsTheFocusOnlyWithTheFocusedPage() {
    model.setFocusPage(c);
    a.delete();
    assertEquals(asList(b, c), model.getLdPages().getValue());
    assertEquals(c.getId(), model.getFocusPageId().getValue());

    c.delete();
    assertEquals(asList(b), model.getLdPages().getValue());
    assertNull(model.getFocusPageId().getValue());
    assertEquals(ids(b), storedPageIds());
  }

  private static List<String> ids(PageViewModel... pages) {
    List<String> ids = new ArrayList<>();
    for (PageViewModel page : pages) {
      ids.add(page.getId().toString());
    }
    return ids;
  }

  private List<String> storedPageIds() {
    Albums.getInstance().reload();
    List<String> ids = new ArrayList<>();
    for (JSONObject page : Albums.getInstance().getAlbum(album.getAlbumPath()).getPages()) {
      ids.add(page.optString("id"));
    }
    return ids;
  }

  private static List<UUID> elementIds(PageViewModel page) {
    List<UUID> ids = new ArrayList<>();
    for (ElementViewModel element : page.getLdElements().getValue()) {
      ids.add(element.getId().getValue());
    }
    return ids;
  }
}
