/*
 * Keeps an image element view in step with two view models: the element's LiveData fields (bounds,
 * image path, transform type, offsets, zoom, panorama flag, selection, id) and the album's element
 * margin. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, reads just the values behind them, re-registers each
 * LiveData it reads under its numbered slot, and pushes the results into the four image views and
 * the constraint layout. Bits 0 to 12 are the LiveData slots, 13 and 14 the album and element
 * variables, and 15 a full rebind; higher bits are set only inside executeBindings, to choose
 * which transform values to read.
 */
package fr.evdebex.souvenirs.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener;
import fr.evdebex.souvenirs.view.DataBindingAdapters;
import fr.evdebex.souvenirs.view.ImageElementView;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.VideoElementViewModel;

import java.util.UUID;

/**
 * Implements OnLayoutChangeListener.Listener so the mCallback11 wrapper can call back into
 * _internalCallbackOnLayoutChange, which forwards each layout change on the root layout to
 * DataBindingAdapters.onLayoutChange.
 */
public class ImageElementViewBindingImpl extends ImageElementViewBinding implements OnLayoutChangeListener.Listener {

    /**
     * Both lookups are null, so mapBindings works from the tagged views alone, with no included
     * layouts and no extra id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One listener instance, created once in the constructor; executeBindings installs it on the
     * layout during a full rebind.
     */
    @NonNull
    private final View.OnLayoutChangeListener mCallback11;
    // listener currently installed on the layout, replaced on rebind
    private View.OnLayoutChangeListener mOldCallback11;

    /**
     * mapBindings collects 5 views into the array: index 0 is the root ConstraintLayout and 1 to 4
     * are the image views, in the order the super constructor takes them.
     */
    public ImageElementViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageElementViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData slots, 0 to 12, matching the onFieldChange cases and the
        // ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 13
            , (ImageView) bindings[1]
            , (ImageElementView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers once the views have been found.
        this.imageBackground.setTag(null);
        this.imageImageview.setTag(null);
        this.imagePanorama.setTag(null);
        this.imageVideo.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnLayoutChange, which does not
        // use it.
        mCallback11 = new OnLayoutChangeListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 15 alone is enough, because every view-update mask
                // in executeBindings contains 0x8000, so all views are bound.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, including flags raised after executeBindings took its
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than album and element; a value of the wrong type for a
        // known id fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.album == variableId) {
            setAlbum((AlbumViewModel) variable);
        }
        else if (BR.element == variableId) {
            setElement((ImageElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable AlbumViewModel Album) {
        // Bit 13 (0x2000) appears only in mask 0xf2c1, so a new album recomputes only the margins
        // and layout bounds, and re-registers slot 9 to the new album's margin LiveData.
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }
    @Override
    public void setElement(@Nullable ImageElementViewModel Element) {
        // Bit 14 (0x4000) is in every element-driven mask, so a new element refreshes all views
        // and re-registers each element LiveData slot it reads.
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each case sets flag 1
        // << slot; for example, slot 9 (album margin) sets 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeElementBottom((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeElementTransformType((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeElementOffsetX((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeElementImagePath((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeElementLdIsPano((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeElementIsSelected((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeElementRight((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeElementLeft((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeElementOffsetY((LiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeAlbumLdElementMargin((LiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeElementId((LiveData<UUID>) object, fieldId);
            case 11 :
                return onChangeElementZoom((LiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeElementTop((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElementBottom(LiveData<Integer> ElementBottom, int fieldId) {
        // Only BR._all (the LiveData value itself) marks the field dirty. Any other id is
        // ignored and returns false. The same rule holds for every onChange method below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementTransformType(LiveData<Integer> ElementTransformType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementOffsetX(LiveData<Integer> ElementOffsetX, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementImagePath(LiveData<String> ElementImagePath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementLdIsPano(LiveData<Boolean> ElementLdIsPano, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementIsSelected(LiveData<Boolean> ElementIsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementRight(LiveData<Integer> ElementRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementLeft(LiveData<Integer> ElementLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementOffsetY(LiveData<Integer> ElementOffsetY, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only slot fed by the album rather than the element; its bit 0x200 falls in mask 0xf2c1,
     * so it affects only the layout bounds.
     */
    private boolean onChangeAlbumLdElementMargin(LiveData<Integer> AlbumLdElementMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementId(LiveData<UUID> ElementId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementZoom(LiveData<Integer> ElementZoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementTop(LiveData<Integer> ElementTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means that a flag set by another thread during
        // this pass stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one album and one element for the whole pass, even if a setter runs
        // concurrently.
        AlbumViewModel album = mAlbum;
        ImageElementViewModel element = mElement;
        int albumLdElementMarginGetValueUnboxed = 0;
        int marginLeft = 0;
        int marginTop = 0;
        int marginRight = 0;
        int marginBottom = 0;
        Integer elementTransformTypeGetValue = null;
        String elementImagePathGetValue = null;
        boolean elementIsZoomOffset = false;
        float imageImageviewAlpha = 0.0f;
        int imagePanoramaVisibility = 0;
        boolean elementIsSelectedGetValueUnboxed = false;
        UUID elementIdGetValue = null;
        LiveData<Integer> elementZoom = null;
        Integer elementZoomGetValue = null;
        boolean elementZoomAtLeast100 = false;
        int imageVideoVisibility = 0;
        Integer elementOffsetXGetValue = null;
        Integer elementOffsetYGetValue = null;

        // The margin is read whenever any bound changes, because all four edges are recomputed
        // from both the bounds and the margin.
        if ((dirtyFlags & 0xf2c1L) != 0) {
            LiveData<Integer> albumLdElementMargin = null;
            if (album != null) {
                // read album.ldElementMargin
                albumLdElementMargin = album.getLdElementMargin();
            }
            updateLiveDataRegistration(9, albumLdElementMargin);

            // read safeUnbox(album.ldElementMargin.value)
            albumLdElementMarginGetValueUnboxed = ViewDataBinding.safeUnbox(albumLdElementMargin != null ? albumLdElementMargin.getValue() : null);
        }
        // 0xffff covers all 16 base bits, so this block runs on any change to a variable or a
        // LiveData.
        if ((dirtyFlags & 0xffffL) != 0) {

            if ((dirtyFlags & 0xf2c1L) != 0) {
                LiveData<Integer> elementBottom = null;
                LiveData<Integer> elementRight = null;
                LiveData<Integer> elementLeft = null;
                LiveData<Integer> elementTop = null;
                if (element != null) {
                    elementBottom = element.getBottom();
                    elementRight = element.getRight();
                    elementLeft = element.getLeft();
                    elementTop = element.getTop();
                }
                updateLiveDataRegistration(0, elementBottom);
                updateLiveDataRegistration(6, elementRight);
                updateLiveDataRegistration(7, elementLeft);
                updateLiveDataRegistration(12, elementTop);

                // Bounds that are null or have no value unbox to 0.
                int elementBottomGetValueUnboxed = ViewDataBinding.safeUnbox(elementBottom != null ? elementBottom.getValue() : null);
                int elementRightGetValueUnboxed = ViewDataBinding.safeUnbox(elementRight != null ? elementRight.getValue() : null);
                int elementLeftGetValueUnboxed = ViewDataBinding.safeUnbox(elementLeft != null ? elementLeft.getValue() : null);
                int elementTopGetValueUnboxed = ViewDataBinding.safeUnbox(elementTop != null ? elementTop.getValue() : null);

                // the element bounds are shrunk by the album margin on every side
                marginBottom = elementBottomGetValueUnboxed - albumLdElementMarginGetValueUnboxed;
                // For example, left 10, top 20, right 110, bottom 220 and margin 4 give 14, 24,
                // 106 and 216.
                marginRight = elementRightGetValueUnboxed - albumLdElementMarginGetValueUnboxed;
                marginLeft = elementLeftGetValueUnboxed + albumLdElementMarginGetValueUnboxed;
                marginTop = elementTopGetValueUnboxed + albumLdElementMarginGetValueUnboxed;
            }
            // Transform type and image path are read together because the zoom/offset image call,
            // the alpha and the background path all need the path.
            if ((dirtyFlags & 0xc90eL) != 0) {
                LiveData<Integer> elementTransformType = null;
                LiveData<String> elementImagePath = null;
                if (element != null) {
                    // read element.transformType
                    elementTransformType = element.getTransformType();
                    // read element.imagePath
                    elementImagePath = element.getImagePath();
                }
                updateLiveDataRegistration(1, elementTransformType);
                updateLiveDataRegistration(3, elementImagePath);

                if (elementTransformType != null) {
                    elementTransformTypeGetValue = elementTransformType.getValue();
                }
                if (elementImagePath != null) {
                    elementImagePathGetValue = elementImagePath.getValue();
                }

                // read element.transformType.value == TRANSFORM_ZOOM_OFFSET
                if (elementTransformTypeGetValue != null) {
                    // A null transform type leaves elementIsZoomOffset false, so offsets and zoom
                    // later fall back to 0.
                    elementIsZoomOffset = elementTransformTypeGetValue.equals(ImageElementViewModel.TRANSFORM_ZOOM_OFFSET);
                }
                if(elementIsZoomOffset) {
                        // offsetX (0x20000L), offsetY (0x8000000L) and zoom (0x20000000L) are needed
                        dirtyFlags |= 0x28020000L;
                }
                else {
                        dirtyFlags |= 0x14010000L;
                }
                // An empty path gives alpha 0.1 and dims the image; a null path is not equal to ""
                // and gives 1.0, as does any other path.
                if ((dirtyFlags & 0xc008L) != 0) {
                    // read (element.imagePath.value) == ("")
                    boolean elementImagePathGetValueEmpty = "".equals(elementImagePathGetValue);
                    if(elementImagePathGetValueEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                    imageImageviewAlpha = elementImagePathGetValueEmpty ? 0.1f : 1.0f;
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> elementLdIsPano = null;
                if (element != null) {
                    // read element.ldIsPano
                    elementLdIsPano = element.getLdIsPano();
                }
                updateLiveDataRegistration(4, elementLdIsPano);

                // read safeUnbox(element.ldIsPano.value)
                boolean elementLdIsPanoGetValueUnboxed = ViewDataBinding.safeUnbox(elementLdIsPano != null ? elementLdIsPano.getValue() : null);
                if(elementLdIsPanoGetValueUnboxed) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                imagePanoramaVisibility = elementLdIsPanoGetValueUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> elementIsSelected = null;
                if (element != null) {
                    // read element.isSelected
                    elementIsSelected = element.getIsSelected();
                }
                updateLiveDataRegistration(5, elementIsSelected);

                // read safeUnbox(element.isSelected.value)
                elementIsSelectedGetValueUnboxed = ViewDataBinding.safeUnbox(elementIsSelected != null ? elementIsSelected.getValue() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<UUID> elementId = null;
                if (element != null) {
                    // read element.id
                    elementId = element.getId();
                }
                updateLiveDataRegistration(10, elementId);

                if (elementId != null) {
                    // read element.id.value
                    elementIdGetValue = elementId.getValue();
                }
            }
            // Zoom is read here, whatever the transform type, because it decides whether the
            // background shows the image.
            if ((dirtyFlags & 0xc808L) != 0) {
                if (element != null) {
                    // read element.zoom
                    elementZoom = element.getZoom();
                }
                updateLiveDataRegistration(11, elementZoom);

                if (elementZoom != null) {
                    elementZoomGetValue = elementZoom.getValue();
                }
                // read safeUnbox(element.zoom.value) >= 100
                elementZoomAtLeast100 = ViewDataBinding.safeUnbox(elementZoomGetValue) >= 100;
                if(elementZoomAtLeast100) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xc000L) != 0) {
                // A null element is not an instance, so the video icon is GONE. This runs only on
                // element or full rebinds, since the element's class changes only with the
                // element.
                boolean elementIsVideo = element instanceof VideoElementViewModel;
                if(elementIsVideo) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                imageVideoVisibility = elementIsVideo ? View.VISIBLE : View.GONE;
            }
        }
        // Bit 0x20000 is set only when the transform is zoom-offset, so offsetX is read only then;
        // otherwise elementOffsetXGetValue stays null.
        if ((dirtyFlags & 0x20000L) != 0) {
            LiveData<Integer> elementOffsetX = null;
            if (element != null) {
                // read element.offsetX
                elementOffsetX = element.getOffsetX();
            }
            updateLiveDataRegistration(2, elementOffsetX);

            if (elementOffsetX != null) {
                elementOffsetXGetValue = elementOffsetX.getValue();
            }
        }
        // the background shows the image path only while zoom is below 100
        String imageBackgroundPath = null;
        if ((dirtyFlags & 0xc808L) != 0) {
            imageBackgroundPath = elementZoomAtLeast100 ? null : elementImagePathGetValue;
        }
        // Like offsetX, offsetY is read only under the zoom-offset bit 0x8000000.
        if ((dirtyFlags & 0x8000000L) != 0) {
            LiveData<Integer> elementOffsetY = null;
            if (element != null) {
                // read element.offsetY
                elementOffsetY = element.getOffsetY();
            }
            updateLiveDataRegistration(8, elementOffsetY);

            if (elementOffsetY != null) {
                elementOffsetYGetValue = elementOffsetY.getValue();
            }
        }
        // Reads zoom for the zoom-offset path; when mask 0xc808 also matched above, the same
        // LiveData is read a second time with the same result.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (element != null) {
                // read element.zoom
                elementZoom = element.getZoom();
            }
            updateLiveDataRegistration(11, elementZoom);

            if (elementZoom != null) {
                elementZoomGetValue = elementZoom.getValue();
            }
        }
        int elementOffsetXGetValueUnboxed = 0;
        int elementOffsetYGetValueUnboxed = 0;
        int elementZoomGetValueUnboxed = 0;
        // For example, zoom-offset with offsetX 5, offsetY null and zoom 120 passes 5, 0 and 120;
        // any other transform passes 0, 0 and 0.
        if ((dirtyFlags & 0xc90eL) != 0) {
            // offset and zoom only apply when transformType == TRANSFORM_ZOOM_OFFSET
            elementOffsetXGetValueUnboxed = ViewDataBinding.safeUnbox(elementIsZoomOffset ? elementOffsetXGetValue : null);
            elementOffsetYGetValueUnboxed = ViewDataBinding.safeUnbox(elementIsZoomOffset ? elementOffsetYGetValue : null);
            elementZoomGetValueUnboxed = ViewDataBinding.safeUnbox(elementIsZoomOffset ? elementZoomGetValue : null);
        }

        if ((dirtyFlags & 0xc808L) != 0) {
            DataBindingAdapters.setSrcCompat(this.imageBackground, imageBackgroundPath);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // View.setAlpha exists from API 11, so older devices keep their previous alpha.
            if(getBuildSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {

                    this.imageImageview.setAlpha(imageImageviewAlpha);
            }
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // A null transform type is passed through unchanged to setScaleType.
            DataBindingAdapters.setScaleType(this.imageImageview, elementTransformTypeGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            DataBindingAdapters.setSelected(this.imageImageview, elementIsSelectedGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // Stores the element UUID as the view tag, replacing the null tag set in the
            // constructor.
            this.imageImageview.setTag(elementIdGetValue);
        }
        if ((dirtyFlags & 0xc90eL) != 0) {
            DataBindingAdapters.setSrcCompatZoomOffset(this.imageImageview, elementImagePathGetValue, elementOffsetXGetValueUnboxed, elementOffsetYGetValueUnboxed, elementZoomGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.imagePanorama.setVisibility(imagePanoramaVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            this.imageVideo.setVisibility(imageVideoVisibility);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Runs only on a full rebind: removes mOldCallback11, which is null the first time,
            // and adds mCallback11.
            ViewBindingAdapter.setOnLayoutChangeListener(this.layout, mOldCallback11, mCallback11);
        }
        if ((dirtyFlags & 0xf2c1L) != 0) {
            DataBindingAdapters.setLayoutBounds(this.layout, marginLeft, marginTop, marginRight, marginBottom);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Recorded after the swap, so the next full rebind removes this same instance before
            // re-adding it, and the listener is never attached twice.
            mOldCallback11 = mCallback11;
        }
    }

    @Override
    public final void _internalCallbackOnLayoutChange(int sourceId , View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // localize variables for thread safety
        AlbumViewModel album = mAlbum;

        // Uses neither sourceId nor the coordinates, and reads mElement at call time, so it may
        // pass null before an element is set.
        DataBindingAdapters.onLayoutChange(view, mElement, album);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): element.bottom
        flag 1 (0x2L): element.transformType
        flag 2 (0x4L): element.offsetX
        flag 3 (0x8L): element.imagePath
        flag 4 (0x10L): element.ldIsPano
        flag 5 (0x20L): element.isSelected
        flag 6 (0x40L): element.right
        flag 7 (0x80L): element.left
        flag 8 (0x100L): element.offsetY
        flag 9 (0x200L): album.ldElementMargin
        flag 10 (0x400L): element.id
        flag 11 (0x800L): element.zoom
        flag 12 (0x1000L): element.top
        flag 13 (0x2000L): album
        flag 14 (0x4000L): element
        flag 15 (0x8000L): invalidateAll
    flag mapping end*/
}
