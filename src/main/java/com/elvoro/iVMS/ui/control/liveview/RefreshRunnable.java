/*
 * Runs on the fragment's handler. If any play item is flagged it calls handleFlaggedItem, and it
 * always shows a short toast afterwards, whether or not an item was flagged.
 */
package com.elvoro.iVMS.ui.control.liveview;

import android.widget.Toast;

import com.elvoro.iVMS.ui.component.ToastHelper;

import java.util.Iterator;

final class RefreshRunnable implements Runnable {
    final RefreshCallback callback;
    RefreshRunnable(RefreshCallback callback) {
		this.callback = callback;
    }

    public final void run() {
        Iterator iterator = callback.fragment.getPlayItems().iterator();
        while (iterator.hasNext()) {
            PlayItem playItem = (PlayItem)iterator.next();
            // Null entries are skipped rather than dereferenced.
            if (playItem != null && playItem.flagged) {
                callback.fragment.handleFlaggedItem();
                // Stops at the first flagged item, so handleFlaggedItem runs at most once per
                // refresh even when several items are flagged.
                break;
            }
        }

        ToastHelper.makeText(callback.fragment.panel.getContext(), 2131361840, Toast.LENGTH_SHORT).show();
    }
}
