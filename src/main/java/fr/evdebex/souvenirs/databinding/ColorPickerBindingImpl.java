/*
 * Wires each of the six swatch image views to a click listener and routes every click, by a
 * numeric source id, to the bound ColorPickerDialogFragment with the matching color. The
 * constructor maps the seven layout views and creates one OnClickListener per swatch, tagged with
 * ids 1 to 6. It then calls invalidateAll so the first executeBindings attaches those listeners.
 * Dirty state lives in mDirtyFlags under the object's lock: bit 0x1 marks a new callback and bit
 * 0x2 a full rebind. The callback is read at click time rather than pushed into views, so
 * replacing it needs no view update.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.evdebex.souvenirs.BR;
import fr.evdebex.souvenirs.R;

public class ColorPickerBindingImpl extends ColorPickerBinding implements fr.evdebex.souvenirs.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ColorPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots: index 0 is the root LinearLayout and 1 to 6 are the swatches in
        // layout order. No included layouts or extra id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since the only variable is a plain fragment reference.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Resets each mapped view's tag to null once its slot has been read.
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 5);
        mCallback8 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 6);
        mCallback5 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 3);
        mCallback6 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 4);
        mCallback3 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 1);
        mCallback4 = new fr.evdebex.souvenirs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Nothing is lost,
                // because executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the callback bit or the full-rebind bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without changing anything.
        if (BR.callback == variableId) {
            setCallback((fr.evdebex.souvenirs.view.ColorPickerDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable fr.evdebex.souvenirs.view.ColorPickerDialogFragment Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 records the change. executeBindings attaches nothing for this bit alone,
            // because clicks read mCallback directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one step under the lock. Flags set during the view updates
        // then trigger a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. For example, flags of 0x1 alone (a new
        // callback) skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback3);
            this.imageView2.setOnClickListener(mCallback4);
            this.imageView3.setOnClickListener(mCallback5);
            this.imageView4.setOnClickListener(mCallback6);
            this.imageView5.setOnClickListener(mCallback7);
            this.imageView6.setOnClickListener(mCallback8);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback
        fr.evdebex.souvenirs.view.ColorPickerDialogFragment callback = mCallback;



        // sourceId comes from the listener that fired: 1 to 6 map to imageView through imageView6
        // in order, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                if (callback != null) {




                    // getColorFromResource resolves the color resource through the view's context
                    // into a color int. For example, tapping the first swatch passes the resolved
                    // value of R.color.black.
                    callback.onColorSelected(getColorFromResource(imageView, R.color.black));
                }
                break;
            }
            case 2: {
                if (callback != null) {




                    callback.onColorSelected(getColorFromResource(imageView2, R.color.red));
                }
                break;
            }
            case 3: {
                if (callback != null) {




                    callback.onColorSelected(getColorFromResource(imageView3, R.color.green));
                }
                break;
            }
            case 4: {
                if (callback != null) {




                    callback.onColorSelected(getColorFromResource(imageView4, R.color.blue));
                }
                break;
            }
            case 5: {
                if (callback != null) {




                    callback.onColorSelected(getColorFromResource(imageView5, R.color.orange));
                }
                break;
            }
            case 6: {
                if (callback != null) {




                    // Last swatch, yellow. A null callback makes every case a no-op rather than an
                    // error.
                    callback.onColorSelected(getColorFromResource(imageView6, R.color.yellow));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
}
