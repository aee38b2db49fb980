/*
 * Sets the internalIntents and timeUtil fields of a FeaturedFragment from two providers stored at
 * construction. injectMembers pulls one value from each provider, internal intents first, and
 * writes them through public static helpers. Those helpers can also be called directly with values
 * a caller already has.
 */
package org.valnoria.medialibrary.ux.featured;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class FeaturedFragment_MembersInjector implements MembersInjector<FeaturedFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  public FeaturedFragment_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsTimeUtil> timeUtilProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  public static MembersInjector<FeaturedFragment> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsTimeUtil> timeUtilProvider) {
    return new FeaturedFragment_MembersInjector(internalIntentsProvider, timeUtilProvider);
  }

  @Override
  public void injectMembers(FeaturedFragment instance) {
    injectInternalIntents(instance, internalIntentsProvider.get());
    // If the internal intents provider throws, this line never runs and timeUtil keeps its earlier
    // value.
    injectTimeUtil(instance, timeUtilProvider.get());
  }

  public static void injectInternalIntents(FeaturedFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectTimeUtil(FeaturedFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }
}
