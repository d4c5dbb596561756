/*
 * Adds a play flag to an image element and reuses its image path LiveData as the video path, so
 * getVideoPath and getImagePath return the same object.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * A video element. Its file is the element's image path, which the editor shows as a still.
 */
public class VideoElementViewModel extends ImageElementViewModel {
  /** Videos play while their page is shown. */
  private final MutableLiveData<Boolean> isPlaying = new MutableLiveData<>(true);

  VideoElementViewModel(JSONObject json, PageViewModel page) {
    super(json, page);
  }

  public LiveData<String> getVideoPath() {
    return getImagePath();
  }

  /**
   * Returned mutable, so views can pause or resume playback directly; it starts at true, and this
   * class never writes it to the element's JSON.
   */
  public MutableLiveData<Boolean> getIsPlaying() {
    return isPlaying;
  }
}
