/*
 * Shows a bottom sheet for editing or deleting one text element on a page. newInstance keeps the
 * element in a field and also stores its id in the arguments. After the sheet is recreated,
 * onCreateView uses that id to look the element up on the page of the parent page editor. It fills
 * the text field, and its two buttons either save the text or delete the element, then close the
 * sheet.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import java.util.UUID;

public class EditTextElementDialogFragment extends BottomSheetDialogFragment {
  /**
   * Bundle key for the element id as a UUID string.
   */
  private static final String ELEMENT_ID = "elementId";
  private TextElementViewModel eText;

  /**
   * eText is set here. When the system recreates the sheet, it finds the element again by the id in
   * the arguments, on the page of the page editor that shows the sheet.
   */
  public static EditTextElementDialogFragment newInstance(TextElementViewModel eText) {
    EditTextElementDialogFragment fragment = new EditTextElementDialogFragment();
    fragment.eText = eText;
    Bundle args = new Bundle();
    // The id is stored as text so that UUID.fromString can rebuild it when the field is empty
    // again.
    args.putString(ELEMENT_ID, eText.getId().getValue().toString());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The field is null when the system rebuilt the fragment without newInstance. The lookup needs
    // the parent to be an EditPageFragment and the element to be a TextElementViewModel, or the
    // casts throw ClassCastException.
    if (eText == null) {
      eText = (TextElementViewModel) ((EditPageFragment) getParentFragment()).getPage()
          .getElement(UUID.fromString(requireArguments().getString(ELEMENT_ID)));
    }
    final View dialogView = inflater.inflate(R.layout.dialog_edit_text, container);
    Button validate = dialogView.findViewById(R.id.button_validate);
    validate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditText editText = dialogView.findViewById(R.id.editText_textElement);
        // The text is saved and the selection cleared before dismiss, so the element is no longer
        // selected once the sheet closes.
        eText.setText(editText.getText().toString());
        eText.setSelected(false);
        dismiss();
      }
    });

    Button del = dialogView.findViewById(R.id.button_del);
    del.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        eText.del();
        dismiss();
      }
    });

    // The field is filled before it takes focus, so the current text shows when the keyboard
    // opens.
    EditText editText = dialogView.findViewById(R.id.editText_textElement);
    editText.setText(eText.getText().getValue());
    editText.requestFocus();
    // Asks the window to show the soft keyboard together with the focused field.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    return dialogView;
  }
}
