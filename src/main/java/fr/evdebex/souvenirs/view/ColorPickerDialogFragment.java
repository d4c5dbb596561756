/*
 * Shows a dialog of colour choices whose layout calls onColorSelected through the callback
 * variable bound to this fragment. The chosen colour goes back as a fragment result under the key
 * COLOR_RESULT, in a Bundle holding the colour int under that same key.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.ColorPickerBinding;

/**
 * Offers the painting colours; the chosen one is sent as the fragment result COLOR_RESULT.
 */
public class ColorPickerDialogFragment extends DialogFragment {
  public static final String COLOR_RESULT = "color";

  @NonNull
  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    ColorPickerBinding binding = ColorPickerBinding.inflate(getLayoutInflater());
    binding.setCallback(this);
    return new MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_MaterialDialog_Alert)
        .setTitle(R.string.color_pick)
        .setView(binding.getRoot())
        .create();
  }

  public void onColorSelected(int color) {
    Bundle result = new Bundle();
    result.putInt(COLOR_RESULT, color);
    // Sent on the parent fragment manager, so the opener must register its result listener there;
    // the dialog then closes itself.
    getParentFragmentManager().setFragmentResult(COLOR_RESULT, result);
    dismiss();
  }
}
