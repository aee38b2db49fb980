/*
 * Wraps a layout whose root is itself a WebView, so bind needs no lookup, and oauthWebView and
 * getRoot return the same object. inflate reads the layout and passes the root to bind. The root
 * is attached to the parent only when asked.
 */
package org.valnoria.ldsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.valnoria.ldsaccount.R;

public final class LdsaccountOauthSignInBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView oauthWebView;

  private LdsaccountOauthSignInBinding(@NonNull WebView rootView, @NonNull WebView oauthWebView) {
    this.rootView = rootView;
    this.oauthWebView = oauthWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsaccountOauthSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdsaccountOauthSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes layout params. Attaching
    // is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ldsaccount_oauth_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdsaccountOauthSignInBinding bind(@NonNull View rootView) {
    // A null root throws here, with the parameter name as its message, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a WebView throws ClassCastException here.
    WebView oauthWebView = (WebView) rootView;

    return new LdsaccountOauthSignInBinding((WebView) rootView, oauthWebView);
  }
}
