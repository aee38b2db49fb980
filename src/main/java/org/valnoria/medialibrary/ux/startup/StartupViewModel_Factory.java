/*
 * Builds StartupViewModel instances from ten dependency providers. The constructor and create only
 * store the providers. get resolves seven of them to concrete values at call time and passes the
 * other three (the download-check, clean-up and sync-registration tasks) through unresolved, so
 * the view model decides when and whether those tasks are built. Within this class, newInstance is
 * the one place that calls the StartupViewModel constructor. A change to that constructor's
 * parameters needs matching edits to the fields, the constructor, create, get and newInstance
 * here.
 */
package org.valnoria.medialibrary.ux.startup;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.medialibrary.download.CheckDownloadsTask;
import org.valnoria.medialibrary.model.data.media.task.CleanUpTask;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil;
import org.valnoria.medialibrary.sync.SyncPrefs;
import org.valnoria.medialibrary.sync.SyncRegistrationTask;
import org.valnoria.medialibrary.work.WorkScheduler;
import org.valnoria.mobile.network.NetworkUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  // Providers are stored rather than values, so nothing is resolved until get runs. Each get call
  // draws again from the first seven providers.
  private final Provider<LanguageUtil> languageUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SyncPrefs> syncPrefsProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  // This provider and the next two are handed to the view model as they are. get never calls their
  // get method.
  private final Provider<CheckDownloadsTask> checkDownloadsTaskProvider;

  private final Provider<CleanUpTask> cleanUpTaskProvider;

  private final Provider<SyncRegistrationTask> syncRegistrationTaskProvider;

  public StartupViewModel_Factory(Provider<LanguageUtil> languageUtilProvider,
      Provider<Prefs> prefsProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<WorkScheduler> workSchedulerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<CheckDownloadsTask> checkDownloadsTaskProvider,
      Provider<CleanUpTask> cleanUpTaskProvider,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    this.languageUtilProvider = languageUtilProvider;
    this.prefsProvider = prefsProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.authManagerProvider = authManagerProvider;
    this.checkDownloadsTaskProvider = checkDownloadsTaskProvider;
    this.cleanUpTaskProvider = cleanUpTaskProvider;
    this.syncRegistrationTaskProvider = syncRegistrationTaskProvider;
  }

  @Override
  public StartupViewModel get() {
    // Arguments must follow newInstance's order. First come seven resolved values (LanguageUtil,
    // Prefs, SyncPrefs, WorkScheduler, NetworkUtil, MainDatabaseWrapper, AuthenticationManager),
    // then the three raw providers. Two get calls build two separate view models, each with
    // freshly drawn values.
    return newInstance(languageUtilProvider.get(), prefsProvider.get(), syncPrefsProvider.get(), workSchedulerProvider.get(), networkUtilProvider.get(), mainDatabaseWrapperProvider.get(), authManagerProvider.get(), checkDownloadsTaskProvider, cleanUpTaskProvider, syncRegistrationTaskProvider);
  }

  // Static equivalent of the constructor. It takes the same ten providers in the same order and
  // resolves none of them.
  public static StartupViewModel_Factory create(Provider<LanguageUtil> languageUtilProvider,
      Provider<Prefs> prefsProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<WorkScheduler> workSchedulerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<CheckDownloadsTask> checkDownloadsTaskProvider,
      Provider<CleanUpTask> cleanUpTaskProvider,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    return new StartupViewModel_Factory(languageUtilProvider, prefsProvider, syncPrefsProvider, workSchedulerProvider, networkUtilProvider, mainDatabaseWrapperProvider, authManagerProvider, checkDownloadsTaskProvider, cleanUpTaskProvider, syncRegistrationTaskProvider);
  }

  // Builds a view model from values the caller has already resolved, skipping providers for the
  // first seven arguments.
  public static StartupViewModel newInstance(LanguageUtil languageUtil, Prefs prefs,
      SyncPrefs syncPrefs, WorkScheduler workScheduler, NetworkUtil networkUtil,
      MainDatabaseWrapper mainDatabaseWrapper, AuthenticationManager authManager,
      Provider<CheckDownloadsTask> checkDownloadsTaskProvider,
      Provider<CleanUpTask> cleanUpTaskProvider,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    return new StartupViewModel(languageUtil, prefs, syncPrefs, workScheduler, networkUtil, mainDatabaseWrapper, authManager, checkDownloadsTaskProvider, cleanUpTaskProvider, syncRegistrationTaskProvider);
  }
}
