/*
 * Binding type for the activity_add_browse layout. It holds the root ConstraintLayout and two
 * Guideline views, and its static factories either inflate the layout or attach to an already
 * inflated view. Every factory ends in ViewDataBinding, which picks the concrete subclass. The
 * overloads without a component pass DataBindingUtil's default one.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class ActivityAddBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addBrowseConstraintLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Receives views the subclass has already looked up. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected ActivityAddBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addBrowseConstraintLayout, Guideline guidelineEnd, Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBrowseConstraintLayout = addBrowseConstraintLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @NonNull
  public static ActivityAddBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ActivityAddBrowseBinding>inflateInternal(inflater, R.layout.activity_add_browse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityAddBrowseBinding>inflateInternal(inflater, R.layout.activity_add_browse, null, false, component);
  }

  @NonNull
  public static ActivityAddBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_add_browse. The layout id tells the library
    // which binding class to build.
    return (ActivityAddBrowseBinding)bind(component, view, R.layout.activity_add_browse);
  }
}
