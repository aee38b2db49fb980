/*
 * Sets the RemoteConfig field of a RemoteConfigValuesActivity, its only injected dependency, from
 * a provider stored at construction.
 */
package org.valnoria.medialibrary.ux.settings.developer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;

public final class RemoteConfigValuesActivity_MembersInjector implements MembersInjector<RemoteConfigValuesActivity> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigValuesActivity_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<RemoteConfigValuesActivity> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigValuesActivity_MembersInjector(remoteConfigProvider);
  }

  /**
   * Calls get() once per injection, so the activity receives whatever instance the provider
   * returns at that moment.
   */
  @Override
  public void injectMembers(RemoteConfigValuesActivity instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Plain field write with no null check, so the remoteConfig field must be accessible from this
   * package.
   */
  public static void injectRemoteConfig(RemoteConfigValuesActivity instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
