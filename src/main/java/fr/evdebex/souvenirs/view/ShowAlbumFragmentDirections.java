/*
 * Builds the navigation requests that leave the album display screen, one towards album editing
 * and one towards PDF preparation. Each static factory makes an action object that keeps its
 * arguments in a map keyed by argument name. Setters can replace those values before use.
 * getArguments copies the map into a Bundle for the destination, while equals, hashCode and
 * toString work from the same stored values plus the action id.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import fr.evdebex.souvenirs.R;

import java.util.HashMap;

public class ShowAlbumFragmentDirections {
  /**
   * Private so the class is never instantiated; callers use only the static factories below.
   */
  private ShowAlbumFragmentDirections() {
  }

  /**
   * A null albumPath makes the constructor throw IllegalArgumentException, while pageFocusId may
   * be null and is stored as such.
   */
  @NonNull
  public static ActionNavAlbumShowToAlbumEdit actionNavAlbumShowToAlbumEdit(
      @NonNull String albumPath, String pageFocusId) {
    return new ActionNavAlbumShowToAlbumEdit(albumPath, pageFocusId);
  }

  @NonNull
  public static ActionNavAlbumShowToPdfPrepareAlbumFragment actionNavAlbumShowToPdfPrepareAlbumFragment(
      @NonNull String albumPath, int resolution) {
    return new ActionNavAlbumShowToPdfPrepareAlbumFragment(albumPath, resolution);
  }

  public static class ActionNavAlbumShowToAlbumEdit implements NavDirections {
    /**
     * Raw map from argument name to value; after construction both keys are present, so
     * getArguments writes both entries every time.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavAlbumShowToAlbumEdit(@NonNull String albumPath, String pageFocusId) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check is what rejects
      // a null path.
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      // A null pageFocusId is still put under its key, so containsKey stays true and the Bundle
      // receives a null string rather than lacking the entry.
      this.arguments.put("pageFocusId", pageFocusId);
    }

    @NonNull
    public ActionNavAlbumShowToAlbumEdit setAlbumPath(@NonNull String albumPath) {
      // Same runtime check as the constructor, so the path cannot be replaced by null after
      // creation either.
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      return this;
    }

    @NonNull
    public ActionNavAlbumShowToAlbumEdit setPageFocusId(String pageFocusId) {
      this.arguments.put("pageFocusId", pageFocusId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Only keys present in the map are copied, each with the typed put that matches how the
      // destination reads it.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("albumPath")) {
        String albumPath = (String) arguments.get("albumPath");
        __outArguments.putString("albumPath", albumPath);
      }
      if (arguments.containsKey("pageFocusId")) {
        String pageFocusId = (String) arguments.get("pageFocusId");
        __outArguments.putString("pageFocusId", pageFocusId);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
      return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    public String getPageFocusId() {
      return (String) arguments.get("pageFocusId");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_album_show_to_album_edit;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavAlbumShowToAlbumEdit that = (ActionNavAlbumShowToAlbumEdit) object;
      // Two actions are equal only if each key is present on both sides, the values match (two
      // nulls count as equal), and the action ids agree.
      if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
        return false;
      }
      if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
        return false;
      }
      if (arguments.containsKey("pageFocusId") != that.arguments.containsKey("pageFocusId")) {
        return false;
      }
      if (getPageFocusId() != null ? !getPageFocusId().equals(that.getPageFocusId()) : that.getPageFocusId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: albumPath "a" (hash 97) and a null pageFocusId give 31*1+97=128, then
      // 31*128+0=3968, then 31*3968 plus the action id, so 123008 plus the id.
      result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
      result = 31 * result + (getPageFocusId() != null ? getPageFocusId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavAlbumShowToAlbumEdit(actionId=" + getActionId() + "){"
          + "albumPath=" + getAlbumPath()
          + ", pageFocusId=" + getPageFocusId()
          + "}";
    }
  }

  public static class ActionNavAlbumShowToPdfPrepareAlbumFragment implements NavDirections {
    /**
     * Holds albumPath as a String and resolution as a boxed Integer, both put by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavAlbumShowToPdfPrepareAlbumFragment(@NonNull String albumPath,
        int resolution) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      // The int is autoboxed to Integer here, which the later (int) casts unbox.
      this.arguments.put("resolution", resolution);
    }

    @NonNull
    public ActionNavAlbumShowToPdfPrepareAlbumFragment setAlbumPath(@NonNull String albumPath) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      return this;
    }

    @NonNull
    public ActionNavAlbumShowToPdfPrepareAlbumFragment setResolution(int resolution) {
      this.arguments.put("resolution", resolution);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("albumPath")) {
        String albumPath = (String) arguments.get("albumPath");
        __outArguments.putString("albumPath", albumPath);
      }
      if (arguments.containsKey("resolution")) {
        // Casting the Object to int unboxes the stored Integer; the constructor always puts this
        // key, so the value is not null.
        int resolution = (int) arguments.get("resolution");
        __outArguments.putInt("resolution", resolution);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
      return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    public int getResolution() {
      // Unboxes the stored Integer; this relies on the constructor having put the key, since a
      // missing entry would unbox null.
      return (int) arguments.get("resolution");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_album_show_to_pdfPrepareAlbumFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavAlbumShowToPdfPrepareAlbumFragment that = (ActionNavAlbumShowToPdfPrepareAlbumFragment) object;
      if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
        return false;
      }
      if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
        return false;
      }
      if (arguments.containsKey("resolution") != that.arguments.containsKey("resolution")) {
        return false;
      }
      // Resolution is a primitive, so a plain == comparison is enough here, unlike the null-aware
      // String checks above.
      if (getResolution() != that.getResolution()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
      // The resolution value itself is the hash contribution, e.g. resolution 300 adds 300 before
      // the next multiply by 31.
      result = 31 * result + getResolution();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavAlbumShowToPdfPrepareAlbumFragment(actionId=" + getActionId() + "){"
          + "albumPath=" + getAlbumPath()
          + ", resolution=" + getResolution()
          + "}";
    }
  }
}
