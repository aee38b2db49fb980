/*
 * Dagger factory for NetworkUtil: get pulls a ConnectivityManager from the provider on each call
 * and passes it to newInstance, so every call builds a new NetworkUtil, while create and
 * newInstance are the static entry points.
 */
package org.valnoria.mobile.network;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtil_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkUtil get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkUtil_Factory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkUtil_Factory(connectivityManagerProvider);
  }

  public static NetworkUtil newInstance(ConnectivityManager connectivityManager) {
    return new NetworkUtil(connectivityManager);
  }
}
