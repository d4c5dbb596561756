/*
 * Keeps one album in memory and mirrors it to a JSON file in its folder. load builds an Album from
 * that file, and each setter updates its LiveData and then calls save, which rewrites the whole
 * file from the current fields. Pages are mutable JSON objects shared with the view models:
 * callers change them in place and call save themselves. save and getAlbumNC are synchronized on
 * the album, so saves from different threads never interleave their writes.
 */
package fr.evdebex.souvenirs.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fr.evdebex.souvenirs.model.nc.AlbumNC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * One album: a folder in the app's files holding album.json (name, date, element margin and the
 * pages with their elements) and the media files the elements use. Every change is saved.
 */
public class Album {
  static final String ALBUM_FILE = "album.json";

  private final File dir;
  /**
   * Not final because load replaces the random id of the album it has just built with the stored
   * id.
   */
  private UUID id;
  private final MutableLiveData<String> ldName = new MutableLiveData<>("");
  /**
   * Kept apart from ldDate so that save and the sorting in Albums read a plain field; setDate
   * keeps the two in step.
   */
  private Date date = new Date();
  private final MutableLiveData<Date> ldDate = new MutableLiveData<>(date);
  private final MutableLiveData<Integer> ldElementMargin = new MutableLiveData<>(0);
  /** Each page is {"id": uuid, "elements": [element, ...]}; the view models edit them in place. */
  private final ArrayList<JSONObject> pages = new ArrayList<>();
  private AlbumNC albumNC;

  /** A new, empty album in dir. */
  Album(File dir) {
    this.dir = dir;
    this.id = UUID.randomUUID();
  }

  /** Reads dir/album.json. */
  static Album load(File dir) throws IOException, JSONException {
    // The whole file is read at once as UTF-8. A missing file raises IOException, and a missing id
    // raises JSONException; Albums.reload catches both and skips the folder.
    JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(dir, ALBUM_FILE).toPath()), StandardCharsets.UTF_8));
    Album album = new Album(dir);
    album.id = UUID.fromString(json.getString("id"));
    album.ldName.setValue(json.optString("name"));
    // An album saved without a date falls back to the folder's last-modified time.
    album.date = new Date(json.optLong("date", dir.lastModified()));
    album.ldDate.setValue(album.date);
    // optInt gives 0 when the key is absent, so older files load with no margin.
    album.ldElementMargin.setValue(json.optInt("elementMargin"));
    JSONArray pages = json.optJSONArray("pages");
    // A missing pages array leaves the album with no pages rather than failing.
    for (int i = 0; pages != null && i < pages.length(); i++) {
      album.pages.add(pages.getJSONObject(i));
    }
    return album;
  }

  /**
   * A write failure becomes an unchecked IllegalStateException, so the setters that call this need
   * no throws clause.
   */
  public synchronized void save() {
    try {
      JSONObject json = new JSONObject()
          .put("id", id.toString())
          .put("name", getName())
          .put("date", date.getTime())
          .put("elementMargin", getElementMargin())
          .put("pages", new JSONArray(pages));
      // Needed for a new album: Albums.createAlbum calls save before its folder exists.
      dir.mkdirs();
      Files.write(new File(dir, ALBUM_FILE).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    } catch (JSONException | IOException e) {
      throw new IllegalStateException("Cannot save album " + dir, e);
    }
  }

  public UUID getId() {
    return id;
  }

  /** The album's folder, which also identifies it in navigation arguments. */
  public String getAlbumPath() {
    return dir.getAbsolutePath();
  }

  public File getDir() {
    return dir;
  }

  public String getName() {
    return ldName.getValue();
  }

  public void setName(String name) {
    ldName.setValue(name);
    save();
  }

  public LiveData<String> getLdName() {
    return ldName;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
    ldDate.setValue(date);
    save();
  }

  public LiveData<Date> getLdDate() {
    return ldDate;
  }

  public int getElementMargin() {
    // Unboxes the LiveData value, which starts at 0 and only ever receives ints from load and the
    // setter.
    return ldElementMargin.getValue();
  }

  public void setElementMargin(int elementMargin) {
    ldElementMargin.setValue(elementMargin);
    save();
  }

  public LiveData<Integer> getLdElementMargin() {
    return ldElementMargin;
  }

  /** The album's Nextcloud side, kept with the album so its state outlives the screens. */
  public synchronized AlbumNC getAlbumNC() {
    // Made at most once per Album object, so every screen sees the same sync state.
    if (albumNC == null) {
      albumNC = new AlbumNC(this);
    }
    return albumNC;
  }

  /** The pages in order; callers that change them call save(). */
  public ArrayList<JSONObject> getPages() {
    return pages;
  }
}
