/*
 * Supplies FavoriteLocalDataSource objects backed by the main database wrapper. The factory holds
 * a provider for the wrapper, and each get() resolves it and passes the result to newInstance,
 * which runs the constructor.
 */
package org.valnoria.medialibrary.model.data.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;

public final class FavoriteLocalDataSource_Factory implements Factory<FavoriteLocalDataSource> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  public FavoriteLocalDataSource_Factory(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
  }

  @Override
  public FavoriteLocalDataSource get() {
    // A new data source is made on each call. Several data sources share one wrapper if its
    // provider returns the same object.
    return newInstance(mainDatabaseWrapperProvider.get());
  }

  public static FavoriteLocalDataSource_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider) {
    return new FavoriteLocalDataSource_Factory(mainDatabaseWrapperProvider);
  }

  public static FavoriteLocalDataSource newInstance(MainDatabaseWrapper mainDatabaseWrapper) {
    return new FavoriteLocalDataSource(mainDatabaseWrapper);
  }
}
