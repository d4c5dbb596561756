/*
 * Holds the single in-memory list of albums, loaded from one folder per album under the app's
 * files, and publishes a copy after each change. init must run before reload, createAlbum or
 * deleteAlbum, because it sets the root folder they use. Screens look albums up by folder path
 * with getAlbum, so the same Album object, and its AlbumNC, is shared by all of them.
 */
package fr.evdebex.souvenirs.model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.UUID;

/**
 * The albums stored in the app's files, one folder each under files/albums.
 */
public class Albums {
  private static Albums instance;

  private File root;
  private final ArrayList<Album> albums = new ArrayList<>();
  private final MutableLiveData<ArrayList<Album>> ldAlbums = new MutableLiveData<>(new ArrayList<>());

  public static synchronized Albums getInstance() {
    if (instance == null) {
      instance = new Albums();
    }
    return instance;
  }

  /** Points the albums at this app's files and loads them. */
  public void init(Context context) {
    root = new File(context.getFilesDir(), "albums");
    reload();
  }

  /** Reads every album folder again, newest date first. */
  public void reload() {
    albums.clear();
    // listFiles gives null when root does not exist yet or cannot be read; the loop then sees no
    // folders.
    File[] dirs = root.listFiles(File::isDirectory);
    for (File dir : dirs == null ? new File[0] : dirs) {
      try {
        albums.add(Album.load(dir));
      } catch (Exception e) {
        Log.w("Albums", "Skipping unreadable album " + dir, e);
      }
    }
    albums.sort(Comparator.comparing(Album::getDate).reversed());
    publish();
  }

  public Album createAlbum() {
    Album album = new Album(new File(root, UUID.randomUUID().toString()));
    album.save();
    // Put at the top, where the newest-first order places an album dated now.
    albums.add(0, album);
    publish();
    return album;
  }

  /** The album stored in the folder albumPath, or null. */
  public Album getAlbum(String albumPath) {
    for (Album album : albums) {
      if (album.getAlbumPath().equals(albumPath)) {
        return album;
      }
    }
    return null;
  }

  /** Deletes the album and its files. */
  public void deleteAlbum(Album album) {
    deleteRecursively(album.getDir());
    albums.remove(album);
    publish();
  }

  public LiveData<ArrayList<Album>> getLdAlbums() {
    return ldAlbums;
  }

  private void publish() {
    // A fresh copy each time, so observers never hold the list that this class changes. setValue
    // must run on the main thread, so every method that publishes must too.
    ldAlbums.setValue(new ArrayList<>(albums));
  }

  /**
   * Children go first because File.delete fails on a folder that is not empty; failed deletions
   * are ignored.
   */
  private static void deleteRecursively(File file) {
    File[] children = file.listFiles();
    for (File child : children == null ? new File[0] : children) {
      deleteRecursively(child);
    }
    file.delete();
  }
}
