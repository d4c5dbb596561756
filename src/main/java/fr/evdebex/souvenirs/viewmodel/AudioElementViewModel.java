/*
 * Element view model that holds only an audio file path, read once from the path key. A missing
 * key gives an empty string, which PageViewModel counts as an audio element without a file.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * The page's audio track. It is not drawn in the page; the page's audio status shows it.
 */
public class AudioElementViewModel extends ElementViewModel {
  private final MutableLiveData<String> audioPath;

  AudioElementViewModel(JSONObject json, PageViewModel page) {
    super(json, page);
    audioPath = new MutableLiveData<>(json.optString("path"));
  }

  public LiveData<String> getAudioPath() {
    return audioPath;
  }
}
