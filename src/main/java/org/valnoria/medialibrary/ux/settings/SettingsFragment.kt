/*
 * Builds the app's settings screen from several preference XML resources and handles its clicks:
 * account sign-in and sign-out, confirmation before cellular downloads, help and about links, and
 * developer options that appear only in developer mode. A network lane picked in the developer
 * options is held in a field and saved across recreation. On back press it is compared with the
 * stored lane, and if they differ a dialog is shown that can restart the app. The account
 * preference's title, enabled state and summary are rebuilt from sync prefs LiveData and from the
 * sync state. The coroutine context's job is cancelled in onDestroy.
 */
package org.valnoria.medialibrary.ux.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.get
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.sync.Sync
import org.valnoria.medialibrary.sync.SyncPrefs
import org.valnoria.medialibrary.ui.util.GMDateTimeFormatterUtil
import org.valnoria.medialibrary.ux.about.AboutActivity
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeDialogFragment
import org.valnoria.medialibrary.ux.settings.developer.RemoteConfigValuesActivity
import org.valnoria.mobile.about.util.FeaturedAppsUtil
import org.valnoria.mobile.media.cast.CastApplication
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), CoroutineScope, EnvironmentChangeDialogFragment.EnvironmentChangeListener {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var authManager: AuthenticationManager
    @Inject
    lateinit var externalIntents: ExternalIntents
    @Inject
    lateinit var internalIntents: InternalIntents
    @Inject
    lateinit var lmlDownloadManager: LMLDownloadManager
    @Inject
    lateinit var mediaRepository: MediaRepository
    @Inject
    lateinit var prefs: Prefs
    @Inject
    lateinit var remoteConfig: RemoteConfig
    @Inject
    lateinit var sync: Sync
    @Inject
    lateinit var syncPrefs: SyncPrefs

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Pending lane from the developer list. It is set from prefs in onCreate on a fresh start or
     * restored in onActivityCreated, and onBackPressed compares it with prefs.networkLane.
     */
    private lateinit var networkLane: NetworkLane
    private var cellDataPref: SwitchPreferenceCompat? = null
    private val fragmentJob: CompletableJob = Job()
    private var accountPreference: Preference? = null
    /**
     * The lookup runs once, on first access, and its result is cached for this fragment instance.
     */
    private val devPreferenceCategory: PreferenceCategory? by lazy { findPreference("devSettingsCategory") }
    /**
     * Makes inflateDevSettings add the developer XML at most once per fragment instance; it is not
     * saved in the instance state.
     */
    private var devSettingsAdded = false

    /**
     * Main dispatcher plus fragmentJob, so coroutines started in this scope are cancelled together
     * when onDestroy cancels the job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + fragmentJob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start; on recreation the saved lane is restored in onActivityCreated, so
        // a pending choice survives rotation.
        if (savedInstanceState == null) {
            networkLane = prefs.networkLane
        }

        if (!syncPrefs.signedIn && syncPrefs.registered) {
            // Signed out but still registered: complete the sign out.
            signOut()
        }

        // Both flags feed updateAccountPref, so a change to either one refreshes the title,
        // enabled state and summary while the fragment is active.
        syncPrefs.signedInLiveData.observe(this, { updateAccountPref() })
        syncPrefs.registeredLiveData.observe(this, { updateAccountPref() })
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        // Each resource is appended to the same root in this order, which sets the order of the
        // sections on screen.
        addPreferencesFromResource(R.xml.preferences)
        addPreferencesFromResource(R.xml.preferences_help)
        addPreferencesFromResource(R.xml.about_preferences)

        // Cell Data Preference
        cellDataPref = findPreference("PREF_CELL_DATA")
        // onCellDataPreferenceChanged always returns false, so the switch never flips by itself;
        // enableCellData sets it once the change is accepted.
        cellDataPref?.setOnPreferenceChangeListener { _, newValue ->
            onCellDataPreferenceChanged(newValue as Boolean)
        }
        findPreference<SwitchPreferenceCompat>("PREF_CELL_STREAM_WARNING")?.apply {
            isChecked = prefs.warnStreamingCellData
        }

        findPreference<Preference>("KEY_ABOUT")?.apply {
            summary = "2.5.2 (22609.17)"
        }
        // Hidden here, although a PREF_FEEDBACK click is still handled in onPreferenceTreeClick.
        findPreference<Preference>("KEY_FEEDBACK")?.isVisible = false

        accountPreference = findPreference(PREF_ACCOUNT)
        // Only the summary is set here; the title and enabled state come from updateAccountPref
        // when the LiveData observers fire.
        updateAccountStatus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            networkLane = savedInstanceState.getSerializable(REMOTE_CONFIG_LANE_KEY) as NetworkLane
        }

        // A dialog restored after recreation is rebuilt without its listener field, so the
        // listener is reattached here to route onLaneChanged back to this fragment.
        val dialog = childFragmentManager.findFragmentByTag("EnvironmentChangeDialogFragment")
        if (dialog is EnvironmentChangeDialogFragment) {
            dialog.environmentChangeListener = this
        }

        // Uses viewLifecycleOwner, so it must run after the view exists.
        setupViewModel()
    }

    override fun onDestroy() {
        fragmentJob.cancel()
        super.onDestroy()
    }

    private fun setupViewModel() {
        // Null values are only logged, false rebuilds the account summary, and true is ignored.
        sync.stateLiveData.observe(viewLifecycleOwner, {
            if (it == null) {
                Timber.i("Cannot post null value to a non-null LiveData")
            } else if (!it) {
                updateAccountStatus()
            }
        })

        // The loop pauses while the fragment is below STARTED, and iterating the channel consumes
        // each event once.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                when (event) {
                    is SettingsViewModel.Event.CastProviderChanged -> {
                        // Follows the viewModel.changeCastProvider call made in
                        // setupCastOptionProvider.
                        Snackbar.make(requireView(), getString(R.string.reset_app_required), Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(REMOTE_CONFIG_LANE_KEY, networkLane)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // If the fragment is detached, false is returned without calling super.
        val activity = activity ?: return false
        // Each matched key returns true as handled; any other key falls through to super.
        when (preference.key) {
            PREF_FAQ -> {
                externalIntents.showFaq(activity)
                return true
            }
            PREF_USER_GUIDE -> {
                externalIntents.showHelp(activity)
                return true
            }
            PREF_ACCOUNT -> {
                onAccountPrefClicked()
                return true
            }
            "PREF_REPLAY_WALKTHROUGH" -> {
                internalIntents.startIntroActivity(activity)
                // Finishing keeps the settings activity from staying under the intro screen.
                activity.finish()
                return true
            }
            "PREF_LANGUAGE_ID" -> {
                (activity as? SettingsActivity)?.showLanguages()
                // Returns true even when the host is not a SettingsActivity and nothing is shown.
                return true
            }
            PREF_FEEDBACK -> {
                startActivity(internalIntents.aboutActivityIntent(activity, AboutActivity.ViewType.FEEDBACK))
                return true
            }
            "KEY_ABOUT" -> {
                startActivityForResult(internalIntents.aboutActivityIntent(activity, AboutActivity.ViewType.ABOUT), DEV_MODE_REQUEST)
                return true
            }
            "KEY_FEATURED_APPS" -> {
                startActivity(FeaturedAppsUtil.getFeaturedAppsIntent(requireContext()))
                return true
            }
            "devViewRemoteConfigValues" -> {
                startActivity(Intent(requireContext(), RemoteConfigValuesActivity::class.java))
                return true
            }
        }

        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a developer-mode change made elsewhere, such as from About,
        // shows on return; devSettingsAdded stops repeated inflation.
        if (prefs.developerMode) inflateDevSettings()
        else devPreferenceCategory?.let { setGroupVisible(it, false) }
    }

    /**
     * Called by the host, true means the press was consumed. For example, stored lane PROD with
     * STAGE picked in the list gives STAGE ≠ PROD, so the dialog is shown and true is returned.
     */
    fun onBackPressed(): Boolean {
        if (context == null) {
            return false
        }

        if (networkLane != prefs.networkLane) {
            val dialogFragment = EnvironmentChangeDialogFragment.newInstance(networkLane)
            dialogFragment.environmentChangeListener = this
            dialogFragment.show(childFragmentManager, "EnvironmentChangeDialogFragment")
            return true
        }

        return false
    }

    /**
     * Starts the startup activity and finishes this one, so the app starts over from its startup
     * screen.
     */
    override fun onLaneChanged(networkLane: NetworkLane) {
        activity?.let {
            internalIntents.startStartupActivity(it)
            it.finish()
        }
    }

    private fun onAccountPrefClicked() {
        context?.let {
            // While signing out (not signed in but still registered), updateAccountPref disables
            // this preference, so this click path is not reached then.
            if (syncPrefs.registered) {
                showSignOutDialog(it)
            } else {
                internalIntents.startSignInActivity(it)
            }
        }
    }

    private fun showSignOutDialog(context: Context) {
        MaterialDialog(context).show {
            title(R.string.sign_out)
            message(R.string.sign_out_warning)
            positiveButton(R.string.sign_out) { signOut() }
            negativeButton(R.string.cancel)
            // Ties the dialog to the view lifecycle so it is dismissed when the view is destroyed.
            lifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun signOut() {
        // Cleared synchronously before the async call, so while registered stays true the
        // preference reads as signing out and is disabled.
        syncPrefs.signedIn = false
        // GlobalScope keeps sign-out running even if this fragment is destroyed; it is not tied to
        // fragmentJob.
        GlobalScope.launch {
            val result = sync.signOut()
            // Result null is logged as In Progress, true as True, and false as False.
            val successful = when (result) {
                null -> "In Progress"
                true -> "True"
                else -> "False"
            }
            Timber.d("Sign out successful: %s", successful)
            // Posted whatever the result was.
            analytics.postEvent("User sign out")
        }
    }

    /**
     * Not signed in but registered gives signing_out and disabled; not signed in and not
     * registered gives sign_in and enabled; signed in gives sign_out and enabled.
     */
    private fun updateAccountPref() {
        accountPreference?.setTitle(
            when {
                !syncPrefs.signedIn && syncPrefs.registered -> R.string.signing_out
                !syncPrefs.signedIn -> R.string.sign_in
                else -> R.string.sign_out
            }
        )
        accountPreference?.isEnabled = syncPrefs.signedIn || !syncPrefs.registered
        updateAccountStatus()
    }

    private fun updateAccountStatus() {
        accountPreference?.summary = when {
            // Empty summary while the sign-out is still pending.
            !syncPrefs.signedIn && syncPrefs.registered -> ""
            !syncPrefs.signedIn -> getString(R.string.sign_in_rationale)
            else -> getLastSyncSummary()
        }
    }

    private fun getLastSyncSummary(): String {
        // A value of zero or less is treated as never synced.
        val timestamp = GMDateTimeFormatterUtil.toMillis(syncPrefs.syncTs)
        var userName = syncPrefs.personName
        // Falls back to the authentication manager's name when the synced name is blank.
        if (userName.isBlank()) {
            userName = authManager.getName()
        }
        return if (timestamp <= 0) {
            getString(R.string.name_last_sync_never, userName)
        } else {
            // Formats the sync time as an abbreviated date and time, using DATE_FORMAT_FLAGS.
            getString(
                    R.string.name_last_sync,
                    userName,
                    DateUtils.formatDateTime(context, timestamp, DATE_FORMAT_FLAGS))
        }
    }

    private fun inflateDevSettings() {
        if (devSettingsAdded) return
        devSettingsAdded = true
        addPreferencesFromResource(R.xml.preferences_dev)
        setupDevNetworkEnvironment()
        setupCastOptionProvider()
        setupWorkManagerMonitor()
        setupDevForceUpdateRemoteConfig()
        // The group is made visible only after its listeners are set up.
        devPreferenceCategory?.let { setGroupVisible(it, true) }
    }


    private fun setupDevNetworkEnvironment() {
        findPreference<ListPreference>("devNetworkEnvironment")
            ?.apply {
                // Shows the stored lane, not the pending networkLane field.
                val laneName = prefs.networkLane.name
                value = laneName
                summary = laneName
                setOnPreferenceChangeListener { preference, newValue ->
                    if (preference is ListPreference && newValue is String) {
                        preference.value = newValue
                        // Any unknown string maps to PROD.
                        val lane = when (newValue) {
                            "PREVIEW" -> NetworkLane.PREVIEW
                            "STAGE" -> NetworkLane.STAGE
                            "PROD" -> NetworkLane.PROD
                            else -> NetworkLane.PROD
                        }
                        networkLane = lane
                        preference.summary = lane.name
                    }
                    // Returning false stops the framework from applying the change itself. The
                    // value and summary are set by hand, and the choice is held only in
                    // networkLane until back is pressed.
                    false
                }
            }
    }

    private fun setupDevForceUpdateRemoteConfig() {
        findPreference<Preference>("devForceUpdateRemoteConfig")?.apply {
            setOnPreferenceClickListener {
                // Both callbacks refresh the summary, so it updates after either outcome.
                remoteConfig.fetchAndActivateAsync(true,
                    { updateRemoteConfigSummary() },
                    { updateRemoteConfigSummary() }
                )
                true
            }
        }
    }

    internal fun updateRemoteConfigSummary() {
        val summary = "Last Fetch Status: ${remoteConfig.lastFetchStatus}"
        Timber.d("lastUpdated: ${remoteConfig.lastFetchStatus}")
        // The text is captured when this runs and replaces any static summary through the
        // provider.
        findPreference<Preference>("devForceUpdateRemoteConfig")?.summaryProvider = Preference.SummaryProvider<Preference> { summary }
    }

    private fun setupWorkManagerMonitor() {
        findPreference<Preference>("devWorkManagerMonitor")?.apply {
            setOnPreferenceClickListener {
                // requireActivity throws if the fragment is not attached to an activity.
                internalIntents.showWorkManagerMonitorActivity(requireActivity())
                true
            }
        }
    }

    private fun setupCastOptionProvider() {
        findPreference<ListPreference>("devCastProvider")
            ?.apply {
                val castProviderName = prefs.castOptionProvider.name
                value = castProviderName
                setOnPreferenceChangeListener { preference, newValue ->
                    if (preference is ListPreference && newValue is String) {
                        // valueOf throws IllegalArgumentException unless the entry value exactly
                        // matches a CastApplication constant name.
                        val castOptionProvider = CastApplication.valueOf(newValue)
                        prefs.castOptionProvider = castOptionProvider
                        viewModel.changeCastProvider()
                    }
                    // Returning true lets the framework store the chosen value.
                    true
                }
            }
    }

    private fun onCellDataPreferenceChanged(newValue: Boolean): Boolean {
        // With no context, false is returned and the switch is left as it was.
        val context = this.context ?: return false

        // Turning the switch on waits for the dialog; declining leaves it off because the listener
        // returned false. Turning it off takes effect at once.
        if (newValue) {
            // Ask for confirmation before allowing downloads over cell data.

            MaterialDialog(context).show {
                title(R.string.allow_cell_downloads)
                message(R.string.download_cell_data_message)
                positiveButton(R.string.accept) { enableCellData(true) }
                negativeButton(R.string.dont_allow)

                lifecycleOwner(viewLifecycleOwner)
            }
        } else {
            enableCellData(false)
        }

        return false
    }

    private fun enableCellData(enable: Boolean) {
        val eventName = if (enable) "Allow cellular downloads" else "Do not allow cellular downloads"
        analytics.postEvent(eventName)

        // The preference is stored and the switch updated before the downloads are restarted.
        prefs.cellDataEnabled = enable
        cellDataPref?.isChecked = enable

        lmlDownloadManager.restartAllDownloads()
    }

    /**
     * Hides or shows each direct child as well as the group itself.
     */
    private fun setGroupVisible(group: PreferenceGroup, visible: Boolean) {
        for (i in 0 until group.preferenceCount) {
            group[i].isVisible = visible
        }
        group.isVisible = visible
    }

    companion object {
        const val TAG = "lml.SettingsFragment"
        /**
         * Request code for the About screen started in onPreferenceTreeClick.
         */
        private const val DEV_MODE_REQUEST = 1111
        private const val REMOTE_CONFIG_LANE_KEY = "networkLane"

        private const val PREF_ACCOUNT = "PREF_ACCOUNT"
        private const val PREF_USER_GUIDE = "PREF_USER_GUIDE"
        private const val PREF_FAQ = "PREF_FAQ"
        private const val PREF_FEEDBACK = "PREF_FEEDBACK"

        /**
         * Used in getLastSyncSummary to show both date and time, abbreviated.
         */
        private const val DATE_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL
    }

}
