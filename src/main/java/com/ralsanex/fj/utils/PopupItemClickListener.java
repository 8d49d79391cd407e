/*
 * Wraps an item click listener so that tapping a list item forwards the click, when a listener was
 * given, and then dismisses the popup window.
 */
package com.ralsanex.fj.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterView.OnItemClickListener listener;

    final PopupWindow popupWindow;

    PopupItemClickListener(AdapterView.OnItemClickListener listener, PopupWindow popupWindow) {
        this.listener = listener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        // Dismissal runs after forwarding and even with a null listener, so any item tap closes
        // the popup.
        popupWindow.dismiss();
    }

}
