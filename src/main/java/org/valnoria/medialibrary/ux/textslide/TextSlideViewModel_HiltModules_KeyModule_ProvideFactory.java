/*
 * Supplies the TextSlideViewModel key string through one shared, stateless factory. create returns
 * a single instance, and both get and the static provide delegate to KeyModule.provide.
 */
package org.valnoria.medialibrary.ux.textslide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TextSlideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TextSlideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a null key fails here.
    return Preconditions.checkNotNullFromProvides(TextSlideViewModel_HiltModules.KeyModule.provide());
  }

  // Holder-class idiom: the JVM builds INSTANCE once, the first time create touches this class.
  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final TextSlideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextSlideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
