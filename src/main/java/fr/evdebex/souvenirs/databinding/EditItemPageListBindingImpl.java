/*
 * Binds one page row of the album-editing list to a PageViewModel and an EditAlbumFragment. The
 * setters and the LiveData observer set bits in mDirtyFlags, and requestRebind leads to
 * executeBindings, which reads and clears those bits and then updates only the views whose inputs
 * changed. The audio mode chooses the status icon and its visibility, the page id becomes the
 * row's tag, a row click goes to the fragment's openPageEdition, and the delete icon calls
 * page.delete(). Every read or write of mDirtyFlags holds the instance lock, because setters and
 * LiveData changes can arrive between rebinds.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;

public class EditItemPageListBindingImpl extends EditItemPageListBinding implements fr.evdebex.souvenirs.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the page layout is found by id; it lands in slot 3 of the bindings array that the
        // private constructor casts by position.
        sViewsWithIds.put(R.id.page_layout, 3);
    }
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    @Nullable
    private OnClickListenerImpl mFragmentOpenPageEditionListener;

    public EditItemPageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views whose slots are fixed: 0 is the root layout, 1 and 2 are the two image
        // views, and 3 is the page layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditItemPageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; only field 0, the page's audio-mode LiveData, is
        // ever registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags these views carry; pageParent's tag is later reused to hold the page id
        // string.
        this.delImageview.setTag(null);
        this.pageAudioStatus.setTag(null);
        this.pageParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 1);
        // The first binding pass is driven only by flag 0x8, which invalidateAll sets below.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 3 is set. Because the masks 0xd, 0xa and
                // 0xc all contain 0x8, every view block in executeBindings runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.fragment == variableId) {
            setFragment((fr.evdebex.souvenirs.view.EditAlbumFragment) variable);
        }
        else if (BR.page == variableId) {
            setPage((fr.evdebex.souvenirs.viewmodel.PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable fr.evdebex.souvenirs.view.EditAlbumFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 falls only under the 0xa mask, so changing the fragment rebuilds the row
            // click listener and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setPage(@Nullable fr.evdebex.souvenirs.viewmodel.PageViewModel Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x4 falls under 0xd and 0xc, so a new page refreshes both the audio icon and the
            // row tag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the audio-mode LiveData registered in executeBindings. Any other
                // field id reports no change.
                return onChangePageLdAudioMode((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageLdAudioMode(androidx.lifecycle.LiveData<java.lang.Integer> PageLdAudioMode, int fieldId) {
        // Only a whole-value change marks the audio mode dirty. Other ids are ignored and report
        // no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change made during this pass sets
        // fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pageAudioMode = 0;
        fr.evdebex.souvenirs.view.EditAlbumFragment fragment = mFragment;
        java.lang.Integer pageLdAudioModeGetValue = null;
        android.graphics.drawable.Drawable pageAudioStatusDrawable = null;
        fr.evdebex.souvenirs.viewmodel.PageViewModel page = mPage;
        androidx.lifecycle.LiveData<java.lang.Integer> pageLdAudioMode = null;
        int pageAudioStatusVisibility = 0;
        boolean pageHasAudio = false;
        boolean pageHasNoAudio = false;
        java.lang.String pageIdToString = null;
        OnClickListenerImpl fragmentOpenPageEditionListener = null;
        java.util.UUID pageId = null;

        // 0xd is audio mode (0x1), page (0x4) and the initial pass (0x8); any of these re-reads
        // the audio mode.
        if ((dirtyFlags & 0xdL) != 0) {

                if (page != null) {
                    // read page.ldAudioMode
                    pageLdAudioMode = page.getLdAudioMode();
                }
                // This runs even when pageLdAudioMode is null, so the observer on field 0 always
                // follows the current page.
                updateLiveDataRegistration(0, pageLdAudioMode);


                if (pageLdAudioMode != null) {
                    // read page.ldAudioMode.getValue()
                    pageLdAudioModeGetValue = pageLdAudioMode.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue())
            pageAudioMode = androidx.databinding.ViewDataBinding.safeUnbox(pageLdAudioModeGetValue);


            // safeUnbox turns a missing page or a null value into 0. The flag notes map AUDIO_SET
            // to 1 and AUDIO_NONE to 0, so a page with no mode gets the no-audio icon and a hidden
            // status view.
            pageHasAudio = pageAudioMode == fr.evdebex.souvenirs.viewmodel.PageViewModel.AUDIO_SET;
            pageHasNoAudio = pageAudioMode == fr.evdebex.souvenirs.viewmodel.PageViewModel.AUDIO_NONE;
            // These branch bits are set only in the local copy and record which way each
            // comparison went, as listed in the flag notes.
            if((dirtyFlags & 0xdL) != 0) {
                if(pageHasAudio) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(pageHasNoAudio) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(pageAudioStatus.getContext(), pageHasAudio ? R.drawable.ic_baseline_audiotrack_24 : R.drawable.ic_noaudio)
                pageAudioStatusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(pageAudioStatus.getContext(), pageHasAudio ? R.drawable.ic_baseline_audiotrack_24 : R.drawable.ic_noaudio);
                // read androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue()) == 0 ? View.GONE : View.VISIBLE
                pageAudioStatusVisibility = pageHasNoAudio ? View.GONE : View.VISIBLE;
        }

        // 0xa is fragment (0x2) plus the initial pass. One OnClickListenerImpl is reused and
        // pointed at the new fragment. With a null fragment the local stays null, and the row's
        // click listener is cleared below.
        if (((dirtyFlags & 0xaL) != 0) && (fragment != null)) {
                // read (fragment)::openPageEdition
            mFragmentOpenPageEditionListener = (mFragmentOpenPageEditionListener == null) ? (mFragmentOpenPageEditionListener = new OnClickListenerImpl()) : mFragmentOpenPageEditionListener;
            fragmentOpenPageEditionListener = mFragmentOpenPageEditionListener.setValue(fragment);
        }
        // Only the initial pass attaches the delete listener. The callback reads mPage at click
        // time, so a later page change needs no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.delImageview.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.pageAudioStatus.setVisibility(pageAudioStatusVisibility);
            fr.evdebex.souvenirs.view.DataBindingAdapters.setSrcCompat(this.pageAudioStatus, pageAudioStatusDrawable);
        }
        // 0xc is page (0x4) plus the initial pass. A missing page or id sets the tag to null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (page != null) {
                    // read page.id
                    pageId = page.getId();
                }


                if (pageId != null) {
                    // read page.id.toString()
                    pageIdToString = pageId.toString();
                }
            this.pageParent.setTag(pageIdToString);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.pageParent.setOnClickListener(fragmentOpenPageEditionListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fr.evdebex.souvenirs.view.EditAlbumFragment value;
        /**
         * Returns null for a null value, so the caller installs no listener rather than one that
         * would dereference null in onClick.
         */
        public OnClickListenerImpl setValue(fr.evdebex.souvenirs.view.EditAlbumFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPageEdition(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page
        fr.evdebex.souvenirs.viewmodel.PageViewModel page = mPage;

        // The click does nothing while no page is bound, and sourceId is not checked.
        if (page != null) {
            // read page.delete()
            page.delete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page.ldAudioMode
        flag 1 (0x2L): fragment
        flag 2 (0x4L): page
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue()) == 1 is false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue()) == 1 is true
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue()) == 0 is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(page.ldAudioMode.getValue()) == 0 is true
    flag mapping end*/
}
