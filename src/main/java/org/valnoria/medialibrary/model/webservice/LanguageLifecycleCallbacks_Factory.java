/*
 * Builds LanguageLifecycleCallbacks objects for dependency injection from a LanguageUtil, which is
 * taken from a provider on each get call.
 */
package org.valnoria.medialibrary.model.webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.webservice.util.LanguageUtil;

public final class LanguageLifecycleCallbacks_Factory implements Factory<LanguageLifecycleCallbacks> {
  private final Provider<LanguageUtil> languageUtilProvider;

  public LanguageLifecycleCallbacks_Factory(Provider<LanguageUtil> languageUtilProvider) {
    this.languageUtilProvider = languageUtilProvider;
  }

  @Override
  public LanguageLifecycleCallbacks get() {
    // A new LanguageLifecycleCallbacks is created on every call, using whatever LanguageUtil the
    // provider returns at that moment.
    return newInstance(languageUtilProvider.get());
  }

  public static LanguageLifecycleCallbacks_Factory create(
      Provider<LanguageUtil> languageUtilProvider) {
    return new LanguageLifecycleCallbacks_Factory(languageUtilProvider);
  }

  public static LanguageLifecycleCallbacks newInstance(LanguageUtil languageUtil) {
    return new LanguageLifecycleCallbacks(languageUtil);
  }
}
