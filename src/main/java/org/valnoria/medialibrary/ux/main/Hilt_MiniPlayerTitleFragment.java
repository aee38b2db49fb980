/*
 * Fills the subclass's fields once per instance, on the first onAttach, after ToolbarFragment has
 * attached. generatedComponent and inject share one FragmentComponentManager, created lazily under
 * a lock. One context wrapper, built on first need, is what getContext returns while attached.
 * Inflated views get the same kind of wrapper through onGetLayoutInflater. An onAttach override
 * must call up to this one.
 */
package org.valnoria.medialibrary.ux.main;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.valnoria.medialibrary.ui.fragment.ToolbarFragment;

/**
 * Base of MiniPlayerTitleFragment: injects it through the fragment component on attach, wraps its context
 * and inflater so views see the fragment's bindings, and makes Hilt view models its default factory.
 */
public abstract class Hilt_MiniPlayerTitleFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
  /**
   * Kept once built, even across detach, so getContext checks the host separately before returning
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with the wrapper; when true, getContext returns the wrapper even when there is
   * no host context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MiniPlayerTitleFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // onAttach precedes onCreate, so injected fields are ready before ToolbarFragment's later
    // callbacks run in the subclass.
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached and the fix is active, this returns null instead of the wrapper kept from the
    // last attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that resolves from this fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only callers that see null take the lock, and only one creates the
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated onAttach does not inject a second
      // time.
      injected = true;
      ((MiniPlayerTitleFragment_GeneratedInjector) this.generatedComponent()).injectMiniPlayerTitleFragment(UnsafeCasts.<MiniPlayerTitleFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ToolbarFragment's own factory is passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
