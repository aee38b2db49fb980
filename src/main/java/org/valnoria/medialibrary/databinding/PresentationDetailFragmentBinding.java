/*
 * Exposes thirteen views of the presentation_detail_fragment layout as final fields of an abstract
 * data-binding class that declares no bindable variables. Among them are a toolbar, two
 * guidelines, a title area holding both a TextView and an editable input with its layout, a
 * subtitle, a play button, a list inside a swipe-refresh container, and an empty-state indicator.
 * The static inflate and bind overloads create or attach the binding through ViewDataBinding,
 * using the default binding component when none is given.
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

public abstract class PresentationDetailFragmentBinding extends ViewDataBinding {
  /**
   * Both guidelines are exposed as fields alongside the content views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Shown next to the RecyclerView in the same layout; which of the two is visible is left to the
   * code that uses this binding.
   */
  @NonNull
  public final EmptyStateIndicator presentationEmptyStateIndicator;

  @NonNull
  public final MediaPlayButton presentationPlayButton;

  @NonNull
  public final RecyclerView presentationRecyclerView;

  @NonNull
  public final TextView presentationSubtitle;

  /**
   * Held as a separate field from the RecyclerView, so refresh state and list content are reached
   * through different references.
   */
  @NonNull
  public final SwipeRefreshLayout presentationSwipeRefreshLayout;

  @NonNull
  public final TextView presentationTitle;

  /**
   * Paired with presentationTitle: one field is the static text and the other the editable input,
   * held inside presentationTitleEditLayout.
   */
  @NonNull
  public final TextInputEditText presentationTitleEdit;

  @NonNull
  public final TextInputLayout presentationTitleEditLayout;

  /**
   * presentationTitleFrame and presentationTitleLayout are the containers around the title views,
   * exposed so callers can reach them directly.
   */
  @NonNull
  public final FrameLayout presentationTitleFrame;

  @NonNull
  public final ConstraintLayout presentationTitleLayout;

  @NonNull
  public final Toolbar presentationToolbar;

  /**
   * Every view argument is stored as is, so each field is exactly the view found in the inflated
   * layout. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected PresentationDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
      EmptyStateIndicator presentationEmptyStateIndicator, MediaPlayButton presentationPlayButton,
      RecyclerView presentationRecyclerView, TextView presentationSubtitle,
      SwipeRefreshLayout presentationSwipeRefreshLayout, TextView presentationTitle,
      TextInputEditText presentationTitleEdit, TextInputLayout presentationTitleEditLayout,
      FrameLayout presentationTitleFrame, ConstraintLayout presentationTitleLayout,
      Toolbar presentationToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.presentationEmptyStateIndicator = presentationEmptyStateIndicator;
    this.presentationPlayButton = presentationPlayButton;
    this.presentationRecyclerView = presentationRecyclerView;
    this.presentationSubtitle = presentationSubtitle;
    this.presentationSwipeRefreshLayout = presentationSwipeRefreshLayout;
    this.presentationTitle = presentationTitle;
    this.presentationTitleEdit = presentationTitleEdit;
    this.presentationTitleEditLayout = presentationTitleEditLayout;
    this.presentationTitleFrame = presentationTitleFrame;
    this.presentationTitleLayout = presentationTitleLayout;
    this.presentationToolbar = presentationToolbar;
  }

  @NonNull
  public static PresentationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PresentationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, and root must then be non-null for
    // the attach to happen.
    return ViewDataBinding.<PresentationDetailFragmentBinding>inflateInternal(inflater, R.layout.presentation_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PresentationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PresentationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<PresentationDetailFragmentBinding>inflateInternal(inflater, R.layout.presentation_detail_fragment, null, false, component);
  }

  public static PresentationDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresentationDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from
    // presentation_detail_fragment.
    return (PresentationDetailFragmentBinding)bind(component, view, R.layout.presentation_detail_fragment);
  }
}
