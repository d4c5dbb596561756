/*
 * Builds the navigation request that reopens the page editor on itself with an album path and a
 * page id. A static factory creates an ActionNavPageEditSelf, which keeps both strings in a map
 * keyed by argument name, and its setters replace a value and return the same object so calls can
 * be chained. getArguments copies the map into a Bundle under the same keys. Equality, hashing and
 * the string form combine both values with the action id taken from R.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import fr.evdebex.souvenirs.R;

import java.util.HashMap;

public class EditPageFragmentDirections {
  /**
   * Private, so instances of the action come only from the static factory below.
   */
  private EditPageFragmentDirections() {
  }

  @NonNull
  public static ActionNavPageEditSelf actionNavPageEditSelf(@NonNull String albumPath,
      @NonNull String pageId) {
    return new ActionNavPageEditSelf(albumPath, pageId);
  }

  public static class ActionNavPageEditSelf implements NavDirections {
    /**
     * Raw map from argument name to value; its keys are the same strings that getArguments writes
     * into the Bundle. The constructor always puts both keys, so the containsKey checks in
     * getArguments and equals are true for every object built here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPageEditSelf(@NonNull String albumPath, @NonNull String pageId) {
      // Each value is checked before it is stored, so the map never holds null; a null argument
      // fails at once with IllegalArgumentException instead of later when the Bundle is read.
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
    public ActionNavPageEditSelf setAlbumPath(@NonNull String albumPath) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the existing entry, so the map keeps exactly one album path.
      this.arguments.put("albumPath", albumPath);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavPageEditSelf setPageId(@NonNull String pageId) {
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
      // A new Bundle is made on each call, so changing the returned Bundle leaves this object's
      // map untouched.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("albumPath")) {
        String albumPath = (String) arguments.get("albumPath");
        __outBundle.putString("albumPath", albumPath);
      }
      if (arguments.containsKey("pageId")) {
        String pageId = (String) arguments.get("pageId");
        __outBundle.putString("pageId", pageId);
      }
      return __outBundle;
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
      // Comparing runtime classes means an object is only equal to another ActionNavPageEditSelf
      // of exactly the same class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavPageEditSelf that = (ActionNavPageEditSelf) object;
      if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
        return false;
      }
      // Null-safe comparison: two absent values count as equal, and one absent against one present
      // does not.
      if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
        return false;
      }
      if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
        return false;
      }
      if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
        return false;
      }
      // The action id comes from one constant, so this check always passes between two objects of
      // this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier combination; with both strings hashing to 0 the result is
      // 31*(31*(31*1+0)+0)+actionId, which is 29791 plus the action id.
      int result = 1;
      result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
      result = 31 * result + (getPageId() != null ? getPageId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPageEditSelf(actionId=" + getActionId() + "){"
          + "albumPath=" + getAlbumPath()
          + ", pageId=" + getPageId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the self-navigation action, shared by every instance.
      return R.id.action_nav_page_edit_self;
    }
  }
}
