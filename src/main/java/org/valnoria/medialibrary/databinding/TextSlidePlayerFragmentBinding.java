/*
 * Declares typed fields for the text slide player screen: a DocumentViewer inside a
 * NestedScrollView, two Guidelines, a filler View, a Toolbar and the root ConstraintLayout. The
 * class only holds the references its subclass maps and offers static factories. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with text_slide_player_fragment, and bind maps
 * an existing view through the same layout id. Overloads without a component argument use
 * DataBindingUtil's default component, and the ones that take a component are deprecated.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.documentedit.widget.DocumentViewer;
import org.valnoria.medialibrary.R;

public abstract class TextSlidePlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DocumentViewer documentViewer;

  @NonNull
  public final View filledView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final NestedScrollView nestedScrollViewContainer;

  @NonNull
  public final ConstraintLayout textSlidePlayerConstraintLayout;

  @NonNull
  public final Toolbar textSlidePlayerToolbar;

  /**
   * The subclass supplies every view already cast from its binding slots; the parameter order here
   * follows the field names, not the slot numbers.
   */
  protected TextSlidePlayerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull DocumentViewer documentViewer, @NonNull View filledView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull NestedScrollView nestedScrollViewContainer,
      @NonNull ConstraintLayout textSlidePlayerConstraintLayout,
      @NonNull Toolbar textSlidePlayerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentViewer = documentViewer;
    this.filledView = filledView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.nestedScrollViewContainer = nestedScrollViewContainer;
    this.textSlidePlayerConstraintLayout = textSlidePlayerConstraintLayout;
    this.textSlidePlayerToolbar = textSlidePlayerToolbar;
  }

  @NonNull
  public static TextSlidePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSlidePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent and attachToRoot decides whether the new tree joins it.
    return ViewDataBinding.<TextSlidePlayerFragmentBinding>inflateInternal(inflater, R.layout.text_slide_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TextSlidePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSlidePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no layout params from a container.
    return ViewDataBinding.<TextSlidePlayerFragmentBinding>inflateInternal(inflater, R.layout.text_slide_player_fragment, null, false, component);
  }

  public static TextSlidePlayerFragmentBinding bind(@NonNull View view) {
    // Maps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextSlidePlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding, and the cast narrows the result
    // to this type.
    return (TextSlidePlayerFragmentBinding)bind(component, view, R.layout.text_slide_player_fragment);
  }
}
