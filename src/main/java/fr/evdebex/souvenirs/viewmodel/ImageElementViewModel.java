/*
 * Picture element view model that mirrors the JSON keys path, pano, offsetX, offsetY, zoom and
 * transformType into LiveData. The two setters update the LiveData first and then write the same
 * values through put, which saves the album, so the screen and the stored element agree. setImage
 * resets the framing to type 0 with no offset and 100 zoom; setFraming switches to the
 * offset-and-zoom type.
 */
package fr.evdebex.souvenirs.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * A picture element: its file, whether it is a 360 panorama, and its framing. With transform type
 * 2 the picture is shifted by offsetX/offsetY (percents of the element's size) and scaled by zoom
 * (percent).
 */
public class ImageElementViewModel extends ElementViewModel {
  /** Transform type that applies offsetX, offsetY and zoom. */
  public static final int TRANSFORM_ZOOM_OFFSET = 2;

  private final MutableLiveData<String> imagePath;
  private final MutableLiveData<Boolean> ldIsPano;
  private final MutableLiveData<Integer> offsetX;
  private final MutableLiveData<Integer> offsetY;
  private final MutableLiveData<Integer> zoom;
  private final MutableLiveData<Integer> transformType;

  ImageElementViewModel(JSONObject json, PageViewModel page) {
    super(json, page);
    imagePath = new MutableLiveData<>(json.optString("path"));
    ldIsPano = new MutableLiveData<>(json.optBoolean("pano"));
    offsetX = new MutableLiveData<>(json.optInt("offsetX"));
    offsetY = new MutableLiveData<>(json.optInt("offsetY"));
    // A missing zoom means 100, the picture at its own scale; missing offsets and transform type
    // are 0.
    zoom = new MutableLiveData<>(json.optInt("zoom", 100));
    transformType = new MutableLiveData<>(json.optInt("transformType"));
  }

  public LiveData<String> getImagePath() {
    return imagePath;
  }

  /** Shows a new file in this element; its framing starts again. */
  public void setImage(String path, boolean isPano) {
    imagePath.setValue(path);
    ldIsPano.setValue(isPano);
    offsetX.setValue(0);
    offsetY.setValue(0);
    zoom.setValue(100);
    transformType.setValue(0);
    put("path", path, "pano", isPano, "offsetX", 0, "offsetY", 0, "zoom", 100, "transformType", 0);
  }

  public LiveData<Boolean> getLdIsPano() {
    return ldIsPano;
  }

  public boolean getIsPano() {
    // A null value counts as not a panorama.
    return Boolean.TRUE.equals(ldIsPano.getValue());
  }

  public LiveData<Integer> getOffsetX() {
    return offsetX;
  }

  public LiveData<Integer> getOffsetY() {
    return offsetY;
  }

  public LiveData<Integer> getZoom() {
    return zoom;
  }

  public LiveData<Integer> getTransformType() {
    return transformType;
  }

  /** Frames the picture by offsets and zoom, in percents. */
  public void setFraming(int offsetX, int offsetY, int zoom) {
    this.offsetX.setValue(offsetX);
    this.offsetY.setValue(offsetY);
    this.zoom.setValue(zoom);
    // Any framing call moves the element to transform type 2, even with offsets 0 and zoom 100.
    transformType.setValue(TRANSFORM_ZOOM_OFFSET);
    put("offsetX", offsetX, "offsetY", offsetY, "zoom", zoom, "transformType", TRANSFORM_ZOOM_OFFSET);
  }
}
