/*
 * Declares the single entry point for injecting a WorkManagerMonitorActivity.
 */
package org.valnoria.medialibrary.ux.monitor;

public interface WorkManagerMonitorActivity_GeneratedInjector {
  void injectWorkManagerMonitorActivity(WorkManagerMonitorActivity workManagerMonitorActivity);
}
