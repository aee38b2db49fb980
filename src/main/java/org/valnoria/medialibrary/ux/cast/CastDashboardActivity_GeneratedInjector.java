/*
 * Declares the one method a component calls to fill a CastDashboardActivity's injected fields.
 */
package org.valnoria.medialibrary.ux.cast;

public interface CastDashboardActivity_GeneratedInjector {
  void injectCastDashboardActivity(CastDashboardActivity castDashboardActivity);
}
