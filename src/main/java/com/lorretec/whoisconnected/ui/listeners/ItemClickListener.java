package com.lorretec.whoisconnected.ui.listeners;

import android.view.View;

/**
 * Forwards clicks along with the position fixed at construction. That position is never updated
 * afterwards.
 */
public final class ItemClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

}
