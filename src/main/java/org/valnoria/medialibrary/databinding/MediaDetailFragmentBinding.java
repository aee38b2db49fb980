/*
 * Holds the views of the media detail layout: a root ConstraintLayout, a scroll view around
 * content with hero and info widgets, a player container with its barrier and two guidelines, a
 * playerStatusBarView and a Group. It declares no bindable variables, so the binding only exposes
 * views. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * the media_detail_fragment layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.LockableScrollView;
import org.valnoria.mobile.uikit.widget.media.MediaDetailInfo;
import org.valnoria.mobile.uikit.widget.media.MediaHero;

public abstract class MediaDetailFragmentBinding extends ViewDataBinding {
  /**
   * Because this is a ConstraintLayout Group, setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group fullscreenExcludesGroup;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout mediaDetailConstraintLayout;

  @NonNull
  public final ConstraintLayout mediaDetailContent;

  @NonNull
  public final MediaDetailInfo mediaDetailInfo;

  /**
   * Typed as LockableScrollView rather than a plain ScrollView, so callers can use that widget's
   * own methods through this field.
   */
  @NonNull
  public final LockableScrollView mediaDetailScrollView;

  @NonNull
  public final MediaHero mediaHero;

  @NonNull
  public final FragmentContainerView playerContainer;

  /**
   * A Barrier takes its position from the views it references in the layout, so it moves when
   * those views change size.
   */
  @NonNull
  public final Barrier playerContainerBarrier;

  @NonNull
  public final View playerStatusBarView;

  /**
   * The subclass passes in views it has already found by id. MediaDetailFragmentBindingImpl takes
   * mediaDetailConstraintLayout from slot 0 of its bindings array.
   */
  protected MediaDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group fullscreenExcludesGroup, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout mediaDetailConstraintLayout, ConstraintLayout mediaDetailContent,
      MediaDetailInfo mediaDetailInfo, LockableScrollView mediaDetailScrollView,
      MediaHero mediaHero, FragmentContainerView playerContainer, Barrier playerContainerBarrier,
      View playerStatusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenExcludesGroup = fullscreenExcludesGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mediaDetailConstraintLayout = mediaDetailConstraintLayout;
    this.mediaDetailContent = mediaDetailContent;
    this.mediaDetailInfo = mediaDetailInfo;
    this.mediaDetailScrollView = mediaDetailScrollView;
    this.mediaHero = mediaHero;
    this.playerContainer = playerContainer;
    this.playerContainerBarrier = playerContainerBarrier;
    this.playerStatusBarView = playerStatusBarView;
  }

  @NonNull
  public static MediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, it supplies layout params for the new root view. attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaDetailFragmentBinding>inflateInternal(inflater, R.layout.media_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<MediaDetailFragmentBinding>inflateInternal(inflater, R.layout.media_detail_fragment, null, false, component);
  }

  public static MediaDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from media_detail_fragment, because the cast assumes the
    // binding found for that layout is of this type.
    return (MediaDetailFragmentBinding)bind(component, view, R.layout.media_detail_fragment);
  }
}
