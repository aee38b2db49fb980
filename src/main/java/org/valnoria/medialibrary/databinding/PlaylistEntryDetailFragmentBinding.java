/*
 * Declares the binding for the playlist entry detail screen layout. It holds one final reference
 * for each view the code reaches, plus three bindable variables: a fullscreen flag, the entry view
 * model and the playlist view model. Static inflate and bind factories create an instance for
 * R.layout.playlist_entry_detail_fragment. Callers create the binding first, then set the
 * variables through the abstract setters, which a subclass implements to mark state dirty and
 * schedule a rebind.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel;
import org.valnoria.mobile.media.subtitle.AspectRatioFrameLayout;
import org.valnoria.mobile.media.subtitle.SubtitleView;
import org.valnoria.mobile.uikit.widget.media.MediaDetailInfo;
import org.valnoria.mobile.uikit.widget.media.MediaHero;

/**
 * The view fields are final and assigned once in the constructor, so they stay valid for the whole
 * life of the binding but never follow a re-inflated layout.
 */
public abstract class PlaylistEntryDetailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final MaterialButton dropdownButton;

    @NonNull
    public final View dropdownSeparator;

    @NonNull
    public final ConstraintLayout entryDetailConstraintLayout;

    @NonNull
    public final MediaDetailInfo entryDetailInfo;

    @NonNull
    public final MediaHero entryMediaHero;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineInfoTop;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final TextView itemPosition;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final Barrier playerContainerBarrier;

    @NonNull
    public final View playerStatusBarView;

    @NonNull
    public final Toolbar playerToolbar;

    @NonNull
    public final Group playlistDropdownExpandedGroup;

    @NonNull
    public final RecyclerView playlistRecyclerView;

    @NonNull
    public final TextView playlistTitle;

    @NonNull
    public final LinearLayout playlistToggleLayout;

    @NonNull
    public final MaterialButton repeatButton;

    @NonNull
    public final MaterialButton sharePlaylistButton;

    @NonNull
    public final MaterialButton shuffleButton;

    @NonNull
    public final TextView slashItemTotal;

    @NonNull
    public final AspectRatioFrameLayout subtitleFrameLayout;

    @NonNull
    public final SubtitleView subtitleView;

    @NonNull
    public final MediaLibraryVideoView videoPlayerView;

    @NonNull
    public final TextView viewErrorTextView;

    /**
     * Read when views are rebound. It must be changed through setIsFullscreen, not by direct
     * assignment, or no rebind is scheduled and the views keep their old state.
     */
    @Bindable
    protected boolean mIsFullscreen;

    /**
     * Source of the dropdown click handling and of the observable that decides which detail views
     * are visible. It may be null until set.
     */
    @Bindable
    protected PlaylistEntryDetailViewModel mViewModel;

    /**
     * Receives the share, repeat, shuffle and download clicks. It may be null until set, and
     * clicks are then ignored.
     */
    @Bindable
    protected PlaylistDetailViewModel mListViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are assigned in declaration order, so any caller must pass them in exactly this order or the
     * fields hold the wrong views.
     */
    protected PlaylistEntryDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton downloadButton, MaterialButton dropdownButton, View dropdownSeparator,
            ConstraintLayout entryDetailConstraintLayout, MediaDetailInfo entryDetailInfo,
            MediaHero entryMediaHero, Guideline guidelineEnd, Guideline guidelineInfoTop, Guideline guidelineStart,
            TextView itemPosition, FrameLayout playerContainer, Barrier playerContainerBarrier,
            View playerStatusBarView, Toolbar playerToolbar, Group playlistDropdownExpandedGroup,
            RecyclerView playlistRecyclerView, TextView playlistTitle, LinearLayout playlistToggleLayout,
            MaterialButton repeatButton, MaterialButton sharePlaylistButton, MaterialButton shuffleButton,
            TextView slashItemTotal, AspectRatioFrameLayout subtitleFrameLayout, SubtitleView subtitleView,
            MediaLibraryVideoView videoPlayerView, TextView viewErrorTextView) {
        // The base constructor must run before the fields are assigned; it stores the root and the
        // component that the view lookups depend on.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadButton = downloadButton;
        this.dropdownButton = dropdownButton;
        this.dropdownSeparator = dropdownSeparator;
        this.entryDetailConstraintLayout = entryDetailConstraintLayout;
        this.entryDetailInfo = entryDetailInfo;
        this.entryMediaHero = entryMediaHero;
        this.guidelineEnd = guidelineEnd;
        this.guidelineInfoTop = guidelineInfoTop;
        this.guidelineStart = guidelineStart;
        this.itemPosition = itemPosition;
        this.playerContainer = playerContainer;
        this.playerContainerBarrier = playerContainerBarrier;
        this.playerStatusBarView = playerStatusBarView;
        this.playerToolbar = playerToolbar;
        this.playlistDropdownExpandedGroup = playlistDropdownExpandedGroup;
        this.playlistRecyclerView = playlistRecyclerView;
        this.playlistTitle = playlistTitle;
        this.playlistToggleLayout = playlistToggleLayout;
        this.repeatButton = repeatButton;
        this.sharePlaylistButton = sharePlaylistButton;
        this.shuffleButton = shuffleButton;
        this.slashItemTotal = slashItemTotal;
        this.subtitleFrameLayout = subtitleFrameLayout;
        this.subtitleView = subtitleView;
        this.videoPlayerView = videoPlayerView;
        this.viewErrorTextView = viewErrorTextView;
    }

    /**
     * Implementations store the flag and request a rebind. The flag takes part in the visibility
     * of the expanded dropdown group.
     */
    public abstract void setIsFullscreen(boolean isFullscreen);

    @Nullable
    public PlaylistEntryDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing null is allowed; rebinding then treats the exposed-list flag as false.
     */
    public abstract void setViewModel(@Nullable PlaylistEntryDetailViewModel viewModel);

    @Nullable
    public PlaylistDetailViewModel getListViewModel() {
        return mListViewModel;
    }

    /**
     * Setting this changes no view directly; it only decides where later button clicks are sent.
     */
    public abstract void setListViewModel(@Nullable PlaylistDetailViewModel listViewModel);

    /**
     * Plain read of the stored flag, which defaults to false until setIsFullscreen is called.
     */
    public boolean getIsFullscreen() {
        return mIsFullscreen;
    }

    @NonNull
    public static PlaylistEntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default binding component, so callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlaylistEntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, with the usual LayoutInflater meaning of
        // attachToRoot, and returns the binding created for it.
        return ViewDataBinding.<PlaylistEntryDetailFragmentBinding>inflateInternal(inflater, R.layout.playlist_entry_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PlaylistEntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container, and the caller
        // must add it to the hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlaylistEntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<PlaylistEntryDetailFragmentBinding>inflateInternal(inflater, R.layout.playlist_entry_detail_fragment, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout; the default component is used.
     */
    public static PlaylistEntryDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistEntryDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed ties the result to this binding type.
        return (PlaylistEntryDetailFragmentBinding)bind(component, view, R.layout.playlist_entry_detail_fragment);
    }
}
