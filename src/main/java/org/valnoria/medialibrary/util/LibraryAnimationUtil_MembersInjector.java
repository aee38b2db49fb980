/*
 * Fills the resources field of an existing LibraryAnimationUtil. The injectMembers method fetches
 * a value from the provider on each call, while the static injectResources writes a given value
 * directly; the factory uses injectResources after construction.
 */
package org.valnoria.medialibrary.util;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryAnimationUtil_MembersInjector implements MembersInjector<LibraryAnimationUtil> {
  private final Provider<Resources> resourcesProvider;

  public LibraryAnimationUtil_MembersInjector(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LibraryAnimationUtil> create(
      Provider<Resources> resourcesProvider) {
    return new LibraryAnimationUtil_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(LibraryAnimationUtil instance) {
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectResources(LibraryAnimationUtil instance, Resources resources) {
    // Writes the field directly, so any earlier value is replaced.
    instance.resources = resources;
  }
}
