/*
 * Keeps the four guidelines and the text view in step with a TextElementViewModel whose bottom,
 * text, top, right and left values are LiveData. The long mDirtyFlags records what must be
 * refreshed: 0x1 to 0x10 for each LiveData, 0x20 for a new element and 0x40 for a full refresh.
 * setElement and LiveData changes set bits and request a rebind. executeBindings then takes and
 * clears the bits, re-reads only the affected values, moves the LiveData observers to the current
 * objects and pushes the values into guideline percents and the text. Every access to mDirtyFlags
 * synchronizes on this, because bits can be set from other threads while a pass runs.
 */
package fr.evdebex.souvenirs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextElementViewShowBindingImpl extends TextElementViewShowBinding {

  /**
   * Both tables are null, so mapBindings receives no include information and no table of views
   * found only by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sIncludes = null;
      sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Starting at -1L sets every bit, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public TextElementViewShowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // mapBindings collects six views. Index 0 is the root, 1 is left, 2 is top, 3 is the text, 4
      // is bottom and 5 is right, matching the casts below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TextElementViewShowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // 5 is the number of observed LiveData fields, with local ids 0 to 4 as used in
      // onFieldChange and executeBindings.
      super(bindingComponent, root, 5
          , (androidx.constraintlayout.widget.Guideline) bindings[4]
          , (androidx.constraintlayout.widget.Guideline) bindings[1]
          , (androidx.constraintlayout.widget.Guideline) bindings[5]
          , (androidx.constraintlayout.widget.Guideline) bindings[2]
          , (android.widget.TextView) bindings[3]
          );
    // Each tag is cleared once the view has been located through it in bindings.
    this.guidelineBottom.setTag(null);
    this.guidelineLeft.setTag(null);
    this.guidelineRight.setTag(null);
    this.guidelineTop.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textElement.setTag(null);
    // Links this binding to its root view so that later lookups from the view can find it.
    setRootTag(root);
    // Without this initial invalidation the first pass would not push any model values into the
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough because 0x40 is part of every mask tested in
      // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so all five properties are recomputed.
      mDirtyFlags = 0x40L;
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
    // Returning false lets the caller know that the id is not a variable of this layout.
    boolean variableSet = true;
    // Any other id than element is rejected.
    if (BR.element == variableId) {
      setElement((fr.evdebex.souvenirs.viewmodel.TextElementViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setElement(@Nullable fr.evdebex.souvenirs.viewmodel.TextElementViewModel Element) {
    // Bit 0x20 is in every property mask, so a new element, or null, makes all five LiveData be
    // re-read and re-observed on the next pass.
    this.mElement = Element;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.element);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the id given to updateLiveDataRegistration: 0 bottom, 1 text, 2 top, 3
    // right, 4 left. A true result signals that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeElementBottom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeElementText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeElementTop((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeElementRight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeElementLeft((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeElementBottom(androidx.lifecycle.LiveData<java.lang.Integer> ElementBottom, int fieldId) {
    // Only BR._all, a LiveData value change, marks the property dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        // 0x1 appears only in the mask 0x61, so a bottom change refreshes only guidelineBottom.
        // The other handlers likewise use 0x2, 0x4, 0x8 and 0x10 for their own property.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeElementText(androidx.lifecycle.LiveData<java.lang.String> ElementText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeElementTop(androidx.lifecycle.LiveData<java.lang.Integer> ElementTop, int fieldId) {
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

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The element is read once into a local, so a concurrent setElement cannot switch the model
    // partway through the pass.
    fr.evdebex.souvenirs.viewmodel.TextElementViewModel mElement = this.mElement;
    java.lang.Integer mElementLeftGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> mElementRight = null;
    androidx.lifecycle.LiveData<java.lang.String> mElementText = null;
    androidx.lifecycle.LiveData<java.lang.Integer> mElementLeft = null;
    androidx.lifecycle.LiveData<java.lang.Integer> mElementTop = null;
    java.lang.Integer mElementBottomGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> mElementBottom = null;
    java.lang.Integer mElementRightGetValue = null;
    java.lang.String mElementTextGetValue = null;
    java.lang.Integer mElementTopGetValue = null;

    // 0x7f is the union of all seven bits; with none set there is nothing to read.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Example: a bottom LiveData update leaves dirtyFlags at 0x1. Then 0x1 & 0x61 is nonzero
        // while 0x62, 0x64, 0x68 and 0x70 all give zero, so only bottom is read and only
        // guidelineBottom is set.
        if ((dirtyFlags & 0x61L) != 0) {
            // read Element.bottom
            mElementBottom = null;
            if (mElement != null) {
                // read Element.bottom
                mElementBottom = mElement.getBottom();
            }
            // Runs even when the element is null, so the observer on field 0 moves to the current
            // LiveData or is dropped when there is none.
            updateLiveDataRegistration(0, mElementBottom);


            // If the element or its LiveData is null, the value stays null and is still passed on
            // to the adapter below.
            if (mElementBottom != null) {
                // read Element.bottom.getValue()
                mElementBottomGetValue = mElementBottom.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // read Element.text
            mElementText = null;
            if (mElement != null) {
                // read Element.text
                mElementText = mElement.getText();
            }
            // Same pattern as for bottom, using field id 1 and bit 0x2.
            updateLiveDataRegistration(1, mElementText);


            if (mElementText != null) {
                // read Element.text.getValue()
                mElementTextGetValue = mElementText.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // read Element.top
            mElementTop = null;
            if (mElement != null) {
                // read Element.top
                mElementTop = mElement.getTop();
            }
            updateLiveDataRegistration(2, mElementTop);


            if (mElementTop != null) {
                // read Element.top.getValue()
                mElementTopGetValue = mElementTop.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // read Element.right
            mElementRight = null;
            if (mElement != null) {
                // read Element.right
                mElementRight = mElement.getRight();
            }
            updateLiveDataRegistration(3, mElementRight);


            if (mElementRight != null) {
                // read Element.right.getValue()
                mElementRightGetValue = mElementRight.getValue();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // read Element.left
            mElementLeft = null;
            if (mElement != null) {
                // read Element.left
                mElementLeft = mElement.getLeft();
            }
            updateLiveDataRegistration(4, mElementLeft);


            if (mElementLeft != null) {
                // read Element.left.getValue()
                mElementLeftGetValue = mElementLeft.getValue();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x61L) != 0) {

        // The setter receives the Integer as it is, including null when the LiveData is missing or
        // holds no value yet.
        fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineBottom, mElementBottomGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineLeft, mElementLeftGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineRight, mElementRightGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        fr.evdebex.souvenirs.view.DataBindingAdapters.setLayoutConstraintGuidePercent(this.guidelineTop, mElementTopGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // A null string is passed straight to the TextView adapter as well.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textElement, mElementTextGetValue);
    }
  }
}
