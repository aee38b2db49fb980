/*
 * Declares typed fields for the slide type chooser: two ConstraintLayout rows for adding media or
 * a text slide, one icon for each, and a title. Instances are not built by hand. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with slide_type_bottom_sheet_fragment, and bind
 * maps an existing view through the same layout id, with the data binding library picking the
 * concrete class. The overloads without a component use DataBindingUtil's default component.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public abstract class SlideTypeBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addMedia;

  @NonNull
  public final ConstraintLayout addTextSlide;

  @NonNull
  public final ImageView mediaIconView;

  @NonNull
  public final ImageView textIconView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Subclasses pass views they have already mapped from the layout. _localFieldCount is how many
   * observable fields the subclass tracks.
   */
  protected SlideTypeBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ConstraintLayout addMedia,
      @NonNull ConstraintLayout addTextSlide, @NonNull ImageView mediaIconView,
      @NonNull ImageView textIconView, @NonNull TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMedia = addMedia;
    this.addTextSlide = addTextSlide;
    this.mediaIconView = mediaIconView;
    this.textIconView = textIconView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static SlideTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class, and attachToRoot decides whether the new tree is
    // added to root.
    return ViewDataBinding.<SlideTypeBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.slide_type_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SlideTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach; it uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideTypeBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container.
    return ViewDataBinding.<SlideTypeBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.slide_type_bottom_sheet_fragment, null, false, component);
  }

  public static SlideTypeBottomSheetFragmentBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideTypeBottomSheetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is narrowed
    // to this type.
    return (SlideTypeBottomSheetFragmentBinding)bind(component, view, R.layout.slide_type_bottom_sheet_fragment);
  }
}
