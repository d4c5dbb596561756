/*
 * Shows the settings screen. The activity inflates its layout, uses its toolbar as the action bar
 * with an Up arrow, and places a preference fragment built from root_preferences into the settings
 * container. That fragment masks the password field while it is edited.
 */
package fr.evdebex.souvenirs;

import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import fr.evdebex.souvenirs.databinding.SettingsActivityBinding;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

/**
 * The Nextcloud settings: on/off, server URL, user and password.
 */
public class SettingsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsActivityBinding binding = SettingsActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar2);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // On recreation the fragment manager restores the existing fragment, so adding one here would
    // stack a duplicate.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up closes this activity and returns to whichever screen started it.
    finish();
    return true;
  }

  public static class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      setPreferencesFromResource(R.xml.root_preferences, rootKey);
      // The key NCUtils.PREF_PASSWORD must exist in root_preferences, because the result is used
      // without a null check.
      EditTextPreference password = findPreference(NCUtils.PREF_PASSWORD);
      // The listener runs each time the edit dialog binds its text field, so the input type is set
      // again on every open.
      password.setOnBindEditTextListener(editText ->
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }
  }
}
