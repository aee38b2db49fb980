/*
 * Exposes the pager view model's key string from KeyModule as a Factory<String>. A single
 * stateless factory instance is shared by all callers.
 */
package org.valnoria.medialibrary.ux.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on first access. The one instance is therefore created
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null. The value here is a constant
    // string, so the check always passes.
    return Preconditions.checkNotNullFromProvides(MediaDetailPagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
