/*
 * Carries the single navigation argument of the album display screen, a non-null album path,
 * stored in a private map under the key "albumPath". fromBundle and fromSavedStateHandle are the
 * entry points that read it and refuse a missing key or a null value; toBundle and
 * toSavedStateHandle write it back under the same key. The nested Builder enforces the same
 * non-null rule and produces new instances from a copy of its map.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShowAlbumFragmentArgs implements NavArgs {
    /**
     * Raw map whose only key is "albumPath"; getAlbumPath casts its value back to String.
     */
    private final HashMap arguments = new HashMap();

    private ShowAlbumFragmentArgs() {
    }

    /**
     * Reached only through Builder.build; putAll copies the entries so the builder and the result
     * do not share a map.
     */
    private ShowAlbumFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static ShowAlbumFragmentArgs fromBundle(Bundle bundle) {
        ShowAlbumFragmentArgs __result = new ShowAlbumFragmentArgs();
        // Set before reading so any parcelled contents of the bundle are unpacked with this app's
        // class loader.
        bundle.setClassLoader(ShowAlbumFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("albumPath")) {
            String albumPath;
            albumPath = bundle.getString("albumPath");
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("albumPath", albumPath);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static ShowAlbumFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ShowAlbumFragmentArgs __result = new ShowAlbumFragmentArgs();
        if (savedStateHandle.contains("albumPath")) {
            String albumPath;
            albumPath = savedStateHandle.get("albumPath");
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("albumPath", albumPath);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
        return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("albumPath")) {
            String albumPath = (String) arguments.get("albumPath");
            __result.putString("albumPath", albumPath);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("albumPath")) {
            String albumPath = (String) arguments.get("albumPath");
            __result.set("albumPath", albumPath);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowAlbumFragmentArgs that = (ShowAlbumFragmentArgs) object;
        if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
            return false;
        }
        if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the path hash with the usual 31 multiplier; a path whose hash is 97 gives 31*1+97
        // = 128, and a null path gives 31.
        int result = 1;
        result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShowAlbumFragmentArgs{"
                + "albumPath=" + getAlbumPath()
                + "}";
    }

    /**
     * Lets a caller start from a path or from an existing instance and then replace the path
     * before building.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies without checking, as the original already passed the factory or builder checks.
         */
        public Builder(ShowAlbumFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String albumPath) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
        }

        @NonNull
        public ShowAlbumFragmentArgs build() {
            // Every build call makes a new instance from a copy of the current map, so one builder
            // can produce several independent argument sets.
            ShowAlbumFragmentArgs result = new ShowAlbumFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setAlbumPath(@NonNull String albumPath) {
            // Rejects null even though the parameter is annotated @NonNull, since callers that
            // ignore annotations can still pass one.
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAlbumPath() {
            return (String) arguments.get("albumPath");
        }
    }
}
