/*
 * Injects the sign-in activity from a context-available callback registered in its constructor,
 * through a component whose manager is created at most once, on first request, under a lock. The
 * injected mark keeps any later callback from injecting twice.
 */
package org.valnoria.medialibrary.ux.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.valnoria.ldsaccount.ux.BaseAuthenticationSignInActivity;

/**
 * Base of SignInActivity: injects it through the activity component as soon as its context is
 * available (before onCreate), and makes Hilt view models its default factory.
 */
public abstract class Hilt_SignInActivity extends BaseAuthenticationSignInActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignInActivity() {
    super();
    // Done in the constructor so the listener exists before the superclass onCreate announces the
    // context, which means the fields are injected by the time super.onCreate returns.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked twice, outside and inside the lock: later calls skip the lock, and two threads
    // racing here still share one manager.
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
      injected = true;
      ((SignInActivity_GeneratedInjector) this.generatedComponent()).injectSignInActivity(UnsafeCasts.<SignInActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built from the activity component; any other class goes to the factory
    // the superclass would have returned.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
