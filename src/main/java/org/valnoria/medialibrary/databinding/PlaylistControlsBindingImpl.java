/*
 * Concrete binding for R.layout.playlist_controls. The constructor maps the inflated views into an
 * array indexed by the slots in sViewsWithIds, with the root in slot 0, and passes them to
 * PlaylistControlsBinding. The only state is mDirtyFlags: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

@SuppressWarnings("unchecked")
public class PlaylistControlsBindingImpl extends PlaylistControlsBinding  {

    /**
     * Null tells mapBindings that this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which needs no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exomedia_controls_interactive_container, 1);
        sViewsWithIds.put(R.id.exomedia_controls_previous_btn, 2);
        sViewsWithIds.put(R.id.exomedia_controls_play_pause_btn, 3);
        sViewsWithIds.put(R.id.exomedia_controls_next_btn, 4);
        sViewsWithIds.put(R.id.exomedia_controls_text_container, 5);
        sViewsWithIds.put(R.id.progressContainer, 6);
        sViewsWithIds.put(R.id.exomedia_controls_current_time, 7);
        sViewsWithIds.put(R.id.exomedia_controls_video_seek, 8);
        sViewsWithIds.put(R.id.exomedia_controls_end_time, 9);
        sViewsWithIds.put(R.id.exomedia_controls_extra_container, 10);
    }

    /**
     * Starts at -1 and becomes 0x1 when the constructor calls invalidateAll. Any nonzero value
     * means a rebind is pending, and every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1;
    public PlaylistControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlaylistControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match sViewsWithIds. For example, bindings[7] is
        // exomedia_controls_current_time, passed as the second view. The 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the root's tag, then lets setRootTag associate this binding with the root view.
        this.controlsContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it here.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
