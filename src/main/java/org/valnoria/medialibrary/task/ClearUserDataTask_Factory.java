/*
 * Builds ClearUserDataTask objects around a MainDatabaseWrapper taken from a provider; create
 * builds the factory, and newInstance builds a task directly from a wrapper already in hand.
 */
package org.valnoria.medialibrary.task;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearUserDataTask_Factory implements Factory<ClearUserDataTask> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  public ClearUserDataTask_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
  }

  @Override
  public ClearUserDataTask get() {
    // The provider is asked again on every get, so each call returns a new task around whatever
    // wrapper the provider hands back.
    return newInstance(mainDatabaseWrapperProvider.get());
  }

  public static ClearUserDataTask_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider) {
    return new ClearUserDataTask_Factory(mainDatabaseWrapperProvider);
  }

  public static ClearUserDataTask newInstance(MainDatabaseWrapper mainDatabaseWrapper) {
    return new ClearUserDataTask(mainDatabaseWrapper);
  }
}
