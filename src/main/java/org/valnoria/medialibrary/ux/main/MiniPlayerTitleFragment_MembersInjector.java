/*
 * Fills the single castManager field of a MiniPlayerTitleFragment. injectMembers reads the one
 * stored provider and hands the value to the static injectCastManager, which assigns the field
 * directly.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;

public final class MiniPlayerTitleFragment_MembersInjector implements MembersInjector<MiniPlayerTitleFragment> {
  private final Provider<CastManager> castManagerProvider;

  public MiniPlayerTitleFragment_MembersInjector(Provider<CastManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<MiniPlayerTitleFragment> create(
      Provider<CastManager> castManagerProvider) {
    return new MiniPlayerTitleFragment_MembersInjector(castManagerProvider);
  }

  /**
   * The provider is read on each call, so repeating injection can swap in another CastManager if
   * the provider is unscoped.
   */
  @Override
  public void injectMembers(MiniPlayerTitleFragment instance) {
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectCastManager(MiniPlayerTitleFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
