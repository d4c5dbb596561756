/*
 * Carries the two navigation arguments of the album editing screen, albumPath and pageFocusId, in
 * one map keyed by argument name. Instances come from a Bundle or SavedStateHandle through the
 * static factories, which need both keys, or from the Builder. toBundle and toSavedStateHandle
 * write back whichever keys are stored. Every way of making an instance rejects a null albumPath.
 * pageFocusId may hold null, but when read from a Bundle or handle its key must still be present.
 * equals, hashCode and toString work from the values returned by the getters.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditAlbumFragmentArgs implements NavArgs {
  /**
   * Argument name to value; whether a key is present matters separately from its value in equals
   * and in the write-back methods.
   */
  private final HashMap arguments = new HashMap();

  private EditAlbumFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditAlbumFragmentArgs(HashMap argumentsMap) {
    // Copies the mappings into this instance's own map, so a Builder that keeps changing its map
    // after build() does not alter instances it already produced.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditAlbumFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditAlbumFragmentArgs __result = new EditAlbumFragmentArgs();
    // Set before any read, so values unparcelled from the bundle resolve with this class's loader.
    bundle.setClassLoader(EditAlbumFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so a returned instance
    // always holds a non-null albumPath.
    if (bundle.containsKey("albumPath")) {
      String albumPath;
      albumPath = bundle.getString("albumPath");
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("albumPath", albumPath);
    } else {
      throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
    }
    // Only the key is required here: a bundle with pageFocusId mapped to null yields an instance
    // whose getPageFocusId() is null, while a bundle without the key throws.
    if (bundle.containsKey("pageFocusId")) {
      String pageFocusId;
      pageFocusId = bundle.getString("pageFocusId");
      __result.arguments.put("pageFocusId", pageFocusId);
    } else {
      throw new IllegalArgumentException("Required argument \"pageFocusId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditAlbumFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditAlbumFragmentArgs __result = new EditAlbumFragmentArgs();
    // Same rules as fromBundle but reads from the handle, and there is no class loader step.
    if (savedStateHandle.contains("albumPath")) {
      String albumPath;
      albumPath = savedStateHandle.get("albumPath");
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("albumPath", albumPath);
    } else {
      throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("pageFocusId")) {
      String pageFocusId;
      pageFocusId = savedStateHandle.get("pageFocusId");
      __result.arguments.put("pageFocusId", pageFocusId);
    } else {
      throw new IllegalArgumentException("Required argument \"pageFocusId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAlbumPath() {
    // Never null, because every factory and Builder constructor stores a non-null path before an
    // instance exists.
    return (String) arguments.get("albumPath");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPageFocusId() {
    // The key is stored on every path, so null here means a null value was stored on purpose.
    return (String) arguments.get("pageFocusId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always stored, so both are written, including a null pageFocusId; keeping that
    // key is what lets fromBundle read this bundle back without throwing.
    if (arguments.containsKey("albumPath")) {
      String albumPath = (String) arguments.get("albumPath");
      __result.putString("albumPath", albumPath);
    }
    if (arguments.containsKey("pageFocusId")) {
      String pageFocusId = (String) arguments.get("pageFocusId");
      __result.putString("pageFocusId", pageFocusId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same write-back as toBundle, with the same round-trip through fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("albumPath")) {
      String albumPath = (String) arguments.get("albumPath");
      __result.set("albumPath", albumPath);
    }
    if (arguments.containsKey("pageFocusId")) {
      String pageFocusId = (String) arguments.get("pageFocusId");
      __result.set("pageFocusId", pageFocusId);
    }
    return __result;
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
    EditAlbumFragmentArgs that = (EditAlbumFragmentArgs) object;
    // Key presence is compared first, then the values with a null-safe check, so a null value
    // equals only another null value.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds both values with the usual 31 multiplier, null counting as 0; with both null, the
    // result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
    result = 31 * result + (getPageFocusId() != null ? getPageFocusId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditAlbumFragmentArgs{"
        + "albumPath=" + getAlbumPath()
        + ", pageFocusId=" + getPageFocusId()
        + "}";
  }

  /**
   * Mutable staging area for arguments; start it from an existing instance to change one value, or
   * from both values directly.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EditAlbumFragmentArgs original) {
      // Copies the mappings, so setters on this builder leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    /**
     * albumPath is checked for null at runtime despite the annotation; pageFocusId is stored as
     * given, null included, so the key always exists.
     */
    public Builder(@NonNull String albumPath, @Nullable String pageFocusId) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      this.arguments.put("pageFocusId", pageFocusId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EditAlbumFragmentArgs build() {
      // The private constructor copies the map, so this builder can keep changing values and build
      // again without affecting earlier results.
      EditAlbumFragmentArgs result = new EditAlbumFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAlbumPath(@NonNull String albumPath) {
      if (albumPath == null) {
        throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("albumPath", albumPath);
      return this;
    }

    @NonNull
    public Builder setPageFocusId(@Nullable String pageFocusId) {
      // No null check, matching the nullable contract of this argument.
      this.arguments.put("pageFocusId", pageFocusId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
      return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPageFocusId() {
      return (String) arguments.get("pageFocusId");
    }
  }
}
