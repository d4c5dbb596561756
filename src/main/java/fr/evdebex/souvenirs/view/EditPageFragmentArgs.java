/*
 * Carries two required string arguments, an album path and a page id, for a navigation
 * destination, and converts them between a Bundle, a SavedStateHandle and a typed object.
 * fromBundle and fromSavedStateHandle read each key and throw IllegalArgumentException when it is
 * absent or null, so an instance made there holds both values. Builder starts from two non-null
 * strings or from an existing instance, lets either value be replaced, and build copies its map
 * into a new instance. toBundle and toSavedStateHandle write back only the keys present in the
 * map, and equals and hashCode depend on both values.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class EditPageFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by the argument names "albumPath" and "pageId". Only the factory methods and
     * the private constructor fill it, and each of those puts both keys.
     */
    private final HashMap arguments = new HashMap();

    private EditPageFragmentArgs() {
    }

    private EditPageFragmentArgs(HashMap arguments) {
        // Copies the entries rather than keeping the Builder's map, so later setter calls on the
        // same Builder do not change an instance already built.
        this.arguments.putAll(arguments);
    }

    public static EditPageFragmentArgs fromBundle(Bundle bundle) {
        EditPageFragmentArgs __result = new EditPageFragmentArgs();
        // Sets this class's loader on the bundle before any value is read, so values that need
        // unparcelling resolve with the app's class loader.
        bundle.setClassLoader(EditPageFragmentArgs.class.getClassLoader());
        // albumPath is checked before pageId, so when both are missing the exception names
        // albumPath.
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
        if (bundle.containsKey("pageId")) {
            String pageId;
            pageId = bundle.getString("pageId");
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pageId", pageId);
        } else {
            throw new IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public static EditPageFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        EditPageFragmentArgs __result = new EditPageFragmentArgs();
        if (savedStateHandle.contains("albumPath")) {
            String albumPath;
            // The generic get is inferred as String here, so a stored value of another type fails
            // with ClassCastException rather than the IllegalArgumentException below.
            albumPath = savedStateHandle.get("albumPath");
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("albumPath", albumPath);
        } else {
            throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("pageId")) {
            String pageId;
            pageId = savedStateHandle.get("pageId");
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pageId", pageId);
        } else {
            throw new IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getAlbumPath() {
        // Every path that creates an instance puts a non-null value under this key, so this
        // returns a non-null string.
        return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    public String getPageId() {
        return (String) arguments.get("pageId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes a key only if the map holds it; with both keys always present, the bundle
        // round-trips through fromBundle.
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

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("albumPath")) {
            String albumPath = (String) arguments.get("albumPath");
            __result.set("albumPath", albumPath);
        }
        if (arguments.containsKey("pageId")) {
            String pageId = (String) arguments.get("pageId");
            __result.set("pageId", pageId);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, not just an assignable type.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditPageFragmentArgs that = (EditPageFragmentArgs) object;
        // Key presence is compared before the value, so one side lacking the key and the other
        // holding it is unequal even if both getters would return null.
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
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        // Starts at 1 and folds each value with multiplier 31, treating null as 0; with both
        // values null this gives 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
        result = 31 * result + (getPageId() != null ? getPageId().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "EditPageFragmentArgs{"
                + "albumPath=" + getAlbumPath()
                + ", pageId=" + getPageId()
                + "}";
    }

    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map, so setters on this builder leave the original instance
         * unchanged.
         */
        public Builder(EditPageFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String albumPath, String pageId) {
            // albumPath is checked and stored before pageId is checked; a null pageId still
            // throws, so no half-filled builder is returned.
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageId", pageId);
        }

        @NonNull
        public EditPageFragmentArgs build() {
            EditPageFragmentArgs result = new EditPageFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setAlbumPath(@NonNull String albumPath) {
            // The @NonNull annotation does not stop a null from Java callers at runtime, so the
            // value is still checked here.
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            // Overwrites any previous albumPath; the builder returns itself so calls can be
            // chained before build.
            this.arguments.put("albumPath", albumPath);
            return this;
        }

        @NonNull
        public Builder setPageId(@NonNull String pageId) {
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageId", pageId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAlbumPath() {
            // Reads from the builder's own map, so it reflects the latest setter call, not the
            // instance the builder was copied from.
            return (String) arguments.get("albumPath");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPageId() {
            return (String) arguments.get("pageId");
        }
    }
}
