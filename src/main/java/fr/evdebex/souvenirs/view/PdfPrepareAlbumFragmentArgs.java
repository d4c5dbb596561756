/*
 * Carries the two navigation arguments a PDF album preparation screen needs, an album path and an
 * int resolution, in a private map keyed by argument name. The static factories read them from a
 * Bundle or a SavedStateHandle and reject a missing key or a null path, while toBundle and
 * toSavedStateHandle write them back under the same keys. The nested Builder fills its own map and
 * hands a copy to the private constructor, so built instances are never changed afterwards.
 * equals, hashCode and toString all go through the two getters.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PdfPrepareAlbumFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by "albumPath" and "resolution"; each getter casts its entry back to the
     * expected type.
     */
    private final HashMap arguments = new HashMap();

    private PdfPrepareAlbumFragmentArgs() {
    }

    /**
     * Used only by Builder.build, which passes its own map; putAll copies the entries, so later
     * builder calls do not reach this instance.
     */
    private PdfPrepareAlbumFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static PdfPrepareAlbumFragmentArgs fromBundle(Bundle bundle) {
        PdfPrepareAlbumFragmentArgs __result = new PdfPrepareAlbumFragmentArgs();
        // Set before any read so that parcelled values in the bundle are unpacked with this app's
        // class loader.
        bundle.setClassLoader(PdfPrepareAlbumFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("albumPath")) {
            String albumPath;
            albumPath = bundle.getString("albumPath");
            // getString also yields null when the key exists but holds null, so presence alone is
            // not enough for the non-null path.
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("albumPath", albumPath);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"albumPath\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("resolution")) {
            // Unlike the path, an int cannot be null, so only the presence check applies.
            int resolution = bundle.getInt("resolution");
            __result.arguments.put("resolution", resolution);
        } else {
            throw new IllegalArgumentException("Required argument \"resolution\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static PdfPrepareAlbumFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PdfPrepareAlbumFragmentArgs __result = new PdfPrepareAlbumFragmentArgs();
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
        if (savedStateHandle.contains("resolution")) {
            int resolution;
            resolution = savedStateHandle.get("resolution");
            __result.arguments.put("resolution", resolution);
        } else {
            throw new IllegalArgumentException("Required argument \"resolution\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAlbumPath() {
        return (String) arguments.get("albumPath");
    }

    @SuppressWarnings("unchecked")
    public int getResolution() {
        // Unboxes the stored Integer; every factory and the two-argument Builder store one before
        // this is called.
        return (int) arguments.get("resolution");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("albumPath")) {
            String albumPath = (String) arguments.get("albumPath");
            __result.putString("albumPath", albumPath);
        }
        if (arguments.containsKey("resolution")) {
            int resolution = (int) arguments.get("resolution");
            __result.putInt("resolution", resolution);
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
        if (arguments.containsKey("resolution")) {
            int resolution = (int) arguments.get("resolution");
            __result.set("resolution", resolution);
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
        PdfPrepareAlbumFragmentArgs that = (PdfPrepareAlbumFragmentArgs) object;
        if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
            return false;
        }
        if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
            return false;
        }
        if (arguments.containsKey("resolution") != that.arguments.containsKey("resolution")) {
            return false;
        }
        return getResolution() == that.getResolution();
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix: a path with hash 97 and resolution 300 gives 31*1+97 = 128,
        // then 31*128+300 = 4268.
        int result = 1;
        result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
        result = 31 * result + getResolution();
        return result;
    }

    @Override
    public String toString() {
        return "PdfPrepareAlbumFragmentArgs{"
                + "albumPath=" + getAlbumPath()
                + ", resolution=" + getResolution()
                + "}";
    }

    /**
     * Collects arguments before build; the two-argument constructor guarantees both keys are set.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries of an existing instance so single values can be changed and rebuilt
         * without touching the original.
         */
        public Builder(PdfPrepareAlbumFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * The path is checked here because a null would otherwise be rejected only later, when the
         * arguments are read back.
         */
        public Builder(String albumPath, int resolution) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
            this.arguments.put("resolution", resolution);
        }

        @NonNull
        public PdfPrepareAlbumFragmentArgs build() {
            PdfPrepareAlbumFragmentArgs result = new PdfPrepareAlbumFragmentArgs(arguments);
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
        public Builder setResolution(int resolution) {
            // Overwrites any earlier value; no range check is made on the resolution.
            this.arguments.put("resolution", resolution);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAlbumPath() {
            return (String) arguments.get("albumPath");
        }

        @SuppressWarnings("unchecked")
        public int getResolution() {
            return (int) arguments.get("resolution");
        }
    }
}
