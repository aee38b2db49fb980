/*
 * Exposes seventeen views of the cast_dashboard_controls layout: buttons, title and time texts, a
 * seek bar, a progress bar and their containers. It has no bindable variables, so callers read the
 * fields and wire behaviour themselves. Instances come only from the static factories. Inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.cast_dashboard_controls, and bind
 * overloads reach the base bind with the same id. The shorter forms pass
 * DataBindingUtil.getDefaultComponent().
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

/**
 * The class is abstract and its constructor protected, so only a subclass can map the views, and
 * callers use inflate or bind.
 */
public abstract class CastDashboardControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton back10Button;

  /**
   * The layout's root view, mapped from slot 0 by the concrete subclass.
   */
  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView exomediaControlsCurrentTime;

  @NonNull
  public final TextView exomediaControlsDescription;

  @NonNull
  public final TextView exomediaControlsEndTime;

  @NonNull
  public final LinearLayout exomediaControlsExtraContainer;

  /**
   * Mapped from slot 1; the buttons mapped from slots 2 to 6 follow it in the layout's id table.
   */
  @NonNull
  public final ConstraintLayout exomediaControlsInteractiveContainer;

  @NonNull
  public final ImageButton exomediaControlsNextBtn;

  @NonNull
  public final ImageButton exomediaControlsPlayPauseBtn;

  @NonNull
  public final ImageButton exomediaControlsPreviousBtn;

  @NonNull
  public final TextView exomediaControlsSubTitle;

  @NonNull
  public final FrameLayout exomediaControlsTextContainer;

  @NonNull
  public final TextView exomediaControlsTitle;

  @NonNull
  public final ProgressBar exomediaControlsVideoLoading;

  @NonNull
  public final SeekBar exomediaControlsVideoSeek;

  @NonNull
  public final ImageButton forward10Button;

  @NonNull
  public final LinearLayout progressContainer;

  /**
   * The constructor is positional: each view's place in this parameter list must match the
   * concrete subclass's casts, or a field would receive the wrong view. Every field is final and
   * set once.
   */
  protected CastDashboardControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton back10Button, ConstraintLayout controlsContainer,
      TextView exomediaControlsCurrentTime, TextView exomediaControlsDescription,
      TextView exomediaControlsEndTime, LinearLayout exomediaControlsExtraContainer,
      ConstraintLayout exomediaControlsInteractiveContainer, ImageButton exomediaControlsNextBtn,
      ImageButton exomediaControlsPlayPauseBtn, ImageButton exomediaControlsPreviousBtn,
      TextView exomediaControlsSubTitle, FrameLayout exomediaControlsTextContainer,
      TextView exomediaControlsTitle, ProgressBar exomediaControlsVideoLoading,
      SeekBar exomediaControlsVideoSeek, ImageButton forward10Button,
      LinearLayout progressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back10Button = back10Button;
    this.controlsContainer = controlsContainer;
    this.exomediaControlsCurrentTime = exomediaControlsCurrentTime;
    this.exomediaControlsDescription = exomediaControlsDescription;
    this.exomediaControlsEndTime = exomediaControlsEndTime;
    this.exomediaControlsExtraContainer = exomediaControlsExtraContainer;
    this.exomediaControlsInteractiveContainer = exomediaControlsInteractiveContainer;
    this.exomediaControlsNextBtn = exomediaControlsNextBtn;
    this.exomediaControlsPlayPauseBtn = exomediaControlsPlayPauseBtn;
    this.exomediaControlsPreviousBtn = exomediaControlsPreviousBtn;
    this.exomediaControlsSubTitle = exomediaControlsSubTitle;
    this.exomediaControlsTextContainer = exomediaControlsTextContainer;
    this.exomediaControlsTitle = exomediaControlsTitle;
    this.exomediaControlsVideoLoading = exomediaControlsVideoLoading;
    this.exomediaControlsVideoSeek = exomediaControlsVideoSeek;
    this.forward10Button = forward10Button;
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static CastDashboardControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated controls to root; the returned binding refers to the
    // controls' own views either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDashboardControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument yields this binding type without a cast at the call site.
    return ViewDataBinding.<CastDashboardControlsBinding>inflateInternal(inflater, R.layout.cast_dashboard_controls, root, attachToRoot, component);
  }

  @NonNull
  public static CastDashboardControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, leading to the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDashboardControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the controls detached until the caller adds
    // binding.getRoot() to a container.
    return ViewDataBinding.<CastDashboardControlsBinding>inflateInternal(inflater, R.layout.cast_dashboard_controls, null, false, component);
  }

  public static CastDashboardControlsBinding bind(@NonNull View view) {
    // Finds or creates the binding for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDashboardControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from cast_dashboard_controls, since the lookup is
    // keyed by that layout id.
    return (CastDashboardControlsBinding)bind(component, view, R.layout.cast_dashboard_controls);
  }
}
