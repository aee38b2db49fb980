/*
 * Shows a dialog that cannot be cancelled and displays a "changing environments" message while the
 * view model switches the app to the network lane passed in the arguments. The lane comes from the
 * fragment arguments through args. In onActivityCreated the fragment starts reading the view
 * model's event channel and then requests the change. When ChangeFinished arrives, the listener
 * receives the lane stored in prefs. The host must set environmentChangeListener before that
 * event, or the event loop throws.
 */
package org.valnoria.medialibrary.ux.environment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane

@AndroidEntryPoint
class EnvironmentChangeDialogFragment : Hilt_EnvironmentChangeDialogFragment() {

    @Inject lateinit var prefs: Prefs

    /**
     * The host must assign this before ChangeFinished is delivered. At that point a null listener
     * makes the elvis branch throw IllegalStateException inside the lifecycle coroutine.
     */
    var environmentChangeListener: EnvironmentChangeListener? = null

    interface EnvironmentChangeListener {
        fun onLaneChanged(networkLane: NetworkLane)
    }

    private val viewModel by viewModels<EnvironmentChangeViewModel>()

    companion object {
        const val TAG = "EnvironmentChangeDialogFragment"

        @JvmStatic
        fun newInstance(networkLane: NetworkLane) =
                EnvironmentChangeDialogFragment()
                        .apply {
                            // navArgs reads the fragment arguments. When the dialog is created
                            // through newInstance rather than by navigation, this bundle is what
                            // supplies networkLane.
                            arguments = EnvironmentChangeDialogFragmentArgs(networkLane).toBundle()
                        }
    }

    private val args by navArgs<EnvironmentChangeDialogFragmentArgs>()
    /**
     * args parses the arguments lazily on first access. A missing or null lane therefore fails
     * here with IllegalArgumentException from fromBundle, not earlier.
     */
    private val networkLane get() = args.networkLane

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not dismiss the dialog, so it stays on screen while
        // the switch runs.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_GospelMedia_SimpleMessageDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_fetching_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetching-data layout is reused, with only its message text replaced.
        view.findViewById<TextView>(R.id.messageTextView).setText(R.string.changing_environments)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The collector is registered before the change is requested, but it only starts reading
        // once the lifecycle reaches STARTED.
        setupViewModel()
        viewModel.changeEnvironments(networkLane)
    }

    private fun setupViewModel() {
        lifecycleScope.launchWhenStarted {
            // The loop runs until the channel closes or the scope is cancelled, so more than one
            // ChangeFinished event can reach the listener.
            for (event in viewModel.eventChannel) {
                // The listener gets prefs.networkLane, the lane actually stored, not the
                // networkLane argument that was requested.
                when (event) {
                    is EnvironmentChangeViewModel.Event.ChangeFinished -> environmentChangeListener?.onLaneChanged(prefs.networkLane)
                            ?: throw IllegalStateException("EnvironmentChangeListener cannot be null")
                }
            }
        }
    }
}
