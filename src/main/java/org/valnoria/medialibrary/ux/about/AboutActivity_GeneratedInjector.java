/*
 * Declares the one method that injects dependencies into an AboutActivity.
 */
package org.valnoria.medialibrary.ux.about;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
