/*
 * Forwards lifecycle events to a DialogDismissLifecycleObserver, where only ON_PAUSE reaches the
 * observer, through its onPause method.
 */
package org.valnoria.medialibrary.ui.dialog;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings({"unused", "unchecked"})
public class DialogDismissLifecycleObserver_LifecycleAdapter implements
  GeneratedAdapter {
  final DialogDismissLifecycleObserver mReceiver;

  DialogDismissLifecycleObserver_LifecycleAdapter(DialogDismissLifecycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The any-event pass does nothing here, because the observer only handles ON_PAUSE.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // With a logger, onPause runs only if approveCall accepts the name and call type 1; without
      // one it runs on every ON_PAUSE.
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
    }
  }
}
