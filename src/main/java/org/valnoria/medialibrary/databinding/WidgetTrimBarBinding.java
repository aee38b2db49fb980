/*
 * Binds the widget_trim_bar layout with plain view binding. It looks up six child views by id and
 * keeps them alongside the root FrameLayout. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and finishes in bind. bind looks up each view in turn and
 * either builds the binding or throws an exception naming the first id that was not found.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.WaveformView;

public final class WidgetTrimBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout framesLayout;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LinearLayout maxSliderView;

  @NonNull
  public final LinearLayout minSliderView;

  @NonNull
  public final FrameLayout waveformLayout;

  @NonNull
  public final WaveformView waveformView;

  private WidgetTrimBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout framesLayout,
      @NonNull TextView loadingTextView, @NonNull LinearLayout maxSliderView,
      @NonNull LinearLayout minSliderView, @NonNull FrameLayout waveformLayout,
      @NonNull WaveformView waveformView) {
    this.rootView = rootView;
    this.framesLayout = framesLayout;
    this.loadingTextView = loadingTextView;
    this.maxSliderView = maxSliderView;
    this.minSliderView = minSliderView;
    this.waveformLayout = waveformLayout;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrimBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrimBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than the parent, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.widget_trim_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrimBarBinding bind(@NonNull View rootView) {
    // id holds the view that was being looked up when one is missing
    int id;
    // Any null lookup breaks out of this labeled block, past the return, to the error code with id
    // still set to the failed lookup.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first one in
      // this order is reported.
      id = R.id.framesLayout;
      LinearLayout framesLayout = ViewBindings.findChildViewById(rootView, id);
      if (framesLayout == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.maxSliderView;
      LinearLayout maxSliderView = ViewBindings.findChildViewById(rootView, id);
      if (maxSliderView == null) {
        break missingId;
      }

      id = R.id.minSliderView;
      LinearLayout minSliderView = ViewBindings.findChildViewById(rootView, id);
      if (minSliderView == null) {
        break missingId;
      }

      id = R.id.waveformLayout;
      FrameLayout waveformLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveformLayout == null) {
        break missingId;
      }

      id = R.id.waveformView;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new WidgetTrimBarBinding((FrameLayout) rootView, framesLayout, loadingTextView,
          maxSliderView, minSliderView, waveformLayout, waveformView);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
