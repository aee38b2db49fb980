/*
 * Dagger factory for EncryptUtil that needs no other binding: get() and the static
 * provideEncryptUtil both end in AppModule.provideEncryptUtil, and a null from the module raises
 * an exception instead of being returned.
 */
package org.valnoria.medialibrary.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.valnoria.mobile.util.EncryptUtil;

/**
 * Supplies EncryptUtil from AppModule.provideEncryptUtil.
 */
public final class AppModule_ProvideEncryptUtilFactory implements Factory<EncryptUtil> {
  private final AppModule module;

  public AppModule_ProvideEncryptUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EncryptUtil get() {
    return provideEncryptUtil(module);
  }

  public static AppModule_ProvideEncryptUtilFactory create(AppModule module) {
    return new AppModule_ProvideEncryptUtilFactory(module);
  }

  public static EncryptUtil provideEncryptUtil(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptUtil());
  }
}
