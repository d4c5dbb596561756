/*
 * Wraps the page-style selection dialog layout, whose only bound view is its FrameLayout root.
 * There are no children to look up, so bind cannot fail on a missing id; it only checks for null
 * and casts the root.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.evdebex.souvenirs.R;

public final class DialogSelectPageStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogSelectLayout;

  private DialogSelectPageStyleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogSelectLayout) {
    this.rootView = rootView;
    this.dialogSelectLayout = dialogSelectLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_page_style, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPageStyleBinding bind(@NonNull View rootView) {
    // Explicit check, because without any child lookup nothing else would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also fills dialogSelectLayout, so both fields hold the same view. A root that is
    // not a FrameLayout throws ClassCastException.
    FrameLayout dialogSelectLayout = (FrameLayout) rootView;

    return new DialogSelectPageStyleBinding((FrameLayout) rootView, dialogSelectLayout);
  }
}
