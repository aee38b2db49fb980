/*
 * Supplies Wam2AccountUtil objects to Dagger. It combines a Wam2Manager and a
 * Wam2CredentialsManager, taken from providers, and builds the object through newInstance. Each
 * get builds a new object; whether the two managers are shared depends on their providers.
 */
package org.valnoria.ldsaccount.wam2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Wam2AccountUtil_Factory implements Factory<Wam2AccountUtil> {
  private final Provider<Wam2Manager> wam2ManagerProvider;

  private final Provider<Wam2CredentialsManager> credentialsManagerProvider;

  public Wam2AccountUtil_Factory(Provider<Wam2Manager> wam2ManagerProvider,
      Provider<Wam2CredentialsManager> credentialsManagerProvider) {
    this.wam2ManagerProvider = wam2ManagerProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public Wam2AccountUtil get() {
    // The order matters: the manager comes first and the credentials manager second, matching
    // newInstance and the constructor.
    return newInstance(wam2ManagerProvider.get(), credentialsManagerProvider.get());
  }

  public static Wam2AccountUtil_Factory create(Provider<Wam2Manager> wam2ManagerProvider,
      Provider<Wam2CredentialsManager> credentialsManagerProvider) {
    return new Wam2AccountUtil_Factory(wam2ManagerProvider, credentialsManagerProvider);
  }

  /**
   * Arguments pass to the constructor without any check here.
   */
  public static Wam2AccountUtil newInstance(Wam2Manager wam2Manager,
      Wam2CredentialsManager credentialsManager) {
    return new Wam2AccountUtil(wam2Manager, credentialsManager);
  }
}
