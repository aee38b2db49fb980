/*
 * Turns an AuthenticationManager into the AuthenticationInterceptor that the authenticated client
 * consumes, by calling the module's provideAuthenticationInterceptor. Each get() pulls the manager
 * from its provider first, so building an interceptor also resolves the manager and all of its
 * inputs.
 */
package org.valnoria.medialibrary.model.webservice.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.valnoria.ldsaccount.AuthenticationInterceptor;
import org.valnoria.ldsaccount.AuthenticationManager;

/**
 * Supplies AuthenticationInterceptor from SyncWebServiceModule.provideAuthenticationInterceptor.
 */
public final class SyncWebServiceModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final SyncWebServiceModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public SyncWebServiceModule_ProvideAuthenticationInterceptorFactory(SyncWebServiceModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // The manager is requested anew on each call; the factory keeps only the module and the
    // provider.
    return provideAuthenticationInterceptor(module, authenticationManagerProvider.get());
  }

  public static SyncWebServiceModule_ProvideAuthenticationInterceptorFactory create(SyncWebServiceModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new SyncWebServiceModule_ProvideAuthenticationInterceptorFactory(module, authenticationManagerProvider);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(SyncWebServiceModule instance,
      AuthenticationManager authenticationManager) {
    // A null from the module fails here with NullPointerException instead of reaching the client.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationInterceptor(authenticationManager));
  }
}
