/*
 * Declares the view references and bindable state for the main activity layout: a bottom
 * navigation bar, a fragment host, and a mini player with its card, pager, progress bar and play
 * and delete buttons. Three bindable fields exist: a fullscreen flag, a NavViewModel and a
 * GlobalMediaStateViewModel. They are read through the getters here but written only through
 * abstract setters. MainActivityBindingImpl implements those setters so that each change marks the
 * binding dirty and schedules a rebind. Instances come from the static inflate and bind methods,
 * which delegate to ViewDataBinding.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView;
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel;
import org.valnoria.medialibrary.ux.main.NavViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barChart;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton deleteIcon;

  @NonNull
  public final Guideline guidelinePlayerEnd;

  @NonNull
  public final Guideline guidelinePlayerStart;

  @NonNull
  public final ConstraintLayout inner;

  @NonNull
  public final BottomNavigationView mainBottomNavBar;

  @NonNull
  public final ConstraintLayout miniPlayerBottomSheetContainer;

  @NonNull
  public final CoordinatorLayout miniPlayerCoordinatorLayout;

  @NonNull
  public final MediaLibraryVideoView miniPlayerView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final MaterialButton playIcon;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 trackPager;

  /**
   * Boxed so it can stay null until setIsFullscreen is called, and getIsFullscreen returns null
   * until then.
   */
  @Bindable
  protected Boolean mIsFullscreen;

  @Bindable
  protected NavViewModel mViewModel;

  @Bindable
  protected GlobalMediaStateViewModel mGlobalMediaStateViewModel;

  /**
   * The subclass passes in views it has already found and cast, and this constructor only stores
   * them. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barChart, CardView cardView, MaterialButton deleteIcon,
      Guideline guidelinePlayerEnd, Guideline guidelinePlayerStart, ConstraintLayout inner,
      BottomNavigationView mainBottomNavBar, ConstraintLayout miniPlayerBottomSheetContainer,
      CoordinatorLayout miniPlayerCoordinatorLayout, MediaLibraryVideoView miniPlayerView,
      FragmentContainerView navHostContainer, MaterialButton playIcon, FrameLayout playerContainer,
      ProgressBar progressBar, ViewPager2 trackPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.cardView = cardView;
    this.deleteIcon = deleteIcon;
    this.guidelinePlayerEnd = guidelinePlayerEnd;
    this.guidelinePlayerStart = guidelinePlayerStart;
    this.inner = inner;
    this.mainBottomNavBar = mainBottomNavBar;
    this.miniPlayerBottomSheetContainer = miniPlayerBottomSheetContainer;
    this.miniPlayerCoordinatorLayout = miniPlayerCoordinatorLayout;
    this.miniPlayerView = miniPlayerView;
    this.navHostContainer = navHostContainer;
    this.playIcon = playIcon;
    this.playerContainer = playerContainer;
    this.progressBar = progressBar;
    this.trackPager = trackPager;
  }

  /**
   * In MainActivityBindingImpl, this stores the value, sets a dirty bit and requests a rebind.
   * Assigning mIsFullscreen directly would therefore change the getter's result without updating
   * any view.
   */
  public abstract void setIsFullscreen(@Nullable Boolean isFullscreen);

  @Nullable
  public Boolean getIsFullscreen() {
    return mIsFullscreen;
  }

  /**
   * The play button's click handler reads the stored NavViewModel at the moment of the click, so a
   * new value takes effect without rebinding the listener.
   */
  public abstract void setViewModel(@Nullable NavViewModel viewModel);

  @Nullable
  public NavViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The delete button's click handler reads this model at click time, so while it is null a delete
   * click does nothing.
   */
  public abstract void setGlobalMediaStateViewModel(
      @Nullable GlobalMediaStateViewModel globalMediaStateViewModel);

  @Nullable
  public GlobalMediaStateViewModel getGlobalMediaStateViewModel() {
    return mGlobalMediaStateViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, it supplies layout params for the new root view. attachToRoot decides
    // whether the inflated tree is also added to it.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so the caller must place getRoot() into a hierarchy
    // itself.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a main_activity tree, because the returned binding is cast to
    // this type.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
