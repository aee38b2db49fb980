/*
 * Declares the single method a component uses to inject a SettingsFragment's fields.
 */
package org.valnoria.medialibrary.ux.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
