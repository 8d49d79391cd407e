/*
 * Binds one tab to its menu fragment; each tap toggles that menu through the bar, which hides
 * every other menu.
 */
package cn.com.quademex.views.dropDownMenu;

import android.view.View;

class MenuTabClickListener implements View.OnClickListener {
    final DropDownMenuBar menuBar;
    final DropDownMenuFragment menu;

    MenuTabClickListener(DropDownMenuBar menuBar, DropDownMenuFragment menu) {
        this.menuBar = menuBar;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menuBar.switchMenu(menu);
    }
}
