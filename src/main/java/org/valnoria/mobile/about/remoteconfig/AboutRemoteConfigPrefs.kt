package org.valnoria.mobile.about.remoteconfig

import android.content.Context
import android.content.SharedPreferences

import org.valnoria.mobile.about.remoteconfig.legal.DefaultLegalConfiguration

class AboutRemoteConfigPrefs(context: Context) {
	/**
	 * The application context is kept so that an Activity passed in is not retained by this
	 * object.
	 */
	private val context = context.applicationContext
	/**
	 * For a package "a.b" the file is "a.b_about", so each app gets its own file.
	 */
	private val sharedPrefFilename: String = context.packageName + "_about"

	/**
	 * Looked up on every access rather than stored. The framework hands back the same instance for
	 * a given name within the process, so this is a lookup, not a re-read of the file.
	 */
	private val sharedPreferences: SharedPreferences
		get() = context.getSharedPreferences(sharedPrefFilename, Context.MODE_PRIVATE)

	/**
	 * The default appears twice: once for an absent key, and again because getString is nullable
	 * in Kotlin. A stored empty string is returned as is and does not fall back.
	 */
	fun getAboutMasterRemoteConfigUrl(): String {
		return sharedPreferences.getString(
			KEY_ABOUT_MASTER_REMOTE_CONFIG_URL,
			"https://edge.cdn.example/mobile/config/android/v1/about.json"
		)
			?: "https://edge.cdn.example/mobile/config/android/v1/about.json"
	}

	/**
	 * apply makes the new value visible to the next getter immediately and writes to disk in the
	 * background.
	 */
	fun setAboutMasterRemoteConfigUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_ABOUT_MASTER_REMOTE_CONFIG_URL, value)
		editor.apply()
	}

	fun getFeedbackRemoteConfigUrl(): String = sharedPreferences.getString(
		KEY_FEEDBACK_REMOTE_CONFIG_URL,
		"https://edge.cdn.example/mobile/config/android/v1/feedback_prod.json"
	) ?: "https://edge.cdn.example/mobile/config/android/v1/feedback_prod.json"

	fun setFeedbackRemoteConfigUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_FEEDBACK_REMOTE_CONFIG_URL, value)
		editor.apply()
	}

	fun getFeedbackBaseUrl(): String = sharedPreferences.getString(KEY_FEEDBACK_BASE_URL, "https://mail-api.maker.example/ws/email/") ?: "https://mail-api.maker.example/ws/email/"

	fun setFeedbackBaseUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_FEEDBACK_BASE_URL, value)
		editor.apply()
	}

	/**
	 * Unset and explicitly empty look the same to callers, since both return "".
	 */
	fun getFeedbackUsername(): String = sharedPreferences.getString(KEY_FEEDBACK_USERNAME, "") ?: ""

	fun setFeedbackUsername(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_FEEDBACK_USERNAME, value)
		editor.apply()
	}

	fun getFeedbackPassword(): String = sharedPreferences.getString(KEY_FEEDBACK_PASSWORD, "") ?: ""

	fun setFeedbackPassword(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_FEEDBACK_PASSWORD, value)
		editor.apply()
	}

	fun getLegalRemoteConfigUrl(): String = sharedPreferences.getString(
		KEY_LEGAL_REMOTE_CONFIG_URL,
		"https://edge.cdn.example/mobile/Config/legal/v2/legal.json"
	) ?: "https://edge.cdn.example/mobile/Config/legal/v2/legal.json"

	fun setLegalRemoteConfigUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_LEGAL_REMOTE_CONFIG_URL, value)
		editor.apply()
	}

	fun getPrivacyPolicyUrl(): String = sharedPreferences.getString(
		KEY_PRIVACY_POLICY_URL,
		"https://www.maker.example/services/platform/v3/resources/privacy-policy"
	) ?: "https://www.maker.example/services/platform/v3/resources/privacy-policy"

	fun setPrivacyPolicyUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_PRIVACY_POLICY_URL, value)
		editor.apply()
	}

	fun getTermsUseUrl(): String = sharedPreferences.getString(
		KEY_TERMS_USE_URL,
		"https://www.maker.example/services/platform/v3/resources/terms-of-use"
	) ?: "https://www.maker.example/services/platform/v3/resources/terms-of-use"

	fun setTermsUseUrl(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_TERMS_USE_URL, value)
		editor.apply()
	}

	/**
	 * The update stamps are free-form strings, and the setters do no format check.
	 */
	fun getPrivacyUpdated(): String = sharedPreferences.getString(KEY_PRIVACY_UPDATED, "2021-04-06") ?: "2021-04-06"

	fun setPrivacyUpdated(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_PRIVACY_UPDATED, value)
		editor.apply()
	}

	fun getTermsUpdated(): String = sharedPreferences.getString(KEY_TERMS_UPDATED, "2018-09-01") ?: "2018-09-01"

	fun setTermsUpdated(value: String) {
		val editor = sharedPreferences.edit()
		editor.putString(KEY_TERMS_UPDATED, value)
		editor.apply()
	}

	/**
	 * The value is read with getInt, so a non-int stored under this key would make the read throw
	 * ClassCastException.
	 */
	fun getCopyrightYear(): Int = sharedPreferences.getInt(KEY_COPYRIGHT_YEAR, DefaultLegalConfiguration.COPYRIGHT_YEAR)

	fun setCopyrightYear(value: Int) {
		val editor = sharedPreferences.edit()
		editor.putInt(KEY_COPYRIGHT_YEAR, value)
		editor.apply()
	}

	/**
	 * Keys are shared across app launches through the file, so renaming one leaves the old stored
	 * value unread and brings back the default.
	 */
	companion object {
		private const val KEY_ABOUT_MASTER_REMOTE_CONFIG_URL = "about_master_remote_config_url"
		private const val KEY_FEEDBACK_REMOTE_CONFIG_URL = "feedback_remote_config_url"
		private const val KEY_FEEDBACK_BASE_URL = "feedback_base_url"
		private const val KEY_FEEDBACK_USERNAME = "feedback_username"
		private const val KEY_FEEDBACK_PASSWORD = "feedback_password"
		private const val KEY_LEGAL_REMOTE_CONFIG_URL = "legal_remote_config_url"
		private const val KEY_PRIVACY_POLICY_URL = "privacy_policy_url"
		private const val KEY_TERMS_USE_URL = "terms_use_url"
		private const val KEY_PRIVACY_UPDATED = "privacy_updated"
		private const val KEY_TERMS_UPDATED = "terms_updated"
		private const val KEY_COPYRIGHT_YEAR = "copyright_year"
	}
}
