/*
 * Keeps the album editor's title text in step with the album view model. setAlbum stores the model
 * and marks it dirty, and a change to the name LiveData arrives through onFieldChange. Later,
 * executeBindings takes the dirty mask and clears it under the lock, moves the observer onto the
 * current name and writes the text. Only textView5 is bound; the image and the page list are
 * looked up only so the base class can expose them.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;

/**
 * Binds the album editor's title to the album's name. Dirty bits: 0x1 album.name (LiveData slot
 * 0), 0x2 album, 0x4 full invalidation.
 */
public class FragmentEditAlbumBindingImpl extends FragmentEditAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views found by id to their slots in the bindings array: imageView7 to 2 and
        // pageList to 3, while slot 0 is the root and slot 1 is the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView7, 2);
        sViewsWithIds.put(R.id.pageList, 3);
    }
    /**
     * Starts with every bit set, so a pass is pending from construction; invalidateAll then
     * narrows the mask to the full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a four-entry array, filling it with the tagged views and the
        // views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEditAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of LiveData observer slots, here only album.name.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the tag used to find this view at inflate time.
        this.textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.album == variableId) {
            setAlbum((AlbumViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable AlbumViewModel Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.album);
        // Schedules executeBindings instead of running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and a LiveData change reports BR._all; every other combination is
        // ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the mask and resetting it under the lock means a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        AlbumViewModel album = mAlbum;
        String albumNameValue = null;
        // 0x7 covers all three bits, so a new album, a new name value or a full invalidation each
        // redo the title.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> albumName = album != null ? album.getName() : null;
            // Moves slot 0's observer onto the current album's name, releasing any observer on a
            // previous album's LiveData; null clears the slot.
            updateLiveDataRegistration(0, albumName);
            if (albumName != null) {
                albumNameValue = albumName.getValue();
            }
            // With no album or no value yet, the text is set from null.
            TextViewBindingAdapter.setText(this.textView5, albumNameValue);
        }
    }
}
