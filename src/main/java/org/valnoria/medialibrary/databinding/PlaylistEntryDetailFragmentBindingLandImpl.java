/*
 * Binds the landscape playlist entry detail layout to a fullscreen flag and two view models, and
 * sends clicks on six controls back to those view models. Each setter stores its value, sets that
 * value's bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * takes and clears all bits in one locked step and updates only the views that depend on them. The
 * one observed value, the view model's playlistListIsExposed, sets bit 0x1 when it changes. The
 * dropdown group's visibility therefore follows it without a setter call. Each click listener
 * carries a source id, and _internalCallbackOnClick maps that id to a view model method.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaylistEntryDetailFragmentBindingLandImpl extends PlaylistEntryDetailFragmentBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    /**
     * The layout pulls in no included binding layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 8 to 22 of the bindings array for views that have an id but no
        // binding expression. Slots 0 to 7 come from tagged views, and together they fill the 23
        // slots that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.playerStatusBarView, 8);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.guidelineStart, 9);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.guidelineEnd, 10);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.entryMediaHero, 11);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.playerContainer, 12);
        sViewsWithIds.put(2131363049, 13);
        sViewsWithIds.put(2131362943, 14);
        sViewsWithIds.put(2131362945, 15);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.playerToolbar, 16);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.viewErrorTextView, 17);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.playerContainerBarrier, 18);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.playlistTitle, 19);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.itemPosition, 20);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.slashItemTotal, 21);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.guidelineInfoTop, 22);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each listener forwards to _internalCallbackOnClick with the source id given in the
     * constructor. That id differs from the digits in the field name: mCallback20 carries id 1 for
     * the toggle layout, and mCallback25 carries id 6 for the share button.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public PlaylistEntryDetailFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 23-slot array that the private
        // constructor then casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlaylistEntryDetailFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and only slot 0 (playlistListIsExposed) is used.
        // The null arguments leave those base-class view fields empty for this layout.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (org.valnoria.mobile.uikit.widget.media.MediaHero) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , null
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (org.valnoria.mobile.media.subtitle.AspectRatioFrameLayout) bindings[14]
            , (org.valnoria.mobile.media.subtitle.SubtitleView) bindings[15]
            , (org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView) bindings[13]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing the tags that mapBindings used to find these views leaves getTag free for other
        // code.
        this.downloadButton.setTag(null);
        this.dropdownButton.setTag(null);
        this.entryDetailConstraintLayout.setTag(null);
        this.playlistDropdownExpandedGroup.setTag(null);
        this.playlistToggleLayout.setTag(null);
        this.repeatButton.setTag(null);
        this.sharePlaylistButton.setTag(null);
        this.shuffleButton.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback25 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 6);
        mCallback23 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 4);
        mCallback21 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 2);
        mCallback20 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
        mCallback24 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 5);
        mCallback22 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 3);
        // The rebind it schedules wires the listeners and computes the first visibility of the
        // dropdown group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with only the 0x10 bit. Because 0x10 is
                // also inside the 0x17 mask, the first pass both attaches the listeners and
                // evaluates visibility.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x20 or 0x40 branch bits, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not use, so a caller can tell the value
        // was ignored.
        boolean variableSet = true;
        if (10 == variableId) {
            // The cast unboxes, so a null value for id 10 throws NullPointerException instead of
            // being ignored.
            setIsFullscreen((boolean) variable);
        }
        else if (26 == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel) variable);
        }
        else if (14 == variableId) {
            setListViewModel((org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFullscreen(boolean IsFullscreen) {
        // The value is stored before its bit is set, so the next executeBindings reads the new
        // value. notifyPropertyChanged informs anything observing this binding's own properties.
        this.mIsFullscreen = IsFullscreen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateRegistration(0, ...) in executeBindings,
                // so only playlistListIsExposed reaches this switch.
                return onChangeViewModelPlaylistListIsExposed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaylistListIsExposed(androidx.databinding.ObservableBoolean ViewModelPlaylistListIsExposed, int fieldId) {
        // An ObservableBoolean reports a value change with fieldId 0. Any other id returns false,
        // which requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during this pass adds its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one set of values even if a setter runs on another
        // thread.
        boolean isFullscreen = mIsFullscreen;
        org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel viewModel = mViewModel;
        boolean notIsFullscreen = false;
        boolean viewModelPlaylistListIsExposedGet = false;
        boolean playlistDropdownExpandedVisible = false;

        // Mask 0x17 covers playlistListIsExposed, isFullscreen, viewModel and the initial bit,
        // since any of them can change the group's visibility. The chosen branch is then recorded
        // as 0x40 when not fullscreen or 0x20 when fullscreen.
        if ((dirtyFlags & 0x17L) != 0) {
            // read !isFullscreen
            notIsFullscreen = !isFullscreen;
            if (notIsFullscreen) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        // Only the not-fullscreen branch reads the observable. When fullscreen, the observable is
        // neither read nor re-registered, and the result is false.
        if ((dirtyFlags & 0x40L) != 0) {
            // read viewModel.playlistListIsExposed
            androidx.databinding.ObservableBoolean viewModelPlaylistListIsExposed = viewModel != null ? viewModel.getPlaylistListIsExposed() : null;
            // Moves the slot-0 observer from any earlier ObservableBoolean to the current one, or
            // clears it when viewModel or its observable is null. A later change then reaches
            // onFieldChange.
            updateRegistration(0, viewModelPlaylistListIsExposed);
            if (viewModelPlaylistListIsExposed != null) {
                // With a null view model or observable, the value stays false and the group is
                // hidden.
                viewModelPlaylistListIsExposedGet = viewModelPlaylistListIsExposed.get();
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // read !isFullscreen ? viewModel.playlistListIsExposed.get() : false
            playlistDropdownExpandedVisible = notIsFullscreen ? viewModelPlaylistListIsExposedGet : false;
        }
        // Only the initial bit attaches the listeners. They are final and depend on no variable,
        // so later passes skip this.
        if ((dirtyFlags & 0x10L) != 0) {
            this.downloadButton.setOnClickListener(mCallback24);
            this.dropdownButton.setOnClickListener(mCallback21);
            this.playlistToggleLayout.setOnClickListener(mCallback20);
            this.repeatButton.setOnClickListener(mCallback23);
            this.sharePlaylistButton.setOnClickListener(mCallback25);
            this.shuffleButton.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The same visibility value goes to the whole group, so all its members show or hide
            // together.
            org.valnoria.medialibrary.ui.binding.CustomBindersKt.bindVisibleIf(this.playlistDropdownExpandedGroup, playlistDropdownExpandedVisible, null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dropDownClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dropDownClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel listViewModel = mListViewModel;
                // listViewModel != null
                boolean listViewModelJavaLangObjectNull = false;



                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {



                    listViewModel.shuffleClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel listViewModel = mListViewModel;
                // listViewModel != null
                boolean listViewModelJavaLangObjectNull = false;



                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {



                    // Source 4 is the repeat button.
                    listViewModel.repeatClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel listViewModel = mListViewModel;
                // listViewModel != null
                boolean listViewModelJavaLangObjectNull = false;



                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {




                    // Source 5 is the download button.
                    listViewModel.downloadClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel listViewModel = mListViewModel;
                // listViewModel != null
                boolean listViewModelJavaLangObjectNull = false;



                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {



                    // Source 6 is the share button. It calls the list view model even though this
                    // screen shows a single entry.
                    listViewModel.sharePlaylistFromEntry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playlistListIsExposed
        flag 1 (0x2L): isFullscreen
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): listViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !isFullscreen is false
        flag 6 (0x40L): !isFullscreen is true
    flag mapping end*/
}
