/*
 * Exposes ten views of the cast_dashboard_activity layout and a bindable
 * CastDashboardPagerViewModel slot, with static factories that inflate that layout or attach to an
 * existing view of it. The model is written only through the abstract setViewModel, which the
 * concrete subclass implements to store it and schedule a rebind. getViewModel just returns the
 * stored reference. Inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.cast_dashboard_activity, and bind overloads reach the base bind with the same id. The
 * shorter forms supply DataBindingUtil.getDefaultComponent().
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.LockableViewPager;
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel;

/**
 * Callers get instances only from the static factories, and the view fields are valid for the life
 * of the binding.
 */
public abstract class CastDashboardActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final TextView previousTextView;

  @NonNull
  public final TextView slideCountTextView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final FragmentContainerView slidingPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LockableViewPager viewPager;

  /**
   * Set by the subclass in setViewModel and read by getViewModel and by click handling; it is null
   * until a model is set.
   */
  @Bindable
  protected CastDashboardPagerViewModel mViewModel;

  /**
   * Views are assigned once and never reassigned; _localFieldCount sizes the base class's table of
   * observed values.
   */
  protected CastDashboardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bottomToolbar, ConstraintLayout mainContent,
      TextView nextTextView, TextView previousTextView, TextView slideCountTextView,
      SlidingUpPanelLayout slidingLayout, FragmentContainerView slidingPanel, Toolbar toolbar,
      LockableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomToolbar = bottomToolbar;
    this.mainContent = mainContent;
    this.nextTextView = nextTextView;
    this.previousTextView = previousTextView;
    this.slideCountTextView = slideCountTextView;
    this.slidingLayout = slidingLayout;
    this.slidingPanel = slidingPanel;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; passing null detaches the
   * slide data from the views on the next pass.
   */
  public abstract void setViewModel(@Nullable CastDashboardPagerViewModel viewModel);

  @Nullable
  public CastDashboardPagerViewModel getViewModel() {
    // Returns null when no model has been set, or when null was set last.
    return mViewModel;
  }

  @NonNull
  public static CastDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; the binding's view fields point into the
    // layout either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives a typed result without a cast at the call site.
    return ViewDataBinding.<CastDashboardActivityBinding>inflateInternal(inflater, R.layout.cast_dashboard_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CastDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place binding.getRoot()
    // itself, for example as an activity's content.
    return ViewDataBinding.<CastDashboardActivityBinding>inflateInternal(inflater, R.layout.cast_dashboard_activity, null, false, component);
  }

  public static CastDashboardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDashboardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from cast_dashboard_activity, since the lookup is
    // keyed by that layout id.
    return (CastDashboardActivityBinding)bind(component, view, R.layout.cast_dashboard_activity);
  }
}
