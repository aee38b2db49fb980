/*
 * Adapts the framework long-click callback to a listener interface that also receives an integer
 * source id. One shared listener method handles every long-clickable expression. Its boolean
 * result goes straight back to the framework.
 */
package org.valnoria.medialibrary.generated.callback;

/**
 * Long-click listener of a binding expression: hands the long click, and its consumed result, to
 * the binding with the id of the expression that set it.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // Returning true consumes the long click, so the framework does not also deliver a normal
        // click for the same press; false lets the click through.
        return mListener._internalCallbackOnLongClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        /**
         * Each implementation decides per source id whether the long click is consumed.
         */
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
