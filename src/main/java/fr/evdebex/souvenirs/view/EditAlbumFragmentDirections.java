/*
 * Builds the navigation from the album edit screen to the page edit screen. The static factory
 * returns a NavDirections object carrying the action's resource id and two required strings,
 * albumPath and pageId. NavController.navigate reads getActionId and getArguments from such an
 * object. The constructor and the setters each reject null for both arguments, so the bundle from
 * getArguments always holds both keys.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import fr.evdebex.souvenirs.R;

import java.util.HashMap;

public class EditAlbumFragmentDirections {
  /**
   * Not instantiable; only the static factory is used.
   */
  private EditAlbumFragmentDirections() {
  }

  @NonNull
  public static ActionNavAlbumEditToEditPageFragment actionNavAlbumEditToEditPageFragment(
      @NonNull String albumPath, @NonNull String pageId) {
    // Null checks run in the constructor, so a null argument throws IllegalArgumentException from
    // this call.
    return new ActionNavAlbumEditToEditPageFragment(albumPath, pageId);
  }

  public static class ActionNavAlbumEditToEditPageFragment implements NavDirections {
    /**
     * Argument name to value; both keys are filled during construction and only replaced
     * afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavAlbumEditToEditPageFragment(@NonNull String albumPath, @NonNull String pageId) {
      // albumPath is checked and stored before pageId is checked; if pageId is null the exception
      // discards the half-filled object.
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      if (pageId == null) {
        throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageId", pageId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavAlbumEditToEditPageFragment setAlbumPath(@NonNull String albumPath) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavAlbumEditToEditPageFragment setPageId(@NonNull String pageId) {
      if (pageId == null) {
        throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageId", pageId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so changes made to it do not flow back into this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("albumPath")) {
        String albumPath = (String) arguments.get("albumPath");
        __result.putString("albumPath", albumPath);
      }
      if (arguments.containsKey("pageId")) {
        String pageId = (String) arguments.get("pageId");
        __result.putString("pageId", pageId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The navigation graph action this object triggers; it is the same for every instance of the
      // class.
      return R.id.action_nav_album_edit_to_editPageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
      return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageId() {
      return (String) arguments.get("pageId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavAlbumEditToEditPageFragment that = (ActionNavAlbumEditToEditPageFragment) object;
      // Presence, then value, for each argument, with null-safe comparisons.
      if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
        return false;
      }
      if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
        return false;
      }
      if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
        return false;
      }
      if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
        return false;
      }
      // Included even though every instance returns the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
      result = 31 * result + (getPageId() != null ? getPageId().hashCode() : 0);
      // The action id is folded in after the two argument hashes with the same 31 multiplier.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavAlbumEditToEditPageFragment(actionId=" + getActionId() + "){"
          + "albumPath=" + getAlbumPath()
          + ", pageId=" + getPageId()
          + "}";
    }
  }
}
