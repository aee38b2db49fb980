/*
 * Declares the view references and bindable variables of the playlist entry row layout, and the
 * static inflate and bind entry points that build its binding. PlaylistEntryItemBindingImpl
 * implements the abstract setters, which fill the protected m-fields that the getters here return.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.playlist_entry_item.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.model.db.main.entry.ListEntry;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter;
import org.valnoria.mobile.uikit.widget.list.MediaListItem;

public abstract class PlaylistEntryItemBinding extends ViewDataBinding {
  /**
   * The view references are assigned once by the constructor from the mapped bindings array and
   * are final, so they never point to another view afterwards.
   */
  @NonNull
  public final ImageView barChart;

  @NonNull
  public final ImageView dragHandleImageView;

  @NonNull
  public final SeekBar itemImageProgressBar;

  @NonNull
  public final MediaListItem playlistEntryListItem;

  @NonNull
  public final Guideline progressGuide;

  @NonNull
  public final Guideline thumbnailGuideEnd;

  @NonNull
  public final Guideline thumbnailGuideStart;

  @NonNull
  public final Guideline trashcanGuide;

  /**
   * The bindable fields hold the last value given to a setter. The getters read them directly and
   * trigger no binding pass.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected boolean mSelectionMode;

  @Bindable
  protected ListEntry mEntry;

  /**
   * Holds a View visibility value that the implementation passes unchanged to the drag handle's
   * setVisibility.
   */
  @Bindable
  protected int mDragHandleVisibility;

  /**
   * Holds the click target for the row. The implementation reads it at click time, not during a
   * binding pass.
   */
  @Bindable
  protected PlaylistDetailAdapter.PlaylistDetailCallbacks mCallbacks;

  @Bindable
  protected String mThumbnail;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The row implementation
   * passes 0.
   */
  protected PlaylistEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barChart, ImageView dragHandleImageView, SeekBar itemImageProgressBar,
      MediaListItem playlistEntryListItem, Guideline progressGuide, Guideline thumbnailGuideEnd,
      Guideline thumbnailGuideStart, Guideline trashcanGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.dragHandleImageView = dragHandleImageView;
    this.itemImageProgressBar = itemImageProgressBar;
    this.playlistEntryListItem = playlistEntryListItem;
    this.progressGuide = progressGuide;
    this.thumbnailGuideEnd = thumbnailGuideEnd;
    this.thumbnailGuideStart = thumbnailGuideStart;
    this.trashcanGuide = trashcanGuide;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  public abstract void setSelectionMode(boolean selectionMode);

  public boolean getSelectionMode() {
    return mSelectionMode;
  }

  public abstract void setEntry(@Nullable ListEntry entry);

  @Nullable
  public ListEntry getEntry() {
    return mEntry;
  }

  public abstract void setDragHandleVisibility(int dragHandleVisibility);

  public int getDragHandleVisibility() {
    return mDragHandleVisibility;
  }

  public abstract void setCallbacks(
      @Nullable PlaylistDetailAdapter.PlaylistDetailCallbacks callbacks);

  @Nullable
  public PlaylistDetailAdapter.PlaylistDetailCallbacks getCallbacks() {
    return mCallbacks;
  }

  public abstract void setThumbnail(@Nullable String thumbnail);

  @Nullable
  public String getThumbnail() {
    return mThumbnail;
  }

  /**
   * With attachToRoot true, the inflated row is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static PlaylistEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.playlist_entry_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PlaylistEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which view tree is inflated, and the type argument gives the binding its
    // static type.
    return ViewDataBinding.<PlaylistEntryItemBinding>inflateInternal(inflater, R.layout.playlist_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's own root layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.playlist_entry_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PlaylistEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistEntryItemBinding>inflateInternal(inflater, R.layout.playlist_entry_item, null, false, component);
  }

  /**
   * Builds or fetches the binding for a view that was already inflated from this layout.
   */
  public static PlaylistEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PlaylistEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses playlist_entry_item as the layout id for the lookup, and casts the shared binding
    // result to this type.
    return (PlaylistEntryItemBinding)bind(component, view, R.layout.playlist_entry_item);
  }
}
