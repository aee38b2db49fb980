/*
 * Redeems an OAuth authorization URI from the launching intent and reports the outcome to a
 * subclass. On first creation the activity checks that its theme defines two required attributes.
 * It then gives its subclass-provided OauthManager to a view model and observes that view model's
 * status. Setting the URI switches the status to a source that, once observed, runs in the
 * background: it turns the URI into a code, redeems that code, then loads user info. The posted
 * status calls onSuccess or onError, and the manager must be set before the URI, which is the
 * order onCreate uses.
 */
package org.valnoria.ldsaccount.ux.oauth2.web

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.valnoria.ldsaccount.R
import org.valnoria.ldsaccount.oauth2.OauthManager
import org.valnoria.mobile.livedata.mutableLiveData

abstract class BaseRedeemTokenActivity : AppCompatActivity() {

    private lateinit var viewModel: RedeemTokenViewModel

    abstract val oauthManager: OauthManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is checked only on fresh creation, not on recreation. The check runs before
        // super.onCreate, so a missing attribute throws before any layout is inflated.
        if (savedInstanceState == null) {
            validateTheme(theme)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.ldsaccount_redeem_token)

        viewModel = ViewModelProvider(this).get(RedeemTokenViewModel::class.java)
        // The view model outlives activity recreation, so the manager is assigned again on each
        // onCreate.
        viewModel.oauthManager = oauthManager
        // Null statuses, which are emitted while no URI is set, are skipped.
        viewModel.status.observe(this, Observer { status -> status?.let { processStatus(status) } })

        // setUri ignores a string equal to the current one, so recreating the activity with the
        // same intent keeps the existing source and does not start authentication again.
        intent.dataString?.let { viewModel.setUri(it) }
    }

    override fun onBackPressed() {
        // back navigation is ignored on this screen
    }

    private fun processStatus(authenticationStatus: RedeemTokenViewModel.AuthenticationStatus) {
        if (authenticationStatus.successful) {
            onSuccess(authenticationStatus.newUser)
        } else {
            onError()
        }
    }

    private fun validateTheme(
        theme: Resources.Theme,
        attrs: List<Pair<Int, String>> = listOf(
            Pair(R.attr.signinBackgroundColor, "signinBackgroundColor"),
            Pair(R.attr.signinProgressColor, "signinProgressColor")
        )
    ) {
        val value = TypedValue()
        // Keeps only the attributes the theme cannot resolve, then throws naming the first of
        // them. For example, if only signinProgressColor is missing, the message names
        // signinProgressColor.
        attrs.filter { (first) -> !theme.resolveAttribute(first, value, true) }
            .apply {
                firstOrNull()?.let { throw Resources.NotFoundException("Couldn't find attribute \"${it.second}\" in theme") }
            }
    }

    abstract fun onSuccess(newUser: Boolean)

    abstract fun onError()

    class RedeemTokenViewModel(application: Application) : AndroidViewModel(application) {

        var oauthManager: OauthManager? = null
            set(value) {
                if (field != value) {
                    field = value
                }
            }

        private val uri = MutableLiveData<String>()

        // Each new URI replaces the source with a fresh authenticate result. A null URI maps to a
        // LiveData holding null, which the activity's observer ignores.
        val status: LiveData<AuthenticationStatus> = uri.switchMap { untryUri: String? -> untryUri?.let { authenticate(untryUri) } ?: mutableLiveData(null) }

        fun setUri(uriString: String) {
            if (uri.value != uriString) {
                uri.value = uriString
            }
        }

        private fun authenticate(uri: String): LiveData<AuthenticationStatus> {
            // This object is both the LiveData and the scope of its own coroutine, so the
            // sequence's lifetime follows this source's observers through its private Job.
            return object : LiveData<AuthenticationStatus>(), CoroutineScope {

                val job = Job()
                override val coroutineContext: CoroutineContext
                    get() = Dispatchers.Default + job

                override fun onActive() {
                    // A sequence that already posted its status is not run again: the new observer
                    // receives that status, and the authorization code is single-use.
                    if (value != null) return
                    val oauthManager = oauthManager ?: throw IllegalStateException("OauthManager must be set before calling setUri()")
                    launch {
                        // A blank result at this step or after redemption posts a failure and ends
                        // the sequence without any further manager calls.
                        val authCode = oauthManager.validateAuthorizationUri(uri)
                        if (authCode.isBlank()) {
                            postValue(AuthenticationStatus(false))
                            return@launch
                        }

                        val redeemedCode = oauthManager.redeemCode(authCode)
                        if (redeemedCode.isBlank()) {
                            postValue(AuthenticationStatus(false))
                            return@launch
                        }

                        val userStatus = oauthManager.updateUserInfoFromAccessToken(redeemedCode)
                        // CURRENT_USER succeeds with newUser false, and NEW_USER succeeds with
                        // newUser true. Any other result signs the user out and reports failure.
                        val status = when (userStatus) {
                            OauthManager.UserInfoResult.CURRENT_USER -> {
                                AuthenticationStatus(true, false)
                            }

                            OauthManager.UserInfoResult.NEW_USER -> {
                                AuthenticationStatus(true, true)
                            }

                            else -> {
                                oauthManager.signOut()
                                AuthenticationStatus(false, false)
                            }
                        }
                        postValue(status)
                    }
                }

                override fun onInactive() {
                    // Cancelling the job's children stops the running sequence when no observer is left.
                    job.cancelChildren()
                }
            }
        }

        // newUser defaults to false, so failure statuses need only the first argument.
        data class AuthenticationStatus(val successful: Boolean, val newUser: Boolean = false)
    }
}
