/*
 * Declares the binding for the cast dashboard layout. It holds typed references to that layout's
 * views and the bindable EntryInfo variable, and offers static factories that inflate or bind
 * R.layout.cast_dashboard_fragment. Concrete subclasses build the bindings, choose which view
 * references are filled, and implement setEntryInfo. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Those in turn
 * call ViewDataBinding.inflateInternal or bind. A caller inflates or binds first, then sets the
 * entry so the next binding pass can push it into dashboardView.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.data.entry.EntryInfo;
import org.valnoria.medialibrary.ui.widget.CastDashboardView;
import org.valnoria.medialibrary.ui.widget.LockableScrollView;
import org.valnoria.medialibrary.ux.cast.CastDashboardControls;
import org.valnoria.mobile.uikit.widget.list.SectionHeader;

/**
 * Abstract: inflateInternal and bind return a concrete subclass chosen for the layout variant, and
 * the caller only sees this type.
 */
public abstract class CastDashboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CastDashboardControls castMediaControls;

  @NonNull
  public final CastDashboardView dashboardView;

  /**
   * Filled only by the landscape subclass; the other subclass passes null here and for
   * guidelineEnd, guidelineStart, headingConstraintLayout, headingGuideline and letterBox.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout headingConstraintLayout;

  @NonNull
  public final Guideline headingGuideline;

  @NonNull
  public final View letterBox;

  @NonNull
  public final ConstraintLayout mediaDetailContent;

  @NonNull
  public final LockableScrollView mediaDetailScrollView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final SectionHeader sectionHeader;

  /**
   * Current entry, null until setEntryInfo runs; subclasses read it during each binding pass and
   * getEntryInfo returns it as stored.
   */
  @Bindable
  protected EntryInfo mEntryInfo;

  /**
   * View arguments are stored in parameter order, which differs from the slot order subclasses use
   * to pick them; _localFieldCount goes to the base class, and both subclasses pass 0.
   */
  protected CastDashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastDashboardControls castMediaControls, CastDashboardView dashboardView,
      Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout headingConstraintLayout, Guideline headingGuideline, View letterBox,
      ConstraintLayout mediaDetailContent, LockableScrollView mediaDetailScrollView,
      TextView notesTextView, SectionHeader sectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castMediaControls = castMediaControls;
    this.dashboardView = dashboardView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headingConstraintLayout = headingConstraintLayout;
    this.headingGuideline = headingGuideline;
    this.letterBox = letterBox;
    this.mediaDetailContent = mediaDetailContent;
    this.mediaDetailScrollView = mediaDetailScrollView;
    this.notesTextView = notesTextView;
    this.sectionHeader = sectionHeader;
  }

  /**
   * Implementations store the entry, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setEntryInfo(@Nullable EntryInfo entryInfo);

  @Nullable
  public EntryInfo getEntryInfo() {
    return mEntryInfo;
  }

  @NonNull
  public static CastDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and root keep LayoutInflater's meaning; the returned binding is the subclass
    // instance built for the inflated layout.
    return ViewDataBinding.<CastDashboardFragmentBinding>inflateInternal(inflater, R.layout.cast_dashboard_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CastDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the layout is inflated detached, so no parent layout params are
    // applied to its root view.
    return ViewDataBinding.<CastDashboardFragmentBinding>inflateInternal(inflater, R.layout.cast_dashboard_fragment, null, false, component);
  }

  public static CastDashboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cast_dashboard_fragment.
    return (CastDashboardFragmentBinding)bind(component, view, R.layout.cast_dashboard_fragment);
  }
}
