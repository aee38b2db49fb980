/*
 * Developer screen that inflates its data-bound layout and shows every value from the injected
 * RemoteConfig as text in one label.
 */
package org.valnoria.medialibrary.ux.settings.developer

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.RemoteConfigValuesActivityBinding
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig

@AndroidEntryPoint
class RemoteConfigValuesActivity : Hilt_RemoteConfigValuesActivity() {

    private lateinit var binding: RemoteConfigValuesActivityBinding

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.remote_config_values_activity)
        // The values are read once in onCreate, so the label shows them as they were when the
        // screen opened and does not refresh later.
        binding.valuesLabel.text = remoteConfig.getAllValues()
    }
}
