/*
 * Implements the binding. It collects 26 views into an array, links six click listeners to view
 * model methods, and keeps a bit mask of dirty flags so that executeBindings refreshes only the
 * views whose inputs changed. The bits are 0x1 for the observable playlistListIsExposed, 0x2 for
 * isFullscreen, 0x4 for viewModel, 0x8 for listViewModel and 0x10 for a full rebind. The bits 0x20
 * and 0x40 record which branch of the fullscreen ternary is in use during one pass. Setters and
 * the observable callback set bits under the object lock and request a rebind; executeBindings
 * then takes and clears the mask and applies the changes.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.BR;
import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.generated.callback.OnClickListener;

/**
 * Implementing Listener lets each OnClickListener below pass its source id back into
 * _internalCallbackOnClick, so one method dispatches all six buttons.
 */
public class PlaylistEntryDetailFragmentBindingImpl extends PlaylistEntryDetailFragmentBinding implements org.valnoria.medialibrary.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 25 of the bindings array. Slots 0 to 8 hold the views that carry
     * binding expressions or listeners, and those are found by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerStatusBarView, 9);
        sViewsWithIds.put(R.id.guidelineStart, 10);
        sViewsWithIds.put(R.id.guidelineEnd, 11);
        sViewsWithIds.put(R.id.entryMediaHero, 12);
        sViewsWithIds.put(R.id.playerContainer, 13);
        sViewsWithIds.put(R.id.videoPlayerView, 14);
        sViewsWithIds.put(R.id.subtitleFrameLayout, 15);
        sViewsWithIds.put(R.id.subtitleView, 16);
        sViewsWithIds.put(R.id.playerToolbar, 17);
        sViewsWithIds.put(R.id.viewErrorTextView, 18);
        sViewsWithIds.put(R.id.playerContainerBarrier, 19);
        sViewsWithIds.put(R.id.playlistTitle, 20);
        sViewsWithIds.put(R.id.itemPosition, 21);
        sViewsWithIds.put(R.id.slashItemTotal, 22);
        sViewsWithIds.put(R.id.dropdownSeparator, 23);
        sViewsWithIds.put(R.id.guidelineInfoTop, 24);
        sViewsWithIds.put(R.id.playlistRecyclerView, 25);
    }
    /**
     * Each callback carries a fixed source id: 37→6 share, 35→4 repeat, 33→2 dropdown, 36→5
     * download, 34→3 shuffle and 32→1 toggle layout. The switch in _internalCallbackOnClick must
     * keep the same numbers.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback37;
    @NonNull
    private final android.view.View.OnClickListener mCallback35;
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.view.View.OnClickListener mCallback36;
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlaylistEntryDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, one slot for each index 0 to 25 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private PlaylistEntryDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one tracked observable, the playlistListIsExposed field at local id 0. Each
        // cast picks the array slot matched to that view by the tag or id table.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (org.valnoria.mobile.uikit.widget.media.MediaDetailInfo) bindings[8]
            , (org.valnoria.mobile.uikit.widget.media.MediaHero) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (org.valnoria.mobile.media.subtitle.AspectRatioFrameLayout) bindings[15]
            , (org.valnoria.mobile.media.subtitle.SubtitleView) bindings[16]
            , (org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView) bindings[14]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags that were used to find the views in slots 0 to 8, so those tags do not
        // stay on the views.
        this.downloadButton.setTag(null);
        this.dropdownButton.setTag(null);
        this.entryDetailConstraintLayout.setTag(null);
        this.entryDetailInfo.setTag(null);
        this.playlistDropdownExpandedGroup.setTag(null);
        this.playlistToggleLayout.setTag(null);
        this.repeatButton.setTag(null);
        this.sharePlaylistButton.setTag(null);
        this.shuffleButton.setTag(null);
        // Links the binding to its root, so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 6);
        mCallback35 = new OnClickListener(this, 4);
        mCallback33 = new OnClickListener(this, 2);
        mCallback36 = new OnClickListener(this, 5);
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets, rather than ORs, the value 0x10. Since 0x10 is part of the masks 0x17 and 0x15,
        // every expression is recomputed and every listener attached on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist, so only this binding's own mask needs checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.isFullscreen == variableId) {
            // Unboxing means the argument must be a non-null Boolean; null throws a
            // NullPointerException here.
            setIsFullscreen((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel) variable);
        }
        else if (BR.listViewModel == variableId) {
            setListViewModel((org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFullscreen(boolean IsFullscreen) {
        this.mIsFullscreen = IsFullscreen;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x17, so only the expanded group's visibility is
            // recomputed for this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFullscreen);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both 0x17 and 0x15, so a new view model updates the observable
            // registration and both visibility bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // Bit 0x8 appears in no mask checked by executeBindings. This setter therefore changes
            // no view, and clicks read the field when they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the exposed-list ObservableBoolean, is registered. Any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaylistListIsExposed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaylistListIsExposed(androidx.databinding.ObservableBoolean ViewModelPlaylistListIsExposed, int fieldId) {
        // ObservableBoolean reports a change with BR._all. Returning true tells the framework to
        // schedule a rebind, which picks up bit 0x1.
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
        long dirtyFlags = 0;
        boolean IsFullscreen = false;
        org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel ViewModel = null;
        boolean NotIsFullscreen = false;
        boolean IsFullscreenViewModelPlaylistListIsExposedBooleanFalseViewModelPlaylistListIsExposedBoolean = false;
        androidx.databinding.ObservableBoolean ViewModelPlaylistListIsExposed = null;
        boolean ViewModelPlaylistListIsExposedGet = false;
        boolean NotViewModelPlaylistListIsExposedGet = false;
        org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel ListViewModel = null;
        synchronized(this) {
            // Takes and clears the mask under the lock, so bits set by setters during this pass
            // stay for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IsFullscreen = mIsFullscreen;
        ViewModel = mViewModel;
        ListViewModel = mListViewModel;

        // 0x17 covers the observable, fullscreen, view model and full-rebind bits, which are the
        // inputs to the group's visibility. A 0x40 bit means the ternary needs the exposed value;
        // a 0x20 bit means it returns false.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x17L) != 0) {
                    // read !IsFullscreen
                    NotIsFullscreen = !IsFullscreen;
                if((dirtyFlags & 0x17L) != 0) {
                    if(NotIsFullscreen) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // 0x15 leaves out the fullscreen bit. A view model or observable change re-registers the
        // listener and recomputes entryDetailInfo's visibility, and a null view model or null
        // observable reads as false.
        if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.playlistListIsExposed
                    ViewModelPlaylistListIsExposed = ViewModel.getPlaylistListIsExposed();
                }
                // Moves the change listener at local id 0 to the current observable, or drops it
                // when the observable is null, so an old view model's flag stops triggering
                // rebinds.
                updateRegistration(0, ViewModelPlaylistListIsExposed);


                if (ViewModelPlaylistListIsExposed != null) {
                    // read ViewModel.playlistListIsExposed.get()
                    ViewModelPlaylistListIsExposedGet = ViewModelPlaylistListIsExposed.get();
                }


                // read !ViewModel.playlistListIsExposed.get()
                NotViewModelPlaylistListIsExposedGet = !ViewModelPlaylistListIsExposedGet;
        }
        // Covers a fullscreen-only change, which skips the 0x15 block. For example, after only
        // setIsFullscreen(false) the mask is 0x2, the ternary branch sets 0x40, and the exposed
        // value is read here.
        if ((dirtyFlags & 0x40L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.playlistListIsExposed
                    ViewModelPlaylistListIsExposed = ViewModel.getPlaylistListIsExposed();
                }
                updateRegistration(0, ViewModelPlaylistListIsExposed);


                if (ViewModelPlaylistListIsExposed != null) {
                    // read ViewModel.playlistListIsExposed.get()
                    ViewModelPlaylistListIsExposedGet = ViewModelPlaylistListIsExposed.get();
                }
        }

            // Example: when fullscreen the result is false whatever the observable holds; when not
            // fullscreen and the exposed flag is true, the result is true.
            if ((dirtyFlags & 0x17L) != 0) {
                // read !IsFullscreen ? ViewModel.playlistListIsExposed.get() : false
                IsFullscreenViewModelPlaylistListIsExposedBooleanFalseViewModelPlaylistListIsExposedBoolean = ((NotIsFullscreen) ? (ViewModelPlaylistListIsExposedGet) : (false));
            }
        // Listeners are attached only on a full rebind; they read the view models when clicked, so
        // they never need re-attaching.
        if ((dirtyFlags & 0x10L) != 0) {

            this.downloadButton.setOnClickListener(mCallback36);
            this.dropdownButton.setOnClickListener(mCallback33);
            this.playlistToggleLayout.setOnClickListener(mCallback32);
            this.repeatButton.setOnClickListener(mCallback35);
            this.sharePlaylistButton.setOnClickListener(mCallback37);
            this.shuffleButton.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // entryDetailInfo is shown only while the playlist list is not exposed, and the
            // dropdown group is shown in the opposite case.
            org.valnoria.medialibrary.ui.binding.CustomBindersKt.bindVisibleIf(this.entryDetailInfo, NotViewModelPlaylistListIsExposedGet, null);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Shows the expanded dropdown group only when not fullscreen and the list is exposed.
            org.valnoria.medialibrary.ui.binding.CustomBindersKt.bindVisibleIf(this.playlistDropdownExpandedGroup, IsFullscreenViewModelPlaylistListIsExposedBooleanFalseViewModelPlaylistListIsExposedBoolean, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel viewModel = null;
        // listViewModel != null
        boolean listViewModelJavaLangObjectNull = false;
        // listViewModel
        org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel listViewModel = null;

        switch(sourceId) {
            // Share button; goes to the playlist view model.
            case 6: {
                // localize variables for thread safety
                // ListViewModel
                listViewModel = mListViewModel;
                // ListViewModel != null
                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {

                        listViewModel.sharePlaylistFromEntry();
                    }
                break;
            }
            // Repeat button.
            case 4: {
                // localize variables for thread safety
                // ListViewModel
                listViewModel = mListViewModel;
                // ListViewModel != null
                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {

                        listViewModel.repeatClicked();
                    }
                break;
            }
            // Dropdown button. It calls the same method as case 1, so the toggle layout and the
            // button act the same.
            case 2: {
                // localize variables for thread safety
                // ViewModel
                viewModel = mViewModel;
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.dropDownClicked();
                    }
                break;
            }
            // Download button.
            case 5: {
                // localize variables for thread safety
                // ListViewModel
                listViewModel = mListViewModel;
                // ListViewModel != null
                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {

                        listViewModel.downloadClicked();
                    }
                break;
            }
            // Shuffle button.
            case 3: {
                // localize variables for thread safety
                // ListViewModel
                listViewModel = mListViewModel;
                // ListViewModel != null
                listViewModelJavaLangObjectNull = (listViewModel) != (null);
                if (listViewModelJavaLangObjectNull) {

                        listViewModel.shuffleClicked();
                    }
                break;
            }
            // Whole toggle layout, routed to the entry view model's dropdown handler.
            case 1: {
                // localize variables for thread safety
                // ViewModel
                viewModel = mViewModel;
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.dropDownClicked();
                    }
                break;
            }
        }
    }
}
