/*
 * Declares the one method that injects dependencies into a SignInFragment.
 */
package org.valnoria.medialibrary.ux.auth;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
