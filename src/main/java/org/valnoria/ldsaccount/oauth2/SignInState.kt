package org.valnoria.ldsaccount.oauth2

/** Defines user's current sign in state  */
enum class SignInState {
    /**
     * Sign-in states a user can be in; EXPIRED is kept separate from SIGNED_OUT.
     */
    SIGNED_IN,
    SIGNED_OUT,
    EXPIRED
}
