/*
 * Keeps per-install values in the private "about" preferences file: a lazily created random
 * instance id, plus the feedback sender name and email. reset clears every key, so the next
 * getAppInstanceId call generates a fresh id.
 */
package org.valnoria.mobile.about.prefs

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

class AboutPrefs(val context: Context) {
	private val preferences: SharedPreferences = context.getSharedPreferences(ABOUT_NAMESPACE, Context.MODE_PRIVATE)

	/**
	 * Synchronized so two first callers cannot both see a blank value and store different UUIDs.
	 * apply updates the in-memory map at once, so the second caller reads the id the first one
	 * stored.
	 */
	@Synchronized
	fun getAppInstanceId(): String {
		var value = preferences.getString(PREF_APP_INSTANCE_ID, "")
		if (value.isNullOrBlank()) {
			value = UUID.randomUUID().toString()
			setAppInstanceId(value)
		}
		return value
	}

	private fun setAppInstanceId(value: String) {
		val editor = preferences.edit()
		editor.putString(PREF_APP_INSTANCE_ID, value)
		editor.apply()
	}

	/**
	 * Falls back to the empty string when the key is absent, so callers never get null.
	 */
	fun getFeedbackSenderName(): String = preferences.getString(PREF_FEEDBACK_SENDER_NAME, "") ?: ""

	fun getFeedbackSenderEmail(): String = preferences.getString(PREF_FEEDBACK_SENDER_EMAIL, "") ?: ""

	fun setFeedbackSenderName(value: String) {
		val editor = preferences.edit()
		editor.putString(PREF_FEEDBACK_SENDER_NAME, value)
		editor.apply()
	}

	fun setFeedbackSenderEmail(value: String) {
		val editor = preferences.edit()
		editor.putString(PREF_FEEDBACK_SENDER_EMAIL, value)
		editor.apply()
	}

	/**
	 * The cleared instance id is regenerated on its next read, while sender name and email stay
	 * empty.
	 */
	fun reset() {
		val editor = preferences.edit()
		editor.clear()
		editor.apply()
	}

	companion object {
		private const val ABOUT_NAMESPACE = "about"
		private const val PREF_APP_INSTANCE_ID = "app_instance_id"
		private const val PREF_FEEDBACK_SENDER_NAME = "feedback_sender_name"
		private const val PREF_FEEDBACK_SENDER_EMAIL = "feedback_sender_email"
	}
}
