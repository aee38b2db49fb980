/*
 * Base type shared by the portrait and landscape intro slide bindings, so callers set the same two
 * variables whichever layout was inflated. titleRes and contentRes are string resource ids. Each
 * concrete binding supplies the setters, flags the ids dirty and later applies them to the two
 * text views; the getters return the stored ids. The factories inflate app_intro_fragment or bind
 * an existing view of it.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

/**
 * Binding for app_intro_fragment (portrait and landscape): the slide image, and the title and
 * content texts bound to the string resource ids titleRes and contentRes.
 */
public abstract class AppIntroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView introMainImageView;

  /**
   * Holds the last id passed to setTitleRes; 0 until set.
   */
  protected int mTitleRes;

  protected int mContentRes;

  protected AppIntroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView introMainImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introMainImageView = introMainImageView;
  }

  /**
   * Concrete bindings store the id, mark it dirty and schedule a rebind, so the text changes only
   * at the next pass.
   */
  public abstract void setTitleRes(int titleRes);

  public int getTitleRes() {
    return mTitleRes;
  }

  public abstract void setContentRes(int contentRes);

  public int getContentRes() {
    return mContentRes;
  }

  @NonNull
  public static AppIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppIntroFragmentBinding>inflateInternal(inflater, R.layout.app_intro_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates app_intro_fragment and returns its binding; with no parent the view
    // stays unattached.
    return ViewDataBinding.<AppIntroFragmentBinding>inflateInternal(inflater, R.layout.app_intro_fragment, null, false, component);
  }

  @NonNull
  public static AppIntroFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIntroFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppIntroFragmentBinding)bind(component, view, R.layout.app_intro_fragment);
  }
}
