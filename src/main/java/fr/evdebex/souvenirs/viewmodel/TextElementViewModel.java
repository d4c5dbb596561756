/*
 * Holds a text element's text as LiveData for the layout and writes each change through put under
 * "text", the key the constructor reads back; a missing key starts as "" through optString.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * A text element; an empty text shows the hint.
 */
public class TextElementViewModel extends ElementViewModel {
  private final MutableLiveData<String> text;

  TextElementViewModel(JSONObject json, PageViewModel page) {
    super(json, page);
    text = new MutableLiveData<>(json.optString("text"));
  }

  public LiveData<String> getText() {
    return text;
  }

  public void setText(String text) {
    this.text.setValue(text);
    put("text", text);
  }
}
