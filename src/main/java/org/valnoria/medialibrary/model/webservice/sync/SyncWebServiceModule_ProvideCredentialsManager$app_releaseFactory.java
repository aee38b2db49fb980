/*
 * Passes the WamPrefs from its provider to the module's credentials method and returns the result
 * typed as Wam2CredentialsManager, so code that asks for that interface gets what the module
 * builds from WamPrefs.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.prefs.WamPrefs;
import org.valnoria.ldsaccount.wam2.Wam2CredentialsManager;

/**
 * WamPrefs serves as the credentials manager. The module method is internal, so Kotlin compiles
   * it under this Maven module's name (medialibrary) where the component knows it by the Gradle one
   * (app_release).
 */
public final class SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory implements Factory<Wam2CredentialsManager> {
  private final SyncWebServiceModule module;

  /**
   * The authentication manager factory also takes this WamPrefs type, as a separate argument.
   */
  private final Provider<WamPrefs> wamPrefsProvider;

  public SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory(SyncWebServiceModule module,
      Provider<WamPrefs> wamPrefsProvider) {
    this.module = module;
    this.wamPrefsProvider = wamPrefsProvider;
  }

  @Override
  public Wam2CredentialsManager get() {
    // The WamPrefs is resolved on every call; nothing is cached between calls.
    return provideCredentialsManager$app_release(module, wamPrefsProvider.get());
  }

  public static SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory create(SyncWebServiceModule module,
      Provider<WamPrefs> wamPrefsProvider) {
    return new SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory(module, wamPrefsProvider);
  }

  public static Wam2CredentialsManager provideCredentialsManager$app_release(SyncWebServiceModule instance,
      WamPrefs wamPrefs) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsManager$medialibrary(wamPrefs));
  }
}
