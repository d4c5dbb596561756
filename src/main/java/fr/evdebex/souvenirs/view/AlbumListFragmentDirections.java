/*
 * Builds the navigation requests for the two moves out of the album list: one to show an album and
 * one to edit it. Each static factory passes its values to a private constructor, which checks
 * them and stores them in a map keyed by argument name. Chained setters can change those values
 * before the request is handed to a NavController. The controller then reads getArguments, which
 * copies the map into a Bundle under the same keys, and getActionId, which names the navigation
 * action. equals and hashCode use the stored values and the action id, so two requests with equal
 * values count as the same.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import fr.evdebex.souvenirs.R;

import java.util.HashMap;

/**
 * The private constructor means the class only serves its static factories and is never
 * instantiated.
 */
public class AlbumListFragmentDirections {
    private AlbumListFragmentDirections() {}

    /**
     * A null albumPath is rejected by the constructor with an IllegalArgumentException, so the
     * result always carries a path.
     */
    @NonNull
    public static ActionNavAlbumListToNavAlbumShow actionNavAlbumListToNavAlbumShow(
            @NonNull String albumPath) {
        return new ActionNavAlbumListToNavAlbumShow(albumPath);
    }

    /**
     * Only albumPath is checked; pageFocusId may be null and is then stored and sent as a null
     * value.
     */
    @NonNull
    public static ActionNavAlbumListToNavAlbumEdit actionNavAlbumListToNavAlbumEdit(@NonNull
            String albumPath, @Nullable String pageFocusId) {
        return new ActionNavAlbumListToNavAlbumEdit(albumPath, pageFocusId);
    }

    public static class ActionNavAlbumListToNavAlbumShow implements NavDirections {
        /**
         * Raw map from argument name to value; the constructor fills it and the setters overwrite
         * entries in place.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavAlbumListToNavAlbumShow(@NonNull String albumPath) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            // The constructor always puts this key, so the containsKey checks in getArguments and
            // equals are always true for objects of this class.
            arguments.put("albumPath", albumPath);
        }

        @NonNull
        public ActionNavAlbumListToNavAlbumShow setAlbumPath(@NonNull String albumPath) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so later setter calls never change a Bundle
            // already handed out.
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("albumPath")) {
                String albumPath = (String) arguments.get("albumPath");
                __outArguments.putString("albumPath", albumPath);
            }
            return __outArguments;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getAlbumPath() {
            return (String) arguments.get("albumPath");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavAlbumListToNavAlbumShow that = (ActionNavAlbumListToNavAlbumShow) object;
            // Presence of each key is compared before its value, so an entry holding null and a
            // missing entry do not count as equal.
            if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
                return false;
            }
            // Null-safe comparison: two null paths are equal, and a null path never equals a
            // non-null one.
            if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Both hashCode methods use the 31-multiplier scheme: with path hash h and action id
            // a, the result is 31*(31+h)+a = 961+31h+a, with int overflow wrapping around. A null
            // field counts as 0.
            result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAlbumListToNavAlbumShow(actionId=" + getActionId() + "){"
                    + "albumPath=" + getAlbumPath()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_album_list_to_nav_album_show;
        }
    }

    public static class ActionNavAlbumListToNavAlbumEdit implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNavAlbumListToNavAlbumEdit(@NonNull String albumPath,
                @Nullable String pageFocusId) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            arguments.put("albumPath", albumPath);
            // pageFocusId is stored even when null, so the key is always present and getArguments
            // always writes it to the Bundle.
            arguments.put("pageFocusId", pageFocusId);
        }

        @NonNull
        public ActionNavAlbumListToNavAlbumEdit setAlbumPath(@NonNull String albumPath) {
            if (albumPath == null) {
                throw new IllegalArgumentException("Argument \"albumPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumPath", albumPath);
            return this;
        }

        @NonNull
        public ActionNavAlbumListToNavAlbumEdit setPageFocusId(@Nullable String pageFocusId) {
            // Unlike setAlbumPath, this setter accepts null, which replaces any earlier focus id
            // with null.
            this.arguments.put("pageFocusId", pageFocusId);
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
            if (arguments.containsKey("pageFocusId")) {
                String pageFocusId = (String) arguments.get("pageFocusId");
                // putString with a null value keeps the key, so the receiver reads null rather
                // than finding the key absent.
                __outArguments.putString("pageFocusId", pageFocusId);
            }
            return __outArguments;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getAlbumPath() {
            return (String) arguments.get("albumPath");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getPageFocusId() {
            return (String) arguments.get("pageFocusId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavAlbumListToNavAlbumEdit that = (ActionNavAlbumListToNavAlbumEdit) object;
            if (arguments.containsKey("albumPath") != that.arguments.containsKey("albumPath")) {
                return false;
            }
            if (getAlbumPath() != null ? !getAlbumPath().equals(that.getAlbumPath()) : that.getAlbumPath() != null) {
                return false;
            }
            // The same presence-then-value order as for albumPath is applied to pageFocusId before
            // the action ids are compared.
            if (arguments.containsKey("pageFocusId") != that.arguments.containsKey("pageFocusId")) {
                return false;
            }
            if (getPageFocusId() != null ? !getPageFocusId().equals(that.getPageFocusId()) : that.getPageFocusId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getAlbumPath() != null ? getAlbumPath().hashCode() : 0);
            result = 31 * result + (getPageFocusId() != null ? getPageFocusId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavAlbumListToNavAlbumEdit(actionId=" + getActionId() + "){"
                    + "albumPath=" + getAlbumPath()
                    + ", pageFocusId=" + getPageFocusId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // This action id differs from the show request's, and getClass already keeps the two
            // request types from comparing equal.
            return R.id.action_nav_album_list_to_nav_album_edit;
        }
    }
}
