/*
 * Declares the one method that injects dependencies into a SignInActivity.
 */
package org.valnoria.medialibrary.ux.auth;

public interface SignInActivity_GeneratedInjector {
  void injectSignInActivity(SignInActivity signInActivity);
}
