/*
 * Binds the acknowledgments_webview_activity layout, whose root is itself the only bound view, a
 * WebView. inflate loads the layout and passes its root to bind, so getRoot and
 * acknowledgmentsWebview return the same object.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.valnoria.mobile.about.R;

public final class AcknowledgmentsWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Same object as rootView; it is not found by a child lookup.
   */
  @NonNull
  public final WebView acknowledgmentsWebview;

  private AcknowledgmentsWebviewActivityBinding(@NonNull WebView rootView,
      @NonNull WebView acknowledgmentsWebview) {
    this.rootView = rootView;
    this.acknowledgmentsWebview = acknowledgmentsWebview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgmentsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgmentsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acknowledgments_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgmentsWebviewActivityBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this explicit null
    // test and the WebView cast, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView acknowledgmentsWebview = (WebView) rootView;

    return new AcknowledgmentsWebviewActivityBinding((WebView) rootView, acknowledgmentsWebview);
  }
}
