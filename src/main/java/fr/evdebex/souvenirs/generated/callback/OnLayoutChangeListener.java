/*
 * Adapts View.OnLayoutChangeListener to the Listener interface. Each layout change is forwarded to
 * _internalCallbackOnLayoutChange together with the fixed source id, the view and all eight
 * coordinates. This lets one binding serve several bound listeners.
 */
package fr.evdebex.souvenirs.generated.callback;

/**
 * Routes a view's layout change to the binding that created it, with the source id of the bound
 * expression.
 */
public final class OnLayoutChangeListener implements android.view.View.OnLayoutChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnLayoutChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onLayoutChange(android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8) {
        // The coordinates keep the platform's order: left, top, right and bottom, then oldLeft,
        // oldTop, oldRight and oldBottom.
        mListener._internalCallbackOnLayoutChange(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3, callbackArg_4, callbackArg_5, callbackArg_6, callbackArg_7, callbackArg_8);
    }

    public interface Listener {
        void _internalCallbackOnLayoutChange(int sourceId , android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8);
    }
}
