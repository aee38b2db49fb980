/*
 * Typed handle on the progress_calendar_list_item layout. It holds the page's single
 * ProgressCalendarView in a final field, so an adapter can reach each page's calendar directly.
 * Every inflate and bind overload ends in ViewDataBinding's lookup for
 * R.layout.progress_calendar_list_item. The overloads without a component pass DataBindingUtil's
 * default one.
 */
package org.valnoria.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.mobile.ui.R;
import org.valnoria.mobile.ui.widget.calendar.ProgressCalendarView;

/**
 * Binding for progress_calendar_list_item, one month page of the multi-month calendar.
 */
public abstract class ProgressCalendarListItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressCalendarView progressCalendarView;

  /**
   * Receives the calendar view already found in the layout, together with the count of observable
   * fields the subclass tracks.
   */
  protected ProgressCalendarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressCalendarView progressCalendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCalendarView = progressCalendarView;
  }

  @NonNull
  public static ProgressCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list rows attachToRoot should be false so the RecyclerView adds the view itself; root
    // then only supplies layout params.
    return ViewDataBinding.<ProgressCalendarListItemBinding>inflateInternal(inflater, R.layout.progress_calendar_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressCalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view gets no parent layout params and stays detached.
    return ViewDataBinding.<ProgressCalendarListItemBinding>inflateInternal(inflater, R.layout.progress_calendar_list_item, null, false, component);
  }

  @NonNull
  public static ProgressCalendarListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressCalendarListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from progress_calendar_list_item instead of inflating a new
    // one.
    return (ProgressCalendarListItemBinding)bind(component, view, R.layout.progress_calendar_list_item);
  }
}
