/*
 * Declares typed handles to the views of R.layout.playlist_controls for the data binding library,
 * which supplies a concrete subclass such as PlaylistControlsBindingImpl. The inflate overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with this layout's id. bind works the same
 * way, delegating to ViewDataBinding's static bind with the layout id and casting the result. The
 * fields are set once in the constructor and never reassigned.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

/**
 * Abstract because the subclass does the view mapping and the binding bookkeeping. This class only
 * holds the view references, and it has no binding variables.
 */
@SuppressWarnings({"deprecation", "TypeParameterHidesVisibleType", "NullableProblems", "rawtypes"})
public abstract class PlaylistControlsBinding extends ViewDataBinding {
  // The root of the layout; PlaylistControlsBindingImpl passes bindings[0] here.
  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView exomediaControlsCurrentTime;

  @NonNull
  public final TextView exomediaControlsEndTime;

  @NonNull
  public final LinearLayout exomediaControlsExtraContainer;

  // A ConstraintLayout here, unlike the LinearLayout with the same id in the miniplayer controls,
  // so code shared between the two layouts must not assume one type.
  @NonNull
  public final ConstraintLayout exomediaControlsInteractiveContainer;

  @NonNull
  public final ImageButton exomediaControlsNextBtn;

  @NonNull
  public final ImageButton exomediaControlsPlayPauseBtn;

  @NonNull
  public final ImageButton exomediaControlsPreviousBtn;

  @NonNull
  public final FrameLayout exomediaControlsTextContainer;

  @NonNull
  public final SeekBar exomediaControlsVideoSeek;

  @NonNull
  public final LinearLayout progressContainer;

  // Parameters follow the alphabetical order of the field names, not the order of views in the
  // layout. _localFieldCount goes straight to ViewDataBinding, and PlaylistControlsBindingImpl
  // passes 0.
  protected PlaylistControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout controlsContainer, TextView exomediaControlsCurrentTime,
      TextView exomediaControlsEndTime, LinearLayout exomediaControlsExtraContainer,
      ConstraintLayout exomediaControlsInteractiveContainer, ImageButton exomediaControlsNextBtn,
      ImageButton exomediaControlsPlayPauseBtn, ImageButton exomediaControlsPreviousBtn,
      FrameLayout exomediaControlsTextContainer, SeekBar exomediaControlsVideoSeek,
      LinearLayout progressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsContainer = controlsContainer;
    this.exomediaControlsCurrentTime = exomediaControlsCurrentTime;
    this.exomediaControlsEndTime = exomediaControlsEndTime;
    this.exomediaControlsExtraContainer = exomediaControlsExtraContainer;
    this.exomediaControlsInteractiveContainer = exomediaControlsInteractiveContainer;
    this.exomediaControlsNextBtn = exomediaControlsNextBtn;
    this.exomediaControlsPlayPauseBtn = exomediaControlsPlayPauseBtn;
    this.exomediaControlsPreviousBtn = exomediaControlsPreviousBtn;
    this.exomediaControlsTextContainer = exomediaControlsTextContainer;
    this.exomediaControlsVideoSeek = exomediaControlsVideoSeek;
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static PlaylistControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns whichever binding the library
    // maps to R.layout.playlist_controls.
    return ViewDataBinding.inflateInternal(inflater, R.layout.playlist_controls, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_* attributes get no
    // LayoutParams.
    return ViewDataBinding.inflateInternal(inflater, R.layout.playlist_controls, null, false, component);
  }

  public static PlaylistControlsBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps R.layout.playlist_controls to a subclass of
    // this type.
    return (PlaylistControlsBinding)bind(component, view, R.layout.playlist_controls);
  }
}
