/*
 * Declares the one method through which a component injects an EnvironmentChangeDialogFragment.
 */
package org.valnoria.medialibrary.ux.environment;

public interface EnvironmentChangeDialogFragment_GeneratedInjector {
  void injectEnvironmentChangeDialogFragment(EnvironmentChangeDialogFragment environmentChangeDialogFragment);
}
