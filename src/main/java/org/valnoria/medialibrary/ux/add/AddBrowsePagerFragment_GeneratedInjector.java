/*
 * Declares the one method that injects dependencies into an AddBrowsePagerFragment.
 */
package org.valnoria.medialibrary.ux.add;

public interface AddBrowsePagerFragment_GeneratedInjector {
  void injectAddBrowsePagerFragment(AddBrowsePagerFragment addBrowsePagerFragment);
}
