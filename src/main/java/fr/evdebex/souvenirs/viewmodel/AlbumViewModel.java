/*
 * Adapts a model Album for the screens. It mirrors the album's date, formatted, and its Nextcloud
 * state into its own LiveData, builds one PageViewModel per page JSON, and derives the cover from
 * the pages. Page edits change the album's JSON list in place and save the album. They then
 * publish a new list copy through setPages, so observers always get a fresh ArrayList and the
 * cover stays in step. The view model list and the album's JSON list are kept in the same order.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.nc.AlbumNC;

import org.json.JSONObject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * An album as the screens show and edit it: its details, its pages, the focused page and its
 * Nextcloud state.
 */
public class AlbumViewModel {
  private final Album album;
  private final MediatorLiveData<String> ldDate = new MediatorLiveData<>();
  private final MutableLiveData<String> ldAlbumImage = new MutableLiveData<>();
  private final MutableLiveData<Boolean> ldHasAlbum = new MutableLiveData<>(true);
  private final MediatorLiveData<Integer> ldNCState = new MediatorLiveData<>();
  private final MutableLiveData<ArrayList<PageViewModel>> ldPages = new MutableLiveData<>();
  private final MutableLiveData<UUID> focusPageId = new MutableLiveData<>();

  public AlbumViewModel(Album album) {
    this.album = album;
    // The value is set at once so it can be read before any observer is active. The added source
    // then keeps it in step, but a mediator only takes values from its sources while it has an
    // active observer.
    ldDate.setValue(format(album.getDate()));
    ldDate.addSource(album.getLdDate(), date -> ldDate.setValue(format(date)));
    ldNCState.setValue(getAlbumNC().getLdState().getValue());
    // Same pattern as the date: seed with the current state, then follow the album's Nextcloud
    // state LiveData.
    ldNCState.addSource(getAlbumNC().getLdState(), ldNCState::setValue);
    ArrayList<PageViewModel> pages = new ArrayList<>();
    for (JSONObject page : album.getPages()) {
      pages.add(new PageViewModel(page, this));
    }
    // setPages also computes the cover, so it runs only once every page is built.
    setPages(pages);
  }

  private static String format(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG).format(date);
  }

  public Album getAlbum() {
    return album;
  }

  public UUID getId() {
    return album.getId();
  }

  public LiveData<String> getName() {
    return album.getLdName();
  }

  public LiveData<String> getLdDate() {
    return ldDate;
  }

  public LiveData<Integer> getLdElementMargin() {
    return album.getLdElementMargin();
  }

  /** The cover: the first picture of the album, or null. */
  public LiveData<String> getLdAlbumImage() {
    return ldAlbumImage;
  }

  public LiveData<Boolean> getLdHasAlbum() {
    return ldHasAlbum;
  }

  public AlbumNC getAlbumNC() {
    return album.getAlbumNC();
  }

  public LiveData<Boolean> getLdIsShared() {
    return getAlbumNC().getLdIsShared();
  }

  public MediatorLiveData<Integer> getLdNCState() {
    return ldNCState;
  }

  /** Uploads the album to Nextcloud in the background. */
  public void launchSync() {
    getAlbumNC().launchSync();
  }

  public LiveData<ArrayList<PageViewModel>> getLdPages() {
    return ldPages;
  }

  /** The page with this id, or null. */
  public PageViewModel getPage(String pageId) {
    // Compares the UUID's string form with pageId, as ids arrive from navigation arguments; a null
    // pageId matches nothing and gives null.
    for (PageViewModel page : ldPages.getValue()) {
      if (page.getId().toString().equals(pageId)) {
        return page;
      }
    }
    return null;
  }

  public LiveData<UUID> getFocusPageId() {
    return focusPageId;
  }

  public void setFocusPage(PageViewModel page) {
    focusPageId.setValue(page == null ? null : page.getId());
  }

  /** Appends an empty page. */
  public PageViewModel addPage() {
    JSONObject json = PageViewModel.newJson();
    // The JSON joins the album and is saved first. Then a new PageViewModel over that same object
    // is added to a copy of the list, so a list already handed to observers is left unchanged.
    album.getPages().add(json);
    album.save();
    PageViewModel page = new PageViewModel(json, this);
    ArrayList<PageViewModel> pages = new ArrayList<>(ldPages.getValue());
    pages.add(page);
    setPages(pages);
    return page;
  }

  /** Moves the page at fromPosition to toPosition. */
  public void movePage(int fromPosition, int toPosition) {
    // The same remove-then-insert runs on the JSON list and the view model list, keeping one
    // order. Example: from 0 to 2 on [A,B,C] removes A to give [B,C], then inserts it at 2 to give
    // [B,C,A]. An out-of-range position throws.
    album.getPages().add(toPosition, album.getPages().remove(fromPosition));
    album.save();
    ArrayList<PageViewModel> pages = new ArrayList<>(ldPages.getValue());
    pages.add(toPosition, pages.remove(fromPosition));
    setPages(pages);
  }

  void deletePage(PageViewModel page) {
    album.getPages().remove(page.getJson());
    album.save();
    ArrayList<PageViewModel> pages = new ArrayList<>(ldPages.getValue());
    pages.remove(page);
    // Clears the focus if it pointed at the deleted page, so no screen keeps focusing a page that
    // is gone.
    if (page.getId().equals(focusPageId.getValue())) {
      focusPageId.setValue(null);
    }
    setPages(pages);
  }

  /** Moves the element with this id from its page to the end of the target page. */
  public void moveElementToPage(UUID elementId, PageViewModel target) {
    // If the element is not found, or is already on target, nothing happens. Otherwise its JSON is
    // added to the target's array before the source's removeElement runs, so that method's album
    // save stores both pages. target.refresh then rebuilds the target's element view models. The
    // page list itself is not republished.
    for (PageViewModel page : ldPages.getValue()) {
      ElementViewModel element = page.getElement(elementId);
      if (element != null && page != target) {
        target.getElementsJson().put(element.getJson());
        page.removeElement(element);
        target.refresh();
        return;
      }
    }
  }

  /** Publishes the pages, and the cover they give. */
  void setPages(ArrayList<PageViewModel> pages) {
    // The cover is the path of the first ImageElementViewModel across pages in order. An empty
    // path leaves cover null, so a later element can still supply one. Example: page 1 has an
    // image with an empty path and page 2 one with a.jpg, so the cover becomes a.jpg.
    String cover = null;
    for (PageViewModel page : pages) {
      for (ElementViewModel element : page.getLdElements().getValue()) {
        if (cover == null && element instanceof ImageElementViewModel) {
          String path = ((ImageElementViewModel) element).getImagePath().getValue();
          cover = path == null || path.isEmpty() ? null : path;
        }
      }
    }
    // The cover is published before the pages, so observers of the list find the matching cover
    // already set.
    ldAlbumImage.setValue(cover);
    ldPages.setValue(pages);
  }
}
