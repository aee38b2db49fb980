/*
 * Dagger factory for FeedbackRemoteConfigSync. Each get() takes the Application from its provider
 * and hands it, with the held AppModule, to the static provideFeedbackRemoteConfigSync. No
 * instance is kept, so the module method runs on every get().
 */
package org.valnoria.medialibrary.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync;

/**
 * Supplies FeedbackRemoteConfigSync from AppModule.provideFeedbackRemoteConfigSync.
 */
public final class AppModule_ProvideFeedbackRemoteConfigSyncFactory implements Factory<FeedbackRemoteConfigSync> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFeedbackRemoteConfigSyncFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackRemoteConfigSync get() {
    // The Application is looked up at call time, not at construction, so the provider is consulted
    // only when a sync object is requested.
    return provideFeedbackRemoteConfigSync(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeedbackRemoteConfigSyncFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeedbackRemoteConfigSyncFactory(module, applicationProvider);
  }

  public static FeedbackRemoteConfigSync provideFeedbackRemoteConfigSync(AppModule instance,
      Application application) {
    // A null from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackRemoteConfigSync(application));
  }
}
