/*
 * Answers device questions from the Application's system services and package manager, returning
 * fixed fallbacks instead of throwing. It gives false when a service is unavailable, "unknown" for
 * a missing installer, "" for a missing package and "none" without a network. Nothing is cached:
 * each call queries the platform afresh, so results follow changes such as a new network or a
 * newly enrolled biometric.
 */
package org.valnoria.mobile.util;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.biometric.BiometricManager;

import javax.inject.Inject;

/**
 * Facts about the device for analytics, feedback and the PIN screen. Written in Java so that
 * Kotlin callers may read isTv and installSource both as properties and as calls.
 */
public class LdsDeviceUtil {
    private static final String ARC_FEATURE = "org.chromium.arc";
    private static final String ARC_DEVICE_MANAGEMENT_FEATURE = "org.chromium.arc.device_management";

    private final Application application;

    @Inject
    public LdsDeviceUtil(Application application) {
        this.application = application;
    }

    public boolean isTv() {
        UiModeManager uiModeManager = (UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * True when running as an Android app on Chrome OS (ARC).
     */
    public boolean isARC() {
        PackageManager packageManager = application.getPackageManager();
        // Either feature alone is enough to report ARC.
        return packageManager.hasSystemFeature(ARC_FEATURE) || packageManager.hasSystemFeature(ARC_DEVICE_MANAGEMENT_FEATURE);
    }

    /**
     * True when a biometric is enrolled and usable for authentication.
     */
    public boolean supportsBiometric(Context context) {
        // BIOMETRIC_WEAK accepts Class 2 biometrics and stronger ones. Any status other than
        // success, such as none enrolled or no hardware, gives false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Package name of the store that installed this app, or "unknown" (e.g. when side-loaded).
     */
    @SuppressWarnings("deprecation")
    public String getInstallSource() {
        String installer = null;
        try {
            PackageManager packageManager = application.getPackageManager();
            // From Android 11 (R) on, getInstallSourceInfo is used instead of the deprecated
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = packageManager.getInstallSourceInfo(application.getPackageName()).getInstallingPackageName();
            } else {
                installer = packageManager.getInstallerPackageName(application.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // no installer known
        }
        // A null installer and a caught NameNotFoundException or IllegalArgumentException both end
        // here as "unknown".
        return installer != null ? installer : "unknown";
    }

    /**
     * Version name of an installed package, or "" when it is not installed.
     */
    public String getPackageVersionName(String packageName) {
        try {
            // Flags of 0 request no extra package details; only versionName is read.
            String versionName = application.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // A package with no versionName is reported as "", the same as a missing package.
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Width x height in pixels and the density bucket, e.g. "1080x1920 (420 dpi)".
     */
    public String getDisplaySizeText(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the context's current metrics, so width and height swap when the screen rotates.
        return metrics.widthPixels + "x" + metrics.heightPixels + " (" + metrics.densityDpi + " dpi)";
    }

    /**
     * Type and state of the active network, e.g. "WIFI (CONNECTED)", or "none".
     */
    @SuppressWarnings("deprecation")
    public String getNetworkInfoText() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (info == null) {
            return "none";
        }
        String subtype = info.getSubtypeName();
        // The subtype, such as LTE, is added only when non-empty: "MOBILE LTE (CONNECTED)" but
        // "WIFI (CONNECTED)".
        return info.getTypeName() + (subtype != null && !subtype.isEmpty() ? " " + subtype : "") + " (" + info.getState() + ")";
    }
}
