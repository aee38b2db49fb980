/*
 * Declares the binding for the download_action layout, which holds a download icon and a circular
 * progress view and has no bindable variables. Static inflate and bind factories resolve to that
 * layout id with the default or a supplied binding component. Since no variable feeds the views,
 * nothing in this binding sets their state, and both are reached through the public fields.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.uikit.widget.CircularProgressView;

public abstract class DownloadActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadIconView;

  @NonNull
  public final CircularProgressView downloadProgressView;

  protected DownloadActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadIconView, CircularProgressView downloadProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIconView = downloadIconView;
    this.downloadProgressView = downloadProgressView;
  }

  @NonNull
  public static DownloadActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate. The overloads without a component pass
    // DataBindingUtil.getDefaultComponent() into these deprecated forms.
    return ViewDataBinding.<DownloadActionBinding>inflateInternal(inflater, R.layout.download_action, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadActionBinding>inflateInternal(inflater, R.layout.download_action, null, false, component);
  }

  @NonNull
  public static DownloadActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from download_action, and the result is cast to this abstract type.
    return (DownloadActionBinding)bind(component, view, R.layout.download_action);
  }
}
