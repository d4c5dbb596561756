/*
 * Keeps a text element's container and text view in step with its view model and its album.
 * Setters and LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits, reads only the groups whose bits are set, and writes bounds,
 * text, style, selection and tag to the views. Eight LiveData values are observed through numbered
 * slots that onFieldChange maps back to bits. A layout-change listener forwards each layout pass
 * to DataBindingAdapters.onLayoutChange with the current element and album. Every read or write of
 * the flags happens under the instance lock.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener;

public class TextElementViewBindingImpl extends TextElementViewBinding implements fr.evdebex.souvenirs.generated.callback.OnLayoutChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings fills its two slots, the root and the text view, without
        // any id lookup.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnLayoutChangeListener mCallback1;
    /**
     * The listener last installed on layout, null before the first full refresh; the adapter
     * removes it before adding the new one.
     */
    private android.view.View.OnLayoutChangeListener mOldCallback1;

    public TextElementViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextElementViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, 0 to 7, one per LiveData registered in executeBindings;
        // bindings[0] is the root ConstraintLayout itself.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fr.evdebex.souvenirs.view.TextElementView) bindings[1]
            );
        // Clears the tags on both views after mapBindings has found them; setRootTag then records
        // this binding on the root.
        this.layout.setTag(null);
        this.textElement.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll schedules the first pass, which installs this listener
        // because 0x400 is set.
        mCallback1 = new OnLayoutChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone runs every group in executeBindings, since each mask includes it. It
                // is also the only bit that installs the layout listener.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings, including the all-ones start value.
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
        // Any other id than album and element returns false so the caller knows it was not
        // accepted.
        if (BR.album == variableId) {
            setAlbum((fr.evdebex.souvenirs.viewmodel.AlbumViewModel) variable);
        }
        else if (BR.element == variableId) {
            setElement((fr.evdebex.souvenirs.viewmodel.TextElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbum(@Nullable fr.evdebex.souvenirs.viewmodel.AlbumViewModel Album) {
        this.mAlbum = Album;
        synchronized(this) {
            // 0x100 appears only in the bounds mask 0x7b9, so a new album recomputes margins and
            // leaves text, selection and tag alone.
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged informs observers of this binding itself; super.requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }
    public void setElement(@Nullable fr.evdebex.souvenirs.viewmodel.TextElementViewModel Element) {
        this.mElement = Element;
        synchronized(this) {
            // 0x200 is in every group mask, so a new element refreshes bounds, text, selection and
            // tag.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot n sets bit 1 << n, so
        // slot 5, the album margin, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeElementBottom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeElementIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeElementText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeElementRight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeElementLeft((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeAlbumLdElementMargin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeElementId((androidx.lifecycle.LiveData<java.util.UUID>) object, fieldId);
            case 7 :
                return onChangeElementTop((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElementBottom(androidx.lifecycle.LiveData<java.lang.Integer> ElementBottom, int fieldId) {
        // Only BR._all, a whole-value change, marks dirty. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ElementIsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementText(androidx.lifecycle.LiveData<java.lang.String> ElementText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementRight(androidx.lifecycle.LiveData<java.lang.Integer> ElementRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementLeft(androidx.lifecycle.LiveData<java.lang.Integer> ElementLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The album margin feeds all four bounds, so 0x20 belongs to the bounds mask 0x7b9.
     */
    private boolean onChangeAlbumLdElementMargin(androidx.lifecycle.LiveData<java.lang.Integer> AlbumLdElementMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElementId(androidx.lifecycle.LiveData<java.util.UUID> ElementId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Top is slot 7; 0x80 is the highest LiveData bit, below the variable bits 0x100 and 0x200.
     */
    private boolean onChangeElementTop(androidx.lifecycle.LiveData<java.lang.Integer> ElementTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so a change that arrives during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once; a setter running during this pass takes effect in the next
        // one.
        fr.evdebex.souvenirs.viewmodel.AlbumViewModel album = mAlbum;
        fr.evdebex.souvenirs.viewmodel.TextElementViewModel element = mElement;
        java.lang.String textElementText = null;
        int elementRightGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.util.UUID> elementId = null;
        java.util.UUID elementIdGetValue = null;
        int albumLdElementMarginGetValueUnboxed = 0;
        int elementLeftGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> elementIsSelected = null;
        androidx.lifecycle.LiveData<java.lang.Integer> albumLdElementMargin = null;
        int marginLeft = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> elementLeft = null;
        int marginRight = 0;
        java.lang.Integer elementRightGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementTop = null;
        int elementBottomGetValueUnboxed = 0;
        java.lang.String elementTextGetValue = null;
        int marginBottom = 0;
        int elementTopGetValueUnboxed = 0;
        int marginTop = 0;
        java.lang.Integer elementBottomGetValue = null;
        int textElementColor = 0;
        java.lang.Boolean elementIsSelectedGetValue = null;
        java.lang.Integer elementTopGetValue = null;
        boolean elementIsSelectedGetValueUnboxed = false;
        boolean elementTextEmpty = false;
        java.lang.Integer elementLeftGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementRight = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elementBottom = null;
        androidx.lifecycle.LiveData<java.lang.String> elementText = null;
        java.lang.Integer albumLdElementMarginGetValue = null;
        android.graphics.Typeface textElementTypeface = null;

        // Bounds mask 0x7b9: bottom, right, left, top, margin, album, element or a full refresh.
        if ((dirtyFlags & 0x7b9L) != 0) {



                if (album != null) {
                    // read album.ldElementMargin
                    albumLdElementMargin = album.getLdElementMargin();
                }
                // Registers slot 5 on the current margin LiveData, or drops the registration when
                // it is null, so a replaced album stops being observed.
                updateLiveDataRegistration(5, albumLdElementMargin);


                // safeUnbox turns a missing album, LiveData or value into 0, so the bounds then
                // get no margin.
                if (albumLdElementMargin != null) {
                    // read album.ldElementMargin.getValue()
                    albumLdElementMarginGetValue = albumLdElementMargin.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue())
                albumLdElementMarginGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(albumLdElementMarginGetValue);
        }
        // 0x7ff covers every bit, so any change enters this block; the inner masks choose the
        // work.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Shrinks the element's box by the margin on every side. For example, left 100, top
            // 50, right 300 and bottom 200 with margin 8 give marginLeft 108, marginTop 58,
            // marginRight 292 and marginBottom 192.
            if ((dirtyFlags & 0x7b9L) != 0) {



                    if (element != null) {
                        // read element.bottom
                        elementBottom = element.getBottom();
                        // read element.right
                        elementRight = element.getRight();
                        // read element.left
                        elementLeft = element.getLeft();
                        // read element.top
                        elementTop = element.getTop();
                    }
                    // All four sides are re-registered and re-read together, so a change to one
                    // side recomputes every side.
                    updateLiveDataRegistration(0, elementBottom);
                    updateLiveDataRegistration(3, elementRight);
                    updateLiveDataRegistration(4, elementLeft);
                    updateLiveDataRegistration(7, elementTop);


                    if (elementBottom != null) {
                        // read element.bottom.getValue()
                        elementBottomGetValue = elementBottom.getValue();
                    }
                    if (elementRight != null) {
                        // read element.right.getValue()
                        elementRightGetValue = elementRight.getValue();
                    }
                    if (elementLeft != null) {
                        // read element.left.getValue()
                        elementLeftGetValue = elementLeft.getValue();
                    }
                    if (elementTop != null) {
                        // read element.top.getValue()
                        elementTopGetValue = elementTop.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.bottom.getValue())
                    elementBottomGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementBottomGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.right.getValue())
                    elementRightGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementRightGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.left.getValue())
                    elementLeftGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementLeftGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.top.getValue())
                    elementTopGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementTopGetValue);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(element.bottom.getValue())) - (androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue()))
                    marginBottom = (elementBottomGetValueUnboxed) - (albumLdElementMarginGetValueUnboxed);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(element.right.getValue())) - (androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue()))
                    marginRight = (elementRightGetValueUnboxed) - (albumLdElementMarginGetValueUnboxed);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(element.left.getValue())) + (androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue()))
                    marginLeft = (elementLeftGetValueUnboxed) + (albumLdElementMarginGetValueUnboxed);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(element.top.getValue())) + (androidx.databinding.ViewDataBinding.safeUnbox(album.ldElementMargin.getValue()))
                    marginTop = (elementTopGetValueUnboxed) + (albumLdElementMarginGetValueUnboxed);
            }
            // Selection mask 0x602: isSelected, element or a full refresh. A null element,
            // LiveData or value unboxes to false.
            if ((dirtyFlags & 0x602L) != 0) {



                    if (element != null) {
                        // read element.isSelected
                        elementIsSelected = element.getIsSelected();
                    }
                    updateLiveDataRegistration(1, elementIsSelected);


                    if (elementIsSelected != null) {
                        // read element.isSelected.getValue()
                        elementIsSelectedGetValue = elementIsSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(element.isSelected.getValue())
                    elementIsSelectedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(elementIsSelectedGetValue);
            }
            // Id mask 0x640: the UUID becomes the text view's tag, null when the element or value
            // is missing.
            if ((dirtyFlags & 0x640L) != 0) {



                    if (element != null) {
                        // read element.id
                        elementId = element.getId();
                    }
                    updateLiveDataRegistration(6, elementId);


                    if (elementId != null) {
                        // read element.id.getValue()
                        elementIdGetValue = elementId.getValue();
                    }
            }
            // Text mask 0x604. Only the empty string counts as empty. Null text leaves
            // elementTextEmpty false, so the view gets null text, normal style and the default
            // color.
            if ((dirtyFlags & 0x604L) != 0) {



                    if (element != null) {
                        // read element.text
                        elementText = element.getText();
                    }
                    updateLiveDataRegistration(2, elementText);


                    if (elementText != null) {
                        // read element.text.getValue()
                        elementTextGetValue = elementText.getValue();
                    }


                    // Empty text shows the hint string in italic with the hint color instead of
                    // the value.
                    if (elementTextGetValue != null) {
                        // read element.text.getValue().equals("")
                        elementTextEmpty = elementTextGetValue.equals("");
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(elementTextEmpty) {
                        dirtyFlags |= 0x15000L;
                    }
                    else {
                        dirtyFlags |= 0xa800L;
                    }
                }


                // read element.text.getValue().equals("") ? textElement.getResources().getString(R.string.text_element_hint) : element.text.getValue()
                textElementText = elementTextEmpty ? textElement.getResources().getString(R.string.text_element_hint) : elementTextGetValue;
                // read element.text.getValue().equals("") ? R.color.textHint : R.color.textDefault
                textElementColor = getColorFromResource(textElement, elementTextEmpty ? R.color.textHint : R.color.textDefault);
                // read element.text.getValue().equals("") ? italic : normal
                textElementTypeface = android.graphics.Typeface.defaultFromStyle(elementTextEmpty ? android.graphics.Typeface.ITALIC : android.graphics.Typeface.NORMAL);
            }
        }
        // Runs only on a full refresh, since no setter or observer sets 0x400; the listener is
        // installed once per invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            // Removes mOldCallback1 and adds mCallback1. After the first pass both are the same
            // instance, so the listener ends up attached once.
            androidx.databinding.adapters.ViewBindingAdapter.setOnLayoutChangeListener(this.layout, mOldCallback1, mCallback1);
        }
        if ((dirtyFlags & 0x7b9L) != 0) {

            // Uses the margins from above. If the group ran with a null element, only the margin
            // remains: margin 8 gives 8, 8, -8, -8.
            fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutBounds(this.layout, marginLeft, marginTop, marginRight, marginBottom);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Text, typeface and color come from the same empty check, so the hint and the real
            // text never mix styles.
            TextViewBindingAdapter.setText(this.textElement, textElementText);
            this.textElement.setTypeface(textElementTypeface);
            this.textElement.setTextColor(textElementColor);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // False whenever element, its LiveData or its value is null.
            fr.evdebex.souvenirs.view.DataBindingAdapters.setSelected(this.textElement, elementIsSelectedGetValueUnboxed);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.textElement.setTag(elementIdGetValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // Recorded after installing, so the next full refresh removes this instance before
                // adding it again.
                mOldCallback1 = mCallback1;
        }
    }
    /**
     * Called by mCallback1 with sourceId 1 on each layout change of layout. It reads album and
     * element at call time, so either may be null. Only the changed view is passed on, not the new
     * or old bounds.
     */
    public final void _internalCallbackOnLayoutChange(int sourceId , android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8) {
        fr.evdebex.souvenirs.viewmodel.AlbumViewModel album = mAlbum;
        fr.evdebex.souvenirs.viewmodel.TextElementViewModel element = mElement;

        fr.evdebex.souvenirs.view.DataBindingAdapters.onLayoutChange(callbackArg_0, element, album);
    }
    /**
     * Bits: 0x1 bottom, 0x2 isSelected, 0x4 text, 0x8 right, 0x10 left, 0x20 album margin, 0x40
     * id, 0x80 top, 0x100 album, 0x200 element, 0x400 full refresh. It starts with every bit set,
     * and the constructor's invalidateAll replaces that with 0x400.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
