/*
 * Binds an album card to an AlbumViewModel: the album's LiveData values (name, date, cover image,
 * shared flag, has-album flag, Nextcloud state) and the NCUtils enable flag set the text, images
 * and visibilities of the card's views. A LiveData change or setAlbum sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * recomputes only the view groups whose bits are set. Bits 0x1 to 0x40 follow the seven LiveData
 * local ids 0 to 6, 0x80 the album variable and 0x100 a full invalidation. A click on the
 * Nextcloud icon goes through mCallback9 to _internalCallbackOnClick, which starts a sync on the
 * current album.
 */
package fr.evdebex.souvenirs.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.nc.AlbumNC;
import fr.evdebex.souvenirs.view.DataBindingAdapters;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

import java.util.UUID;

public class FragmentAlbumInListBindingImpl extends FragmentAlbumInListBinding implements fr.evdebex.souvenirs.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives albumLayout index 9 in the mapped view array, which the private constructor reads
        // as the ConstraintLayout; no bound value is ever written to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.albumLayout, 9);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x100 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1 and attached on a full bind; it reads
     * mAlbum only when clicked, so it never needs replacing.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentAlbumInListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 10 views of the layout into an array that the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable fields, matching LiveData ids 0 to 6 used with
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (fr.evdebex.souvenirs.view.ImageElementView) bindings[1]
            );
        // The tags are cleared so the views can carry app values; albumName and
        // editInAlbumListButton later get the album id as tag.
        this.SharedImageView.setTag(null);
        this.albumCard.setTag(null);
        this.albumDate.setTag(null);
        this.albumName.setTag(null);
        this.albumNextcloud.setTag(null);
        this.albumNextcloudProgressBar.setTag(null);
        this.delButton.setTag(null);
        this.editInAlbumListButton.setTag(null);
        this.imageView11.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind of every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; each mask that guards a view update in
                // executeBindings includes 0x100, so the next pass refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the album variable is accepted; any other id returns false and the binding is not
        // changed.
        if (BR.album == variableId) {
            setAlbum((fr.evdebex.souvenirs.viewmodel.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable fr.evdebex.souvenirs.viewmodel.AlbumViewModel Album) {
        // Stored before the bit is set, so a rebind triggered by the flag reads the new model.
        this.mAlbum = Album;
        synchronized(this) {
            // 0x80 is part of every mask that reads a value from the album.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; each case routes that
        // LiveData to the handler owning its dirty bit, and an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAlbumLdIsShared((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAlbumLdNCState((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAlbumLdAlbumImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAlbumName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAlbumLdHasAlbum((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeNCUtilsIsNCEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeAlbumLdDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlbumLdIsShared(androidx.lifecycle.LiveData<java.lang.Boolean> AlbumLdIsShared, int fieldId) {
        // LiveData changes arrive as BR._all; other field ids are ignored. The next six handlers
        // keep the same rule, each with its own bit from 0x2 to 0x40, and returning true makes the
        // base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumLdNCState(androidx.lifecycle.MediatorLiveData<java.lang.Integer> AlbumLdNCState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumLdAlbumImage(androidx.lifecycle.LiveData<java.lang.String> AlbumLdAlbumImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumName(androidx.lifecycle.LiveData<java.lang.String> AlbumName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumLdHasAlbum(androidx.lifecycle.LiveData<java.lang.Boolean> AlbumLdHasAlbum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNCUtilsIsNCEnable(androidx.lifecycle.LiveData<java.lang.Boolean> NCUtilsIsNCEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumLdDate(androidx.lifecycle.LiveData<java.lang.String> AlbumLdDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-bind sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy keeps the whole pass on a single model even if setAlbum runs meanwhile.
        AlbumViewModel album = mAlbum;
        boolean ncEnabled = false;
        boolean ncDisabled = false;
        MediatorLiveData<Integer> albumLdNCState = null;
        Integer albumLdNCStateGetValue = null;
        int ncState = 0;
        boolean ncStateSyncing = false;
        String albumNameValue = null;
        boolean hasAlbum = false;
        UUID albumId = null;
        String albumLdDateValue = null;
        int sharedVisibility = 0;
        boolean ncStateUpToDate = false;
        boolean editable = false;
        boolean ncStateSyncPending = false;
        String albumLdAlbumImageValue = null;

        // 0x1a3 is full invalidation, album, NC enable (0x20), NC state (0x2) and shared (0x1):
        // every value that depends on the enable flag.
        if ((dirtyFlags & 0x1a3L) != 0) {
            LiveData<Boolean> ncUtilsIsNCEnable = NCUtils.getIsNCEnable();
            updateLiveDataRegistration(5, ncUtilsIsNCEnable);
            // safeUnbox turns a missing LiveData or value into false, so Nextcloud then counts as
            // disabled.
            ncEnabled = ViewDataBinding.safeUnbox(ncUtilsIsNCEnable != null ? ncUtilsIsNCEnable.getValue() : null);
            if ((dirtyFlags & 0x1a1L) != 0) {
                // The high bits record which branch was taken; 0x1000000 (enabled) later decides
                // whether the shared flag is read at all.
                dirtyFlags |= ncEnabled ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x1a2L) != 0) {
                // Enabled sets 0x100000000 here and 0x200 below; either bit lets the preparing
                // state count as sync-pending.
                dirtyFlags |= ncEnabled ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x1a2L) != 0) {
                ncDisabled = !ncEnabled;
                dirtyFlags |= ncDisabled ? 0x400L : 0x200L;
            }
        }
        // 0x1de covers every album-derived value: state, image, name, has-album, date, plus album
        // and full invalidation.
        if ((dirtyFlags & 0x1deL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                if (album != null) {
                    albumLdNCState = album.getLdNCState();
                }
                updateLiveDataRegistration(1, albumLdNCState);
                if (albumLdNCState != null) {
                    albumLdNCStateGetValue = albumLdNCState.getValue();
                }
                // With no album or no value yet the state unboxes to 0.
                ncState = ViewDataBinding.safeUnbox(albumLdNCStateGetValue);
                ncStateSyncing = ncState == AlbumNC.STATE_SYNCING;
                // 0x200000 (not syncing) later gates the up-to-date test and the state icon.
                dirtyFlags |= ncStateSyncing ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> albumNameData = null;
                if (album != null) {
                    albumNameData = album.getName();
                }
                updateLiveDataRegistration(3, albumNameData);
                if (albumNameData != null) {
                    albumNameValue = albumNameData.getValue();
                }
            }
            if ((dirtyFlags & 0x196L) != 0) {
                LiveData<Boolean> albumLdHasAlbum = null;
                if (album != null) {
                    albumLdHasAlbum = album.getLdHasAlbum();
                }
                updateLiveDataRegistration(4, albumLdHasAlbum);
                // Example: a null value gives false, which hides the edit and delete buttons and
                // clears the cover image below.
                hasAlbum = ViewDataBinding.safeUnbox(albumLdHasAlbum != null ? albumLdHasAlbum.getValue() : null);
                if ((dirtyFlags & 0x192L) != 0) {
                    // 0x40000 (has album) is the only way editable can become true.
                    dirtyFlags |= hasAlbum ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x194L) != 0) {
                    // 0x100000 (has album) gates loading the cover image path.
                    dirtyFlags |= hasAlbum ? 0x100000L : 0x80000L;
                }
            }
            // The id is plain data, not LiveData, so it is only re-read when the album or full
            // invalidation bit is set.
            if ((dirtyFlags & 0x180L) != 0 && album != null) {
                albumId = album.getId();
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> albumLdDate = null;
                if (album != null) {
                    albumLdDate = album.getLdDate();
                }
                updateLiveDataRegistration(6, albumLdDate);
                if (albumLdDate != null) {
                    albumLdDateValue = albumLdDate.getValue();
                }
            }
        }
        // A second pass for values needed only after a branch above: the shared flag when
        // Nextcloud is enabled, the state when enabled, not syncing or has-album, and the cover
        // image when has-album.
        if ((dirtyFlags & 0x101340200L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0) {
                LiveData<Boolean> albumLdIsShared = null;
                if (album != null) {
                    albumLdIsShared = album.getLdIsShared();
                }
                updateLiveDataRegistration(0, albumLdIsShared);
                boolean isShared = ViewDataBinding.safeUnbox(albumLdIsShared != null ? albumLdIsShared.getValue() : null);
                dirtyFlags |= isShared ? 0x400000000L : 0x200000000L;
                // Example: shared true gives VISIBLE; false or no value gives GONE.
                sharedVisibility = isShared ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100240200L) != 0) {
                if (album != null) {
                    // Read again here because a change of the enable flag or has-album alone skips
                    // the first state read, whose mask lacks 0x20 and 0x10.
                    albumLdNCState = album.getLdNCState();
                }
                updateLiveDataRegistration(1, albumLdNCState);
                if (albumLdNCState != null) {
                    albumLdNCStateGetValue = albumLdNCState.getValue();
                }
                ncState = ViewDataBinding.safeUnbox(albumLdNCStateGetValue);
                if ((dirtyFlags & 0x200000L) != 0) {
                    ncStateUpToDate = ncState == AlbumNC.STATE_UP_TO_DATE;
                    dirtyFlags |= ncStateUpToDate ? 0x40000000L : 0x20000000L;
                }
                // Example: has-album true and state syncing gives false, so edit and delete stay
                // hidden during a sync.
                editable = (dirtyFlags & 0x40000L) != 0 && ncState != AlbumNC.STATE_SYNCING;
                // Sync-pending means the preparing state while Nextcloud is enabled.
                ncStateSyncPending = (dirtyFlags & 0x100000200L) != 0 && ncState == AlbumNC.STATE_PREPARING;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                LiveData<String> albumLdAlbumImage = null;
                if (album != null) {
                    albumLdAlbumImage = album.getLdAlbumImage();
                }
                updateLiveDataRegistration(2, albumLdAlbumImage);
                if (albumLdAlbumImage != null) {
                    albumLdAlbumImageValue = albumLdAlbumImage.getValue();
                }
            }
        }
        // the Nextcloud icon hides while the progress bar shows
        int ncIconVisibility = 0;
        int ncProgressVisibility = 0;
        if ((dirtyFlags & 0x1a2L) != 0) {
            // Example: Nextcloud disabled hides both the icon and the progress bar; enabled and
            // not preparing shows only the icon.
            boolean hideNcIcon = ncDisabled || ncStateSyncPending;
            boolean showNcProgress = ncEnabled && ncStateSyncPending;
            dirtyFlags |= hideNcIcon ? 0x10000000L : 0x8000000L;
            dirtyFlags |= showNcProgress ? 0x10000L : 0x8000L;
            ncIconVisibility = hideNcIcon ? View.GONE : View.VISIBLE;
            ncProgressVisibility = showNcProgress ? View.VISIBLE : View.GONE;
        }
        int editVisibility = 0;
        if ((dirtyFlags & 0x192L) != 0) {
            // Without an album the buttons stay hidden even if editable was computed as true.
            if (!hasAlbum) {
                editable = false;
            }
            dirtyFlags |= editable ? 0x4000L : 0x2000L;
            editVisibility = editable ? View.VISIBLE : View.GONE;
        }
        // The image path is dropped unless its bits are dirty and the album exists, so the adapter
        // then receives null.
        if ((dirtyFlags & 0x194L) == 0 || !hasAlbum) {
            albumLdAlbumImageValue = null;
        }
        // The shared icon needs both Nextcloud enabled and the album shared; outside its mask the
        // 0 is never applied because the setter is skipped.
        int sharedImageVisibility = (dirtyFlags & 0x1a1L) != 0 ? (ncEnabled ? sharedVisibility : View.GONE) : 0;
        boolean ncStateError = false;
        // 0x20000000 means not up to date and is only set when not syncing; the error test follows
        // from it.
        if ((dirtyFlags & 0x20000000L) != 0) {
            MediatorLiveData<Integer> ncStateData = album != null ? album.getLdNCState() : albumLdNCState;
            updateLiveDataRegistration(1, ncStateData);
            ncState = ViewDataBinding.safeUnbox(ncStateData != null ? ncStateData.getValue() : albumLdNCStateGetValue);
            ncStateError = ncState == AlbumNC.STATE_ERROR;
            // 0x800 (not an error) leads to the network-error test.
            dirtyFlags |= ncStateError ? 0x1000L : 0x800L;
        }
        // choose the Nextcloud icon from the sync state
        Drawable ncDrawable = null;
        // Among other non-up-to-date states, a network error gets its own icon and the rest get
        // the barred logo.
        if ((dirtyFlags & 0x800L) != 0) {
            boolean ncStateNetError = ncState == AlbumNC.STATE_NETWORK_ERROR;
            dirtyFlags |= ncStateNetError ? 0x4000000L : 0x2000000L;
            ncDrawable = AppCompatResources.getDrawable(albumNextcloud.getContext(),
                    ncStateNetError ? R.drawable.ic_nextcloud_logo_net_err : R.drawable.ic_nextcloud_logo_barre);
        }
        // Later steps overwrite ncDrawable: the error state replaces it with the red logo, and
        // outside the not-up-to-date branch it is reset to null.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (ncStateError) {
                ncDrawable = AppCompatResources.getDrawable(albumNextcloud.getContext(), R.drawable.ic_nextcloud_logo_red);
            }
        } else {
            ncDrawable = null;
        }
        // Example: up to date gives null first, then the plain logo here; an error keeps the red
        // logo; without the not-syncing bit the icon is null.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (ncStateUpToDate) {
                ncDrawable = AppCompatResources.getDrawable(albumNextcloud.getContext(), R.drawable.ic_nextcloud_logo);
            }
        } else {
            ncDrawable = null;
        }
        Drawable albumNextcloudDrawable = null;
        if ((dirtyFlags & 0x182L) != 0) {
            // Syncing overrides any state icon with the sync progress drawable.
            albumNextcloudDrawable = ncStateSyncing
                    ? AppCompatResources.getDrawable(albumNextcloud.getContext(), R.drawable.nextcloud_sync_progress)
                    : ncDrawable;
        }
        if ((dirtyFlags & 0x1a1L) != 0) {
            this.SharedImageView.setVisibility(sharedImageVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.albumDate, albumLdDateValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Stores the album id in the tags cleared in the constructor, so code holding these
            // views can read which album they show.
            this.albumName.setTag(albumId);
            this.editInAlbumListButton.setTag(albumId);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.albumName, albumNameValue);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
            this.albumNextcloud.setVisibility(ncIconVisibility);
            this.albumNextcloudProgressBar.setVisibility(ncProgressVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on full invalidation, since mCallback9 never changes.
            this.albumNextcloud.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            DataBindingAdapters.setSrcCompat(this.albumNextcloud, albumNextcloudDrawable);
        }
        if ((dirtyFlags & 0x192L) != 0) {
            this.delButton.setVisibility(editVisibility);
            this.editInAlbumListButton.setVisibility(editVisibility);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            // Receives null when there is no album, which clears the cover image.
            DataBindingAdapters.setSrcCompatZoomOffset(this.imageView11, albumLdAlbumImageValue, 0, 0, 0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The album is read at click time; a click with no album bound does nothing.
        AlbumViewModel album = mAlbum;
        if (album != null) {
            album.launchSync();
        }
    }
}
