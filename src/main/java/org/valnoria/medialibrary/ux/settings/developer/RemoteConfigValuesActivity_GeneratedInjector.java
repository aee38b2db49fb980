/*
 * Declares the single method a component uses to inject a RemoteConfigValuesActivity's fields.
 */
package org.valnoria.medialibrary.ux.settings.developer;

public interface RemoteConfigValuesActivity_GeneratedInjector {
  void injectRemoteConfigValuesActivity(RemoteConfigValuesActivity remoteConfigValuesActivity);
}
