/*
 * Keeps a panorama element's four guidelines in step with its bounds. setElement stores the model
 * and sets its dirty bit, and each bound LiveData reports through onFieldChange. executeBindings
 * takes the dirty mask and clears it under the lock. Then, for each side whose bits are set, it
 * re-registers that side's observer and passes the value to
 * DataBindingAdapters.setLayoutConstraintGuidePercent, so a change on one side leaves the other
 * three untouched.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.view.DataBindingAdapters;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;

/**
 * Places a panorama element between four guidelines set from the element's bounds. Dirty bits:
 * 0x1 bottom, 0x2 left, 0x4 right, 0x8 top (LiveData slots 0 to 3), 0x10 element, 0x20 full
 * invalidation. The panorama itself is loaded by the view's user through setPanoUri.
 */
public class ImagePanoElementViewBindingImpl extends ImagePanoElementViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All six views are found through their binding tags, so no id map is needed.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ImagePanoElementViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, left at 1, top at 2, right at 3, bottom at 4 and the
        // panorama view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImagePanoElementViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four LiveData slots, in dirty-bit order: bottom, left, right, top.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (fr.evdebex.souvenirs.view.PanoView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to find these views at inflate time.
        this.guidelineBottom.setTag(null);
        this.guidelineLeft.setTag(null);
        this.guidelineRight.setTag(null);
        this.guidelineTop.setTag(null);
        this.imagePanoview.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x20 alone; every side's mask includes this bit, so all four guidelines are
                // set on the first pass.
                mDirtyFlags = 0x20L;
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
        if (BR.element == variableId) {
            setElement((ImageElementViewModel) variable);
        }
        else {
            // Only the element variable is handled here; any other id, album included, returns
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable ImageElementViewModel Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                    // For example, a change to right (slot 2) sets 0x4, and only the right
                    // guideline's mask 0x34 picks that bit up.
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
            // Taking the mask and clearing it under the lock means a later change starts a new
            // pass instead of being wiped.
            mDirtyFlags = 0;
        }
        ImageElementViewModel element = mElement;
        // 0x31 is bottom (0x1), element (0x10) and full invalidation (0x20): a new element or a
        // full rebind redoes every side, while a value change redoes only its own side.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<Integer> elementBottom = element != null ? element.getBottom() : null;
            // Moves slot 0's observer onto the current element's bottom LiveData, releasing any
            // previous one; with no element the slot is cleared.
            updateLiveDataRegistration(0, elementBottom);
            // With no element or no value yet, null is passed to the adapter.
            DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineBottom, elementBottom != null ? elementBottom.getValue() : null);
        }
        // 0x32 is left's own bit 0x2 plus the element and full-invalidation bits; 0x34 for right
        // and 0x38 for top follow the same pattern.
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Integer> elementLeft = element != null ? element.getLeft() : null;
            updateLiveDataRegistration(1, elementLeft);
            DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineLeft, elementLeft != null ? elementLeft.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Integer> elementRight = element != null ? element.getRight() : null;
            updateLiveDataRegistration(2, elementRight);
            DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineRight, elementRight != null ? elementRight.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<Integer> elementTop = element != null ? element.getTop() : null;
            updateLiveDataRegistration(3, elementTop);
            DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineTop, elementTop != null ? elementTop.getValue() : null);
        }
    }
}
