/*
 * Keeps a drawing element's layout and picture in step with its model. setAlbum and setElement
 * store their model and set a dirty bit, and LiveData changes come through onFieldChange.
 * executeBindings then redoes the layout bounds, the picture or the layout-change listener, each
 * only when a bit it depends on is set. Layout changes on the root layout come back to this
 * binding, which passes them on with the current element and album to
 * DataBindingAdapters.onLayoutChange.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener;
import fr.evdebex.souvenirs.view.DataBindingAdapters;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PaintElementViewModel;

/**
 * Places a drawing between the element's bounds less the album margin, and shows its picture.
 * Dirty bits: 0x1 bottom, 0x2 left, 0x4 right, 0x8 top, 0x10 album.ldElementMargin, 0x20
 * imagePath (LiveData slots 0 to 5), 0x40 album, 0x80 element, 0x100 full invalidation.
 */
public class PaintElementViewBindingImpl extends PaintElementViewBinding implements OnLayoutChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views carry binding tags, so no id map is needed.
        sViewsWithIds = null;
    }
    /**
     * A single listener for the life of the binding; it routes layout changes back to
     * _internalCallbackOnLayoutChange with source id 1.
     */
    @NonNull
    private final View.OnLayoutChangeListener mCallback12;
    /**
     * The listener last installed, handed to the adapter as the old value so that it is replaced
     * instead of duplicated.
     */
    private View.OnLayoutChangeListener mOldCallback12;
    private long mDirtyFlags = -1L;

    public PaintElementViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the picture at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaintElementViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six LiveData slots: the four bounds, the album margin and the image path.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.layout.setTag(null);
        this.paintImageview.setTag(null);
        setRootTag(root);
        // Created after the super constructor because it needs this as its target; invalidateAll
        // then requests the pass that installs it.
        mCallback12 = new OnLayoutChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets full invalidation alone; every mask in executeBindings includes this bit,
                // so the first pass sets the bounds, the picture and the listener.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        else if (BR.element == variableId) {
            setElement((PaintElementViewModel) variable);
        }
        else {
            // Ids other than album and element return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable AlbumViewModel Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }

    @Override
    public void setElement(@Nullable PaintElementViewModel Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == BR._all) {
            synchronized(this) {
                    // For example, a new margin (slot 4) sets 0x10, so only the bounds block runs,
                    // and a new image path (slot 5) sets 0x20, so only the picture block runs.
                    mDirtyFlags |= 1L << localFieldId;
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
            // binding causes another pass.
            mDirtyFlags = 0;
        }
        AlbumViewModel album = mAlbum;
        PaintElementViewModel element = mElement;
        // the bounds, shrunk by the album margin on every side
        if ((dirtyFlags & 0x1dfL) != 0) {
            // 0x1df is every bit except the image path (0x20): any bound, the margin, the album,
            // the element or a full invalidation reruns the bounds.
            LiveData<Integer> albumLdElementMargin = album != null ? album.getLdElementMargin() : null;
            LiveData<Integer> elementBottom = element != null ? element.getBottom() : null;
            LiveData<Integer> elementLeft = element != null ? element.getLeft() : null;
            LiveData<Integer> elementRight = element != null ? element.getRight() : null;
            LiveData<Integer> elementTop = element != null ? element.getTop() : null;
            // All five observers are re-registered together so that they follow the current album
            // and element; a null value releases its slot.
            updateLiveDataRegistration(0, elementBottom);
            updateLiveDataRegistration(1, elementLeft);
            updateLiveDataRegistration(2, elementRight);
            updateLiveDataRegistration(3, elementTop);
            updateLiveDataRegistration(4, albumLdElementMargin);
            // safeUnbox turns a missing value into 0, so with no album or no margin the bounds are
            // used unshrunk.
            int margin = ViewDataBinding.safeUnbox(albumLdElementMargin != null ? albumLdElementMargin.getValue() : null);
            // For example, left 10, top 20, right 110 and bottom 220 with margin 4 give 14, 24,
            // 106 and 216; a missing bound counts as 0.
            DataBindingAdapters.setLayoutBounds(this.layout,
                ViewDataBinding.safeUnbox(elementLeft != null ? elementLeft.getValue() : null) + margin,
                ViewDataBinding.safeUnbox(elementTop != null ? elementTop.getValue() : null) + margin,
                ViewDataBinding.safeUnbox(elementRight != null ? elementRight.getValue() : null) - margin,
                ViewDataBinding.safeUnbox(elementBottom != null ? elementBottom.getValue() : null) - margin);
        }
        // 0x1a0 is the image path (0x20), the element (0x80) and full invalidation (0x100); the
        // album does not affect the picture.
        if ((dirtyFlags & 0x1a0L) != 0) {
            LiveData<String> elementImagePath = element != null ? element.getImagePath() : null;
            updateLiveDataRegistration(5, elementImagePath);
            DataBindingAdapters.setSrcCompat(this.paintImageview, elementImagePath != null ? elementImagePath.getValue() : null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on full invalidation, which means at construction or after an explicit
            // invalidateAll.
            ViewBindingAdapter.setOnLayoutChangeListener(this.layout, mOldCallback12, mCallback12);
            // Remembered so that the next install replaces this listener instead of adding a
            // second one.
            mOldCallback12 = mCallback12;
        }
    }

    @Override
    public final void _internalCallbackOnLayoutChange(int sourceId , View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The source id and the coordinates are dropped; only the view and the current element and
        // album are passed on, and either variable may still be null.
        DataBindingAdapters.onLayoutChange(view, mElement, mAlbum);
    }
}
