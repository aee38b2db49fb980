/*
 * Connects the cast dashboard layout to a CastDashboardPagerViewModel. It keeps the model, watches
 * the model's slidePosition LiveData and shows its current value on the slide count text through
 * CustomBindersKt.bindSlidePosition. It also forwards clicks on the previous, count and next texts
 * to the model. Pending work lives in mDirtyFlags, where bit 0x1 marks a slidePosition change, 0x2
 * a new model and 0x4 a full invalidation. setViewModel, onChangeViewModelSlidePosition and
 * invalidateAll set bits under the instance lock, and executeBindings takes and clears them under
 * the same lock. Clicks arrive through three OnClickListener objects built with ids 1 to 3 and
 * routed to _internalCallbackOnClick.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.BR;
import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.ui.binding.CustomBindersKt;
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel;

public class CastDashboardActivityBindingImpl extends CastDashboardActivityBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 3 are not listed here; they hold the sliding layout and the three clickable
    // texts, the views whose tags the constructor clears after mapping.
    sViewsWithIds.put(R.id.mainContent, 4);
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.bottomToolbar, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
    sViewsWithIds.put(R.id.slidingPanel, 9);
  }

  // call back impls
  private final android.view.View.OnClickListener mCallback27;

  private final android.view.View.OnClickListener mCallback28;

  private final android.view.View.OnClickListener mCallback29;

  /**
   * All bits set at first, so the binding reports pending work before the first pass.
   */
  private long mDirtyFlags = -1L;

  public CastDashboardActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: indices 0 to 9, covering the four tagged views and the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CastDashboardActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed: slot 0, used for the slidePosition LiveData.
    super(bindingComponent, root, 1, (com.google.android.material.appbar.AppBarLayout) bindings[5],
        (android.widget.LinearLayout) bindings[7],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0],
        (androidx.fragment.app.FragmentContainerView) bindings[9],
        (androidx.appcompat.widget.Toolbar) bindings[6],
        (org.valnoria.medialibrary.ui.widget.LockableViewPager) bindings[8]);
    // Clears the tags these views carried for mapping, leaving the tags free for other use.
    this.nextTextView.setTag(null);
    this.previousTextView.setTag(null);
    this.slideCountTextView.setTag(null);
    this.slidingLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new OnClickListener(this, 1);
    mCallback28 = new OnClickListener(this, 2);
    mCallback29 = new OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x4, but executeBindings tests 0x7 for slide data, so a full invalidation
        // re-reads slidePosition as well as re-attaching listeners.
        mDirtyFlags = 0x4L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 26 is the id this class uses for viewModel, the same one passed to notifyPropertyChanged
    // below; any other id is rejected with false.
    if (26 == variableId) {
      setViewModel((org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Setting bit 0x2 re-reads slidePosition from the new model on the next pass, but listeners are
   * not re-attached, because the click handler reads mViewModel at click time.
   */
  public void setViewModel(@Nullable CastDashboardPagerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Lets observers of this binding learn that property 26 changed before the rebind runs.
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is only ever registered with viewModel.slidePosition, which is what makes this
        // cast hold.
        return onChangeViewModelSlidePosition((androidx.lifecycle.LiveData<CastDashboardPagerViewModel.SlideMetaData>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSlidePosition(
      androidx.lifecycle.LiveData<CastDashboardPagerViewModel.SlideMetaData> ViewModelSlidePosition,
      int fieldId) {
    // Only BR._all marks the slide data dirty and returns true; any other field id leaves the
    // flags unchanged and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives during this pass sets
    // fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel viewModel = mViewModel;
        org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel.SlideMetaData viewModelSlidePositionGetValue = null;
        androidx.lifecycle.LiveData<CastDashboardPagerViewModel.SlideMetaData> viewModelSlidePosition = null;
    // Any of the three bits triggers a re-read; for example, after setViewModel the flags are 0x2,
    // 0x2 & 0x7 is 2, so slide data is refreshed, while 0x2 & 0x4 is 0, so listeners are skipped.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.slidePosition
          viewModelSlidePosition = viewModel.getSlidePosition();
        }

        // Runs even with a null model, so the old LiveData is no longer watched once the model is
        // cleared.
        updateLiveDataRegistration(0, viewModelSlidePosition);


        // getValue can be null before the LiveData holds a value; bindSlidePosition then receives
        // null.
        if (viewModelSlidePosition != null) {
          // read viewModel.slidePosition.getValue()
          viewModelSlidePositionGetValue = viewModelSlidePosition.getValue();
        }
    }
    // Listeners only need attaching on a full invalidation: previous gets id 1, count gets id 2,
    // next gets id 3.
    if ((dirtyFlags & 0x4L) != 0) {
        this.nextTextView.setOnClickListener(mCallback29);
        this.previousTextView.setOnClickListener(mCallback27);
        this.slideCountTextView.setOnClickListener(mCallback28);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Shares the 0x7 condition above, so it always uses the value just read, or null when
        // there is no model or no value yet.
        CustomBindersKt.bindSlidePosition(this.slideCountTextView, viewModelSlidePositionGetValue);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel viewModel1 = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel viewModel3 = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull1 = false;
    // viewModel
    org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel viewModel5 = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull2 = false;



    // Each case acts only when the model read at click time is non-null, so a click with no model
    // set does nothing; ids outside 1 to 3 are ignored.
    switch(sourceId) {
      case 1: {
        // localized boolean for viewModel != null
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel1.onPreviousClick();
        }
        break;
      }
      case 2: {
        // localized boolean for viewModel != null
        viewModelJavaLangObjectNull1 = (viewModel3) != (null);
        if (viewModelJavaLangObjectNull1) {



          viewModel3.onCountClick();
        }
        break;
      }
      case 3: {
        // localized boolean for viewModel != null
        viewModelJavaLangObjectNull2 = (viewModel5) != (null);
        if (viewModelJavaLangObjectNull2) {



          viewModel5.onNextClick();
        }
        break;
      }
    }
  }
}
