/*
 * Declares the single hook through which a component injects a StartupActivity's members.
 */
package org.valnoria.medialibrary.ux.startup;

public interface StartupActivity_GeneratedInjector {
  void injectStartupActivity(StartupActivity startupActivity);
}
