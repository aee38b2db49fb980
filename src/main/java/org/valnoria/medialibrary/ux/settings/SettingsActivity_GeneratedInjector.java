/*
 * Declares the single method a component uses to inject a SettingsActivity's fields.
 */
package org.valnoria.medialibrary.ux.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
