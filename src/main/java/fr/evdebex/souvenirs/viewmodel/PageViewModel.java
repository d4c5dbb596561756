/*
 * View model for one page, wrapping its JSON object inside the album's page list. refresh rebuilds
 * every ElementViewModel from the elements array and recomputes the audio mode. Every change
 * (adding, removing, retyping, replacing or restyling elements) edits that array in place, saves
 * the whole album, then calls refresh, so element view models are recreated after each change.
 * Elements are looked up by UUID and removed by JSON object identity. setStyle hands the filled
 * pictures and texts to TilePageBuilder and keeps the other elements after them.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fr.evdebex.souvenirs.model.TilePageBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * One page of an album and its elements, in drawing order.
 */
public class PageViewModel {
  /** Audio modes: no audio element, an audio element with its file, one without a file. */
  public static final int AUDIO_NONE = 0;
  public static final int AUDIO_SET = 1;
  public static final int AUDIO_EMPTY = 2;

  private final JSONObject json;
  private final AlbumViewModel albumViewModel;
  private final UUID id;
  private final MutableLiveData<ArrayList<ElementViewModel>> ldElements = new MutableLiveData<>();
  private final MutableLiveData<Integer> ldAudioMode = new MutableLiveData<>(AUDIO_NONE);

  PageViewModel(JSONObject json, AlbumViewModel albumViewModel) {
    this.json = json;
    this.albumViewModel = albumViewModel;
    // A missing or malformed id throws here; newJson always writes a valid one.
    this.id = UUID.fromString(json.optString("id"));
    // ldElements must hold a list before getElement, filled or setStyle run, since they use
    // getValue directly.
    refresh();
  }

  /** A new page's JSON, with no element. */
  static JSONObject newJson() {
    try {
      return new JSONObject().put("id", UUID.randomUUID().toString()).put("elements", new JSONArray());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Builds the element view models again from the stored elements. */
  void refresh() {
    ArrayList<ElementViewModel> elements = new ArrayList<>();
    int audioMode = AUDIO_NONE;
    JSONArray array = getElementsJson();
    for (int i = 0; i < array.length(); i++) {
      ElementViewModel element = ElementViewModel.create(array.optJSONObject(i), this);
      if (element instanceof AudioElementViewModel) {
        String path = ((AudioElementViewModel) element).getAudioPath().getValue();
        // With several audio elements, the last one decides the mode. A null or empty path gives
        // AUDIO_EMPTY, and any other path gives AUDIO_SET.
        audioMode = path == null || path.isEmpty() ? AUDIO_EMPTY : AUDIO_SET;
      }
      elements.add(element);
    }
    ldElements.setValue(elements);
    ldAudioMode.setValue(audioMode);
  }

  JSONArray getElementsJson() {
    // A page without an elements array gets an empty one put into its JSON, so additions to the
    // returned array are stored.
    JSONArray array = json.optJSONArray("elements");
    if (array == null) {
      array = new JSONArray();
      try {
        json.put("elements", array);
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    return array;
  }

  JSONObject getJson() {
    return json;
  }

  public UUID getId() {
    return id;
  }

  public AlbumViewModel getAlbumViewModel() {
    return albumViewModel;
  }

  public LiveData<ArrayList<ElementViewModel>> getLdElements() {
    return ldElements;
  }

  public LiveData<Integer> getLdAudioMode() {
    return ldAudioMode;
  }

  /** The element with this id, or null. */
  public ElementViewModel getElement(UUID elementId) {
    for (ElementViewModel element : ldElements.getValue()) {
      // elementId.equals is called, so a null elementId throws NullPointerException.
      if (elementId.equals(element.getId().getValue())) {
        return element;
      }
    }
    return null;
  }

  /** Adds an element given by its JSON and returns its view model. */
  public ElementViewModel addElement(JSONObject element) {
    getElementsJson().put(element);
    save();
    refresh();
    // refresh replaced every view model, so the new element is looked up again and the returned
    // view model is the fresh one.
    return getElement(UUID.fromString(element.optString("id")));
  }

  /** Gives the page an audio track, the file at path. */
  public void addAudio(String path) {
    try {
      // All bounds are 0 because the audio element is not drawn.
      addElement(ElementViewModel.newJson(ElementViewModel.TYPE_AUDIO, 0, 0, 0, 0).put("path", path));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public void removeElement(ElementViewModel element) {
    JSONArray array = getElementsJson();
    for (int i = 0; i < array.length(); i++) {
      // == finds the exact JSON object this view model wraps, and only the first match is removed.
      // An element of another page is not found, yet this page is still saved and rebuilt.
      if (array.optJSONObject(i) == element.getJson()) {
        array.remove(i);
        break;
      }
    }
    save();
    refresh();
  }

  /** Gives the element another type (a picture tile that gets a video, say). */
  public ElementViewModel setElementType(ElementViewModel element, String type) {
    try {
      element.getJson().put("type", type);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    save();
    refresh();
    // The lookup by id after refresh gives the view model of the new type. The one passed in is
    // stale afterwards.
    return getElement(element.getId().getValue());
  }

  /** Replaces the elements by new ones given by their JSON. */
  void setElements(ArrayList<JSONObject> elements) {
    try {
      // The new array replaces the old one, so element JSONs not in the list are dropped.
      json.put("elements", new JSONArray(elements));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    save();
    refresh();
  }

  /** The number of pictures (videos and drawings too) that show a file. */
  public int getImageCount() {
    return filled(true).size();
  }

  /** The number of texts that are not empty. */
  public int getTextCount() {
    return filled(false).size();
  }

  private ArrayList<JSONObject> filled(boolean images) {
    ArrayList<JSONObject> filled = new ArrayList<>();
    for (ElementViewModel element : ldElements.getValue()) {
      // Pictures means any ImageElementViewModel, so paint elements count too; texts means
      // TextElementViewModel. Example: an image showing a.jpg, an image with an empty path and the
      // text "Hi" give one picture and one text.
      String content = images && element instanceof ImageElementViewModel ? ((ImageElementViewModel) element).getImagePath().getValue()
          : !images && element instanceof TextElementViewModel ? ((TextElementViewModel) element).getText().getValue() : null;
      if (content != null && !content.isEmpty()) {
        filled.add(element.getJson());
      }
    }
    return filled;
  }

  /**
   * Lays the page out on a page style: its pictures and texts take the style's tiles, empty
   * tiles get empty elements, empty ones are dropped, and the other elements (the page's audio)
   * stay.
   */
  public void setStyle(int style) {
    // Only filled pictures and texts reach the builder, so empty ones are dropped before layout.
    ArrayList<JSONObject> elements = new TilePageBuilder().layOut(style, filled(true), filled(false));
    for (ElementViewModel element : ldElements.getValue()) {
      // Elements that are neither pictures nor texts, such as audio or unknown types, are appended
      // after the tiles in their original order.
      if (!(element instanceof ImageElementViewModel) && !(element instanceof TextElementViewModel)) {
        elements.add(element.getJson());
      }
    }
    setElements(elements);
  }

  /** Removes this page from its album. */
  public void delete() {
    albumViewModel.deletePage(this);
  }

  void save() {
    // Every page change saves the whole album, not only this page.
    albumViewModel.getAlbum().save();
  }
}
