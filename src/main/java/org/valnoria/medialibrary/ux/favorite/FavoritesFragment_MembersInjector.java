/*
 * Sets three fields on a FavoritesFragment (internalIntents, timeUtil and externalIntents) from
 * providers captured at construction. injectMembers asks each provider for a value and writes it
 * through the matching static helper, always in that order. The helpers are public, so a caller
 * holding ready values can set a single field without the providers.
 */
package org.valnoria.medialibrary.ux.favorite;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  public FavoritesFragment_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<ExternalIntents> externalIntentsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.externalIntentsProvider = externalIntentsProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    return new FavoritesFragment_MembersInjector(internalIntentsProvider, timeUtilProvider, externalIntentsProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Each call fetches new values from the providers, so injecting the same fragment twice
    // replaces all three fields with whatever the providers return at that time. If a provider
    // throws, the fields after it are left as they were.
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
  }

  public static void injectInternalIntents(FavoritesFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectTimeUtil(FavoritesFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectExternalIntents(FavoritesFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }
}
