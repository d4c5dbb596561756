/*
 * Wraps the page-style picker in a dialog. newInstance stores the two filters in the arguments,
 * and onCreateView reads them back to build the child SelectPageStyleFragment with this dialog as
 * its listener. onStyleSelected then posts the chosen style to the parent fragment manager under
 * STYLE_RESULT and closes the dialog.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.DialogSelectPageStyleBinding;

/**
 * Shows SelectPageStyleFragment in a dialog; the chosen style is sent as the fragment result
 * STYLE_RESULT.
 */
public class SelectPageStyleDialogFragment extends AppCompatDialogFragment implements SelectPageStyleFragment.OnSelectPageStyleListener {
  /**
   * The same string is both the fragment result request key and the Bundle key holding the style,
   * so a caller listens for and reads one string.
   */
  public static final String STYLE_RESULT = "style";
  private static final String IMAGE_FILTER = "imageFilter";
  private static final String TEXT_FILTER = "textFilter";

  /** The styles shown are those with room for imageFilter pictures and textFilter texts. */
  public static SelectPageStyleDialogFragment newInstance(int imageFilter, int textFilter) {
    SelectPageStyleDialogFragment fragment = new SelectPageStyleDialogFragment();
    Bundle args = new Bundle();
    args.putInt(IMAGE_FILTER, imageFilter);
    args.putInt(TEXT_FILTER, textFilter);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getTheme() {
    return R.style.AppTheme_Dialog;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().setTitle(R.string.page_style);
    DialogSelectPageStyleBinding binding = DialogSelectPageStyleBinding.inflate(inflater, container, false);
    // The filters are read from the arguments, not from fields. replace, not add, leaves a single
    // picker in the container if this runs again.
    getChildFragmentManager().beginTransaction()
        .replace(R.id.dialog_select_layout, new SelectPageStyleFragment(this,
            requireArguments().getInt(IMAGE_FILTER), requireArguments().getInt(TEXT_FILTER)))
        .commit();
    return binding.getRoot();
  }

  @Override
  public void onStyleSelected(int style) {
    Bundle result = new Bundle();
    result.putInt(STYLE_RESULT, style);
    // The result goes to the parent fragment manager, which is where the caller registers its
    // listener. dismiss comes after, so the result is delivered before the dialog closes.
    getParentFragmentManager().setFragmentResult(STYLE_RESULT, result);
    dismiss();
  }
}
