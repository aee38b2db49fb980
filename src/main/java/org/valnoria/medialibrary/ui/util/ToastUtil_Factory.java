/*
 * Builds ToastUtil objects from a Context provider, asking the provider again on every get;
 * newInstance builds one from a Context already in hand.
 */
package org.valnoria.medialibrary.ui.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToastUtil_Factory implements Factory<ToastUtil> {
  private final Provider<Context> contextProvider;

  public ToastUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastUtil get() {
    return newInstance(contextProvider.get());
  }

  public static ToastUtil_Factory create(Provider<Context> contextProvider) {
    return new ToastUtil_Factory(contextProvider);
  }

  public static ToastUtil newInstance(Context context) {
    return new ToastUtil(context);
  }
}
