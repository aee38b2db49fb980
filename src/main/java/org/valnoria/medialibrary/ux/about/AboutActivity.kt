/*
 * Hosts either the about screen or the feedback screen in a single-fragment layout, chosen by the
 * viewType navigation argument. onCreate inflates the layout, pads the app bar, and sets the
 * toolbar title and up arrow from the view type. On first creation only, it then puts the matching
 * fragment into the container. The feedback path builds ApplicationInformation and FeedbackDetail
 * from fixed build values, string resources and the remote-config feedback email, and it throws if
 * that email is blank. OTHER_APPS only sets a title and loads no fragment.
 */
package org.valnoria.medialibrary.ux.about

import android.os.Bundle
import android.text.format.DateUtils
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.navigation.navArgs
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivitySingleFragmentNoDrawerBinding
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.mobile.about.util.AdditionalDetails
import org.valnoria.mobile.about.util.ApplicationInformation
import org.valnoria.mobile.about.util.Categories
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.mobile.about.ux.about.AboutFragment
import org.valnoria.mobile.about.ux.feedback.FeedbackFragment
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var uiUtils: LdsUiUtil

    lateinit var binding: ActivitySingleFragmentNoDrawerBinding

    private val args: AboutActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_fragment_no_drawer)

        val appbar: AppBarLayout = binding.appBarContainer.appbar
        // Adds the status bar height to the padding the layout already has, so the toolbar's
        // contents start below that height.
        appbar.updatePaddingRelative(top = appbar.paddingTop + uiUtils.getStatusBarHeight(this))

        val viewType = args.viewType ?: ViewType.ABOUT

        setSupportActionBar(binding.appBarContainer.toolbar)
        supportActionBar?.setTitle(getTitle(viewType))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(LdsDrawableUtil.tintDrawable(this, R.drawable.ic_arrow_back_24, R.color.gray_40))

        // After recreation the fragment manager restores the fragment it already holds, so
        // replacing it again here would rebuild the screen and discard its state.
        if (savedInstanceState == null) {
            // OTHER_APPS falls to the empty branch and leaves the container empty.
            when (viewType) {
                ViewType.ABOUT -> loadAboutFragment()
                ViewType.FEEDBACK -> loadFeedbackFragment()
                else -> { /* no-op */ }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The when is exhaustive over ViewType, so adding a view type will not compile until it has a
     * title here.
     */
    @StringRes private fun getTitle(viewType: ViewType) =
        when (viewType) {
            ViewType.ABOUT -> R.string.about_title
            ViewType.FEEDBACK -> R.string.feedback
            ViewType.OTHER_APPS -> R.string.about_featured_apps
        }


    private fun loadFeedbackFragment() {
        // The version and package values are fixed literals, and the version code matches the
        // 22609 that AppUpgradeUtil records. The build time is a millisecond timestamp formatted
        // with DATE_FORMAT_FLAGS in the device's locale.
        val applicationInformation = ApplicationInformation(
            name = getString(R.string.app_name),
            versionName = "2.5.2 (22609.17)",
            versionCode = 22609,
            buildTime = DateUtils.formatDateTime(this, 1660692795366L, DATE_FORMAT_FLAGS),
            packageName = "org.valnoria.medialibrary",
        )

        val feedbackDetail = FeedbackDetail(
            applicationInformation = applicationInformation,
            feedbackEmail = remoteConfig.feedbackEmail,
            categories = Categories(
                arrayListOf(
                    getString(R.string.feedback_category_how_do_i),
                    getString(R.string.feedback_category_compliment),
                    getString(R.string.feedback_category_sign_syncing),
                    getString(R.string.feedback_category_feature_request),
                    getString(R.string.feedback_category_issue_bug),
                    getString(R.string.feedback_category_issue_content),
                    getString(R.string.feedback_category_other),
                ),
            ),
            additionalDetails = AdditionalDetails(
                arrayListOf(
                    Pair("Git Sha", "release"),
                ),
            ),
        )

        // The check runs after the whole detail is built but before any fragment transaction, so a
        // blank remote-config email ends onCreate with an exception.
        if (feedbackDetail.feedbackEmail.isBlank()) {
            throw Exception("feedbackEmail must be a valid email address")
        }

        val fragment = FeedbackFragment.newInstance(feedbackDetail)

        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment, FeedbackFragment.TAG)
            .commit()
    }

    private fun loadAboutFragment() {
        val aboutFragment = getAboutFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, aboutFragment, AboutFragment.TAG)
            .commit()
    }

    enum class ViewType {
        ABOUT,
        FEEDBACK,
        OTHER_APPS,
    }

    companion object {

        /**
         * The flags are OR-ed together so the build time shows date, year and time.
         */
        const val DATE_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME

        @JvmStatic
        fun getAboutFragment(): AboutFragment {
            return AboutFragment.Builder()
                .setAcknowledgmentsLicenseHtml("licenses.html")
                .build()
        }
    }
}
