/*
 * Builds ShareUtil objects from a FavoriteRepository provider and an Analytics provider. The get
 * method fetches both values at call time and passes them to newInstance in that order, so each
 * call yields a new object; create builds the factory, and newInstance builds the object from
 * values already in hand.
 */
package org.valnoria.medialibrary.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareUtil_Factory implements Factory<ShareUtil> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public ShareUtil_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ShareUtil get() {
    // Both providers are asked again on every call.
    return newInstance(favoriteRepositoryProvider.get(), analyticsProvider.get());
  }

  public static ShareUtil_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new ShareUtil_Factory(favoriteRepositoryProvider, analyticsProvider);
  }

  public static ShareUtil newInstance(FavoriteRepository favoriteRepository, Analytics analytics) {
    return new ShareUtil(favoriteRepository, analytics);
  }
}
