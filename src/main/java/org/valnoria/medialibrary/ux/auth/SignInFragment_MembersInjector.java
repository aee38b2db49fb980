/*
 * Sets four fields of a SignInFragment: analytics, authManager, syncPrefs and
 * syncRegistrationTaskProvider. For the first three, injectMembers reads a value from the stored
 * provider and writes it through a static setter. For the sync registration task it stores the
 * provider itself, not a value, so the fragment decides when to create a task and how many times.
 * Every setter assigns its field directly, so these fields must be visible within this package.
 */
package org.valnoria.medialibrary.ux.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.sync.SyncPrefs;
import org.valnoria.medialibrary.sync.SyncRegistrationTask;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<SyncPrefs> syncPrefsProvider;

  private final Provider<SyncRegistrationTask> syncRegistrationTaskProvider;

  public SignInFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AuthenticationManager> authManagerProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authManagerProvider = authManagerProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.syncRegistrationTaskProvider = syncRegistrationTaskProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<Analytics> analyticsProvider,
      Provider<AuthenticationManager> authManagerProvider, Provider<SyncPrefs> syncPrefsProvider,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    return new SignInFragment_MembersInjector(analyticsProvider, authManagerProvider, syncPrefsProvider, syncRegistrationTaskProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSyncPrefs(instance, syncPrefsProvider.get());
    // Passes the provider object without calling get(), so no SyncRegistrationTask is created at
    // injection time. The fragment calls get() on the provider later, when it needs a task.
    injectSyncRegistrationTaskProvider(instance, syncRegistrationTaskProvider);
  }

  public static void injectAnalytics(SignInFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAuthManager(SignInFragment instance, AuthenticationManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSyncPrefs(SignInFragment instance, SyncPrefs syncPrefs) {
    instance.syncPrefs = syncPrefs;
  }

  /**
   * Takes a Provider rather than a SyncRegistrationTask, which differs from the other three
   * setters. A caller must supply a provider, even when only a single task will ever be used.
   */
  public static void injectSyncRegistrationTaskProvider(SignInFragment instance,
      Provider<SyncRegistrationTask> syncRegistrationTaskProvider) {
    instance.syncRegistrationTaskProvider = syncRegistrationTaskProvider;
  }
}
