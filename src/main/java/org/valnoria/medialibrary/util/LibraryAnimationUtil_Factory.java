/*
 * Builds LibraryAnimationUtil with its no-argument constructor and then sets its resources field
 * from the provider.
 */
package org.valnoria.medialibrary.util;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryAnimationUtil_Factory implements Factory<LibraryAnimationUtil> {
  private final Provider<Resources> resourcesProvider;

  public LibraryAnimationUtil_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LibraryAnimationUtil get() {
    LibraryAnimationUtil instance = newInstance();
    // The field is set after construction, so an object from newInstance alone still has resources
    // unset until this step runs.
    LibraryAnimationUtil_MembersInjector.injectResources(instance, resourcesProvider.get());
    return instance;
  }

  public static LibraryAnimationUtil_Factory create(Provider<Resources> resourcesProvider) {
    return new LibraryAnimationUtil_Factory(resourcesProvider);
  }

  public static LibraryAnimationUtil newInstance() {
    return new LibraryAnimationUtil();
  }
}
