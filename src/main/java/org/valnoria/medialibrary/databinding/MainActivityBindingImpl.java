/*
 * Implements the main activity binding: it maps the inflated tree into sixteen view slots, keeps
 * one dirty bit per input, and on each rebind updates visibility and click listeners. Setters
 * store their value, set a bit under the instance lock and call requestRebind. executeBindings
 * later takes and clears all the bits at once and runs only the branches whose bits are set. The
 * delete and play buttons share one dispatcher, _internalCallbackOnClick, which reads the current
 * view models when the click happens.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.ui.binding.CustomBindersKt;
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView;
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel;
import org.valnoria.medialibrary.ux.main.NavViewModel;

public class MainActivityBindingImpl extends MainActivityBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 5 to 15 are matched by id here. Slots 0 to 4 hold the root, the coordinator layout,
   * both buttons and the nav bar, and are cast from the array below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.navHostContainer, 5);
    sViewsWithIds.put(R.id.miniPlayerBottomSheetContainer, 6);
    sViewsWithIds.put(R.id.cardView, 7);
    sViewsWithIds.put(R.id.inner, 8);
    sViewsWithIds.put(R.id.guidelinePlayerStart, 9);
    sViewsWithIds.put(R.id.guidelinePlayerEnd, 10);
    sViewsWithIds.put(R.id.playerContainer, 11);
    sViewsWithIds.put(R.id.miniPlayerView, 12);
    sViewsWithIds.put(R.id.barChart, 13);
    sViewsWithIds.put(R.id.trackPager, 14);
    sViewsWithIds.put(R.id.progressBar, 15);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final View.OnClickListener mCallback15;

  @NonNull
  private final View.OnClickListener mCallback14;

  // Dirty bits: 0x1 globalMediaStateViewModel, 0x2 isFullscreen, 0x4 viewModel, 0x8 click listeners.
  private long mDirtyFlags = -1;

  public MainActivityBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings fills sixteen slots: indices 5 to 15 from the entries in sViewsWithIds, and 0 to
    // 4 from the views cast in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[13]
        , (CardView) bindings[7]
        , (MaterialButton) bindings[2]
        , (Guideline) bindings[10]
        , (Guideline) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (BottomNavigationView) bindings[4]
        , (ConstraintLayout) bindings[6]
        , (CoordinatorLayout) bindings[1]
        , (MediaLibraryVideoView) bindings[12]
        , (FragmentContainerView) bindings[5]
        , (MaterialButton) bindings[3]
        , (FrameLayout) bindings[11]
        , (ProgressBar) bindings[15]
        , (ViewPager2) bindings[14]
        );
    // Only the views that arrive through slots 0 to 4 have their tags cleared once they are
    // mapped.
    this.deleteIcon.setTag(null);
    this.mainBottomNavBar.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.miniPlayerCoordinatorLayout.setTag(null);
    this.playIcon.setTag(null);
    // Records this binding on the root view, so a later lookup on the same root can find it.
    setRootTag(root);
    // listeners
    mCallback15 = new OnClickListener(this, 2);
    mCallback14 = new OnClickListener(this, 1);
    // Sets bit 0x8, so the first executeBindings attaches both listeners and computes visibility
    // while isFullscreen is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Bit 0x8 alone is enough because executeBindings tests 0xa for
      // visibility and 0x8 for listeners, so both branches run again.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Variable ids as assigned in the generated BR class.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // For example, setVariable(10, Boolean.TRUE) calls setIsFullscreen and returns true. An id
    // other than 7, 10 or 26 changes nothing and returns false, and a value of the wrong type
    // throws ClassCastException.
    if (7 == variableId) {
      setGlobalMediaStateViewModel((GlobalMediaStateViewModel) variable);
    }
    else if (10 == variableId) {
      setIsFullscreen((Boolean) variable);
    }
    else if (26 == variableId) {
      setViewModel((NavViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGlobalMediaStateViewModel(@Nullable GlobalMediaStateViewModel GlobalMediaStateViewModel) {
    this.mGlobalMediaStateViewModel = GlobalMediaStateViewModel;
    synchronized(this) {
      // Setting the bit under the lock keeps it from being lost if executeBindings clears
      // mDirtyFlags at the same time. notifyPropertyChanged uses the same id, 7, that setVariable
      // maps to this setter.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setIsFullscreen(@Nullable Boolean IsFullscreen) {
    this.mIsFullscreen = IsFullscreen;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setViewModel(@Nullable NavViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The constructor registers no observable fields (it passes 0), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setter that runs after this point sets a
      // fresh bit and triggers another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GlobalMediaStateViewModel globalMediaStateViewModel = mGlobalMediaStateViewModel;
    Boolean isFullscreen = mIsFullscreen;
    NavViewModel viewModel = mViewModel;
    // 0xa is 0x2 plus 0x8, so visibility is recomputed when isFullscreen changes or after
    // invalidateAll. safeUnbox turns null into false: with isFullscreen null or false, both views
    // get true, and with true, both get false.
    if ((dirtyFlags & 0xaL) != 0) {
      CustomBindersKt.bindVisibleIf(this.mainBottomNavBar, !ViewDataBinding.safeUnbox(isFullscreen), null);
      CustomBindersKt.bindVisibleIf(this.miniPlayerCoordinatorLayout, !ViewDataBinding.safeUnbox(isFullscreen), null);
    }
    // Listeners are attached only after invalidateAll, since the two callback objects never
    // change.
    if ((dirtyFlags & 0x8L) != 0) {
      this.deleteIcon.setOnClickListener(mCallback14);
      this.playIcon.setOnClickListener(mCallback15);
    }
  }

  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Delete button: whichever model setGlobalMediaStateViewModel last stored is used, and if
        // it is null the click does nothing.
        boolean globalMediaStateViewModelJavaLangObjectNull = false;
        GlobalMediaStateViewModel globalMediaStateViewModel = mGlobalMediaStateViewModel;

        globalMediaStateViewModelJavaLangObjectNull = (globalMediaStateViewModel) != (null);
        if (globalMediaStateViewModelJavaLangObjectNull) {
          globalMediaStateViewModel.exitPlayer();
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;
        // Play button: follows the same pattern with the current NavViewModel, and ignores the
        // click when it is null.
        NavViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.playerPlayPauseClicked();
        }
        break;
      }
    }
  }
}
