/*
 * Declares the one method that injects dependencies into an AddBrowseActivity.
 */
package org.valnoria.medialibrary.ux.add;

public interface AddBrowseActivity_GeneratedInjector {
  void injectAddBrowseActivity(AddBrowseActivity addBrowseActivity);
}
