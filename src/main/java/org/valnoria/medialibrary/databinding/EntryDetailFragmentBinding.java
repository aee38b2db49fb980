/*
 * Holds typed references to the fifteen views of entry_detail_fragment that
 * EntryDetailFragmentBindingImpl locates, from the outer ConstraintLayout down to the notes
 * EditText and the two trim bars. Factories route inflation through
 * ViewDataBinding.inflateInternal and binding of an existing view through ViewDataBinding.bind,
 * both keyed by R.layout.entry_detail_fragment. Every field is final and set once in the protected
 * constructor, so the set of views never changes for the life of a binding.
 */
package org.valnoria.medialibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;
import org.valnoria.medialibrary.ui.widget.LockableScrollView;
import org.valnoria.medialibrary.ui.widget.TrimBar;
import org.valnoria.medialibrary.ui.widget.TrimTimestampBar;
import org.valnoria.mobile.uikit.widget.list.SectionHeader;
import org.valnoria.mobile.uikit.widget.media.MediaDetailInfo;
import org.valnoria.mobile.uikit.widget.media.MediaHero;

public abstract class EntryDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout entryDetailConstraintLayout;

  @NonNull
  public final ConstraintLayout entryDetailContent;

  @NonNull
  public final MediaDetailInfo entryDetailInfo;

  @NonNull
  public final LockableScrollView entryDetailScrollView;

  @NonNull
  public final MediaHero entryMediaHero;

  @NonNull
  public final EditText entryNotesEditText;

  /**
   * A ConstraintLayout Group has no children of its own. It references other views by id, so a
   * visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group fullscreenExcludesGroup;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final SectionHeader notesHeader;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * A Barrier draws nothing. Its position follows the outermost edge of the views it references.
   */
  @NonNull
  public final Barrier playerContainerBarrier;

  @NonNull
  public final View playerStatusBarView;

  @NonNull
  public final TrimBar trimBar;

  @NonNull
  public final TrimTimestampBar trimTimestampBar;

  protected EntryDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout entryDetailConstraintLayout, ConstraintLayout entryDetailContent,
      MediaDetailInfo entryDetailInfo, LockableScrollView entryDetailScrollView,
      MediaHero entryMediaHero, EditText entryNotesEditText, Group fullscreenExcludesGroup,
      Guideline guidelineEnd, Guideline guidelineStart, SectionHeader notesHeader,
      FrameLayout playerContainer, Barrier playerContainerBarrier, View playerStatusBarView,
      TrimBar trimBar, TrimTimestampBar trimTimestampBar) {
    // Parameters come in the same order as the fields are declared. EntryDetailFragmentBindingImpl
    // fills them by position from its bindings array, so reordering them here needs the same
    // change there or views land in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.entryDetailConstraintLayout = entryDetailConstraintLayout;
    this.entryDetailContent = entryDetailContent;
    this.entryDetailInfo = entryDetailInfo;
    this.entryDetailScrollView = entryDetailScrollView;
    this.entryMediaHero = entryMediaHero;
    this.entryNotesEditText = entryNotesEditText;
    this.fullscreenExcludesGroup = fullscreenExcludesGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.notesHeader = notesHeader;
    this.playerContainer = playerContainer;
    this.playerContainerBarrier = playerContainerBarrier;
    this.playerStatusBarView = playerStatusBarView;
    this.trimBar = trimBar;
    this.trimTimestampBar = trimTimestampBar;
  }

  @NonNull
  public static EntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the registered default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // View lookup happens inside inflateInternal. The returned binding wraps the new layout root
    // whether or not it was attached to root.
    return ViewDataBinding.<EntryDetailFragmentBinding>inflateInternal(inflater, R.layout.entry_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EntryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached and without parent layout params. The caller must add binding.getRoot() to
    // a parent itself.
    return ViewDataBinding.<EntryDetailFragmentBinding>inflateInternal(inflater, R.layout.entry_detail_fragment, null, false, component);
  }

  public static EntryDetailFragmentBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EntryDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class DataBindingUtil builds, so view should be the root
    // of an entry_detail_fragment inflation.
    return (EntryDetailFragmentBinding)bind(component, view, R.layout.entry_detail_fragment);
  }
}
