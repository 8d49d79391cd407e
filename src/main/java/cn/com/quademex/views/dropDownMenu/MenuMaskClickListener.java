/*
 * Closes the current menu when the mask is tapped, passing no index so the bar uses its own.
 */
package cn.com.quademex.views.dropDownMenu;

import android.view.View;

class MenuMaskClickListener implements View.OnClickListener {
    final DropDownMenuBar menuBar;

    MenuMaskClickListener(DropDownMenuBar drawerMenu) {
        menuBar = drawerMenu;
    }

    @Override
    public void onClick(View v) {
        menuBar.closeNotEmptyMenu();
    }
}
