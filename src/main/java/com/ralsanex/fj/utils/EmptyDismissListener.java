/*
 * Popup dismiss listener whose callback does nothing when the popup closes.
 */
package com.ralsanex.fj.utils;

import android.widget.PopupWindow;

final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
