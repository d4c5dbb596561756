/*
 * Binds video_element_view to an AlbumViewModel and a VideoElementViewModel. Each setter call and
 * each LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of the bits, reads only the values whose bits are set, and pushes the results
 * out: layout bounds through DataBindingAdapters.setLayoutBounds, the background image through
 * setSrcCompat, and, on a full invalidation, a layout change listener. Every LiveData read is
 * paired with updateLiveDataRegistration, so a later change comes back through onFieldChange with
 * its slot number. Layout events return through _internalCallbackOnLayoutChange, which forwards
 * the view and both models to DataBindingAdapters.onLayoutChange.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;

/**
 * Implements the listener interface so that the OnLayoutChangeListener built in the constructor
 * can route layout events back into this binding.
 */
public class VideoElementViewBindingImpl extends VideoElementViewBinding implements fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views with no expressions are found by id. The layout (slot 0) and the
        // background image (slot 1) are found through their binding tags, which the constructor
        // clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_videoview, 2);
        sViewsWithIds.put(R.id.image_video, 3);
    }
    // listeners
    private final android.view.View.OnLayoutChangeListener mCallback10;
    /**
     * Holds the listener currently on the layout, so the next full rebind can pass it to the
     * adapter as the one to replace.
     */
    private android.view.View.OnLayoutChangeListener mOldCallback10;

    public VideoElementViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 is the layout, 1 the background image, 2 the video view and 3 the
        // video image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoElementViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each LiveData slot 0 to 6 used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.VideoView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Removes the binding tags now that the views are resolved.
        this.imageBackground.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the full-invalidate bit 0x200. Every
                // mask that executeBindings tests includes 0x200, so the next pass recomputes the
                // bounds and the background and attaches the listener.
                mDirtyFlags = 0x200L;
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
        // A value of the wrong type throws ClassCastException, and any other id than album and
        // element returns false.
        if (BR.album == variableId) {
            setAlbum((fr.evdebex.souvenirs.viewmodel.AlbumViewModel) variable);
        }
        else if (BR.element == variableId) {
            setElement((fr.evdebex.souvenirs.viewmodel.VideoElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks album dirty (0x80), notifies observers of the album, then schedules a rebind. Only
     * the margin expressions read the album.
     */
    public void setAlbum(@Nullable fr.evdebex.souvenirs.viewmodel.AlbumViewModel Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }
    /**
     * Marks element dirty (0x100), notifies the element's observers, then rebinds. Bounds, zoom
     * and image path all depend on it.
     */
    public void setElement(@Nullable fr.evdebex.souvenirs.viewmodel.VideoElementViewModel Element) {
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case is the slot number given to updateLiveDataRegistration in
                // executeBindings. Returning true tells the base class that a rebind is needed.
                return onChangeElementBottom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeElementImagePath((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAlbumLdElementMargin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeElementRight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeElementLeft((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeElementZoom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeElementTop((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElementBottom(androidx.lifecycle.LiveData<java.lang.Integer> ElementBottom, int fieldId) {
        // LiveData changes arrive as BR._all. Bit 0x1 belongs only to mask 0x3dd, so a change to
        // bottom recomputes just the bounds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementImagePath(androidx.lifecycle.LiveData<java.lang.String> ElementImagePath, int fieldId) {
        // Bit 0x2 belongs only to mask 0x322, so an image path change redoes the background image
        // but not the bounds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumLdElementMargin(androidx.lifecycle.LiveData<java.lang.Integer> AlbumLdElementMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The album margin feeds all four bounds, so its bit 0x4 sits in mask 0x3dd.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementRight(androidx.lifecycle.LiveData<java.lang.Integer> ElementRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 for right triggers only the bounds update.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementLeft(androidx.lifecycle.LiveData<java.lang.Integer> ElementLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 for left triggers only the bounds update.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementZoom(androidx.lifecycle.LiveData<java.lang.Integer> ElementZoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 belongs only to mask 0x322, so a zoom change re-decides the
                    // background image.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementTop(androidx.lifecycle.LiveData<java.lang.Integer> ElementTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 for top triggers only the bounds update.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by changes that arrive
            // during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so every read below in this pass uses the same pair of models.
        fr.evdebex.souvenirs.viewmodel.AlbumViewModel album = mAlbum;
        fr.evdebex.souvenirs.viewmodel.VideoElementViewModel element = mElement;

        int albumLdElementMarginGetValueUnboxed = 0;
        int marginBottom = 0;
        boolean elementZoomAtLeast100 = false;
        java.lang.String elementImagePathGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementBottom = null;
        int marginRight = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> elementRight = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementZoom = null;
        int marginLeft = 0;
        int elementZoomGetValueUnboxed = 0;
        int marginTop = 0;
        androidx.lifecycle.LiveData<java.lang.String> elementImagePath = null;
        int elementTopGetValueUnboxed = 0;
        int elementLeftGetValueUnboxed = 0;
        int elementRightGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> albumLdElementMargin = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementTop = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementLeft = null;
        int elementBottomGetValueUnboxed = 0;
        java.lang.String imageBackgroundPath = null;

        // Mask 0x3dd covers every bit except image path (0x2) and zoom (0x20): album, element,
        // margin, the four bounds and full invalidation.
        if ((dirtyFlags & 0x3ddL) != 0) {

                if (album != null) {
                    // read album.ldElementMargin
                    albumLdElementMargin = album.getLdElementMargin();
                }
                // Observes the current margin LiveData in slot 2. When album is null this passes
                // null instead, so slot 2 then watches nothing.
                updateLiveDataRegistration(2, albumLdElementMargin);


                // read androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue())
                albumLdElementMarginGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(albumLdElementMargin != null ? albumLdElementMargin.getValue() : null);
        }
        // Mask 0x3ff covers bits 0x1 through 0x200, so it guards both the bounds block and the
        // zoom block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x3ddL) != 0) {

                    if (element != null) {
                        // read element.bottom, element.right, element.left and element.top
                        elementBottom = element.getBottom();
                        elementRight = element.getRight();
                        elementLeft = element.getLeft();
                        elementTop = element.getTop();
                    }
                    updateLiveDataRegistration(0, elementBottom);
                    updateLiveDataRegistration(3, elementRight);
                    updateLiveDataRegistration(4, elementLeft);
                    updateLiveDataRegistration(6, elementTop);

                    // safeUnbox gives 0 for a null value or a missing LiveData, so an unset bound
                    // counts as 0.
                    elementBottomGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementBottom != null ? elementBottom.getValue() : null);
                    elementRightGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementRight != null ? elementRight.getValue() : null);
                    elementLeftGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementLeft != null ? elementLeft.getValue() : null);
                    elementTopGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementTop != null ? elementTop.getValue() : null);

                    // the element's bounds, shrunk by the album's element margin
                    marginBottom = elementBottomGetValueUnboxed - albumLdElementMarginGetValueUnboxed;
                    // Example: left 10, top 20, right 110 and bottom 220 with margin 5 give 15,
                    // 25, 105 and 215, which pulls each edge 5 inward.
                    marginRight = elementRightGetValueUnboxed - albumLdElementMarginGetValueUnboxed;
                    marginLeft = elementLeftGetValueUnboxed + albumLdElementMarginGetValueUnboxed;
                    marginTop = elementTopGetValueUnboxed + albumLdElementMarginGetValueUnboxed;
            }
            // Mask 0x322 is full invalidation, element, zoom or image path.
            if ((dirtyFlags & 0x322L) != 0) {

                    if (element != null) {
                        // read element.zoom
                        elementZoom = element.getZoom();
                    }
                    updateLiveDataRegistration(5, elementZoom);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.zoom.getValue())
                    elementZoomGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementZoom != null ? elementZoom.getValue() : null);


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(element.zoom.getValue())) >= (100)
                    elementZoomAtLeast100 = (elementZoomGetValueUnboxed) >= (100);
                // Records which case applies in the local copy only: 0x800 when zoom is at least
                // 100, 0x400 when it is below. These bits never reach mDirtyFlags.
                if((dirtyFlags & 0x322L) != 0) {
                    if(elementZoomAtLeast100) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x322L) != 0) {


            // The image path is read and observed only when zoom is below 100.
            if ((dirtyFlags & 0x400L) != 0) {

                    if (element != null) {
                        // read element.imagePath
                        elementImagePath = element.getImagePath();
                    }
                    updateLiveDataRegistration(1, elementImagePath);


                    if (elementImagePath != null) {
                        // read element.imagePath.getValue()
                        elementImagePathGetValue = elementImagePath.getValue();
                    }
            }

                // Example: a zoom of 80 passes the image path on, while 100 or 150 pass null. A
                // missing zoom unboxes to 0, so the path is used in that case.
                imageBackgroundPath = elementZoomAtLeast100 ? null : elementImagePathGetValue;
        }
        if ((dirtyFlags & 0x322L) != 0) {

            fr.evdebex.souvenirs.view.DataBindingAdapters.setSrcCompat(this.imageBackground, imageBackgroundPath);
        }
            if ((dirtyFlags & 0x200L) != 0) {

                // Runs only on full invalidation. The adapter takes the previous listener and the
                // new one; after the first pass both are the same instance.
                androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.layout, mOldCallback10, mCallback10);
            }

        if ((dirtyFlags & 0x3ddL) != 0) {

            // The four margins are only computed under the same 0x3dd mask, so the values passed
            // here are current.
            fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutBounds(this.layout, marginLeft, marginTop, marginRight, marginBottom);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Remembered so the next full rebind names this listener as the one being replaced.
            mOldCallback10 = mCallback10;
        }
    }

    /**
     * sourceId and the old and new bounds are ignored, since there is only the one listener.
     */
    @Override
    public final void _internalCallbackOnLayoutChange(int sourceId , android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8) {
        // localize variables for thread safety
        // album
        fr.evdebex.souvenirs.viewmodel.AlbumViewModel album = mAlbum;
        // element
        fr.evdebex.souvenirs.viewmodel.VideoElementViewModel element = mElement;

        // Passes the live models, so a null album or element reaches the adapter as null.
        fr.evdebex.souvenirs.view.DataBindingAdapters.onLayoutChange(callbackArg_0, element, album);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
