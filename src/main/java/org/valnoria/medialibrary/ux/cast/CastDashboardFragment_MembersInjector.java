/*
 * Fills the single castManager field of a CastDashboardFragment. It stores one provider and calls
 * it only when injectMembers runs.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;

public final class CastDashboardFragment_MembersInjector implements MembersInjector<CastDashboardFragment> {
  private final Provider<CastManager> castManagerProvider;

  public CastDashboardFragment_MembersInjector(Provider<CastManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<CastDashboardFragment> create(
      Provider<CastManager> castManagerProvider) {
    return new CastDashboardFragment_MembersInjector(castManagerProvider);
  }

  /**
   * Fetches a fresh value on every call and overwrites the field. If the provider throws, the
   * field stays as it was.
   */
  @Override
  public void injectMembers(CastDashboardFragment instance) {
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectCastManager(CastDashboardFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
