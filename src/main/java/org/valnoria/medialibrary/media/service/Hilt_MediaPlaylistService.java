/*
 * Base class that fills MediaPlaylistService's injected members from a per-service component.
 * componentManager() lazily builds a single ServiceComponentManager, and generatedComponent()
 * returns its component. inject() casts that component to MediaPlaylistService_GeneratedInjector
 * and injects this object as a MediaPlaylistService.
 */
package org.valnoria.medialibrary.media.service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.valnoria.mobile.media.playlistcore.api.PlaylistItem;
import org.valnoria.mobile.media.playlistcore.service.BasePlaylistService;

/**
 * Base of MediaPlaylistService: injects it through a service component before onCreate runs.
 */
public abstract class Hilt_MediaPlaylistService<I extends PlaylistItem> extends BasePlaylistService<I> implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so fields are already set when BasePlaylistService's
    // onCreate starts; @CallSuper keeps overriding subclasses on this path.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field and a second null check under the lock let concurrent callers create only
    // one manager.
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
    // The flag turns any later inject() call into a no-op.
    if (!injected) {
      injected = true;
      ((MediaPlaylistService_GeneratedInjector) this.generatedComponent()).injectMediaPlaylistService(UnsafeCasts.<MediaPlaylistService>unsafeCast(this));
    }
  }
}
