/*
 * Fills a StartupActivity's internalIntents field. injectMembers asks the held provider for an
 * InternalIntents value and passes it to the static injectInternalIntents, which assigns the field
 * directly with no null check.
 */
package org.valnoria.medialibrary.ux.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<InternalIntents> internalIntentsProvider;

  public StartupActivity_MembersInjector(Provider<InternalIntents> internalIntentsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<InternalIntents> internalIntentsProvider) {
    return new StartupActivity_MembersInjector(internalIntentsProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    // get() runs on every injectMembers call. Whether two activities share one InternalIntents
    // therefore depends on how the provider is scoped.
    injectInternalIntents(instance, internalIntentsProvider.get());
  }

  public static void injectInternalIntents(StartupActivity instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }
}
