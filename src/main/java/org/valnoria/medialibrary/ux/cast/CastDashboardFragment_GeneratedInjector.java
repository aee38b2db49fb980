/*
 * Declares the one method a component calls to fill a CastDashboardFragment's injected field.
 */
package org.valnoria.medialibrary.ux.cast;

public interface CastDashboardFragment_GeneratedInjector {
  void injectCastDashboardFragment(CastDashboardFragment castDashboardFragment);
}
