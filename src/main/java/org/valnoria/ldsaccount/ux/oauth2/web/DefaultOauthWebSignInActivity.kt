/*
 * Only chooses the layout and the id of the container view that the base activity puts its
 * fragment in.
 */
package org.valnoria.ldsaccount.ux.oauth2.web

import org.valnoria.ldsaccount.R

/**
 * The sign-in screen used when a caller names no activity of its own.
 */
class DefaultOauthWebSignInActivity : BaseOauthWebSignInActivity() {
    override fun getLayoutResourceId(): Int = R.layout.default_oauth_signin_activity

    override fun getFragmentContainerId(): Int = R.id.container
}
