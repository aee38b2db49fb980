/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get and the static provide both
 * return KeyModule.provide's value after Preconditions.checkNotNullFromProvides, which throws if
 * that value were null. create returns one shared instance.
 */
package org.valnoria.medialibrary.ux.mymedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MyMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyMediaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this single instance the first time InstanceHolder is used, and it does so
     * only once, even across threads.
     */
    private static final MyMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyMediaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
