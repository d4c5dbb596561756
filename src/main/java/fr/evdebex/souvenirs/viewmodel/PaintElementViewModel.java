/*
 * Paint element that stores its drawing as a PNG file in the album's folder. savePicture writes a
 * new uniquely named file and points the element at it through setImage, which also resets the
 * framing and saves the album. Only then is the previous file deleted.
 */
package fr.evdebex.souvenirs.viewmodel;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * A drawing made with a finger. Its picture is a PNG in the album's folder, shown as its image.
 */
public class PaintElementViewModel extends ImageElementViewModel {

  PaintElementViewModel(JSONObject json, PageViewModel page) {
    super(json, page);
  }

  /** Saves the drawing as a new file, so views that cached the old picture reload it. */
  public void savePicture(Bitmap picture) throws IOException {
    File file = new File(page.getAlbumViewModel().getAlbum().getDir(), "paint-" + UUID.randomUUID() + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    String old = getImagePath().getValue();
    setImage(file.getAbsolutePath(), false);
    // The old file goes only after the element points to the new one, and only if there was an old
    // path.
    if (old != null && !old.isEmpty()) {
      new File(old).delete();
    }
  }
}
