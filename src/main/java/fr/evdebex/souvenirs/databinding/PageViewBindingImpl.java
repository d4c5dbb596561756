/*
 * Finds the page layout in the inflated page view and stores the page and album variables without
 * binding anything to them. The setters therefore set no dirty bits and request no rebind.
 * executeBindings only clears the mask that invalidateAll set.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;

/**
 * Binds no expressions: the page's elements are added to page_layout by the PageView.
 */
public class PageViewBindingImpl extends PageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // page_layout takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.page_layout, 1);
    }
    private long mDirtyFlags = -1L;

    public PageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the page layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots, because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the single pending pass.
                mDirtyFlags = 0x1L;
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
        if (BR.page == variableId) {
            setPage((PageViewModel) variable);
        }
        else if (BR.album == variableId) {
            setAlbum((AlbumViewModel) variable);
        }
        else {
            // Ids other than page and album return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable PageViewModel Page) {
        // Only stores the model; the view does not change and no rebind is requested.
        this.mPage = Page;
    }

    @Override
    public void setAlbum(@Nullable AlbumViewModel Album) {
        this.mAlbum = Album;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask makes hasPendingBindings return false from then on.
            mDirtyFlags = 0;
        }
    }
}
