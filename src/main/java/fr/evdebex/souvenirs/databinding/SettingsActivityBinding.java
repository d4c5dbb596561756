/*
 * Binds the settings screen layout to typed fields. inflate loads the layout. bind looks up the
 * app bar, the settings frame and the toolbar under the root, and the root itself must be a
 * LinearLayout. Callers reach every view through one object. getRoot returns that root
 * LinearLayout, which is also exposed as rootSettings.
 */
package fr.evdebex.souvenirs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.evdebex.souvenirs.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout rootSettings;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; every field is
   * therefore non-null.
   */
  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull LinearLayout rootSettings,
      @NonNull FrameLayout settings, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.rootSettings = rootSettings;
    this.settings = settings;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true and adds the view afterwards. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      // The root itself serves as rootSettings; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout rootSettings = (LinearLayout) rootView;

      id = R.id.settings;
      FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      return new SettingsActivityBinding((LinearLayout) rootView, appbarlayout, rootSettings,
          settings, toolbar2);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, it names toolbar2 when the app bar and the frame were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
