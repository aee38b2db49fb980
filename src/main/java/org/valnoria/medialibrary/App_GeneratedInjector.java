/*
 * Declares a single method, injectApp, which takes the App instance to fill.
 */
package org.valnoria.medialibrary;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
