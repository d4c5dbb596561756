/*
 * Builds the concrete binding for unknown_element_view. It takes the five identified child views
 * and the root ConstraintLayout from the inflated hierarchy and hands them to the base class. No
 * expression is bound and no LiveData is observed. setElement only stores the value, and
 * executeBindings only clears the flag that invalidateAll set, so this class never updates its
 * views after construction.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;

public class UnknownElementViewBindingImpl extends UnknownElementViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which is why six slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 1);
        sViewsWithIds.put(R.id.guideline_top, 2);
        sViewsWithIds.put(R.id.unknown_imageview, 3);
        sViewsWithIds.put(R.id.guideline_bottom, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UnknownElementViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UnknownElementViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the guidelines in bottom, left, right, top order, so the
        // slots are picked to match the id map: bottom 4, left 1, right 5, top 2, and the image 3.
        // The count of 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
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
        // A value of another type throws ClassCastException, and any other id than element
        // returns false.
        if (BR.element == variableId) {
            setElement((fr.evdebex.souvenirs.viewmodel.TextElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setElement(@Nullable fr.evdebex.souvenirs.viewmodel.TextElementViewModel Element) {
        // Only stores the value. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from element.
        this.mElement = Element;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is ever registered, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
