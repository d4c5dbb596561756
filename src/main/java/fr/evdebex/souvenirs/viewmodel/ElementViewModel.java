/*
 * Base view model for page elements, built over one JSON object inside the page's elements array.
 * The constructor copies id and bounds into LiveData once, and create picks the subclass from the
 * type key. Subclasses write changes through put, which edits the shared JSON and saves the whole
 * album through the page. Because the JSON object is shared with the page, PageViewModel finds and
 * removes an element by that object's identity.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One element of a page. Its bounds are percents of the page's width (left, right) and height
 * (top, bottom). The element's stored JSON is changed in place and the album saved.
 */
public class ElementViewModel {
  public static final String TYPE_TEXT = "text";
  public static final String TYPE_IMAGE = "image";
  public static final String TYPE_VIDEO = "video";
  public static final String TYPE_PAINT = "paint";
  public static final String TYPE_AUDIO = "audio";

  protected final JSONObject json;
  protected final PageViewModel page;
  private final MutableLiveData<UUID> id;
  private final MutableLiveData<Integer> left;
  private final MutableLiveData<Integer> top;
  private final MutableLiveData<Integer> right;
  private final MutableLiveData<Integer> bottom;
  private final MutableLiveData<Boolean> isSelected = new MutableLiveData<>(false);

  protected ElementViewModel(JSONObject json, PageViewModel page) {
    this.json = json;
    this.page = page;
    // A missing or malformed id makes UUID.fromString throw, so every stored element needs a valid
    // id; newJson always writes one.
    id = new MutableLiveData<>(UUID.fromString(json.optString("id")));
    left = new MutableLiveData<>(json.optInt("left"));
    top = new MutableLiveData<>(json.optInt("top"));
    // Missing bounds give a full-page element: left and top 0, right and bottom 100.
    right = new MutableLiveData<>(json.optInt("right", 100));
    bottom = new MutableLiveData<>(json.optInt("bottom", 100));
  }

  /** The view model for the element's type; unknown types get this base class. */
  static ElementViewModel create(JSONObject json, PageViewModel page) {
    // A missing type reads as an empty string and falls to the default base class.
    switch (json.optString("type")) {
      case TYPE_TEXT:
        return new TextElementViewModel(json, page);
      case TYPE_IMAGE:
        return new ImageElementViewModel(json, page);
      case TYPE_VIDEO:
        return new VideoElementViewModel(json, page);
      case TYPE_PAINT:
        return new PaintElementViewModel(json, page);
      case TYPE_AUDIO:
        return new AudioElementViewModel(json, page);
      default:
        return new ElementViewModel(json, page);
    }
  }

  /** A new element's JSON with its type and bounds. */
  public static JSONObject newJson(String type, int left, int top, int right, int bottom) {
    try {
      return new JSONObject().put("id", UUID.randomUUID().toString()).put("type", type)
          .put("left", left).put("top", top).put("right", right).put("bottom", bottom);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Writes key, value pairs into the element and saves the album. */
  protected void put(Object... keysAndValues) {
    try {
      // Arguments are read in pairs, a key at each even index and its value after it. An odd count
      // reads past the end and throws ArrayIndexOutOfBoundsException, and a non-String key throws
      // ClassCastException. Example: put("zoom", 100, "offsetX", 5) writes two keys.
      for (int i = 0; i < keysAndValues.length; i += 2) {
        json.put((String) keysAndValues[i], keysAndValues[i + 1]);
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    // One save after all pairs, so a change of several keys costs one album write.
    page.save();
  }

  public LiveData<UUID> getId() {
    return id;
  }

  public LiveData<Integer> getLeft() {
    return left;
  }

  public LiveData<Integer> getTop() {
    return top;
  }

  public LiveData<Integer> getRight() {
    return right;
  }

  public LiveData<Integer> getBottom() {
    return bottom;
  }

  public LiveData<Boolean> getIsSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    // Selection lives only in the view model; it never goes into the JSON, so it is not saved.
    isSelected.setValue(selected);
  }

  public PageViewModel getPage() {
    return page;
  }

  /** Removes the element from its page. */
  public void del() {
    page.removeElement(this);
  }

  JSONObject getJson() {
    return json;
  }
}
