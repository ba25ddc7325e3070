package com.lorretec.whoisconnected.ui.listeners;

import android.view.View;

/**
 * Forwards clicks along with the source id fixed at construction. That id is never updated
 * afterwards.
 */
public final class ItemClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int sourceId;

    public ItemClickListener(ItemClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int sourceId, View view);
    }

}
