/*
 * Maps each network lane to full URLs for its remote config and feedback config documents, plus
 * the about document every lane shares, by joining a fixed relative path to the config host. The
 * host is looked up again on every property read and is never stored, so every URL follows the
 * current system property.
 */
package org.valnoria.medialibrary.model.remoteconfig

import org.valnoria.ldsaccount.wam2.Wam2Lane

/**
 * The server environment the app talks to. Each lane has its own remote config document, which holds
 * the content, sync and sign-in settings RemoteConfig hands out, its own sign-in lane and its own
 * feedback config. Both documents, and the about config shared by all lanes, live under one config
 * host (see CONFIG_BASE_URL_PROPERTY).
 */
enum class NetworkLane(
    private val remoteConfigPath: String,
    val wam2Lane: Wam2Lane,
    private val feedbackConfigPath: String,
) {
    PROD("mobile/config/android/v1/remote_config_prod.json", Wam2Lane.PROD, "mobile/config/android/v1/feedback_prod.json"),
    STAGE("mobile/config/android/v1/remote_config_stage.json", Wam2Lane.NON_PROD, "mobile/config/android/v1/feedback_stage.json"),
    /**
     * PREVIEW differs from STAGE only in its remote config document; it reuses the stage feedback
     * document and the NON_PROD sign-in lane.
     */
    PREVIEW("mobile/config/android/v1/remote_config_preview.json", Wam2Lane.NON_PROD, "mobile/config/android/v1/feedback_stage.json");

    val remoteConfigUrl: String get() = configBaseUrl + remoteConfigPath

    val feedbackConfigUrl: String get() = configBaseUrl + feedbackConfigPath

    /** The about config (it names the legal config), one document for every lane. */
    val aboutConfigUrl: String get() = configBaseUrl + "mobile/config/android/v1/about.json"

    companion object {
        /**
         * A run can set this system property to another config host (ending in "/"), such as a stand-in
         * server on this machine; without it the documents come from DEFAULT_CONFIG_BASE_URL.
         */
        const val CONFIG_BASE_URL_PROPERTY = "medialibrary.configBaseUrl"
        private const val DEFAULT_CONFIG_BASE_URL = "https://config.example/"

        private val configBaseUrl: String get() = System.getProperty(CONFIG_BASE_URL_PROPERTY) ?: DEFAULT_CONFIG_BASE_URL
    }
}
