/*
 * Keeps the playlist item's PlaylistItem view in step with its bound variables. Each setter stores
 * its value, sets its bit in mDirtyFlags under the object lock, announces the property change and
 * requests a rebind. executeBindings later takes and clears those bits and writes only the title
 * and subtitle that changed, attaching the click handlers only on the initial pass. The two
 * handlers created in the constructor call back into _internalCallbackOnClick and
 * _internalCallbackOnLongClick, which read the listener and playlist view as they stand when the
 * tap happens.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.generated.callback.OnClickListener;
import org.valnoria.medialibrary.generated.callback.OnLongClickListener;
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsAdapter;
import org.valnoria.mobile.uikit.widget.list.PlaylistItem;

public class PlaylistItemBindingImpl extends PlaylistItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

  /**
   * A null value tells mapBindings there are no included layouts and no id-only views to collect
   * beyond the bound one.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }


  /**
   * The ids 1 and 2 given at construction come back as sourceId, but the handlers below do not
   * branch on it.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback18;
  @Nullable
  private final android.view.View.OnLongClickListener mCallback19;

  // dirty flags: 0x1 playlistView, 0x2 listener, 0x4 subtitle, 0x8 initial bind
  private long mDirtyFlags = -1L;

  public PlaylistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array with one slot, and slot 0 is the PlaylistItem handed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable object is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (PlaylistItem) bindings[0]
        );

    // Clears the view's tag before setRootTag stores this binding on the root.
    this.playlist.setTag(null);

    setRootTag(root);
    mCallback18 = new org.valnoria.medialibrary.generated.callback.OnClickListener(this, 1);
    mCallback19 = new org.valnoria.medialibrary.generated.callback.OnLongClickListener(this, 2);
    // Without this call the first pass would not set the initial-bind bit, so the click handlers
    // would never be attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so any pending bits are replaced by 8. Both masks 0x9 and 0xc
        // include 8, so the pass that follows updates the title, the subtitle and the handlers.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from any setter call until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each numeric id is routed to its own setter; an unknown id returns false and leaves every
    // variable untouched.
    if (17 == variableId) {
      setPlaylistView((PlayAndPresentlistView) variable);
    }
    else if (15 == variableId) {
      setListener((PlaylistsAdapter.PlaylistClickListener) variable);
    }
    else if (21 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlaylistView(@Nullable PlayAndPresentlistView PlaylistView) {
    this.mPlaylistView = PlaylistView;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The change is announced before the rebind is requested, so observers see it even if the
    // rebind is deferred.
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable PlaylistsAdapter.PlaylistClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared together under the lock. A setter that runs during this
      // pass sets its bit again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayAndPresentlistView playlistView = mPlaylistView;
    PlaylistsAdapter.PlaylistClickListener listener = mListener;
    java.lang.String title = null;
    java.lang.String subtitle = mSubtitle;

    // For example, after only setSubtitle the flags are 0x4. Since 0x4 & 0x9 = 0, the title is
    // skipped; since 0x4 & 0xc = 0x4, the subtitle is pushed. The listener bit 0x2 matches no
    // mask, because the listener is read at click time.
    if ((dirtyFlags & 0x9L) != 0) {



        // A null playlistView leaves title null, so setTitle below receives null.
        if (playlistView != null) {
          // read playlistView.title
          title = playlistView.getTitle();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.playlist.setSubtitle(subtitle);
    }
    // The handlers are fixed objects, so they are attached only on the initial pass.
    if ((dirtyFlags & 0x8L) != 0) {

      this.playlist.setOnClickListener(mCallback18);
      this.playlist.setOnLongClickListener(mCallback19);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.playlist.setTitle(title);
    }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // playlistView
    PlayAndPresentlistView playlistView = mPlaylistView;
    // listener
    PlaylistsAdapter.PlaylistClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener the click is dropped; a null playlistView is still passed through as is.
    if (listenerJavaLangObjectNull) {


      listener.onPlaylistClicked(playlistView);
    }
  }
  public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // playlistView
    PlayAndPresentlistView playlistView = mPlaylistView;
    // listener
    PlaylistsAdapter.PlaylistClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // listener.onLongPlaylistClicked(playlistView)
    boolean listenerOnLongPlaylistClickedPlaylistView = false;



    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {


      listenerOnLongPlaylistClickedPlaylistView = listener.onLongPlaylistClicked(playlistView);
    }
    // When no listener is set this stays false, which tells Android the long press was not
    // consumed.
    return listenerOnLongPlaylistClickedPlaylistView;
  }
}
