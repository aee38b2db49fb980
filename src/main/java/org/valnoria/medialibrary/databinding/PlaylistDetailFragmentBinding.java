/*
 * Declares typed handles to the views of R.layout.playlist_detail_fragment, and
 * PlaylistDetailFragmentBindingImpl supplies the concrete subclass. The inflate overloads without
 * a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal with this layout's id. bind delegates to
 * ViewDataBinding's static bind and casts the result. Unlike PlaylistControlsBinding, there is no
 * public field for the layout's root view; getRoot from ViewDataBinding is the way to reach it.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;
import org.valnoria.mobile.uikit.widget.media.MediaPlayButton;

/**
 * Abstract so that the subclass can do the view mapping and binding bookkeeping; this class holds
 * only final view references.
 */
@SuppressWarnings({"rawtypes", "NullableProblems", "TypeParameterHidesVisibleType", "deprecation"})
public abstract class PlaylistDetailFragmentBinding extends ViewDataBinding {
  // Both guidelines are exposed even though a Guideline draws nothing, so code can read or move
  // them at runtime.
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  // EmptyStateIndicator and MediaPlayButton come from other packages, so these fields tie this
  // binding to those widget classes.
  @NonNull
  public final EmptyStateIndicator playlistEmptyStateIndicator;

  @NonNull
  public final MediaPlayButton playlistPlayButton;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final TextView playlistSubtitle;

  @NonNull
  public final SwipeRefreshLayout playlistSwipeRefreshLayout;

  @NonNull
  public final TextView playlistTitle;

  // The edit field and its TextInputLayout are separate views, and code that changes the title
  // must use the edit field, not the layout.
  @NonNull
  public final TextInputEditText playlistTitleEdit;

  @NonNull
  public final TextInputLayout playlistTitleEditLayout;

  @NonNull
  public final FrameLayout playlistTitleFrame;

  @NonNull
  public final ConstraintLayout playlistTitleLayout;

  @NonNull
  public final Toolbar playlistToolbar;

  // Parameters follow the alphabetical order of the field names, not the order of views in the
  // layout. PlaylistDetailFragmentBindingImpl relies on this order when it picks array slots, and
  // passes 0 for _localFieldCount.
  protected PlaylistDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
      EmptyStateIndicator playlistEmptyStateIndicator, MediaPlayButton playlistPlayButton,
      RecyclerView playlistRecyclerView, TextView playlistSubtitle,
      SwipeRefreshLayout playlistSwipeRefreshLayout, TextView playlistTitle,
      TextInputEditText playlistTitleEdit, TextInputLayout playlistTitleEditLayout,
      FrameLayout playlistTitleFrame, ConstraintLayout playlistTitleLayout,
      Toolbar playlistToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.playlistEmptyStateIndicator = playlistEmptyStateIndicator;
    this.playlistPlayButton = playlistPlayButton;
    this.playlistRecyclerView = playlistRecyclerView;
    this.playlistSubtitle = playlistSubtitle;
    this.playlistSwipeRefreshLayout = playlistSwipeRefreshLayout;
    this.playlistTitle = playlistTitle;
    this.playlistTitleEdit = playlistTitleEdit;
    this.playlistTitleEditLayout = playlistTitleEditLayout;
    this.playlistTitleFrame = playlistTitleFrame;
    this.playlistTitleLayout = playlistTitleLayout;
    this.playlistToolbar = playlistToolbar;
  }

  @NonNull
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding the library maps to
    // R.layout.playlist_detail_fragment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.playlist_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.playlist_detail_fragment, null, false, component);
  }

  public static PlaylistDetailFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the library maps this layout id to a subclass of this type.
    return (PlaylistDetailFragmentBinding)bind(component, view, R.layout.playlist_detail_fragment);
  }
}
