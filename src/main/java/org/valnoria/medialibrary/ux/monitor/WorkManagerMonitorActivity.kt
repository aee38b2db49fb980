/*
 * Hosts a developer screen that inflates a data-bound layout, makes its toolbar the action bar
 * with a gray back arrow and sets a fixed title; pressing Up acts like Back.
 */
package org.valnoria.medialibrary.ux.monitor

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivityWorkManagerMonitorBinding
import org.valnoria.mobile.ui.util.LdsDrawableUtil

@AndroidEntryPoint
class WorkManagerMonitorActivity : Hilt_WorkManagerMonitorActivity() {
    lateinit var binding: ActivityWorkManagerMonitorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_manager_monitor)

        // The toolbar must be set as the support action bar first, or supportActionBar is null and
        // the block below is skipped.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(LdsDrawableUtil.tintDrawable(this@WorkManagerMonitorActivity, R.drawable.ic_arrow_back_24, R.color.gray_40))
        }

        setTitle(R.string.dev_work_manager_monitor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home runs onBackPressed, but the call still falls through to super, so the return
            // value is whatever the superclass gives.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
