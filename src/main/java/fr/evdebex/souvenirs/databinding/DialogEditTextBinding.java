/*
 * Binds the edit-text dialog layout: a ConstraintLayout root with a delete button, a validate
 * button and a text field. Callers use inflate to build the view tree, or bind to wrap an existing
 * one. bind resolves the three children in a fixed order and stops at the first missing one, so
 * one exception reports a single absent view even if several are missing.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evdebex.souvenirs.R;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDel;

  @NonNull
  public final Button buttonValidate;

  @NonNull
  public final EditText editTextTextElement;

  private DialogEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDel,
      @NonNull Button buttonValidate, @NonNull EditText editTextTextElement) {
    this.rootView = rootView;
    this.buttonDel = buttonDel;
    this.buttonValidate = buttonValidate;
    this.editTextTextElement = editTextTextElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params for
    // that container without adding the root; adding happens only below.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was being
    // sought.
    missingId: {
      id = R.id.button_del;
      Button buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.button_validate;
      Button buttonValidate = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidate == null) {
        break missingId;
      }

      // Checked last. If both buttons are present but this field is absent, the error names
      // editText_textElement.
      id = R.id.editText_textElement;
      EditText editTextTextElement = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextElement == null) {
        break missingId;
      }

      return new DialogEditTextBinding((ConstraintLayout) rootView, buttonDel, buttonValidate,
          editTextTextElement);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
