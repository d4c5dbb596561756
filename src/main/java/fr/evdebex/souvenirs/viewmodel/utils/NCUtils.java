/*
 * Keeps one static LiveData saying whether Nextcloud is usable, recomputed from the default
 * SharedPreferences whenever any of them changes. init must run once before any getter, since
 * prefs is only set there.
 */
package fr.evdebex.souvenirs.viewmodel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

/**
 * The Nextcloud settings: on/off, server URL, user and password, as the settings screen stores
 * them. Nextcloud is enabled while it is switched on and a server is set.
 */
public class NCUtils {
  /**
   * These keys must match the settings screen's preference keys; the tests write the same strings.
   */
  public static final String PREF_ENABLE = "nc_enable";
  public static final String PREF_SERVER = "nc_server";
  public static final String PREF_USER = "nc_user";
  public static final String PREF_PASSWORD = "nc_password";

  private static final MutableLiveData<Boolean> isNCEnable = new MutableLiveData<>(false);
  private static SharedPreferences prefs;
  /**
   * Kept in a static field because SharedPreferences holds its listeners only weakly; a lambda
   * passed inline could be collected, and the updates would stop.
   */
  private static final SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> update();

  /** Reads the settings and follows their changes. */
  public static void init(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    prefs.registerOnSharedPreferenceChangeListener(listener);
    update();
  }

  private static void update() {
    // Any key change recomputes, not only these four. A server made only of spaces or slashes
    // counts as unset, because getServer trims it to "".
    isNCEnable.setValue(prefs.getBoolean(PREF_ENABLE, false) && !getServer().isEmpty());
  }

  public static LiveData<Boolean> getIsNCEnable() {
    return isNCEnable;
  }

  public static boolean isEnabled() {
    return Boolean.TRUE.equals(isNCEnable.getValue());
  }

  /** The server's URL without a trailing slash. */
  public static String getServer() {
    // For example, " host/nc// " gives "host/nc": trim runs first, then the regex drops every
    // trailing slash.
    return prefs.getString(PREF_SERVER, "").trim().replaceAll("/+$", "");
  }

  public static String getUser() {
    return prefs.getString(PREF_USER, "");
  }

  public static String getPassword() {
    return prefs.getString(PREF_PASSWORD, "");
  }
}
