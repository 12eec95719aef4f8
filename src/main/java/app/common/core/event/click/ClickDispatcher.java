package app.common.core.event.click;

import android.view.View;

/**
 * Click listener the binding classes attach to their clickable views: each click goes to the
 * binding's onClick together with the source id the listener was created with.
 */
public final class ClickDispatcher implements View.OnClickListener {
    final ItemClickListener mListener;
    final int mSourceId;

    public ClickDispatcher(ItemClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ItemClickListener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
