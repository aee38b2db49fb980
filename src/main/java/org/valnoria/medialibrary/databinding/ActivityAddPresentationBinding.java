/*
 * Binding type for the activity_add_presentation layout. It exposes an app bar with its toolbar,
 * the root ConstraintLayout, a FragmentContainerView and two guidelines. Its static factories
 * either inflate the layout or attach to an existing view, and they return the concrete subclass
 * chosen by ViewDataBinding. Overloads without a component fall back to DataBindingUtil's default
 * one.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import org.valnoria.medialibrary.R;

public abstract class ActivityAddPresentationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout addPresentationAppbar;

  @NonNull
  public final ConstraintLayout addPresentationConstraintLayout;

  @NonNull
  public final Toolbar addPresentationToolbar;

  @NonNull
  public final FragmentContainerView addToPresentationContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Views arrive already found and in field-name order. Both guidelines share one type, so
   * swapping the last two arguments would still compile but would swap the fields.
   */
  protected ActivityAddPresentationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout addPresentationAppbar,
      ConstraintLayout addPresentationConstraintLayout, Toolbar addPresentationToolbar,
      FragmentContainerView addToPresentationContainer, Guideline guidelineEnd,
      Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPresentationAppbar = addPresentationAppbar;
    this.addPresentationConstraintLayout = addPresentationConstraintLayout;
    this.addPresentationToolbar = addPresentationToolbar;
    this.addToPresentationContainer = addToPresentationContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @NonNull
  public static ActivityAddPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library, so the result is the binding class mapped to this layout
    // id.
    return ViewDataBinding.<ActivityAddPresentationBinding>inflateInternal(inflater, R.layout.activity_add_presentation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivityAddPresentationBinding>inflateInternal(inflater, R.layout.activity_add_presentation, null, false, component);
  }

  @NonNull
  public static ActivityAddPresentationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPresentationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_add_presentation for the cast to hold.
    return (ActivityAddPresentationBinding)bind(component, view, R.layout.activity_add_presentation);
  }
}
